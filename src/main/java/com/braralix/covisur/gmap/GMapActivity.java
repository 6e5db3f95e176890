/*
 * Places markers on a Google map from the comma-separated entries of a string array and centres
 * the camera on them. onCreate takes the map from the layout's fragment, picks entries by the
 * Categ and Name extras, and averages the picked coordinates to get the camera target.
 */
package com.braralix.covisur.gmap;

import android.app.Activity;
import android.os.Bundle;

import com.braralix.covisur.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Marks places of R.array.alrededor_array on the map. With the Name extra "XXX" it marks every
 * place of the Categ extra (0: all of them), else the one place of that name; the camera is
 * centred on what it marked.
 */
public class GMapActivity extends Activity {

	GoogleMap map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gmap);
		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();

		int categ = getIntent().getIntExtra("Categ", 0);
		String name = getIntent().getStringExtra("Name");
		double sumLat = 0, sumLng = 0;
		int marked = 0;
		// each entry: name,longitude,latitude,position,category
		for (String point : getResources().getStringArray(R.array.alrededor_array)) {
			String[] rowItem = point.split(",");
			// With "XXX", a Categ of 0 short-circuits before any category field is parsed. Any
			// other name matches only an entry with exactly that name, and a missing name matches
			// none.
			boolean wanted = "XXX".equals(name)
					? categ == 0 || categ == Integer.parseInt(rowItem[4])
					: rowItem[0].equals(name);
			if (wanted) {
				// LatLng takes latitude first, so field 2 is passed before field 1.
				LatLng latLng = new LatLng(Double.parseDouble(rowItem[2]), Double.parseDouble(rowItem[1]));
				map.addMarker(new MarkerOptions().position(latLng).title(rowItem[0]));
				sumLat += latLng.latitude;
				sumLng += latLng.longitude;
				marked++;
			}
		}
		// When nothing is marked the camera is left where it is, which also avoids dividing by
		// zero.
		if (marked > 0) {
			// The target is the plain mean: two marks at latitudes -16.0 and -16.6 centre at
			// -16.3. A single mark zooms closer (15) than several marks (9).
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(sumLat / marked, sumLng / marked), marked == 1 ? 15 : 9));
		}
	}

}
