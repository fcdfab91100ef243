/*
 * Shows the author biography: it sets a custom-font toolbar title with a back arrow and loads an
 * HTML page bundled in the app's assets into a WebView. The up arrow finishes the activity.
 */
package com.raldetro.riyadalsaalihin;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Author extends AppCompatActivity {

	WebView webView;
	String book;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_author);
		Typeface fontStyle = Typeface.createFromAsset(getAssets(), "elham.ttf");
		Toolbar toolbar = findViewById(R.id.title_bar);
		this.setSupportActionBar(toolbar);
		TextView t1 = toolbar.findViewById(R.id.toolbar_title);
		// The size is in scaled pixels, so it follows the user's font-size setting.
		t1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		t1.setTypeface(fontStyle);
		t1.setText("ترجمة الإمام النووي");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_back_toolbar);
		webView = findViewById(R.id.webView1);
		book = "content";
		webView.loadUrl("file:///android_asset/" + book + "/author.html");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
