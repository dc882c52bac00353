/*
 * Robolectric tests of main, EqService, AppRater and MySQLiteHelper. They also hold the static
 * helpers the other test classes reuse. Rows are written straight through addPreset, and
 * wireService provides one real EqService for any activity that binds. Tests that need a service
 * connection idle the main looper after setup so the connection is delivered.
 */
package com.galvalio.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * The application used as the context for every database, preference and service call in these
	 * tests.
	 */
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * bands needs at least five values, one per band; they are stored as given.
	 */
	static void addRow(String name, int listid, int... bands) {
		new MySQLiteHelper(app()).addPreset(new Product(bands[0], bands[1], bands[2], bands[3], bands[4], listid, name));
	}

	/** The host's part: hands a real EqService's binder to whoever binds it. */
	static EqService wireService() {
		// create() runs EqService.onCreate, which builds and enables its Equalizer.
		Intent intent = new Intent(app(), EqService.class);
		EqService service = Robolectric.buildService(EqService.class, intent).create().get();
		// Binds to the EqService component now return this binder, so every activity shares one
		// Equalizer.
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), EqService.class),
				service.onBind(intent));
		return service;
	}

	static String rowText(ListView list, int position) {
		// Takes a new row view with no convertView and relies on the row being a TextView.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	private static main launchWithTwoRows() {
		// Distinct listids, so deleting one preset leaves the other.
		addRow("Rock", 1, 0, 0, 0, 0, 0);
		addRow("Pop", 2, 0, 0, 0, 0, 0);
		return Robolectric.buildActivity(main.class).setup().get();
	}

	@Test
	public void mainListsSavedPresetsAndShowsHelpUntilTicked() {
		main activity = launchWithTwoRows();
		ListView list = activity.findViewById(R.id.list_product);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Rock", rowText(list, 0));
		assertEquals("Pop", rowText(list, 1));

		View overlay = activity.findViewById(R.id.layout2);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		activity.findViewById(R.id.imageButton9).performClick();
		assertEquals(View.GONE, overlay.getVisibility());

		// The ticked box is stored, so a freshly created main starts with the overlay hidden.
		activity.findViewById(R.id.checkBox1).performClick();
		main next = Robolectric.buildActivity(main.class).setup().get();
		assertEquals(View.GONE, next.findViewById(R.id.layout2).getVisibility());
	}

	@Test
	public void longPressDeletesOnlyOnYes() {
		main activity = launchWithTwoRows();
		ListView list = activity.findViewById(R.id.list_product);

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// The negative button declines, leaving both the database and the list at two rows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowMainLooper().idle();
		assertEquals(2, new MySQLiteHelper(app()).getAllPresets().size());
		assertEquals(2, list.getAdapter().getCount());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		// Yes deletes "Rock", the row at position 0, and the list shrinks to match.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowMainLooper().idle();
		List<Product> rows = new MySQLiteHelper(app()).getAllPresets();
		assertEquals(1, rows.size());
		assertEquals("Pop", rows.get(0).getname());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Pop", rowText(list, 0));
		assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newButtonOpensTheEqualizerScreen() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		activity.findViewById(R.id.btnSpeak).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AudioEqualizerActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("new", started.getStringExtra("type"));
	}

	@Test
	public void presetButtonAppliesTheDevicePreset() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// main's own start carries no extra. It is kept to replay later, and the list is cleared
		// so the next start seen is the button's.
		Intent plain = shadowOf(app()).getNextStartedService();
		shadowOf(app()).clearStartedServices();
		activity.findViewById(R.id.imageButton8).performClick();
		Intent jazz = shadowOf(app()).getNextStartedService();
		assertEquals(EqService.class.getName(), jazz.getComponent().getClassName());
		assertEquals("Jazz", jazz.getStringExtra("preset"));

		// startCommand runs onStartCommand with the Jazz extra on this controller's own Equalizer.
		ServiceController<EqService> controller = Robolectric.buildService(EqService.class, jazz).create().startCommand(0, 1);
		Equalizer eq = controller.get().eq;
		assertEquals("Jazz", eq.getPresetName(eq.getCurrentPreset()));
		// The extra leaves out the device name's spaces.
		controller.withIntent(new Intent(app(), EqService.class).putExtra("preset", "HipHop")).startCommand(0, 2);
		assertEquals("Hip Hop", eq.getPresetName(eq.getCurrentPreset()));
		// A start without the extra leaves the current preset at "Hip Hop".
		controller.withIntent(plain).startCommand(0, 3);
		assertEquals("Hip Hop", eq.getPresetName(eq.getCurrentPreset()));
	}

	@Test
	public void tappingASavedPresetSetsItsBands() {
		// The test expects each stored value minus 1500 as the band level: 1500 gives 0 and 1100
		// gives -400, which is -100 * band.
		addRow("Mine", 1, 1500, 1400, 1300, 1200, 1100);
		// Before any service is connected, a tap has nothing to set and must not crash.
		ListView early = Robolectric.buildActivity(main.class).setup().get().findViewById(R.id.list_product);
		// This tap comes before wireService, so nothing has connected yet.
		early.performItemClick(null, 0, 0);
		EqService service = wireService();
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Idling delivers the connection, so the tap below reaches the service.
		shadowMainLooper().idle();
		ListView list = activity.findViewById(R.id.list_product);
		list.performItemClick(null, 0, 0);
		for (short band = 0; band < 5; band++) {
			assertEquals(-100 * band, service.eq.getBandLevel(band));
		}
	}

	@Test
	public void rateDialogComesAfterEnoughLaunchesAndDaysUntilDeclined() {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// These calls are counted as launches 2 to 7, with main's setup as launch 1.
		for (int launch = 2; launch <= 7; launch++) {
			AppRater.app_launched(activity);
		}
		// Seven launches but under three days since the first, so no dialog yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Robolectric's clock does not reach the app's System.currentTimeMillis, so the first launch moves back.
		SharedPreferences prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		// Moving the first launch back exactly three days makes the next call meet the >= time
		// check.
		prefs.edit().putLong("date_firstlaunch", prefs.getLong("date_firstlaunch", 0) - Duration.ofDays(3).toMillis()).commit();
		AppRater.app_launched(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// "No, thanks" stores dontshowagain.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowMainLooper().idle();

		AppRater.app_launched(activity);
		// The same dialog, now closed, shows that no new dialog was built.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void databaseListsAndDeletesByListid() {
		MySQLiteHelper db = new MySQLiteHelper(app());
		assertTrue(db.getAllPresets().isEmpty());
		addRow("A", 1, 0, 0, 0, 0, 0);
		addRow("B", 1, 0, 0, 0, 0, 0);
		addRow("C", 2, 0, 0, 0, 0, 0);
		// Both listid 1 rows go, and the call returns true.
		assertTrue(db.deletePreset(1));
		assertEquals(1, db.getAllPresets().size());
		assertEquals("C", db.getAllPresets().get(0).getname());
		// No row has listid 1 any more, so the call returns false.
		assertFalse(db.deletePreset(1));
	}
}
