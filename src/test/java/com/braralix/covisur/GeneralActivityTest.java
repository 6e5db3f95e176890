/*
 * Drives the general section's screens under Robolectric and checks what they start and show. A
 * menu tap is read back as the next intent the shadow activity recorded. List rows come from
 * calling the adapter's getView directly rather than from layout, so any position can be checked.
 * Backgrounds and icons are compared by the resource id their drawable was created from.
 */
package com.braralix.covisur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braralix.covisur.gmap.GMapActivity;
import com.braralix.util.ZoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralActivityTest {

	/**
	 * Finds the view by its string tag anywhere in the window. The returned intent is taken off
	 * the shadow's queue, and it is null when the click started no activity.
	 */
	private static Intent tap(Activity activity, int tag) {
		activity.getWindow().getDecorView().findViewWithTag(String.valueOf(tag)).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static View row(Activity activity, int list, int position) {
		ListView listView = (ListView) activity.findViewById(list);
		// A null convertView makes the adapter build a new row, so nothing from an earlier row
		// carries over.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int background(View row) {
		// Gives the id of the resource the background drawable was created from, so rows can be
		// compared by id instead of by pixels.
		return shadowOf(row.findViewById(R.id.llbg).getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachTagOpensItsScreen() {
		GeneralActivity activity = Robolectric.buildActivity(GeneralActivity.class).setup().get();
		assertEquals(DistanceActivity.class.getName(), tap(activity, 1).getComponent().getClassName());
		assertEquals(PeajeActivity.class.getName(), tap(activity, 2).getComponent().getClassName());
		// Tag 3 places a phone call through a call intent instead of opening a screen.
		Intent call = tap(activity, 3);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel: 055501010", call.getDataString());
		// Tags 4 and 5 start no activity, so the shadow has no intent to return.
		assertNull(tap(activity, 4));
		assertNull(tap(activity, 5));
		assertEquals(TarifasActivity.class.getName(), tap(activity, 6).getComponent().getClassName());
		assertEquals(ZoomActivity.class.getName(), tap(activity, 7).getComponent().getClassName());
	}

	@Test
	public void distanceListPairsNamesWithDistancesOnAlternatingRows() {
		DistanceActivity activity = Robolectric.buildActivity(DistanceActivity.class).setup().get();
		String[] names = activity.getResources().getStringArray(R.array.dist_name);
		String[] km = activity.getResources().getStringArray(R.array.dist_km);
		// One row per name; dist_km is read at the same index, so it needs at least as many
		// entries.
		assertEquals(names.length, ((ListView) activity.findViewById(R.id.listdist)).getCount());
		for (int i = 0; i < names.length; i++) {
			View row = row(activity, R.id.listdist, i);
			assertEquals(names[i], text(row, R.id.distname));
			assertEquals(km[i], text(row, R.id.distkm));
			// Even positions use one background and odd positions the other: rows 0 and 2 match,
			// row 1 differs.
			assertEquals(i % 2 == 0 ? R.drawable.soportetextoazul : R.drawable.soportetextoverde, background(row));
		}
	}

	@Test
	public void tappingATollOpensTheMapForIt() {
		PeajeActivity activity = Robolectric.buildActivity(PeajeActivity.class).setup().get();
		String[] names = activity.getResources().getStringArray(R.array.peaje_name);
		ListView listView = (ListView) activity.findViewById(R.id.listdist);
		assertEquals(names.length, listView.getCount());
		View row = row(activity, R.id.listdist, 1);
		assertEquals(names[1], text(row, R.id.distname));
		// Row 1's second text is the toll's location from peaje_ubic, not a distance.
		assertEquals(activity.getResources().getStringArray(R.array.peaje_ubic)[1], text(row, R.id.distkm));
		assertEquals(R.drawable.peajelist2, background(row));

		// The click sends category 0 and the toll's name, so GMapActivity selects the single
		// alrededor_array entry with that exact name.
		listView.performItemClick(row, 1, 1);
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(GMapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals(0, map.getIntExtra("Categ", -1));
		assertEquals(names[1], map.getStringExtra("Name"));
	}

	@Test
	public void tariffsFillBothLists() {
		TarifasActivity activity = Robolectric.buildActivity(TarifasActivity.class).setup().get();
		// Each entry pairs a list id with its category array and its price array, so both lists go
		// through the same checks.
		int[][] lists = {{R.id.listdist, R.array.tarif_categ1, R.array.tarif_precio1},
				{R.id.listdist1, R.array.tarif_categ2, R.array.tarif_precio2}};
		for (int[] list : lists) {
			String[] categ = activity.getResources().getStringArray(list[1]);
			assertEquals(categ.length, ((ListView) activity.findViewById(list[0])).getCount());
			// The last row is used because it carries an icon, and the recycling check below
			// reuses its view.
			View row = row(activity, list[0], categ.length - 1);
			assertEquals(categ[categ.length - 1], text(row, R.id.distname));
			assertEquals(activity.getResources().getStringArray(list[2])[categ.length - 1], text(row, R.id.distkm));
			assertEquals(R.drawable.camionpress, shadowOf(((ImageView) row.findViewById(R.id.ivCateg)).getDrawable()).getCreatedFromResId());
			// row 0 has no image, even in a view recycled from a later row
			ListView listView = (ListView) activity.findViewById(list[0]);
			assertNull(((ImageView) listView.getAdapter().getView(0, row, listView).findViewById(R.id.ivCateg)).getDrawable());
		}
	}

	@Test
	public void zoomScreenLoadsTheMapImage() {
		ZoomActivity activity = Robolectric.buildActivity(ZoomActivity.class).setup().get();
		WebView map = (WebView) activity.findViewById(R.id.wvmap);
		// The shadow records the last URL the WebView was asked to load.
		assertEquals("file:///android_res/drawable/mapaestatico.png", shadowOf(map).getLastLoadedUrl());
		assertTrue(map.getSettings().getBuiltInZoomControls());
	}

}
