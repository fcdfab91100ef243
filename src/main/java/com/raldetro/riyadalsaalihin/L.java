package com.raldetro.riyadalsaalihin;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Centralized logging and toasting class
 */
public class L {
	// Log to logcat
	public static void m(String message) {
		// Every debug message uses the tag LoadingImage, whoever logs it.
		Log.d("LoadingImage", message);
	}

	// Display toast
	public static void m(Context context, String messsage) {
		// Toasts always use the long duration.
		Toast.makeText(context, messsage, Toast.LENGTH_LONG).show();
	}
}
