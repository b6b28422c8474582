package com.BrileDor.Goggle.Photo.Frame;

import android.graphics.Bitmap;

/**
 * Holders through which the screens hand bitmaps on.
 */
public class CommonResources {
	/**
	 * Static fields, so a bitmap stays shared until replaced; SelectOption points bmA and
	 * bmA_original at one bitmap.
	 */
	public static Bitmap bmA, bmA_original, lastcreateimage, bmp;
}
