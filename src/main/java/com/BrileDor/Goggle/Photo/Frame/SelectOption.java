/*
 * Start screen: initialises the shared ImageLoader, then launches a gallery pick or a camera
 * capture and waits for the result. onActivityResult decodes the returned photo, stores that one
 * bitmap in both CommonResources.bmA and bmA_original, and opens Frames. A cancelled or
 * undecodable result opens nothing and leaves the screen as it was.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: picks a photo from the gallery or the camera and opens Frames.
 */
public class SelectOption extends Activity {
	private static final int GALLERY_REQUEST = 1;
	private static final int CAMERA_REQUEST = 1888;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectoption);

		// This has to run before ImageAdapter calls displayImage. The tests destroy the loader
		// after each case so that the next start can initialise it again.
		ImageLoader.getInstance().init(
				ImageLoaderConfiguration.createDefault(getApplicationContext()));

		findViewById(R.id.gallery).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(i, GALLERY_REQUEST);
			}
		});
		findViewById(R.id.camera).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns here before data is read; the tests pass null data in that
		// case.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap photo = null;
		if (requestCode == CAMERA_REQUEST) {
			// Without an output URI the camera hands back its picture as a Bitmap in the "data"
			// extra.
			photo = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == GALLERY_REQUEST) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
			}
		}
		if (photo != null) {
			CommonResources.bmA = photo;
			// Both holders point to the same bitmap. bmA_original is what the editor's Original
			// button shows again after effects.
			CommonResources.bmA_original = photo;
			startActivity(new Intent(this, Frames.class));
		}
	}
}
