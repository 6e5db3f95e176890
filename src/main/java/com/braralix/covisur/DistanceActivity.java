/*
 * Builds a list screen from two string resources, dist_name and dist_km, paired by index into
 * RowItemDist rows and shown through BaseAdapterDist. Tapping a row only logs its position.
 */
package com.braralix.covisur;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class DistanceActivity extends Activity {
	
	List<RowItemDist> rowItems;
	BaseAdapterDist adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_distance);
		rowItems = new ArrayList<RowItemDist>();
		String[] distName = getResources().getStringArray(R.array.dist_name);
		String[] distKm = getResources().getStringArray(R.array.dist_km);
		
		// The loop follows the length of distName, so dist_km needs at least as many entries or
		// the read throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < distName.length; i++) {
			RowItemDist item = new RowItemDist(distName[i], distKm[i]);
			rowItems.add(item);			
		}	
		Log.d("COMBIEN", "ALORS"+rowItems.size());
		listView = (ListView) findViewById(R.id.listdist);
		adapter = new BaseAdapterDist(this, rowItems);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
		
		
		// The click handler only logs the position and does not open anything.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 public void onItemClick(AdapterView<?> parent, final View item, int position, long id) {
				 Log.d("Position: "+position, "Index List");
		 }
		});

	}

}
