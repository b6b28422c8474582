package com.BrileDor.Goggle.Photo.Frame;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows one saved image, decoded by YourCreations into CommonResources.bmp.
 */
public class Fullimage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CommonResources.bmp is read only here, once, so it must be set before this screen
		// starts.
		setContentView(R.layout.fullimage);
		((ImageView) findViewById(R.id.fullimage)).setImageBitmap(CommonResources.bmp);
	}
}
