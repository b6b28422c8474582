/*
 * Drives the PictureMenu editor end to end under Robolectric with native graphics. Each test seeds
 * CommonResources with a 2000x2000 solid photo and opens the editor on frame 0. It then taps
 * buttons, sends touches or key events and answers dialogs, idling the main looper so that posted
 * work runs. The checks cover display, gestures, the effects bar, navigation, saving into the
 * "Photo Frame" folder and the back-key prompt.
 */
package com.BrileDor.Goggle.Photo.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureMenuTest {
	private static final int PHOTO = Color.rgb(200, 40, 40);
	private PictureMenu editor;
	private ImageView mainimg;
	/**
	 * The folder whose contents the save tests inspect; a plain file created at this path makes
	 * saving fail.
	 */
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Photo Frame");

	@Before
	public void openAsFramesDoes() {
		// Started first so that ImageLoader is initialised before the editor loads its frame;
		// tearDown destroys the loader again after each test.
		Robolectric.setupActivity(SelectOption.class);
		Bitmap photo = Bitmap.createBitmap(2000, 2000, Bitmap.Config.ARGB_8888);
		photo.eraseColor(PHOTO);
		// One bitmap in both holders, just as SelectOption leaves them.
		CommonResources.bmA = CommonResources.bmA_original = photo;
		editor = Robolectric.buildActivity(PictureMenu.class,
				new Intent().putExtra("id", 0)).setup().get();
		mainimg = (ImageView) editor.findViewById(R.id.mainimg);
	}

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	private Bitmap shown(int id) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
	}

	private void click(int id) {
		editor.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started() {
		return shadowOf(editor).getNextStartedActivity();
	}

	private void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes x, y pairs, one per pointer, with pointer ids 0, 1 and so on; a trailing odd value is
	 * ignored.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private float[] matrix() {
		float[] values = new float[9];
		mainimg.getImageMatrix().getValues(values);
		return values;
	}

	/** Waits for ImageLoader's background load of the frame to land in frameimg. */
	private Bitmap loadedFrame() throws InterruptedException {
		// Polls for up to 10 seconds, sleeping 20 ms between rounds and idling the main looper so
		// that the loader's delivery can run. It stops once frameimg holds a bitmap 160 pixels
		// wide, and on timeout returns whatever is shown.
		long deadline = System.currentTimeMillis() + 10000;
		while (shown(R.id.frameimg).getWidth() != 160 && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return shown(R.id.frameimg);
	}

	@Test
	public void showsThePhotoInTheChosenFrame() throws InterruptedException {
		assertSame(CommonResources.bmA, shown(R.id.mainimg));
		// The top-left pixel of the loaded frame must have the frame's own colour.
		assertEquals(Color.rgb(0x15, 0x65, 0xC0), loadedFrame().getPixel(0, 0));
	}

	@Test
	public void dragMovesAndTwoFingersZoomAndRotate() {
		mainimg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		mainimg.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		mainimg.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		// A drag from (10,10) to (40,30) must translate by 30 and 20.
		assertEquals(30, matrix()[Matrix.MTRANS_X], 0.01);
		assertEquals(20, matrix()[Matrix.MTRANS_Y], 0.01);

		// A new ACTION_DOWN saves the translated matrix, so the zoom builds on top of it.
		mainimg.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index shifted into the action marks the second pointer as the one going
		// down.
		mainimg.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 100, 200, 100));
		mainimg.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
		float[] m = matrix();
		// Scale is read as the length of the first matrix column and rotation as its angle: the
		// spacing going from 100 to 200 gives 2, and the line turning from horizontal to vertical
		// gives 90 degrees.
		assertEquals(2, Math.hypot(m[Matrix.MSCALE_X], m[Matrix.MSKEW_Y]), 0.01);
		assertEquals(90, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
	}

	@Test
	public void effectsBarAppliesAnEffectAndRestoresTheOriginal() {
		click(R.id.effects);
		assertEquals(View.GONE, editor.findViewById(R.id.editmenu).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.effectviewmenu).getVisibility());

		click(R.id.effect_invert);
		// Invert maps 200, 40, 40 to 55, 215, 215.
		assertEquals(Color.rgb(55, 215, 215), shown(R.id.mainimg).getPixel(5, 5));
		click(R.id.original);
		// Original must show the very same bitmap object, not a copy.
		assertSame(CommonResources.bmA_original, shown(R.id.mainimg));

		click(R.id.done);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.editmenu).getVisibility());
		assertEquals(View.GONE, editor.findViewById(R.id.effectviewmenu).getVisibility());
	}

	@Test
	public void frameOpensFramesAndHomeOpensTheStart() {
		click(R.id.frame);
		assertEquals(Frames.class.getName(), started().getComponent().getClassName());
		click(R.id.home);
		Intent home = started();
		assertEquals(SelectOption.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void saveWritesTheFramedPictureAndOpensShareImage() throws InterruptedException {
		loadedFrame();
		click(R.id.save);
		// Declining must write nothing: the folder either does not exist or is empty.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(folder.exists() && folder.list().length > 0);

		click(R.id.save);
		answer(DialogInterface.BUTTON_POSITIVE);
		String[] saved = folder.list();
		assertEquals(1, saved.length);
		// The file name must be eight digits, an underscore, six digits and ".png".
		assertTrue(saved[0], saved[0].matches("\\d{8}_\\d{6}\\.png"));
		Bitmap png = BitmapFactory.decodeFile(new File(folder, saved[0]).getPath());
		// Near the border the saved picture shows the frame's colour, and at its centre it shows
		// the photo, so the frame is drawn over the photo.
		assertEquals(Color.rgb(0x15, 0x65, 0xC0), png.getPixel(1, 1));
		assertEquals(PHOTO, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));
		assertEquals(ShareImage.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void aSaveThatFailsSaysSoAndOpensNoShareScreen() throws IOException {
		// A plain file named like the folder makes the save fail.
		assertTrue(folder.createNewFile());
		click(R.id.save);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(started());
		assertEquals("Error! Image not saved!", ShadowToast.getTextOfLatestToast());

		// Confirming a save from the back-key prompt must fail the same way and still start
		// nothing.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertNull(started());
	}

	@Test
	public void backKeyAsksToSaveAndItsCancelClosesTheEditor() {
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The prompt must appear on the key press and must not close the editor by itself.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNotNull(ShadowDialog.getLatestDialog());
		assertFalse(editor.isFinishing());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(editor.isFinishing());
	}
}
