/*
 * Tests the home-screen widget. One test creates a widget from MainActivity with the equa_main
 * layout, clicks its preset buttons and checks which EqService start each click sends. The other
 * builds WidgetService, takes its RemoteViewsFactory and checks that the factory gives one text
 * row per saved preset, in stored order.
 */
package com.galvalio.equalizer;

import static com.galvalio.equalizer.MainTest.addRow;
import static com.galvalio.equalizer.MainTest.app;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

	@Test
	public void widgetButtonStartsEqServiceWithItsPreset() {
		AppWidgetManager manager = AppWidgetManager.getInstance(app());
		// createWidget runs the provider's update and inflates the widget's views for this id.
		int id = shadowOf(manager).createWidget(MainActivity.class, R.layout.equa_main);
		shadowOf(manager).getViewFor(id).findViewById(R.id.imageButton4).performClick();
		// Idling lets the click's intent go out before the started service is read.
		shadowMainLooper().idle();
		Intent started = shadowOf(app()).getNextStartedService();
		assertEquals(EqService.class.getName(), started.getComponent().getClassName());
		// imageButton4 asks EqService for the "Flat" preset.
		assertEquals("Flat", started.getStringExtra("preset"));
		shadowOf(manager).getViewFor(id).findViewById(R.id.imageButton9).performClick();
		shadowMainLooper().idle();
		// getNextStartedService takes the started intents in order, so this one is the
		// imageButton9 click's.
		assertEquals("Pop", shadowOf(app()).getNextStartedService().getStringExtra("preset"));
	}

	@Test
	public void listServiceGivesOneRowPerSavedPreset() {
		addRow("Rock", 1, 0, 0, 0, 0, 0);
		addRow("Pop", 2, 0, 0, 0, 0, 0);
		Intent intent = new Intent(app(), WidgetService.class);
		WidgetService service = Robolectric.buildService(WidgetService.class, intent).create().get();
		RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(intent);
		// The factory reads the database only here, so getCount would be 0 without this call.
		factory.onDataSetChanged();
		assertEquals(2, factory.getCount());
		FrameLayout parent = new FrameLayout(app());
		// apply inflates the RemoteViews into a real TextView so its text can be read.
		TextView row = (TextView) factory.getViewAt(0).apply(app(), parent);
		assertEquals("Rock", row.getText().toString());
	}
}
