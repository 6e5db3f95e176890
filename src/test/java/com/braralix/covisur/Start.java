/*
 * Launches the app's entry screen without naming it. The launcher intent is resolved against the
 * manifest, the resolved class is built through the full Robolectric lifecycle, and the visible
 * texts of its view tree are printed one per line, indented by two spaces.
 */
package com.braralix.covisur;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: resolves the manifest's launcher activity, builds it under Robolectric and
 * prints what its screen shows. Run it with mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		Activity activity = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get();
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown also requires every ancestor to be visible, so texts inside hidden containers
		// are skipped; buttons print too, because Button extends TextView.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			// Depth first, children in index order, so the output follows the layout's nesting.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

}
