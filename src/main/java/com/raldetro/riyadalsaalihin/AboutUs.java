/*
 * Shows the about screen: it styles the toolbar title and body text with fonts loaded from assets,
 * wires the back arrow to close the activity, and attaches one click handler to each action row.
 * setBtnNavigation gives each row a listener that switches on the row's id. Depending on the id,
 * it opens the app's store listing, the developer's store page, a share chooser built by
 * shareMethod, or an email composer. Store links try the market scheme first and fall back to a
 * web address when no app can handle it.
 */
package com.raldetro.riyadalsaalihin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class AboutUs extends AppCompatActivity {
	/**
	 * Both fields are assigned and styled only in onCreate.
	 */
	TextView tv_about_app_header, tv_about_app_body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		Typeface t1 = Typeface.createFromAsset(getAssets(), "elham.ttf");
		Typeface t2 = Typeface.createFromAsset(getAssets(), "bcompset.ttf");
		TextView toolbarTitle = findViewById(R.id.toolbar_title);
		toolbarTitle.setText("عن التطبيق");
		toolbarTitle.setTypeface(t1);
		tv_about_app_header = findViewById(R.id.tv_about_app_header);
		tv_about_app_body = findViewById(R.id.tv_about_app_body);
		tv_about_app_header.setTypeface(t2);
		tv_about_app_body.setTypeface(t2);
		Toolbar toolbar = findViewById(R.id.title_bar);
		setSupportActionBar(toolbar);
		// getSupportActionBar returns the toolbar here only because setSupportActionBar ran on the
		// line before.
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationIcon(R.drawable.ic_back_toolbar);
		// Each id must resolve to a LinearLayout in activity_about_us, because the result of
		// findViewById is used without a null check.
		setBtnNavigation(R.id.btn_rate);
		setBtnNavigation(R.id.btn_share);
		setBtnNavigation(R.id.btn_myapps);
		setBtnNavigation(R.id.btn_suggest);
		// Shows a long toast through L.m every time the screen is created.
		L.m(this, "نرجو قراءة الفاتحة لسيدنا النبي وآل بيته وجميع موتى المسلمين");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home id is sent by the toolbar's up arrow, so finishing returns to the screen that
		// opened this one; super still runs, and its result is what the method returns.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The id is captured by the anonymous listener, which is why it is final, and is used both to
	 * find the row and to choose the action on click. An id outside the four handled cases gets a
	 * listener that does nothing.
	 */
	private void setBtnNavigation(final int btn) {
		LinearLayout l = findViewById(btn);
		l.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (btn) {
				case R.id.btn_rate:
					// ACTION_VIEW with the market scheme opens an installed store app. If none
					// handles it, startActivity throws ActivityNotFoundException, and the catch
					// opens the https address instead.
					try {
						Uri uri = Uri.parse("market://details?id=" + getPackageName());
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						// fall back to the web store when no market app is installed
						Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(myAppLinkToMarket);
					}
					break;
				case R.id.btn_myapps:
					try {
						Uri uri = Uri.parse("market://developer?q=Example+Developer");
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(myAppLinkToMarket);
					} catch (ActivityNotFoundException e) {
						Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
						Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(myAppLinkToMarket);
					}
					break;
				case R.id.btn_share:
					shareMethod();
					break;
				case R.id.btn_suggest:
					// The message/rfc822 type steers the chooser toward mail apps. The subject is
					// the app name, a hyphen, then the suggest string.
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "-"
							+ getResources().getString(R.string.suggest));
					// The chooser lets the user pick a client; if nothing can take the intent, the
					// catch shows a toast instead of crashing.
					try {
						startActivity(Intent.createChooser(emailIntent, "Send mail..."));

					} catch (android.content.ActivityNotFoundException ex) {
						L.m(getApplicationContext(), "There are no email clients installed");
					}
					break;
				}
			}
		});
	}

	private void shareMethod() {
		String shareBody = getResources().getString(R.string.about_app_header) + "\n"
				+ "https://play.google.com/store/apps/details?id=" + getPackageName();
		List<Intent> targetShareIntents = new ArrayList<Intent>();
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// With flag 0 there is no extra filtering, so every activity that accepts a text/plain
		// ACTION_SEND is listed.
		List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);
		// one explicit share intent per app that can handle plain text
		for (ResolveInfo resInfo : resInfos) {
			// An intent is added for each ResolveInfo, so a package that offers two share
			// activities gets two identical intents.
			String packageName = resInfo.activityInfo.packageName;
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			intent.setPackage(packageName);
			targetShareIntents.add(intent);
		}
		// remove(0) below would throw on an empty list, so the method returns early with a toast.
		if (targetShareIntents.isEmpty()) {
			L.m(getApplicationContext(), "There are no sharing apps installed");
			return;
		}
		// The first intent becomes the chooser's main target and is removed so it is not listed
		// twice. The rest go in as EXTRA_INITIAL_INTENTS; for example, three packages give one
		// main target plus two extras.
		Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[] {}));
		startActivity(chooserIntent);
	}
}
