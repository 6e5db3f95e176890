/*
 * Serves the feed files from a separate Java process and routes every http download the app makes
 * to it through the JVM proxy settings, whatever host a URL names. It also swaps Robolectric's
 * AsyncTask executor for one background thread, so a test decides when tasks run. Call order:
 * start first, runTasksInBackground before a screen starts its tasks, then holdTasks, waitForTasks
 * or finishTasks, and stop at the end.
 */
package com.braralix.covisur;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the feed stand-in of stubs/feed on a free port, points the app's HTTP proxy at it, and
 * runs the app's AsyncTasks on one background thread that a test can wait for.
 */
public final class FeedStandIn {

	private static Process server;
	private static ExecutorService background;

	public static void start() throws Exception {
		// Runs the server's source file with the same JVM that runs the tests; error output is
		// merged into standard output, which is the stream read next.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/feed/FeedServer.java", "0", "stubs/feed/www").redirectErrorStream(true).start();
		// Blocks until the server prints its first line, whose last space-separated word must be
		// the port number.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// The standard http.proxyHost and http.proxyPort properties make URL.openStream send plain
		// http requests to this address.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(' ') + 1));
	}

	public static void stop() {
		server.destroy();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Call before the screen starts its tasks. */
	public static void runTasksInBackground() {
		// One thread runs jobs strictly in submission order, which lets a single queued job hold
		// or mark the queue. A new executor on each call gives each test an empty queue.
		background = Executors.newSingleThreadExecutor();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	/** Keeps the tasks started from now on waiting until the returned latch counts down. */
	public static CountDownLatch holdTasks() {
		CountDownLatch held = new CountDownLatch(1);
		// Occupies the only thread, so every task submitted afterwards waits behind it.
		background.submit(() -> { held.await(); return null; });
		return held;
	}

	/** Waits for the tasks started so far, leaving what they post for the main thread. */
	public static void waitForTasks() throws Exception {
		// The empty job runs only after everything queued before it has finished.
		background.submit(() -> { }).get();
	}

	/** Waits for the tasks started so far, then runs what they left for the main thread. */
	public static void finishTasks() throws Exception {
		waitForTasks();
		shadowOf(Looper.getMainLooper()).idle();
	}

}
