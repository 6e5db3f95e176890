/*
 * Runs in the background as a started service, listening to both the network and GPS providers
 * with one listener. Each fix is checked against two alerts switched by shared preferences: a
 * speed warning above 80 km/h, and a warning near a zone listed in a string-array resource. Each
 * alert plays a sound and posts a notification that opens MainActivity. The fix is then broadcast
 * with its coordinates and provider only when isBetterLocation prefers it over
 * previousBestLocation, which each broadcast replaces; onStart registers the listener and
 * onDestroy removes it.
 */
package com.braralix.covisur.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.braralix.covisur.MainActivity;
import com.braralix.covisur.R;

public class LocationService extends Service {
	/**
	 * Action of the broadcast that carries each accepted fix; receivers must filter on this same
	 * constant.
	 */
	public static final String BROADCAST_ACTION = "Hello World";
	/**
	 * Two minutes in milliseconds, the window within which fixes are compared by accuracy instead
	 * of age.
	 */
	private static final int TWO_MINUTES = 1000*60*2;
	public LocationManager locationManager;
	public MyLocationListener listener;
	/**
	 * Last fix that was broadcast; null until the first one, which is then always accepted.
	 */
	public Location previousBestLocation = null;

	/**
	 * One Intent reused for every broadcast; each accepted fix overwrites its three extras.
	 */
	Intent intent;
	int counter = 0;

	@Override
	public void onCreate() {
	  super.onCreate();
	  intent = new Intent(BROADCAST_ACTION);
	}


	@Override
	public void onStart(Intent intent, int startId) {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// A second start replaces the running listener, so the old one stops getting updates.
		if (listener != null) locationManager.removeUpdates(listener);
		listener = new MyLocationListener();
		// Both providers report to the same listener, at most about once per second and only after
		// 300 m of movement, so fixes from either source go through one path.
		locationManager
		.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 300, listener);
		locationManager
		.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 300, listener);
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	  /**
	   * Decides by age first, then by accuracy. Example: a fix 30 s newer with accuracy 50 m,
	   * against a best of 20 m, gives accuracyDelta 30. It is less accurate, so it is accepted
	   * only if both fixes come from the same provider, since 30 is within the 200 m limit.
	   */
	  protected boolean isBetterLocation(Location location, Location currentBestLocation) {
		    boolean isBetterLocation = false;
		    
		    if (currentBestLocation == null) {
		        // A new location is always better than no location
		        isBetterLocation = true;
		    } else {

		        // Check whether the new location fix is newer or older
		        long timeDelta = location.getTime() - currentBestLocation.getTime();
		        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
		        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
		        boolean isNewer = timeDelta > 0;
		        Log.d("isHERETHEPB","DELTA"+isNewer);
		        
		        if (isSignificantlyNewer) {
		            isBetterLocation = true;
		        } else if (isSignificantlyOlder) {
		            isBetterLocation = false;
		        }
		        else 
		        {
			        // Check whether the new location fix is more or less accurate
			        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
			        boolean isLessAccurate = accuracyDelta > 0;
			        boolean isMoreAccurate = accuracyDelta < 0;
			        boolean isSignificantlyLessAccurate = accuracyDelta > 200;
			        
			        // Check if the old and new location are from the same provider
			        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());
			        
			        if(isMoreAccurate)
			        {
			        	isBetterLocation = true;
			        }
			        else if(isNewer && !isLessAccurate)
			        {
			        	isBetterLocation = true;
			        }
			        else if(isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
			        {
			        	isBetterLocation = true;
			        }		        
		        }
		    }
		    return isBetterLocation;
		  }

		    /** Checks whether two providers are the same */
		  private boolean isSameProvider(String provider1, String provider2) {
		    if (provider1 == null) {
		      return provider2 == null;
		    }
		    return provider1.equals(provider2);
		  }
	  
	public class MyLocationListener implements LocationListener {

		private static final int NOTIFICATION_ID = 1000;
		// Each alert sound gets its own player, freed once it has played.
		private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		};
		
		@Override
		public void onLocationChanged(Location loc) {
			
			Log.i("**************************************", "Location changed, Speed: "+loc.getSpeed());
			
			SharedPreferences prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
    	    // Both alerts default to on when the preference has never been saved.
    	    Boolean isEnableVelocidad = prefs.getBoolean("Velocidad", true);
    	    Boolean isEnablePrecaucion = prefs.getBoolean("Peligro", true);

			// speed is in m/s; warn above 80 km/h
			if((loc.getSpeed()*3600.00f)/1000>80 && isEnableVelocidad)
			{
				 
				// Speed example: 25 m/s is 90 km/h, which triggers this alert, while 22 m/s is
				// 79.2 km/h and does not.
				MediaPlayer mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.velocidad);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setLooping(false);
				// Releasing each player on completion lets a new one be created for each fix
				// without keeping the old ones.
				mMediaPlayer.setOnCompletionListener(releaseWhenDone);
				mMediaPlayer.start();
				
				NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent notificationIntent = new Intent(getApplicationContext(),
				MainActivity.class);
				PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
				Notification notification = createNotification();
				notification.setLatestEventInfo(getApplicationContext(),
				"¡Cuidado!", "Esta excediendo el limite de velocidad",
				pendingIntent);
				// Both alerts share NOTIFICATION_ID, so when one fix triggers both, the zone
				// message replaces the speed one.
				notificationManager.notify(NOTIFICATION_ID, notification);
				
				
			}
			
			String prevencion = isOnCriticalZone(loc);
			
			if (!prevencion.equals("") && isEnablePrecaucion)
			{	
				MediaPlayer mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alerta);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setLooping(false);
				mMediaPlayer.setOnCompletionListener(releaseWhenDone);
				mMediaPlayer.start();
				
				NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
				Intent notificationIntent = new Intent(getApplicationContext(),
				MainActivity.class);
				PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
				Notification notification = createNotification();
				notification.setLatestEventInfo(getApplicationContext(),
				"¡Cuidado!", prevencion,
				pendingIntent);
				notificationManager.notify(NOTIFICATION_ID, notification);
			}
			
			// previousBestLocation changes only when a fix is broadcast, so each candidate is
			// compared with the last fix that was sent, not the last one received.
			if( isBetterLocation(loc, previousBestLocation))
			{
				intent.putExtra("Latitude", loc.getLatitude());
				intent.putExtra("Longitude", loc.getLongitude());
				intent.putExtra("Provider", loc.getProvider());
				sendBroadcast(intent);
				previousBestLocation = loc;
			}

		}

		@Override
		public void onProviderDisabled(String provider) {
			Toast.makeText(getApplicationContext(), "Gps Disabled",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onProviderEnabled(String provider) {
			Toast.makeText(getApplicationContext(), "Gps Enabled",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		
		/**
		 * Builds a notification that clears when tapped, vibrates, and blinks a white light 1.5 s
		 * on and 1.5 s off.
		 */
		private Notification createNotification() {
	        Notification notification = new Notification();

	        notification.icon = R.drawable.ic_launcher;
	        notification.when = System.currentTimeMillis();

	        notification.flags |= Notification.FLAG_AUTO_CANCEL;
	        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

	        notification.defaults |= Notification.DEFAULT_VIBRATE;
	        notification.defaults |= Notification.DEFAULT_LIGHTS;

	        notification.ledARGB = Color.WHITE;
	        notification.ledOnMS = 1500;
	        notification.ledOffMS = 1500;

	        return notification;
	    }
		
		// returns the name of the last listed zone within 300 m, or "" if none
		private String isOnCriticalZone(Location myLoc)
		{
			String isCriticalZone = "";
			
			// Entries here are name,latitude,longitude, unlike alrededor_array, and the array is
			// read again on every fix.
			String[] coordPoints = getResources().getStringArray(R.array.prevencion_array);
			
	 		for(int i = 0; i < coordPoints.length; i++)
	 		{
	 			String[] rowItem = coordPoints[i].split(",");
	 			Location destLocation = new Location("");
		 		destLocation.setLatitude(Double.parseDouble(rowItem[1]));
		 		destLocation.setLongitude(Double.parseDouble(rowItem[2]));
		 		Log.d("DISTANCE", "Dist"+myLoc.distanceTo(destLocation));
		 		if(myLoc.distanceTo(destLocation) < 300)
		 		{
		 			isCriticalZone = rowItem[0];
		 		}
	 		}
			
			return isCriticalZone;
		}

	}

	/**
	 * Removing the one listener stops updates from both providers it was registered with.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("STOP_SERVICE", "DONE");
		locationManager.removeUpdates(listener);
	}

	/**
	 * Starts a new thread that runs the given task and returns it already started, so callers can
	 * join it or check on it.
	 */
	public static Thread performOnBackgroundThread(final Runnable runnable) {
		final Thread t = new Thread() {
			@Override
			public void run() {
				runnable.run();
			}
		};
		t.start();
		return t;
	}

}
