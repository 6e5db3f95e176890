/*
 * Shows a list of nearby places read from a string-array resource, each measured from the device's
 * position and sorted nearest first. onCreate parses the entries into rowItems, and the list
 * adapter holds that same list by reference. onStart takes a fix from GPSTracker and the spinner's
 * filtrar rebuilds the list; both then re-measure it and notify the adapter. Tapping a row opens
 * either a detail screen or the map, and the map button passes on the last chosen filter.
 */
package com.braralix.covisur.gmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braralix.covisur.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AlrededorActivity extends Activity {

	List<RowItemAlrededor> rowItems;
	Spinner spinner;
	/**
	 * Raw resource entries, kept so filtrar can rebuild rowItems from scratch on each filter
	 * change.
	 */
	String[] coordPoints;
	GPSTracker gps;
	/**
	 * Device position used as the origin for every distance; stays 0.0 until onStart gets a fix,
	 * and keeps its last value when no fix is available.
	 */
	private double myLat, myLong;
	private ListView listView;
	private AlrededorBaseAdapter adapter;
	/**
	 * Last spinner index; 0 means no filter, and any other value is matched against an entry's
	 * category field.
	 */
	int categ;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alrededor);

        categ = 0;

		gps = new GPSTracker(this);
		
		rowItems = new ArrayList<RowItemAlrededor>();
		
		coordPoints = getResources().getStringArray(R.array.alrededor_array);
 
 		// each entry: name,longitude,latitude,position,category
 		for(int i = 0; i < coordPoints.length; i++)
 		{
 			String[] rowItem = coordPoints[i].split(",");
 			Log.d(i+"","POSITION");
 			// Field 2 is passed as latitude and field 1 as longitude, matching the order noted
 			// above. The initial distance text is not numeric, so updateDistance must overwrite it
 			// before the list is sorted or drawn, because both of those parse it as a number.
 			RowItemAlrededor item = new RowItemAlrededor(Integer.parseInt(rowItem[4]), Integer.parseInt(rowItem[3]), rowItem[0], Double.parseDouble(rowItem[2]), Double.parseDouble(rowItem[1]), "a 500m");
 			rowItems.add(item);
 		}
 		
 		Log.d("COUNT","SIZE"+rowItems.size());
 		
		// get the listview
		listView = (ListView) findViewById(R.id.listalred);

        adapter = new AlrededorBaseAdapter(this, rowItems);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			   public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
				   Log.d("Position: "+position,"Index List");
				   
				   // position indexes the current filtered and sorted rowItems, which is the same
				   // list the adapter draws, so the tap maps to the row the user sees.
				   RowItemAlrededor rowItem = rowItems.get(position);
				   // Category 5 rows open a detail screen whose description resource name and
				   // image address are built from the item's position field, e.g. position 4 gives
				   // the string resource atracdesc4 and the image 4.jpg.
				   if(rowItem.getCategoria() == 5)
				   {
					   // tourist attraction: open its detail screen
					   int resId = getResources().getIdentifier("atracdesc"+rowItem.getPosition(),"string",getPackageName());
					   String imgUrl = "http://media.example/img/atrac/"+rowItem.getPosition()+".jpg";
					   Intent intent = new Intent(AlrededorActivity.this, AtractivoActivity.class)
					   .putExtra("Desc", getString(resId))
					   .putExtra("Name", rowItem.getName())
					   .putExtra("Img", imgUrl);
					   
					   startActivity(intent);
				   }
				   else
				   {
					   // Every other category opens the map with category 0 and the tapped place's
					   // name.
					   Intent intent = new Intent(AlrededorActivity.this, GMapActivity.class)
					   .putExtra("Categ", 0)
					   .putExtra("Name", rowItem.getName());
					   startActivity(intent);
				   }
			   }
		} );

        spinner = (Spinner) findViewById(R.id.spinner1);
      	
      	//get the data array for dropdownMenu 1 
     	String[] array_spinner=getResources().getStringArray(R.array.filtros);

     	//inflating dropdown menu 1 with data
     	ArrayAdapter<String> adapterSpinner=new ArrayAdapter<String>(this, R.layout.spinnertext, array_spinner){
     	    // The closed spinner always shows the filtrar prompt text instead of the selected
     	    // filter's label; the font is loaded from assets on each call.
     	    public View getView(int position, View convertView, ViewGroup parent) {
     	        View v = super.getView(position, convertView, parent);

     	        Typeface myTypeface = Typeface.createFromAsset(AlrededorActivity.this.getAssets(), "HelveticaLTStd-Roman.otf");
     	        ((TextView) v).setTypeface(myTypeface);
     	        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
     	        ((TextView) v).setTextColor(getResources().getColor(R.color.normal));
     	        ((TextView) v).setText(getApplicationContext().getString(R.string.filtrar));

     	        return v;
     	    }

     	    // Dropdown rows keep the adapter's own label text and only get the custom font.
     	    public View getDropDownView(int position, View convertView, ViewGroup parent) {
     	        View v = super.getDropDownView(position, convertView, parent);

     	       Typeface myTypeface = Typeface.createFromAsset(AlrededorActivity.this.getAssets(), "HelveticaLTStd-Roman.otf");
     	       ((TextView) v).setTypeface(myTypeface);

     	        return v;
     	    }

     	};
     	//set layout for dropdown menu 1
     	adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
          

     	//setting the adapter for dropdown menu 1
     	spinner.setAdapter(adapterSpinner);
     	  // Each selection both records the category for onClickMap and rebuilds the list for it.
     	  spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

  			@Override
  			public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
  				Log.d("TAG","TAG"+index);
  				categ = index;
  				filtrar(index);
  			}

  			@Override
  			public void onNothingSelected(AdapterView<?> arg0) {
  			}   		
  		});   

     	  //Boton
     	  Button btnmapa = (Button) findViewById(R.id.btnmapa);
     	Typeface helveticaBold = Typeface.createFromAsset(getAssets(),"HelveticaLTStd-Bold.otf");
     	btnmapa.setTypeface(helveticaBold);

    }
	/**
	 * Runs after onCreate and on each return to the screen, so distances are re-measured from a
	 * fresh fix every time the activity comes back.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("On Start", "On Start .....");
		if(gps.canGetLocation())
		{
			myLat = gps.getLatitude();
			myLong= gps.getLongitude();
		} else {
			gps.showSettingsAlert();
		}
		// This re-sorts the list, so the adapter is told to redraw it.
		updateDistance();
		adapter.notifyDataSetChanged();
		Log.d(myLat+"","Latitud");
		Log.d(myLong+"","Longitud");
	}
    
	/**
	 * Rebuilds rowItems in place rather than replacing it, because the adapter holds this same
	 * List object. Example: index 3 keeps only entries whose fifth field is 3, while index 0 keeps
	 * them all.
	 */
	private void filtrar(int categ)
	{
		rowItems.clear();
		
		if(categ == 0)
		{
			for(int i = 0; i < coordPoints.length; i++)
	 		{
	 			String[] rowItem = coordPoints[i].split(",");
	 			RowItemAlrededor item = new RowItemAlrededor(Integer.parseInt(rowItem[4]), Integer.parseInt(rowItem[3]), rowItem[0], Double.parseDouble(rowItem[2]), Double.parseDouble(rowItem[1]), "a 500m");
	 			rowItems.add(item);
	 		}
		}
		else
		{	
			for(int i = 0; i < coordPoints.length; i++)
	 		{
	 			String[] rowItem = coordPoints[i].split(",");
	 			if(categ == Integer.parseInt(rowItem[4]))
	 			{
	 				Log.d(""+rowItem.length,"Length Array");
	 				RowItemAlrededor item = new RowItemAlrededor(Integer.parseInt(rowItem[4]), Integer.parseInt(rowItem[3]), rowItem[0], Double.parseDouble(rowItem[2]), Double.parseDouble(rowItem[1]), "a 500m");
	 				rowItems.add(item);
	 			}
	 		}
		}
		
		updateDistance();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Sets each item's distance to the straight-line meters from (myLat, myLong), stored as the
	 * float's decimal text such as "523.4", then sorts ascending so the nearest comes first. Every
	 * distance is written before the sort because the comparator parses all of them.
	 */
	public void updateDistance() {
		Location location = new Location("");
        location.setLatitude(myLat);
        location.setLongitude(myLong);

        for(int i = 0; i < rowItems.size(); i ++)
        {
			RowItemAlrededor rowItem = rowItems.get(i);
			
	        Location locationTo = new Location("");
	        locationTo.setLatitude(rowItem.getLat());
	        locationTo.setLongitude(rowItem.getLng());
	                
			rowItems.get(i).setDistancia(""+location.distanceTo(locationTo));
			
			Log.d("Data Changed","DISTANCIA");
        }
        
        Collections.sort(rowItems, new CustomComparator());
	}

	
	/**
	 * Orders items by parsed distance; it throws NumberFormatException if any item still holds
	 * non-numeric distance text.
	 */
	public class CustomComparator implements Comparator<RowItemAlrededor> {
	    @Override
	    public int compare(RowItemAlrededor arg0, RowItemAlrededor arg1) {
	        double a = Double.parseDouble(arg0.getDistancia());
	        double b = Double.parseDouble(arg1.getDistancia());
	        
	        return Double.compare(a, b);
	    }       
	}
	
	
	/**
	 * Opens the map for the last spinner category, so the map shows the same filter as the list.
	 */
	public void onClickMap(View v)
	{
		Intent intent = new Intent(this, GMapActivity.class)
		.putExtra("Categ", categ)
		.putExtra("Name", "XXX");
		startActivity(intent);
	}
}
