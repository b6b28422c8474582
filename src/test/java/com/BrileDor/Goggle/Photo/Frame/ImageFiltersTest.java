/*
 * Checks ImageFilters under Robolectric on tiny bitmaps: 1x1 images for the per-pixel rules, 3x3
 * for the convolutions and 10x10 for round corners. COLOUR has alpha 0x80, so each per-pixel
 * expectation also proves that the alpha is carried through. Expected values are the worked
 * results of the filter formulas.
 */
package com.BrileDor.Goggle.Photo.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFiltersTest {
	private final ImageFilters filters = new ImageFilters();
	private static final int COLOUR = Color.argb(0x80, 200, 100, 50);
	private static final int GREY = Color.rgb(90, 90, 90);

	private static Bitmap image(int w, int h, int... colours) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(colours, 0, w, 0, 0, w, h);
		return b;
	}

	private static int pixel(Bitmap b) {
		return b.getPixel(0, 0);
	}

	@Test
	public void perPixelRulesKeepAlphaAndClamp() {
		Bitmap src = image(1, 1, COLOUR);
		assertEquals(Color.argb(0x80, 0, 0, 0), pixel(filters.applyBlackFilter(src, null)));
		// Red 200 * 1.4 = 280 clamps to 255; the other channels are untouched.
		assertEquals(Color.argb(0x80, 255, 100, 50), pixel(filters.applyBoostEffect(src, 1, 40)));
		assertEquals(Color.argb(0x80, 200, 130, 50), pixel(filters.applyBoostEffect(src, 2, 30)));
		// 200 + 80 clamps to 255, 100 + 80 = 180 and 50 + 80 = 130.
		assertEquals(Color.argb(0x80, 255, 180, 130), pixel(filters.applyBrightnessEffect(src, 80)));
		assertEquals(Color.argb(0x80, 200, 0, 0), pixel(filters.applyColorFilterEffect(src, 255, 0, 0)));
		assertEquals(Color.argb(0x80, 192, 64, 0), pixel(filters.applyDecreaseColorDepthEffect(src, 64)));
		// With f = 2.89, red 200 maps to about 337 and clamps to 255, green maps to 48, and blue
		// maps below zero and clamps to 0.
		assertEquals(Color.argb(0x80, 255, 48, 0), pixel(filters.applyContrastEffect(src, 70)));
		// Pure red checks the fixed points: 255 and 0 stay put under any gamma.
		assertEquals(Color.argb(0x80, 255, 0, 0), pixel(filters.applyGammaEffect(image(1, 1, Color.argb(0x80, 255, 0, 0)), 1.8, 1.8, 1.8)));
		// 0.299 * 200 + 0.587 * 100 + 0.114 * 50 = 124.2, which truncates to 124.
		assertEquals(Color.argb(0x80, 124, 124, 124), pixel(filters.applyGreyscaleEffect(src)));
		assertEquals(Color.argb(0x80, 55, 155, 205), pixel(filters.applyInvertEffect(src)));
		// 124.2 plus 10 times 1.5, 0.6 and 0.12 gives 139.2, 130.2 and 125.4, which truncate to
		// 139, 130 and 125.
		assertEquals(Color.argb(0x80, 139, 130, 125), pixel(filters.applySepiaToningEffect(src, 10, 1.5, 0.6, 0.12)));
		// CYAN has no red bits, so only red is cleared.
		assertEquals(Color.argb(0x80, 0, 100, 50), pixel(filters.applyShadingFilter(src, Color.CYAN)));
		// The flea effect only sets bits, so every bit of COLOUR must still be set in the result.
		assertEquals(COLOUR, pixel(filters.applyFleaEffect(src)) & COLOUR);
		// The source bitmap must be unchanged after every effect above.
		assertEquals(COLOUR, pixel(src));
	}

	@Test
	public void convolutionsKeepFlatImagesFlatAndBlurSpreadsALonePixel() {
		// On a flat image, kernels that sum to 1 return the same grey, while emboss and engrave
		// return their offsets 127 and 95.
		Bitmap flat = image(3, 3, GREY, GREY, GREY, GREY, GREY, GREY, GREY, GREY, GREY);
		assertEquals(GREY, filters.applyGaussianBlurEffect(flat).getPixel(0, 0));
		assertEquals(GREY, filters.applySmoothEffect(flat, 100).getPixel(2, 2));
		assertEquals(GREY, filters.applyMeanRemovalEffect(flat).getPixel(1, 0));
		assertEquals(Color.rgb(127, 127, 127), filters.applyEmbossEffect(flat).getPixel(1, 1));
		assertEquals(Color.rgb(95, 95, 95), filters.applyEngraveEffect(flat).getPixel(1, 1));

		int b = Color.BLACK;
		// Edge repetition means corner (0,0) reaches the white centre only through weight 1,
		// giving 255 / 16 = 15; the edge pixel reaches it through weight 2, giving 31; the centre
		// gets weight 4, giving 63.
		Bitmap blurred = filters.applyGaussianBlurEffect(image(3, 3, b, b, b, b, Color.WHITE, b, b, b, b));
		assertEquals(Color.rgb(15, 15, 15), blurred.getPixel(0, 0));
		assertEquals(Color.rgb(31, 31, 31), blurred.getPixel(1, 0));
		assertEquals(Color.rgb(63, 63, 63), blurred.getPixel(1, 1));
	}

	@Test
	public void hueSaturationAndTintTurnColoursAndKeepGreys() {
		Bitmap grey = image(1, 1, GREY);
		assertEquals(GREY, pixel(filters.applyHueFilter(grey, 2)));
		assertEquals(GREY, pixel(filters.applySaturationFilter(grey, 1)));
		assertEquals(GREY, pixel(filters.applyTintEffect(grey, 100)));

		// Doubling green's hue of 120 gives 240, which is pure blue.
		assertEquals(Color.BLUE, pixel(filters.applyHueFilter(image(1, 1, Color.GREEN), 2)));
		// Saturation 0.5 doubles to 1 while the value stays at 200, so green and blue drop to 0.
		assertEquals(Color.rgb(200, 0, 0), pixel(filters.applySaturationFilter(image(1, 1, Color.rgb(200, 100, 100)), 1)));
		int tinted = pixel(filters.applyTintEffect(image(1, 1, Color.rgb(200, 40, 40)), 100));
		assertNotEquals(Color.rgb(200, 40, 40), tinted);
		// The input's luma is (6000 + 2360 + 440) / 100 = 88; the tint must keep it within 3, the
		// slack allowed for integer truncation.
		assertEquals(88, (30 * Color.red(tinted) + 59 * Color.green(tinted) + 11 * Color.blue(tinted)) / 100, 3);
	}

	@Test
	public void roundCornersClearOnlyTheCorners() {
		int[] white = new int[100];
		java.util.Arrays.fill(white, Color.WHITE);
		// With radius 4, the corner pixels fall outside the arc while (0,5) lies on a straight
		// edge and (5,5) is interior.
		Bitmap round = filters.applyRoundCornerEffect(image(10, 10, white), 4);
		assertEquals(Color.TRANSPARENT, round.getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, round.getPixel(9, 9));
		assertEquals(Color.WHITE, round.getPixel(0, 5));
		assertEquals(Color.WHITE, round.getPixel(5, 5));
	}
}
