/*
 * Shows the author's introduction: it styles the toolbar title and body text with two asset fonts,
 * fills the body from the desc_author string resource and sets a fixed toolbar title. The back
 * arrow finishes the activity.
 */
package com.raldetro.riyadalsaalihin;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Page extends AppCompatActivity {
	/**
	 * Holds the resource text that is placed in the body.
	 */
	String content;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page);
		Typeface fontStyle = Typeface.createFromAsset(getAssets(), "elham.ttf");
		Typeface fontStyle2 = Typeface.createFromAsset(getAssets(), "Uthmanic.otf");
		Toolbar toolbar = findViewById(R.id.title_bar);
        this.setSupportActionBar(toolbar);
        TextView t1 =  toolbar.findViewById(R.id.toolbar_title);
        t1.setTypeface(fontStyle);
		TextView t2=findViewById(R.id.txt_page);
		t2.setTypeface(fontStyle2);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran just
        // before.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_toolbar);
        content= getResources().getString(R.string.desc_author);
        t2.setText(content);
        t1.setText("مقدمة المؤلف الإمام النووى");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// home is the id sent by the up arrow; any other item goes only to the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
