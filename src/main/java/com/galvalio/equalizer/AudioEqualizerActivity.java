package com.galvalio.equalizer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Makes a new preset: five bars set the five bands live through EqService, and Save stores the
 * bars' values, offsets from the lowest band level, under a name.
 */
public class AudioEqualizerActivity extends Activity {

	EqInterface mService = null;
	int low;
	SeekBar[] bars = new SeekBar[5];
	EditText presetName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equalizer);
		int[] ids = {R.id.seekBar1, R.id.seekBar2, R.id.seekBar3, R.id.seekBar4, R.id.seekBar5};
		for (int i = 0; i < bars.length; i++) {
			final int band = i;
			bars[i] = (SeekBar) findViewById(ids[i]);
			bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					if (mService == null) {
						return;
					}
					try {
						mService.setBandLevel(band, progress + low);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
		}
		presetName = (EditText) findViewById(R.id.presetName);
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save();
			}
		});
		bindService(new Intent(getApplicationContext(), EqService.class), mConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onDestroy() {
		unbindService(mConnection);
		super.onDestroy();
	}

	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service) {
			mService = EqInterface.Stub.asInterface(service);
			try {
				low = mService.getBandLevelLow();
				int high = mService.getBandLevelHigh();
				// Each bar starts at level 0, the middle of a symmetric range.
				for (SeekBar bar : bars) {
					bar.setMax(high - low);
					bar.setProgress(-low);
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			mService = null;
		}
	};

	void save() {
		String name = presetName.getText().toString();
		// main shows field 7 of the stored record, which an empty name would leave out.
		if (name.isEmpty()) {
			Toast.makeText(this, "Enter a name", Toast.LENGTH_SHORT).show();
			return;
		}
		// deletePreset removes every row with a listid, so each preset gets one of its own.
		MySQLiteHelper db = new MySQLiteHelper(this);
		int listid = 0;
		for (Product product : db.getAllPresets()) {
			listid = Math.max(listid, product.listid());
		}
		db.addPreset(new Product(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(),
				bars[3].getProgress(), bars[4].getProgress(), listid + 1, name));
		Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		finish();
	}
}
