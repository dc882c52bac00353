/*
 * Counts launches and the first-launch time in the private "apprater" preferences and, when both
 * thresholds are met, opens a rate dialog. app_launched is meant to run once per launch and writes
 * the counters before it checks them. The dialog's Rate and "No, thanks" buttons set
 * dontshowagain, so every later call returns before counting anything.
 */
package com.galvalio.equalizer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts launches and, from the 7th once 3 days have passed since the first, asks the user to
 * rate the app until they rate it or decline.
 */
public class AppRater {

	/**
	 * Compared with the stored first-launch time after conversion to milliseconds: 3 * 24 * 60 *
	 * 60 * 1000 = 259,200,000.
	 */
	private final static int DAYS_UNTIL_PROMPT = 3;
	/**
	 * The launch that brings launch_count to 7 is the first that can prompt, since the check is
	 * >=.
	 */
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Once set by either closing button, launches are no longer counted.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first launch was stored yet, so the first call records the current time.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		// Commits before the dialog, so the count is kept whatever the user picks.
		editor.commit();
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			showRateDialog(context, editor);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
		new AlertDialog.Builder(context)
				.setTitle("Rate Equalizer")
				.setMessage("If you enjoy Equalizer, please take a moment to rate it.")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Marks the prompt done before leaving for the store, so it stays done
						// even if that activity cannot start.
						editor.putBoolean("dontshowagain", true).commit();
						context.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + context.getPackageName())));
					}
				})
				// "Later" only closes the dialog, so a later launch asks again.
				.setNeutralButton("Later", null)
				.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						editor.putBoolean("dontshowagain", true).commit();
					}
				})
				.show();
	}
}
