/*
 * Tests the start screen's result handling. pick taps a button, feeds a result back to the intent
 * it launched and returns whatever the screen starts next, or null when it starts nothing. The
 * cases cover a gallery image read through the content resolver, a camera bitmap in the "data"
 * extra and a cancel. The gallery case carries on into Frames to check that the tapped position
 * becomes the editor's "id".
 */
package com.BrileDor.Goggle.Photo.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SelectOptionTest {
	/**
	 * JUnit makes a fresh instance for each test, so each case gets a new screen and a new loader
	 * initialisation; tearDown destroys the loader for the next one.
	 */
	private final SelectOption start = Robolectric.setupActivity(SelectOption.class);
	private final ShadowActivity shadow = shadowOf(start);

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	private Intent pick(int button, int result, Intent data) {
		start.findViewById(button).performClick();
		// receiveResult answers the launched intent, so onActivityResult sees the request code
		// that was used to start it.
		shadow.receiveResult(shadow.getNextStartedActivity(), result, data);
		return shadow.getNextStartedActivity();
	}

	@Test
	public void galleryPhotoOpensFramesAndATapOpensTheEditorWithThatFrame() {
		Uri uri = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A blank 30x20 PNG registered under the URI is what openInputStream returns to the
		// screen.
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(start.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

		Intent frames = pick(R.id.gallery, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(Frames.class.getName(), frames.getComponent().getClassName());
		// A width of 30 proves the decoded gallery image was stored, not some other bitmap.
		assertEquals(30, CommonResources.bmA.getWidth());
		assertSame(CommonResources.bmA, CommonResources.bmA_original);

		Frames framesScreen = Robolectric.buildActivity(Frames.class, frames).setup().get();
		GridView grid = (GridView) framesScreen.findViewById(R.id.gridview);
		assertEquals(3, grid.getAdapter().getCount());
		// Tapping position 2 must reach the editor as "id" 2.
		grid.performItemClick(null, 2, 2);
		Intent editor = shadowOf(framesScreen).getNextStartedActivity();
		assertEquals(PictureMenu.class.getName(), editor.getComponent().getClassName());
		assertEquals(2, editor.getIntExtra("id", -1));
	}

	@Test
	public void cameraPhotoOpensFrames() {
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		Intent frames = pick(R.id.camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertNotNull(frames);
		assertSame(photo, CommonResources.bmA);
		assertSame(photo, CommonResources.bmA_original);
	}

	@Test
	public void cancelledPickOpensNothing() {
		// A cancelled result with null data must start nothing.
		assertNull(pick(R.id.gallery, Activity.RESULT_CANCELED, null));
	}
}
