/*
 * Tests the info and news screens against one feed server per class, with a fresh single-thread
 * task executor per test. openAndLoad builds a screen while its download is held back, lets the
 * background work finish, checks that the list is still empty, and only then lets the main thread
 * apply the results. The tests then read rows straight from the adapter and follow a news item
 * into the article screen.
 */
package com.braralix.covisur.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braralix.covisur.FeedStandIn;
import com.braralix.covisur.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	@BeforeClass
	public static void startFeed() throws Exception {
		// Runs once per class, so all tests share one server process and its proxy settings.
		FeedStandIn.start();
	}

	@AfterClass
	public static void stopFeed() {
		// Also clears the proxy settings, so later test classes connect directly.
		FeedStandIn.stop();
	}

	@Before
	public void background() {
		// Runs before each test, so no task left blocked by an earlier test can delay this one.
		FeedStandIn.runTasksInBackground();
	}

	private static View row(Activity activity, int position) {
		ListView listView = (ListView) activity.findViewById(R.id.listdist);
		// A null convertView gets a freshly built row from the adapter.
		return listView.getAdapter().getView(position, null, listView);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	// A ListView throws when its adapter's count changes before it is notified on the main thread,
	// so the downloaded rows must not reach the adapter before onPostExecute.
	private static <T extends Activity> T openAndLoad(Class<T> screen) throws Exception {
		// The latch blocks the only task thread, so the download queued during setup cannot start
		// until setup has returned.
		CountDownLatch held = FeedStandIn.holdTasks();
		T activity = Robolectric.buildActivity(screen).setup().get();
		held.countDown();
		// Only the background half has run here; onPostExecute is still waiting on the paused main
		// looper.
		FeedStandIn.waitForTasks();
		assertEquals(0, ((ListView) activity.findViewById(R.id.listdist)).getAdapter().getCount());
		FeedStandIn.finishTasks();
		return activity;
	}

	@Test
	public void infoListShowsEachItemWithTheIconOfItsCateg() throws Exception {
		InfoActivity activity = openAndLoad(InfoActivity.class);
		// The feed served for the info screen holds three items.
		assertEquals(3, ((ListView) activity.findViewById(R.id.listdist)).getCount());
		View first = row(activity, 0);
		assertEquals("Obras en el km 34", text(first, R.id.distname));
		assertEquals("Un carril cerrado en ambos sentidos hasta el viernes.", text(first, R.id.distkm));
		ImageView icon = (ImageView) first.findViewById(R.id.ivCateg);
		// Rows 0 and 1 carry different icons; the third row's image view has no drawable at all.
		assertEquals(R.drawable.iconopeligro1, shadowOf(icon.getDrawable()).getCreatedFromResId());
		icon = (ImageView) row(activity, 1).findViewById(R.id.ivCateg);
		assertEquals(R.drawable.iconopeligro3, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertNull(((ImageView) row(activity, 2).findViewById(R.id.ivCateg)).getDrawable());
	}

	@Test
	public void anUnreachableFeedClosesTheDialogAndSaysSo() throws Exception {
		String port = System.getProperty("http.proxyPort");
		// Points the proxy at port 1, where the downloads are expected to fail. The finally
		// restores the real port for the rest of the class.
		System.setProperty("http.proxyPort", "1");
		try {
			for (Class<? extends Activity> screen : List.of(InfoActivity.class, NoticiasActivity.class)) {
				Robolectric.buildActivity(screen).setup();
				// No latch here: the failing task runs as soon as it is queued, and finishTasks
				// then applies its result on the main thread.
				FeedStandIn.finishTasks();
				// For both screens the progress dialog must be closed and the failure reported in
				// a toast starting with "Download error: ".
				assertFalse(ShadowDialog.getLatestDialog().isShowing());
				assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download error: "));
			}
		} finally {
			System.setProperty("http.proxyPort", port);
		}
	}

	@Test
	public void newsListOpensTheArticleWhichShowsItsTextAndImage() throws Exception {
		NoticiasActivity activity = openAndLoad(NoticiasActivity.class);
		ListView listView = (ListView) activity.findViewById(R.id.listdist);
		assertEquals(2, listView.getCount());
		View second = row(activity, 1);
		assertEquals("Campaña de seguridad vial", text(second, R.id.distname));
		assertEquals("Controles de velocidad en los peajes.", text(second, R.id.distkm));

		// Desc differs from the row's second line, so the screen must send the item's full
		// description and image URL rather than what the row shows.
		listView.performItemClick(second, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoticiaActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Campaña de seguridad vial", intent.getStringExtra("Name"));
		assertEquals("Durante el mes habrá controles de velocidad y charlas de seguridad vial en los tres peajes.",
				intent.getStringExtra("Desc"));
		// The image URL names a host other than the local server; the proxy settings still send
		// the request to the server.
		assertEquals("http://www.appfeed.example/img/noticias/2.jpg", intent.getStringExtra("Img"));

		NoticiaActivity article = Robolectric.buildActivity(NoticiaActivity.class, intent).setup().get();
		// Runs the article's ImageTask through the proxy, then its onPostExecute.
		FeedStandIn.finishTasks();
		assertEquals(intent.getStringExtra("Name"), text(article.getWindow().getDecorView(), R.id.notiname));
		assertEquals(intent.getStringExtra("Desc"), text(article.getWindow().getDecorView(), R.id.notidesc));
		ImageView image = (ImageView) article.findViewById(R.id.ivnoti);
		// A width of 64 shows the bitmap was decoded from the served image.
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

}
