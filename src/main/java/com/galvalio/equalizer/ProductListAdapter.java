package com.galvalio.equalizer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each saved preset by its name, one list_row per Product.
 */
public class ProductListAdapter extends ArrayAdapter<Product> {

	public ProductListAdapter(Context context, List<Product> products) {
		super(context, R.layout.list_row, R.id.name, products);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter would show toString(), which is the comma-separated record.
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(getItem(position).getname());
		return row;
	}
}
