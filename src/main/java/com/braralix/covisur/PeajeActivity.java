/*
 * Lists tolls built from the peaje_name and peaje_ubic string arrays, paired by index and shown
 * through BaseAdapterPeaje. Tapping a row opens GMapActivity with the row's name and a category of
 * 0 as extras.
 */
package com.braralix.covisur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braralix.covisur.gmap.GMapActivity;

import java.util.ArrayList;
import java.util.List;

public class PeajeActivity extends Activity {
	
	List<RowItemDist> rowItems;
	BaseAdapterPeaje adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peaje);
		rowItems = new ArrayList<RowItemDist>();
		String[] distName = getResources().getStringArray(R.array.peaje_name);
		String[] distKm = getResources().getStringArray(R.array.peaje_ubic);
		
		// Each name is paired with the location at the same index. The loop runs on distName's
		// length, so peaje_ubic must be at least as long.
		for (int i = 0; i < distName.length; i++) {
			RowItemDist item = new RowItemDist(distName[i], distKm[i]);
			rowItems.add(item);			
		}	
		Log.d("COMBIEN", "ALORS"+rowItems.size());
		listView = (ListView) findViewById(R.id.listdist);
		adapter = new BaseAdapterPeaje(this, rowItems);
		adapter.notifyDataSetChanged();
		// Single-choice mode lets the list mark one tapped row as checked.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 public void onItemClick(AdapterView<?> parent, final View item, int position, long id) {				
				 // The click position indexes rowItems directly, which holds as long as the list
				 // has no header rows that would shift positions.
				 RowItemDist rowItem = rowItems.get(position);
				 Log.d("Position: "+position, "Name"+rowItem.getName());
				 // Sends the extras "Categ" set to 0 and "Name" set to the row's name text.
				 Intent intmap = new Intent(PeajeActivity.this, GMapActivity.class).putExtra("Categ", 0).putExtra("Name", rowItem.getName());
		            startActivity(intmap);
		 }
		});

	}

}
