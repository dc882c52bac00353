/*
 * Tests AudioEqualizerActivity against a real EqService handed out by MainTest.wireService. The
 * device range of -1500..1500 mB sets the expected numbers: bars run 0..3000 and progress p means
 * level p - 1500.
 */
package com.galvalio.equalizer;

import static com.galvalio.equalizer.MainTest.addRow;
import static com.galvalio.equalizer.MainTest.app;
import static com.galvalio.equalizer.MainTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AudioEqualizerActivityTest {

	EqService service;

	@Before
	public void wire() {
		// Registered before each test, so the activity's bindService connects to this instance and
		// its eq can be read.
		service = MainTest.wireService();
	}

	private AudioEqualizerActivity open() {
		AudioEqualizerActivity activity = Robolectric.buildActivity(AudioEqualizerActivity.class).setup().get();
		// Idling delivers onServiceConnected, which sets the bars' max and progress.
		shadowMainLooper().idle();
		return activity;
	}

	@Test
	public void barsSetBandsLiveAndSaveStoresANewPreset() {
		// Gives the new preset listid 4 + 1 = 5.
		addRow("Old", 4, 0, 0, 0, 0, 0);
		ActivityController<main> mainScreen = Robolectric.buildActivity(main.class).setup();
		AudioEqualizerActivity activity = open();
		SeekBar bar1 = activity.findViewById(R.id.seekBar1);
		assertEquals(3000, bar1.getMax());
		assertEquals(1500, bar1.getProgress());
		bar1.setProgress(2000);
		// Progress 2000 plus low -1500 gives band 0 a level of 500.
		assertEquals(500, service.eq.getBandLevel((short) 0));

		((EditText) activity.findViewById(R.id.presetName)).setText("Mine");
		activity.findViewById(R.id.save).performClick();
		assertTrue(activity.isFinishing());
		// Row 1 holds raw bar progress values rather than levels, plus the listid 5 and the name.
		assertEquals("5,2000,1500,1500,1500,1500,5,Mine", new MySQLiteHelper(app()).getAllPresets().get(1).toString());

		// Restarting main makes it read the list again.
		mainScreen.pause().stop().restart();
		ListView list = mainScreen.get().findViewById(R.id.list_product);
		assertEquals("Mine", rowText(list, 1));
	}

	@Test
	public void saveWithoutANameStoresNothing() {
		AudioEqualizerActivity activity = open();
		activity.findViewById(R.id.save).performClick();
		assertFalse(activity.isFinishing());
		assertTrue(new MySQLiteHelper(app()).getAllPresets().isEmpty());
	}
}
