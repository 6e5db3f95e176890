/*
 * A settings screen with two checkboxes backed by boolean keys "Velocidad" and "Peligro" in the
 * private preference file "MisPreferencias". onCreate loads the stored values into the boxes, and
 * onClickSave writes the boxes back and shows a confirmation toast.
 */
package com.braralix.covisur;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

public class PrevencionActivity extends Activity {
	private CheckBox cbVelocidad;
	private CheckBox cbPeligro;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prevencion);
		Button btnsave = (Button) findViewById(R.id.btnsave);
		btnsave.setTypeface(Typeface.createFromAsset(getAssets(), "HelveticaLTStd-Bold.otf"));		
		
		// When a key has never been saved, getBoolean returns true, so on first run both boxes
		// start checked.
		prefs = getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	    Boolean isEnableVelocidad = prefs.getBoolean("Velocidad", true);
	    Boolean isEnablePeligro = prefs.getBoolean("Peligro", true);
	    cbVelocidad = (CheckBox) findViewById(R.id.switchvelocidad);
	    cbPeligro = (CheckBox) findViewById(R.id.switchpeligro);	    
	    cbVelocidad.setChecked(isEnableVelocidad);	
	    cbPeligro.setChecked(isEnablePeligro);
		

		
	}
	
	/**
	 * Relies on onCreate having already set prefs and both checkboxes, because it reads from all
	 * three fields.
	 */
	public void onClickSave(View v){
		SharedPreferences.Editor editor = prefs.edit();
 	    editor.putBoolean("Velocidad", cbVelocidad.isChecked());
 	    editor.putBoolean("Peligro", cbPeligro.isChecked());
 	    // commit writes the changes synchronously, so the values are stored before the toast is
 	    // shown.
 	    editor.commit();
 	    Toast.makeText(getApplicationContext(), getString(R.string.prevencion4), Toast.LENGTH_SHORT).show();
	}


}
