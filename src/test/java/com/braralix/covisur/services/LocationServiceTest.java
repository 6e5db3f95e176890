/*
 * Robolectric tests that start LocationService with shadowed location, notification and media
 * services, feed it hand-built fixes, and check how it responds. Each test follows the same path:
 * fix builds a Location, send pushes it through the shadow location manager and idles the main
 * looper so the service's callbacks run, and the test then reads posted notifications, broadcast
 * intents or media player states. The tests cover provider registration and removal, the speed and
 * danger-zone warnings, the release of alert sounds, and which fixes get broadcast.
 */
package com.braralix.covisur.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

	/**
	 * The application context; shared preferences and system services fetched from it are the ones
	 * the service sees in this Robolectric run.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private ShadowLocationManager locations;
	private ServiceController<LocationService> service;
	/**
	 * Counter raised by every fix call, so each new fix has an elapsed-realtime 2 s beyond the
	 * previous one.
	 */
	private static long fixes;

	@Before
	public void startService() {
		// The device's media player: every sound opens with default media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		// Runs onCreate and then onStartCommand with start id 1, so the service has asked for
		// updates before any test sends a fix.
		service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
	}

	private static Location fix(double lat, double lng, float speed, float accuracy, long time) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(lat);
		loc.setLongitude(lng);
		loc.setSpeed(speed);
		loc.setAccuracy(accuracy);
		loc.setTime(time);
		// Robolectric hands a listener only fixes 1000 ms apart, as the service asked.
		loc.setElapsedRealtimeNanos(++fixes * 2000000000L);
		return loc;
	}

	private List<Notification> send(Location loc) {
		// The shadow hands the fix to the registered listeners; idling the main looper then runs
		// whatever that delivery queued, so notifications and broadcasts exist before they are
		// read.
		locations.simulateLocation(loc);
		shadowOf(Looper.getMainLooper()).idle();
		// Returns every notification still posted, so earlier ones stay in the list unless
		// cancelled, as the speed test does before its second fix.
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static String text(Notification notification) {
		// A notification posted without text makes this throw, and the test fails.
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void asksBothProvidersAndRemovesItsUpdatesOnDestroy() {
		// started again, as each new home screen does
		service.startCommand(0, 2);
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
		service.destroy();
		// The no-argument form covers every provider.
		assertTrue(locations.getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void warnsOfSpeedOver80KmhOnlyWhenVelocidadIsOn() {
		// 23 m/s × 3.6 = 82.8 km/h, just over 80; the point at -15.0, -70.0 lies outside the
		// danger zone, as the zone test shows.
		List<Notification> posted = send(fix(-15.0, -70.0, 23f, 5, 1000));
		assertEquals(1, posted.size());
		assertEquals("Esta excediendo el limite de velocidad", text(posted.get(0)));

		// commit writes synchronously, so the next fix already sees Velocidad off.
		context.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE).edit().putBoolean("Velocidad", false).commit();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// 30 m/s is 108 km/h, well over the limit, yet nothing is posted.
		assertTrue(send(fix(-15.1, -70.0, 30f, 5, 2000)).isEmpty());
	}

	@Test
	public void warnsOfTheDangerZoneWithin300m() {
		// Entry 1 of prevencion_array, split into name, latitude and longitude; the name is the
		// expected notification text.
		String[] zone = context.getResources().getStringArray(com.braralix.covisur.R.array.prevencion_array)[1].split(",");
		assertTrue(send(fix(-15.0, -70.0, 0, 5, 1000)).isEmpty());
		// 0.002 degrees of latitude is about 222 m (0.002 × about 111 km), inside 300 m of the
		// zone point.
		List<Notification> posted = send(fix(Double.parseDouble(zone[1]) + 0.002, Double.parseDouble(zone[2]), 0, 5, 2000));
		assertEquals(1, posted.size());
		assertEquals(zone[0], text(posted.get(0)));
	}

	@Test
	public void releasesEachAlertSoundOnceItHasPlayed() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Collects the shadow of every media player created from here on, which the service's
		// alert sounds go through.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		String[] zone = context.getResources().getStringArray(com.braralix.covisur.R.array.prevencion_array)[1].split(",");
		// At the zone point and at 30 m/s, both alerts fire: two players are created, though only
		// one notification is listed.
		assertEquals(1, send(fix(Double.parseDouble(zone[1]), Double.parseDouble(zone[2]), 30f, 5, 1000)).size());
		assertEquals(2, players.size());
		// Two seconds of looper time let both sounds, with the default media info set up before
		// each test, play to the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (ShadowMediaPlayer player : players) {
			// END is the state a player reaches after release().
			assertEquals(ShadowMediaPlayer.State.END, player.getState());
		}
	}

	@Test
	public void broadcastsOnlyBetterFixes() {
		// The first fix, 10 m accurate, is always broadcast.
		send(fix(-15.0, -70.0, 0, 10, 1000));
		// sent is checked again after later sends without being fetched anew, so these counts rely
		// on this list growing.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals(LocationService.BROADCAST_ACTION, sent.get(0).getAction());
		assertEquals(-15.0, sent.get(0).getDoubleExtra("Latitude", 0), 0);
		assertEquals(-70.0, sent.get(0).getDoubleExtra("Longitude", 0), 0);
		assertEquals(LocationManager.GPS_PROVIDER, sent.get(0).getStringExtra("Provider"));

		// Same time but 50 m instead of 10 m accuracy: worse, so not broadcast.
		send(fix(-15.1, -70.0, 0, 50, 1000));
		assertEquals(1, sent.size());
		// over two minutes newer wins however inaccurate
		send(fix(-15.2, -70.0, 0, 500, 1000 + 3 * 60 * 1000));
		assertEquals(2, sent.size());
	}

}
