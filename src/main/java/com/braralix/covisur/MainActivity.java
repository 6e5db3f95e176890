/*
 * Shows the start screen, starts LocationService once the layout is set, and sends each menu view
 * to a section chosen by the view's numeric tag. Tags 1 to 5 open GeneralActivity, InfoActivity,
 * NoticiasActivity, AlrededorActivity and PrevencionActivity, in that order.
 */
package com.braralix.covisur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braralix.covisur.dyn.InfoActivity;
import com.braralix.covisur.dyn.NoticiasActivity;
import com.braralix.covisur.gmap.AlrededorActivity;
import com.braralix.covisur.services.LocationService;

/**
 * Start screen. Starts the alert service and opens the five sections; its menu views all route
 * through onClickMenu by their tag.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Runs on every creation, including after the activity is recreated; starting a service
		// that is already running only delivers it another start command.
		startService(new Intent(this, LocationService.class));
	}

	/**
	 * Public, with a single View parameter, which is the signature a layout's onClick attribute
	 * needs.
	 */
	public void onClickMenu(View v){
		Class<?> section = null;
		// The tag is read as text and parsed, so every menu tag must be a decimal string such as
		// "3".
		switch(Integer.parseInt(v.getTag().toString())){
		case 1:
			section = GeneralActivity.class;
			break;
		case 2:
			section = InfoActivity.class;
			break;
		case 3:
			section = NoticiasActivity.class;
			break;
		case 4:
			section = AlrededorActivity.class;
			break;
		case 5:
			section = PrevencionActivity.class;
			break;
		}
		startActivity(new Intent(this, section));
	}

}
