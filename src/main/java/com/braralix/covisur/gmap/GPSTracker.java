/*
 * Wraps the system LocationManager. It reports whether a location provider is on, reads the newest
 * stored fix with the GPS provider preferred over the network one, and shows a dialog that leads
 * to the location settings. Nothing here requests updates; it only reads fixes the system already
 * holds.
 */
package com.braralix.covisur.gmap;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.braralix.covisur.R;

/**
 * Gives the phone's last known position from the GPS or the network provider, and asks the user
 * to turn location on when both are off.
 */
public class GPSTracker {

	/**
	 * Used both to build the dialog and to start the settings screen, so it must be an Activity
	 * for the dialog to show.
	 */
	private final Context mContext;
	private final LocationManager locationManager;

	public GPSTracker(Context context) {
		mContext = context;
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * Whether the GPS or the network provider is on.
	 */
	public boolean canGetLocation() {
		// Checks only that a provider is switched on, not that a fix exists, so the position
		// getters may still return 0 afterwards.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * Latitude of the last known position, 0 without a fix.
	 */
	public double getLatitude() {
		Location location = getLastLocation();
		return location == null ? 0 : location.getLatitude();
	}

	/**
	 * Longitude of the last known position, 0 without a fix.
	 */
	public double getLongitude() {
		Location location = getLastLocation();
		return location == null ? 0 : location.getLongitude();
	}

	/**
	 * The last GPS fix, or the network's when the GPS has none.
	 */
	private Location getLastLocation() {
		// A stored GPS fix wins however old it is; the network fix is read only when the GPS has
		// none.
		Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	/**
	 * Asks the user to turn location on, and opens the location settings if they agree.
	 */
	public void showSettingsAlert() {
		new AlertDialog.Builder(mContext)
		.setTitle("Ubicación desactivada")
		.setMessage("Active la ubicación para ver a qué distancia está cada lugar.")
		.setPositiveButton("Ajustes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		})
		.setNegativeButton(R.string.cancel, null)
		.show();
	}

}
