/*
 * Checks three things about the prevention screen: saving writes its two checkboxes to the
 * MisPreferencias shared preferences, a toast confirms the save, and a freshly built screen shows
 * the stored values again.
 */
package com.braralix.covisur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrevencionActivityTest {

	@Test
	public void savesBothSwitchesAndShowsThemAgain() {
		PrevencionActivity activity = Robolectric.buildActivity(PrevencionActivity.class).setup().get();
		((CheckBox) activity.findViewById(R.id.switchvelocidad)).setChecked(false);
		((CheckBox) activity.findViewById(R.id.switchpeligro)).setChecked(true);
		// The two checkboxes get opposite values, so a save that swapped or dropped a key would
		// fail.
		activity.findViewById(R.id.btnsave).performClick();

		SharedPreferences prefs = activity.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
		// Each default passed to getBoolean is the opposite of the expected value, so a key that
		// was never written fails instead of passing through the default.
		assertFalse(prefs.getBoolean("Velocidad", true));
		assertTrue(prefs.getBoolean("Peligro", false));
		assertEquals(activity.getString(R.string.prevencion4), ShadowToast.getTextOfLatestToast());

		// A second instance in the same test shares Robolectric's stored preferences, so its
		// checkboxes can match only if the screen reads them back when created.
		PrevencionActivity reopened = Robolectric.buildActivity(PrevencionActivity.class).setup().get();
		assertFalse(((CheckBox) reopened.findViewById(R.id.switchvelocidad)).isChecked());
		assertTrue(((CheckBox) reopened.findViewById(R.id.switchpeligro)).isChecked());
	}

}
