/*
 * Builds the start screen under Robolectric and checks that creating it starts LocationService,
 * and that each tag from 1 to 5 opens the section onClickMenu maps it to.
 */
package com.braralix.covisur;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.braralix.covisur.dyn.InfoActivity;
import com.braralix.covisur.dyn.NoticiasActivity;
import com.braralix.covisur.gmap.AlrededorActivity;
import com.braralix.covisur.services.LocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsTheServiceAndOpensEachSection() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow only records the service start, so the service's own code does not run here.
		assertEquals(LocationService.class.getName(),
				shadowOf(activity).getNextStartedService().getComponent().getClassName());

		// Listed in the same order as the switch cases, so index tag - 1 gives the expected
		// screen; tag 3 expects sections[2].
		Class<?>[] sections = {GeneralActivity.class, InfoActivity.class, NoticiasActivity.class,
				AlrededorActivity.class, PrevencionActivity.class};
		for (int tag = 1; tag <= 5; tag++) {
			activity.getWindow().getDecorView().findViewWithTag(String.valueOf(tag)).performClick();
			// Each getNextStartedActivity call removes the intent it returns, so every round reads
			// only the intent its own click started.
			assertEquals(sections[tag - 1].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

}
