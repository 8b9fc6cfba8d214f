/*
 * Fills list rows from two parallel arrays, one label and one drawable resource per position.
 */
package com.pririrex.techniccalc.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pririrex.techniccalc.R;

public class IconListAdapter extends ArrayAdapter<String> {
	
	private final Activity activity;
	private final String[] items;
	private final Integer[] icons;
	
	public IconListAdapter(Activity activity, String[] items, Integer[] icons) {
		// Passing items to super makes the row count equal to items.length, so icons must be at
		// least that long, or getView throws.
		super(activity, R.layout.activity_main_list_item, items);
		this.activity = activity;
		this.items = items;
		this.icons = icons;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// A new row is inflated on every call and the recycled view argument is ignored, so no row
		// is reused.
		View rowView =inflater.inflate(R.layout.activity_main_list_item, null, true);
		TextView label = rowView.findViewById(R.id.item);
		ImageView icon = rowView.findViewById(R.id.icon);
		label.setText(items[position]);
		icon.setImageResource(icons[position]);
		return rowView;
	}

}
