/*
 * Fills two ListViews, each with its own BaseAdapterTarifas, from paired string-array resources:
 * entry i of a category array and entry i of a price array become one RowItemDist. The second list
 * repeats the first's steps with separate fields, and only the first reacts to taps.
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

public class TarifasActivity extends Activity {
	
	ListView listView;
	BaseAdapterTarifas adapter;
	List<RowItemDist> rowItems;
	
	ListView listView1;
	BaseAdapterTarifas adapter1;
	List<RowItemDist> rowItems1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tarifas);
		
		rowItems = new ArrayList<RowItemDist>();
		String[] distName = this.getResources().getStringArray(R.array.tarif_categ1);
		String[] distKm = this.getResources().getStringArray(R.array.tarif_precio1);
		
		// The loop runs over the category array's length, so tarif_precio1 needs at least that
		// many entries, and any extra prices are dropped.
		for(int i = 0;i<distName.length; i++){
			RowItemDist item = new RowItemDist(distName[i],distKm[i]);
			rowItems.add(item);
		}
		Log.d("COMBIEN","ALORS"+rowItems.size());
		
		listView = (ListView) findViewById(R.id.listdist);
		adapter = new BaseAdapterTarifas(this, rowItems);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
			
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap only logs the tapped position; the row's data is not read.
				Log.d("Position: "+position,"Index List");
				}
		});
		
		rowItems1 = new ArrayList<RowItemDist>();
		String[] distName1 = this.getResources().getStringArray(R.array.tarif_categ2);
		String[] distKm1 = this.getResources().getStringArray(R.array.tarif_precio2);
		
		// The same pairing rule holds here: tarif_precio2 must be at least as long as
		// tarif_categ2.
		for(int i = 0;i<distName1.length; i++){
			RowItemDist item = new RowItemDist(distName1[i],distKm1[i]);
			rowItems1.add(item);
		}
		
		listView1 = (ListView) findViewById(R.id.listdist1);
		adapter1 = new BaseAdapterTarifas(this, rowItems1);
		adapter1.notifyDataSetChanged();
		listView1.setAdapter(adapter1);
	}
}
