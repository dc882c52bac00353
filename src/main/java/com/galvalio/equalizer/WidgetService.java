/*
 * Hands a remote collection view its factory, a ListProvider built from the application context
 * and the binding intent.
 */
package com.galvalio.equalizer;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return (new ListProvider(this.getApplicationContext(), intent));
	}
}
