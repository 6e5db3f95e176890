/*
 * Shows an article's name and description from the launching intent at once, and fills the image
 * in later. onCreate starts an ImageTask that downloads and decodes the image off the main thread;
 * its onPostExecute puts the result into ivnoti on the main thread. Subclasses change only the
 * layout, through getLayout.
 */
package com.braralix.covisur.dyn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralix.covisur.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows one article: the extras Name and Desc as text, and the image at the URL in Img, which is
 * downloaded in the background.
 */
public class NoticiaActivity extends Activity {

	/**
	 * Set in onCreate before the task starts, so onPostExecute always finds it.
	 */
	ImageView ivnoti;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before any findViewById, so an overriding layout decides which views are found.
		setContentView(getLayout());
		((TextView) findViewById(R.id.notiname)).setText(getIntent().getStringExtra("Name"));
		((TextView) findViewById(R.id.notidesc)).setText(getIntent().getStringExtra("Desc"));
		ivnoti = (ImageView) findViewById(R.id.ivnoti);
		new ImageTask().execute(getIntent().getStringExtra("Img"));
	}

	/**
	 * The layout shown; it must hold notiname, ivnoti and notidesc.
	 */
	protected int getLayout() {
		return R.layout.activity_noticia;
	}

	private class ImageTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... url) {
			// A null or malformed Img extra makes the URL constructor throw, and the catch handles
			// it; try-with-resources closes the stream either way.
			try (InputStream in = new URL(url[0]).openStream()) {
				// Returns null when the bytes are not an image BitmapFactory can decode.
				return BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("IMG", "Download error", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Also runs after a failed download, and then receives null.
			ivnoti.setImageBitmap(bitmap);
		}
	}

}
