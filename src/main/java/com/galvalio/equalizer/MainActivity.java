/*
 * Acts as a home-screen widget provider that gives each widget instance nine image buttons, each
 * of which starts EqService carrying one preset name. onUpdate builds one RemoteViews from the
 * equa_main layout per widget id, attaches the nine click intents and pushes the view to the
 * widget manager. onReceive hands intents that carry an action to the base provider, which turns
 * update broadcasts into onUpdate calls; intents without an action stop here.
 */
package com.galvalio.equalizer;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

public class MainActivity extends AppWidgetProvider {

	
	int[] arr;
	
	public static String WIDGET_BUTTON = "com.example.widget.WIDGET_BUTTON";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Every id in appWidgetIds gets the same button wiring; an empty array leaves all widgets
		// untouched.
		for (int i = 0; i < appWidgetIds.length; ++i) {

			int currentWidgetId = appWidgetIds[i];			

			// A fresh RemoteViews per widget id keeps one widget's click targets from being shared
			// with another's view object.
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.equa_main);

			// Nine separate intents are needed because each carries a different "preset" extra;
			// EqService gets the preset name under that key.
			Intent in1 = new Intent(context, EqService.class);
			Intent in2 = new Intent(context, EqService.class);
			Intent in3 = new Intent(context, EqService.class);
			Intent in4 = new Intent(context, EqService.class);
			Intent in5 = new Intent(context, EqService.class);
			Intent in6 = new Intent(context, EqService.class);
			Intent in7 = new Intent(context, EqService.class);
			Intent in8 = new Intent(context, EqService.class);
			Intent in9 = new Intent(context, EqService.class);		
			in1.putExtra("preset", "Normal");
			in2.putExtra("preset", "Classical");
			in3.putExtra("preset", "Dance");
			in4.putExtra("preset", "Flat");
			in5.putExtra("preset", "Folk");
			in6.putExtra("preset", "HeavyMetal");
			in7.putExtra("preset", "HipHop");
			in8.putExtra("preset", "Jazz");
			in9.putExtra("preset", "Pop");
			// Each button needs its own request code; intents differing only in extras
			// would otherwise share one PendingIntent.
			views.setOnClickPendingIntent(R.id.imageButton1, PendingIntent
					.getService(context, 1, in1, 1));
			views.setOnClickPendingIntent(R.id.imageButton2, PendingIntent
					.getService(context, 2, in2, 2));
			views.setOnClickPendingIntent(R.id.imageButton3, PendingIntent
					.getService(context, 3, in3, 3));
			views.setOnClickPendingIntent(R.id.imageButton4, PendingIntent
					.getService(context, 4, in4, 4));
			views.setOnClickPendingIntent(R.id.imageButton5, PendingIntent
					.getService(context, 5, in5, 5));
			views.setOnClickPendingIntent(R.id.imageButton6, PendingIntent
					.getService(context, 6, in6, 6));
			views.setOnClickPendingIntent(R.id.imageButton7, PendingIntent
					.getService(context, 7, in7, 7));
			views.setOnClickPendingIntent(R.id.imageButton8, PendingIntent
					.getService(context, 8, in8, 8));
			views.setOnClickPendingIntent(R.id.imageButton9, PendingIntent
					.getService(context, 9, in9, 9));
			
			// Replaces the widget's whole view, so every button's click target must be set before
			// this call.
			appWidgetManager.updateAppWidget(currentWidgetId, views);
		}		
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {		
		
		// An intent with no action does not reach the base class, so it never triggers onUpdate.
		if(intent.getAction() == null) {			
			
			Bundle extras = intent.getExtras();

			if (extras != null) {

				if (WIDGET_BUTTON.equals(intent.getAction()))

				{
				}
			}			
		} else {		
			
			// The base provider reads the action, so widget update broadcasts reach onUpdate
			// through this call.
			super.onReceive(context, intent);	
			
		}		
	}
}
