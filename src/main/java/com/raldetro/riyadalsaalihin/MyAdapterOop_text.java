/*
 * Feeds an array of strings to a ListView, one row per entry. It marks with a filled star the
 * single row whose index matches the position given at construction. Rows reuse a recycled view
 * when the list supplies one and inflate da_item2 otherwise.
 */
package com.raldetro.riyadalsaalihin;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MyAdapterOop_text extends BaseAdapter {
	Context context;
	String[] itemsOfListView;
	/**
	 * Set only in the constructor; any value outside 0 to length minus 1 leaves every row with the
	 * empty star.
	 */
	int selectedItem;

	public MyAdapterOop_text(Context context, String[] itemsOfListView , int selectedPosition) {
		this.context = context;
		this.itemsOfListView = itemsOfListView;
		this.selectedItem = selectedPosition;
		L.m("context" + context);
	}

	@Override
	public int getCount() {
		return itemsOfListView.length;
	}

	@Override
	public Object getItem(int position) {
		return itemsOfListView[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A typeface is created from assets on every getView call.
		Typeface fontStyle = Typeface.createFromAsset(context.getAssets(), "Uthmanic.otf");
		// view will be inflated if it is null
		View vi = convertView;
		// A recycled view still holds its previous text and star, so both are set on every call
		// and not only after inflating.
		if (convertView == null) {
			// reference to the main context
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// put the new layout to it
			vi = inflater.inflate(R.layout.da_item2, parent, false);
		}
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the row to it.
		TextView t = vi.findViewById(R.id.tv_list);
		t.setTypeface(fontStyle);
		t.setText(itemsOfListView[position]);
		ImageView star = vi.findViewById(R.id.favorite_icon);
		int starValue = selectedItem == position ? R.drawable.favorite : R.drawable.unfavorite;
		star.setImageResource(starValue);
		return vi;
	}
}
