/*
 * Tests the nearby-places screen from a fixed phone position: each test starts from a GPS fix
 * placed in Robolectric's LocationManager, which GPSTracker reads first. The helpers build the
 * screen and idle the main looper, read rows from the adapter, tap a row by place name, and build
 * GMapActivity from the resulting intent to read back its markers. Together they cover ordering by
 * distance, distance text, filtering by category, the map and attraction screens, refreshing after
 * a move, and the prompt shown when location is off.
 */
package com.braralix.covisur.gmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braralix.covisur.FeedStandIn;
import com.braralix.covisur.PeajeActivity;
import com.braralix.covisur.R;
import com.braralix.util.Converter;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlrededorActivityTest {

	/**
	 * The shadow of the application's LocationManager, so fixes and provider states set here are
	 * what GPSTracker sees.
	 */
	private ShadowLocationManager locations;

	@Before
	public void phoneNearThePlaza() {
		locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(-16.302);
		here.setLongitude(-71.515);
		// Only the GPS provider gets a fix, and GPSTracker prefers it.
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	private static AlrededorActivity open() {
		AlrededorActivity activity = Robolectric.buildActivity(AlrededorActivity.class).setup().get();
		// Runs whatever the screen posted to the main thread during setup, before the test reads
		// the list.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static View row(Activity activity, int position) {
		ListView listView = (ListView) activity.findViewById(R.id.listalred);
		// A null convertView gets a freshly built row from the adapter.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static List<String> names(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ((ListView) activity.findViewById(R.id.listalred)).getCount(); i++) {
			names.add(text(row(activity, i), R.id.tvName));
		}
		return names;
	}

	private static Intent tap(AlrededorActivity activity, String name) {
		// The name must be listed. Positions follow the list's current order, not the order of the
		// array.
		int position = names(activity).indexOf(name);
		((ListView) activity.findViewById(R.id.listalred)).performItemClick(row(activity, position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static List<MarkerOptions> markers(Intent intent) {
		// Building GMapActivity runs its onCreate, which places every marker before this returns.
		GMapActivity map = Robolectric.buildActivity(GMapActivity.class, intent).setup().get();
		GoogleMap googleMap = ((MapFragment) map.getFragmentManager().findFragmentById(R.id.map)).getMap();
		return googleMap.getMarkers();
	}

	@Test
	public void listsPlacesNearestFirstWithTheirDistance() {
		AlrededorActivity activity = open();
		String[] places = activity.getResources().getStringArray(R.array.alrededor_array);
		assertEquals(places.length, ((ListView) activity.findViewById(R.id.listalred)).getCount());
		float last = 0;
		for (int i = 0; i < places.length; i++) {
			View row = row(activity, i);
			String place = null;
			for (String p : places) {
				// The trailing comma makes this a whole-name match, so a name that is only the
				// start of another cannot pick the wrong entry.
				if (p.startsWith(text(row, R.id.tvName) + ",")) place = p;
			}
			String[] fields = place.split(",");
			float[] metres = new float[1];
			// Field 2 is read as the latitude and field 1 as the longitude, as in GMapActivity;
			// the result lands in metres[0].
			Location.distanceBetween(-16.302, -71.515, Double.parseDouble(fields[2]), Double.parseDouble(fields[1]), metres);
			// Ties are allowed: each distance must be no smaller than the previous row's.
			assertTrue(metres[0] >= last);
			last = metres[0];
			// The row text must be exactly Converter's output for the same distance, so rounding
			// and the 1000 m switch are checked as well.
			assertEquals(Converter.convertDistance(metres[0]), text(row, R.id.tvDist));
		}
		assertEquals("Plaza de Armas", text(row(activity, 0), R.id.tvName));
		// The nearest place lies about 221 m from the fix, below 1000 m, so it is shown in metres.
		assertEquals("a 221m", text(row(activity, 0), R.id.tvDist));
	}

	@Test
	public void backOnScreenTheListShowsAndOpensTheNewNearestPlace() {
		ActivityController<AlrededorActivity> controller = Robolectric.buildActivity(AlrededorActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// This position equals the coordinates the hotel's marker is checked against in a later
		// test, so the hotel becomes the nearest place, at distance 0.
		Location there = new Location(LocationManager.GPS_PROVIDER);
		there.setLatitude(-16.6);
		there.setLongitude(-71.535);
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, there);
		// The screen is left and brought back without being recreated, so only the restart, start
		// and resume callbacks can pick up the new fix.
		controller.pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		ListView listView = (ListView) controller.get().findViewById(R.id.listalred);
		// Reads the child the ListView actually laid out rather than a fresh adapter view, so the
		// displayed row itself must have been refreshed.
		View first = listView.getChildAt(0);
		assertEquals("Hotel La Ruta", text(first, R.id.tvName));
		// Clicking position 0 checks that the click handler reads the re-sorted data too.
		listView.performItemClick(first, 0, 0);
		assertEquals("Hotel La Ruta", shadowOf(controller.get()).getNextStartedActivity().getStringExtra("Name"));
	}

	@Test
	public void convertsToKilometresFrom1000m() {
		// 999.4 rounds down to 999 and stays in metres; 999.6 rounds to 1000 and switches to
		// kilometres.
		assertEquals("a 999m", Converter.convertDistance(999.4f));
		assertEquals("a 1.0km", Converter.convertDistance(999.6f));
		assertEquals("a 12.3km", Converter.convertDistance(12345f));
	}

	@Test
	public void filterKeepsOneCategoryAndTheMapButtonMarksIt() {
		AlrededorActivity activity = open();
		((Spinner) activity.findViewById(R.id.spinner1)).setSelection(1);
		// The idle lets the selection take effect and the list update before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Peaje Norte", "Peaje Centro", "Peaje Sur"), names(activity));

		activity.findViewById(R.id.btnmapa).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// With "XXX" as the name, GMapActivity selects by category instead of by name, so all
		// three tolls get markers.
		assertEquals(1, intent.getIntExtra("Categ", -1));
		assertEquals("XXX", intent.getStringExtra("Name"));
		List<MarkerOptions> markers = markers(intent);
		assertEquals(3, markers.size());
		for (MarkerOptions marker : markers) {
			assertTrue(marker.getTitle().startsWith("Peaje "));
		}
	}

	@Test
	public void tappingAnAttractionShowsItsDescriptionAndImage() throws Exception {
		Intent intent = tap(open(), "Cañón del Río");
		// An attraction opens AtractivoActivity instead of the map, with its description and image
		// URL as extras.
		assertEquals(AtractivoActivity.class.getName(), intent.getComponent().getClassName());
		// The expected description comes from a string resource, not from a feed.
		String desc = RuntimeEnvironment.getApplication().getString(R.string.atracdesc8);
		assertEquals(desc, intent.getStringExtra("Desc"));
		assertEquals("http://media.example/img/atrac/8.jpg", intent.getStringExtra("Img"));

		// This class has no class-wide server, so one is started here and stopped in the finally,
		// which also clears the proxy settings for the other tests.
		FeedStandIn.start();
		try {
			// Must run before the attraction screen is built, or its ImageTask would not reach the
			// executor that finishTasks waits on.
			FeedStandIn.runTasksInBackground();
			AtractivoActivity attraction = Robolectric.buildActivity(AtractivoActivity.class, intent).setup().get();
			FeedStandIn.finishTasks();
			assertEquals("Cañón del Río", text(attraction.getWindow().getDecorView(), R.id.notiname));
			assertEquals(desc, text(attraction.getWindow().getDecorView(), R.id.notidesc));
			ImageView image = (ImageView) attraction.findViewById(R.id.ivnoti);
			// A width of 60 shows the image was downloaded through the proxy and decoded.
			assertEquals(60, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		} finally {
			FeedStandIn.stop();
		}
	}

	@Test
	public void tappingAnotherPlaceMarksItAloneOnTheMap() {
		Intent intent = tap(open(), "Hotel La Ruta");
		assertEquals(GMapActivity.class.getName(), intent.getComponent().getClassName());
		// Category 0 together with a real name makes GMapActivity match that one name only.
		assertEquals(0, intent.getIntExtra("Categ", -1));
		List<MarkerOptions> markers = markers(intent);
		assertEquals(1, markers.size());
		assertEquals("Hotel La Ruta", markers.get(0).getTitle());
		// Latitude and longitude come back in the right places, which confirms GMapActivity reads
		// field 2 as the latitude.
		assertEquals(-16.6, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(-71.535, markers.get(0).getPosition().longitude, 1e-9);
	}

	@Test
	public void opensWithLocationOffAndAsksToTurnItOn() {
		// With both providers off, canGetLocation is false, while the GPS fix set before the test
		// stays stored.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		AlrededorActivity activity = open();
		// The settings prompt from showSettingsAlert must be on screen.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The list still fills. A km suffix means the first distance rounded to at least 1000, so
		// the first place is at least 999.5 m from the position the screen used.
		assertTrue(text(row(activity, 0), R.id.tvDist).endsWith("km"));
	}

	@Test
	public void mapOpenedForATollMarksThatToll() {
		PeajeActivity tolls = Robolectric.buildActivity(PeajeActivity.class).setup().get();
		ListView listView = (ListView) tolls.findViewById(R.id.listdist);
		// Row 2 of the toll list. Toll names must equal names in alrededor_array exactly, because
		// GMapActivity selects by name.
		listView.performItemClick(listView.getAdapter().getView(2, null, listView), 2, 2);
		List<MarkerOptions> markers = markers(shadowOf(tolls).getNextStartedActivity());
		assertEquals(1, markers.size());
		assertEquals("Peaje Sur", markers.get(0).getTitle());
	}

}
