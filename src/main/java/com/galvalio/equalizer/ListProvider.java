/*
 * Feeds a widget's remote list from the saved presets. onDataSetChanged reloads every preset name
 * from MySQLiteHelper into listItemList. getCount and getViewAt read only that list, so the rows
 * change only after the host calls onDataSetChanged again.
 */
package com.galvalio.equalizer;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

/**
 * Gives the widget host one list_row per saved preset, showing its name.
 */
public class ListProvider implements RemoteViewsService.RemoteViewsFactory {

	private ArrayList<ListItem> listItemList = new ArrayList<ListItem>();
	private Context context;

	public ListProvider(Context context, Intent intent) {
		this.context = context;
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onDataSetChanged() {
		// Clearing first keeps a reload from adding the names a second time.
		listItemList.clear();
		MySQLiteHelper db = new MySQLiteHelper(context);
		for (Product product : db.getAllPresets()) {
			ListItem item = new ListItem();
			item.name = product.getname();
			listItemList.add(item);
		}
		db.close();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public int getCount() {
		return listItemList.size();
	}

	@Override
	public RemoteViews getViewAt(int position) {
		RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.list_row);
		row.setTextViewText(R.id.name, listItemList.get(position).name);
		return row;
	}

	@Override
	public RemoteViews getLoadingView() {
		// Returning null leaves the host to use its default loading view.
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public long getItemId(int position) {
		// A row's id is just its position in the last reload.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}
}
