/*
 * A menu screen whose buttons share onClickInfo, which reads the clicked view's tag as an integer
 * to choose an action. It can open the distance, toll, rates or zoom screens, or start a phone
 * call.
 */
package com.braralix.covisur;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.braralix.util.ZoomActivity;

public class GeneralActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general);
	}
	
	public void onClickInfo(View v){
		Log.d("TOTO", "Info"+v.getTag());		
		// The tag must be set and must be text that parses as an integer. A missing tag throws
		// NullPointerException, and text like "a" throws NumberFormatException.
		int tag = Integer.parseInt(v.getTag().toString());
		// Only tags 1, 2, 3, 6 and 7 do anything. Any other value, such as 4 or 5, matches no case
		// and the click has no effect.
		switch(tag){
		
		case 1:
			Intent intDist = new Intent(this, DistanceActivity.class);		    
		    startActivity(intDist);			
		    break;

		case 2:
			Intent intPeaje = new Intent(this, PeajeActivity.class);		    
		    startActivity(intPeaje);			
		    break;
		
		case 3:
			String number = "tel: 055501010";  
					    // ACTION_CALL places the call directly rather than opening the dialer, and
					    // Android allows it only when the app holds the CALL_PHONE permission.
					    Intent callIntent = new Intent(Intent.ACTION_CALL);  
					    callIntent.setData(Uri.parse(number));  
					    startActivity(callIntent); 
			break;
			
		
		case 6:
			Intent intTarifas = new Intent(this, TarifasActivity.class);		    
		    startActivity(intTarifas);			
		    break;
		    
		case 7:
			Intent intZoom = new Intent(this, ZoomActivity.class);		    
		    startActivity(intZoom);			
		    break;
		}
		
	}
	
}
