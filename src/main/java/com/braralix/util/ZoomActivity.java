/*
 * Displays a bundled image in a WebView, so pinch zoom and panning come from the WebView itself.
 */
package com.braralix.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.braralix.covisur.R;

/**
 * Shows the static road map in a WebView, so it can be zoomed and panned.
 */
public class ZoomActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom);
		WebView wvmap = (WebView) findViewById(R.id.wvmap);
		// Without built-in zoom controls the WebView does not respond to pinch zoom.
		wvmap.getSettings().setBuiltInZoomControls(true);
		// The android_res scheme loads the image straight from the app's drawable resources,
		// without the network.
		wvmap.loadUrl("file:///android_res/drawable/mapaestatico.png");
	}

}
