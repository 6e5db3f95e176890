/*
 * Reuses NoticiaActivity's whole flow, its extras and its background image download, and changes
 * only the layout it inflates.
 */
package com.braralix.covisur.gmap;

import com.braralix.covisur.R;
import com.braralix.covisur.dyn.NoticiaActivity;

/**
 * Shows one tourist attraction: its Name, Desc and the image at Img, as NoticiaActivity shows an
 * article.
 */
public class AtractivoActivity extends NoticiaActivity {

	@Override
	protected int getLayout() {
		return R.layout.activity_atractivo;
	}

}
