/*
 * Checks the ShareImage screen. It shows CommonResources.lastcreateimage, and its buttons start a
 * PNG send of PictureMenu.file with text naming the app and its store link, a store search for the
 * publisher, YourCreations, and the start screen with CLEAR_TOP; back opens Frames. The second
 * case enables activity checking so the store intent finds no handler, and the screen must show a
 * toast instead.
 */
package com.BrileDor.Goggle.Photo.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareImageTest {
	private ShareImage screen;

	private Intent tap(int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void showsSharesAndLeadsOn() {
		CommonResources.lastcreateimage = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The path is only turned into the stream URI, so the file need not exist.
		PictureMenu.file = new File("/sdcard/Photo Frame/20261212_101010.png");
		screen = Robolectric.setupActivity(ShareImage.class);
		assertSame(CommonResources.lastcreateimage, ((BitmapDrawable) ((ImageView)
				screen.findViewById(R.id.shareimage)).getDrawable()).getBitmap());

		Intent send = tap(R.id.share_image);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(PictureMenu.file), send.getParcelableExtra(Intent.EXTRA_STREAM));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Photo Frame") && text.contains(
				"https://play.google.com/store/apps/details?id=com.BrileDor.Goggle.Photo.Frame"));

		// The search query is built from Global.moreapp.
		assertEquals("market://search?q=pub:BrileDor", tap(R.id.moreapps).getDataString());
		assertEquals(YourCreations.class.getName(), tap(R.id.folder).getComponent().getClassName());
		Intent home = tap(R.id.home);
		assertEquals(SelectOption.class.getName(), home.getComponent().getClassName());
		// The flags must be exactly CLEAR_TOP and nothing else.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
		screen.onBackPressed();
		assertEquals(Frames.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAppsWithoutAStoreShowsTheToast() {
		screen = Robolectric.setupActivity(ShareImage.class);
		// With activity checking on, starting an intent that no activity handles fails as it would
		// on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap(R.id.moreapps);
		assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
	}
}
