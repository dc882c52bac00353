package com.galvalio.equalizer;

import android.app.Service;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.os.IBinder;

/**
 * Holds the one Equalizer on the global output mix. A start with the "preset" extra applies the
 * device preset of that name, spaces left out; a bound EqInterface sets single bands.
 */
public class EqService extends Service {

	Equalizer eq;

	@Override
	public void onCreate() {
		super.onCreate();
		eq = new Equalizer(0, 0);
		eq.setEnabled(true);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without the extra, as in main.onCreate, leaves the bands as they are.
		String preset = intent == null ? null : intent.getStringExtra("preset");
		if (preset != null) {
			for (short i = 0; i < eq.getNumberOfPresets(); i++) {
				if (eq.getPresetName(i).replace(" ", "").equals(preset)) {
					eq.usePreset(i);
				}
			}
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new EqInterface.Stub() {
			public void setBandLevel(int band, int level) {
				eq.setBandLevel((short) band, (short) level);
			}

			public int getBandLevelLow() {
				return eq.getBandLevelRange()[0];
			}

			public int getBandLevelHigh() {
				return eq.getBandLevelRange()[1];
			}
		};
	}

	@Override
	public void onDestroy() {
		eq.release();
		super.onDestroy();
	}
}
