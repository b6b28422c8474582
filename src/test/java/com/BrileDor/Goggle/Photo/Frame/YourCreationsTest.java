/*
 * Robolectric tests for the YourCreations activity, run against PNG files written into a "Photo
 * Frame" folder on emulated external storage. They check that saved images fill the grid and that
 * tapping one opens Fullimage with the shared CommonResources.bmp. They also check that back goes
 * to SelectOption, that the empty-state view appears when nothing can be listed, and that
 * getImageUri returns a MediaStore URI.
 */
package com.BrileDor.Goggle.Photo.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class YourCreationsTest {
	private final File folder = new File(Environment.getExternalStorageDirectory(), "Photo Frame");

	@Before
	public void mount() {
		// Each test starts with storage mounted; a test that needs it unmounted changes the state
		// itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Creates the folder if needed and writes a 40x40 PNG; that width is checked after the tap.
	 */
	private void save(String name) throws IOException {
		folder.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void listsTheSavedImagesAndATapShowsOne() throws IOException {
		save("20261212_101010.png");
		save("20261212_101011.png");
		YourCreations screen = Robolectric.setupActivity(YourCreations.class);
		GridView grid = (GridView) screen.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		View item = grid.getAdapter().getView(1, null, grid);
		// The expected name is read from FilePathStrings rather than written out, so the check
		// holds whatever order the files are listed in.
		assertEquals(new File(YourCreations.FilePathStrings[1]).getName(), ((TextView) item.findViewById(R.id.name)).getText());
		assertNotNull(((ImageView) item.findViewById(R.id.thumb)).getDrawable());
		assertEquals(View.GONE, screen.findViewById(R.id.ll_nofav).getVisibility());

		grid.performItemClick(item, 1, 1);
		Intent full = shadowOf(screen).getNextStartedActivity();
		assertEquals(Fullimage.class.getName(), full.getComponent().getClassName());
		// The tapped image has been decoded into CommonResources.bmp before Fullimage starts,
		// keeping the 40-pixel width from save.
		assertEquals(40, CommonResources.bmp.getWidth());
		Fullimage image = Robolectric.buildActivity(Fullimage.class, full).setup().get();
		assertSame(CommonResources.bmp, ((BitmapDrawable) ((ImageView)
				image.findViewById(R.id.fullimage)).getDrawable()).getBitmap());

		screen.onBackPressed();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(SelectOption.class.getName(), home.getComponent().getClassName());
		// An exact match, so any flag beyond FLAG_ACTIVITY_CLEAR_TOP fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void emptyFolderShowsNoImages() {
		YourCreations screen = Robolectric.setupActivity(YourCreations.class);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nofav).getVisibility());
	}

	@Test
	public void noFolderToListShowsNoImages() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		YourCreations screen = Robolectric.setupActivity(YourCreations.class);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nofav).getVisibility());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A plain file now sits at the folder path, so the path exists but is not a directory. The
		// listing must still come out empty rather than fail.
		assertTrue(folder.createNewFile());
		screen = Robolectric.setupActivity(YourCreations.class);
		assertEquals(0, ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nofav).getVisibility());
	}

	@Test
	public void getImageUriStoresTheImage() {
		YourCreations screen = Robolectric.setupActivity(YourCreations.class);
		Uri uri = screen.getImageUri(screen, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// The URI is passed as the failure message so a wrong location shows up in the report.
		assertTrue(uri.toString(), uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
	}
}
