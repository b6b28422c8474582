/*
 * Builds the editor's effects from three pixel walks: each applies a Rule to every pixel with its
 * channels unpacked, convolute weighs a 3x3 neighbourhood, and applyRoundCornerEffect clears
 * pixels outside rounded corners. All three read the source into a fresh array through pixels and
 * write the result through bitmap into a new bitmap. rgb clamps every channel the rules compute.
 * Hue and tint take their angle constants from PictureMenu.
 */
package com.BrileDor.Goggle.Photo.Frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The editor's effects. Each returns a new ARGB_8888 bitmap of the source's size, leaves the
 * source untouched and keeps each pixel's alpha (but for round corners).
 */
public class ImageFilters {

	/**
	 * The packed colour c comes along with its channels, so a rule can copy the alpha from it or
	 * work on the packed value directly.
	 */
	private interface Rule {
		int apply(int c, int r, int g, int b);
	}

	/**
	 * The array is row-major with the stride equal to the width, so pixel (x, y) sits at index y *
	 * w + x.
	 */
	private static int[] pixels(Bitmap src) {
		int[] p = new int[src.getWidth() * src.getHeight()];
		src.getPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return p;
	}

	private static Bitmap bitmap(Bitmap src, int[] p) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		out.setPixels(p, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		return out;
	}

	private static Bitmap each(Bitmap src, Rule rule) {
		int[] p = pixels(src);
		for (int i = 0; i < p.length; i++) {
			int c = p[i];
			p[i] = rule.apply(c, Color.red(c), Color.green(c), Color.blue(c));
		}
		return bitmap(src, p);
	}

	/**
	 * The cast truncates after clamping, so 254.9 becomes 254 and -3 becomes 0.
	 */
	private static int clamp(double c) {
		return c < 0 ? 0 : c > 255 ? 255 : (int) c;
	}

	/** The colour c with its alpha and the given channels, each clamped to 0-255. */
	private static int rgb(int c, double r, double g, double b) {
		return Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
	}

	/** A 3x3 kernel (row by row) over each channel, divided by div, plus offset; edges repeat. */
	private static Bitmap convolute(Bitmap src, double[] k, double div, double offset) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = pixels(src), out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				double r = 0, g = 0, b = 0;
				for (int i = 0; i < 9; i++) {
					// For i from 0 to 8, i / 3 - 1 and i % 3 - 1 give row and column offsets from
					// top-left to bottom-right. Coordinates past the border are pinned to the
					// edge, so at a corner the corner pixel itself is counted several times.
					int c = p[Math.min(h - 1, Math.max(0, y + i / 3 - 1)) * w
							+ Math.min(w - 1, Math.max(0, x + i % 3 - 1))];
					r += k[i] * Color.red(c);
					g += k[i] * Color.green(c);
					b += k[i] * Color.blue(c);
				}
				// Only the colour channels are convolved; the alpha is copied from the centre
				// pixel.
				out[y * w + x] = rgb(p[y * w + x], r / div + offset, g / div + offset, b / div + offset);
			}
		}
		return bitmap(src, out);
	}

	public Bitmap applyBlackFilter(Bitmap src, Context context) {
		// The integer mean decides: for 200, 100, 50 it is 116, below 128, so the pixel turns
		// black.
		return each(src, (c, r, g, b) -> (r + g + b) / 3 < 128 ? rgb(c, 0, 0, 0) : rgb(c, 255, 255, 255));
	}

	public Bitmap applyBoostEffect(Bitmap src, int type, float percent) {
		// A percent of 40 gives f = 1.4, so red 200 becomes 280 and clamps to 255. A type other
		// than 1, 2 or 3 leaves every channel unchanged.
		double f = 1 + percent / 100.0;
		return each(src, (c, r, g, b) -> rgb(c, type == 1 ? r * f : r, type == 2 ? g * f : g, type == 3 ? b * f : b));
	}

	public Bitmap applyBrightnessEffect(Bitmap src, int value) {
		return each(src, (c, r, g, b) -> rgb(c, r + value, g + value, b + value));
	}

	public Bitmap applyColorFilterEffect(Bitmap src, double red, double green, double blue) {
		// Each argument scales its channel as a fraction of 255, so 255 keeps the channel and 0
		// removes it.
		return each(src, (c, r, g, b) -> rgb(c, r * red / 255, g * green / 255, b * blue / 255));
	}

	public Bitmap applyDecreaseColorDepthEffect(Bitmap src, int bitOffset) {
		// Integer division floors each channel to a multiple of bitOffset: with 64, 200 becomes
		// 192 and 100 becomes 64. bitOffset must not be zero.
		return each(src, (c, r, g, b) -> rgb(c, r / bitOffset * bitOffset, g / bitOffset * bitOffset, b / bitOffset * bitOffset));
	}

	public Bitmap applyContrastEffect(Bitmap src, double value) {
		// A value of 70 gives f = 1.7 squared = 2.89, and green 100 maps to ((0.392 - 0.5) * 2.89
		// + 0.5) * 255, about 48. A value of 0 gives f = 1 and no change.
		double f = Math.pow((100 + value) / 100, 2);
		return each(src, (c, r, g, b) -> rgb(c, ((r / 255.0 - 0.5) * f + 0.5) * 255,
				((g / 255.0 - 0.5) * f + 0.5) * 255, ((b / 255.0 - 0.5) * f + 0.5) * 255));
	}

	public Bitmap applyEmbossEffect(Bitmap src) {
		// The emboss and engrave kernels sum to zero, so a flat area comes out as the offset grey,
		// 127 or 95. The blur weights sum to 16 to match div, and the mean-removal and smooth
		// kernels sum to 1 after division, so flat areas keep their colour.
		return convolute(src, new double[] { -1, 0, -1, 0, 4, 0, -1, 0, -1 }, 1, 127);
	}

	public Bitmap applyEngraveEffect(Bitmap src) {
		return convolute(src, new double[] { -2, 0, 0, 0, 2, 0, 0, 0, 0 }, 1, 95);
	}

	public Bitmap applyGaussianBlurEffect(Bitmap src) {
		return convolute(src, new double[] { 1, 2, 1, 2, 4, 2, 1, 2, 1 }, 16, 0);
	}

	public Bitmap applyMeanRemovalEffect(Bitmap src) {
		return convolute(src, new double[] { -1, -1, -1, -1, 9, -1, -1, -1, -1 }, 1, 0);
	}

	public Bitmap applySmoothEffect(Bitmap src, double value) {
		return convolute(src, new double[] { 1, 1, 1, 1, value, 1, 1, 1, 1 }, value + 8, 0);
	}

	public Bitmap applyFleaEffect(Bitmap src) {
		Random random = new Random();
		// OR only sets bits, so the alpha and every bit already set survive and channels can only
		// grow.
		return each(src, (c, r, g, b) -> c | random.nextInt(0x1000000));
	}

	public Bitmap applyGammaEffect(Bitmap src, double red, double green, double blue) {
		// The exponent is the reciprocal of each gamma, so a gamma of 1 leaves the channel
		// unchanged, and 0 and 255 map to themselves for any gamma.
		return each(src, (c, r, g, b) -> rgb(c, 255 * Math.pow(r / 255.0, 1 / red),
				255 * Math.pow(g / 255.0, 1 / green), 255 * Math.pow(b / 255.0, 1 / blue)));
	}

	public Bitmap applyGreyscaleEffect(Bitmap src) {
		return each(src, (c, r, g, b) -> {
			// The weights sum to 1; for 200, 100, 50 the grey is 124.2, which becomes 124.
			double grey = 0.299 * r + 0.587 * g + 0.114 * b;
			return rgb(c, grey, grey, grey);
		});
	}

	public Bitmap applyHueFilter(Bitmap src, int level) {
		return each(src, (c, r, g, b) -> {
			float[] hsv = new float[3];
			Color.colorToHSV(c, hsv);
			// The hue is multiplied rather than shifted: level 2 takes green at 120 degrees to
			// 240, which is blue. Greys have hue 0 and stay as they are.
			hsv[0] = (float) ((hsv[0] * level) % PictureMenu.FULL_CIRCLE_DEGREE);
			return Color.HSVToColor(Color.alpha(c), hsv);
		});
	}

	public Bitmap applyInvertEffect(Bitmap src) {
		return each(src, (c, r, g, b) -> c ^ 0x00FFFFFF);
	}

	public Bitmap applyRoundCornerEffect(Bitmap src, float round) {
		int w = src.getWidth(), h = src.getHeight();
		int[] p = pixels(src);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// dx and dy measure how far the pixel centre lies inside a corner zone, and both
				// are 0 elsewhere. With round 4 on a 10x10 image, pixel (0,0) has dx = dy = 3.5,
				// and 24.5 > 16 clears it; pixel (0,5) has dy = 0, and 12.25 keeps it.
				float dx = Math.max(0, Math.max(round - x - 0.5f, x + 0.5f - (w - round)));
				float dy = Math.max(0, Math.max(round - y - 0.5f, y + 0.5f - (h - round)));
				if (dx * dx + dy * dy > round * round) {
					p[y * w + x] = Color.TRANSPARENT;
				}
			}
		}
		return bitmap(src, p);
	}

	public Bitmap applySaturationFilter(Bitmap src, int level) {
		return each(src, (c, r, g, b) -> {
			float[] hsv = new float[3];
			Color.colorToHSV(c, hsv);
			// Level 1 doubles the saturation, which is capped at 1; grey has saturation 0 and
			// stays grey.
			hsv[1] = Math.min(1f, hsv[1] * (1 + level));
			return Color.HSVToColor(Color.alpha(c), hsv);
		});
	}

	public Bitmap applySepiaToningEffect(Bitmap src, int depth, double red, double green, double blue) {
		return each(src, (c, r, g, b) -> {
			double grey = 0.299 * r + 0.587 * g + 0.114 * b;
			// Each channel is the luma plus depth times its weight: 124.2 + 10 * 1.5 gives red
			// 139.
			return rgb(c, grey + depth * red, grey + depth * green, grey + depth * blue);
		});
	}

	public Bitmap applyShadingFilter(Bitmap src, int shadingColor) {
		// OR-ing in the alpha bits makes the mask keep the alpha while it clears each colour bit
		// missing from shadingColor.
		return each(src, (c, r, g, b) -> c & (shadingColor | 0xFF000000));
	}

	/** Turns each colour by degree degrees around the grey axis, keeping its brightness. */
	public Bitmap applyTintEffect(Bitmap src, int degree) {
		// Sine and cosine are scaled by PictureMenu.RANGE into integers and divided back out, so
		// the arithmetic truncates.
		double angle = PictureMenu.PI * degree / PictureMenu.HALF_CIRCLE_DEGREE;
		int s = (int) (PictureMenu.RANGE * Math.sin(angle));
		int cos = (int) (PictureMenu.RANGE * Math.cos(angle));
		return each(src, (c, r, g, b) -> {
			// The colour is split into luma y and the differences R-Y and B-Y. The difference pair
			// is rotated, and green is rebuilt from the rotated pair. Greys have both differences
			// 0 and come out unchanged.
			int ry = (70 * r - 59 * g - 11 * b) / 100;
			int by = (-30 * r - 59 * g + 89 * b) / 100;
			int y = (30 * r + 59 * g + 11 * b) / 100;
			int ryy = (int) ((s * by + cos * ry) / PictureMenu.RANGE);
			int byy = (int) ((cos * by - s * ry) / PictureMenu.RANGE);
			int gyy = (-51 * ryy - 19 * byy) / 100;
			return rgb(c, y + ryy, y + gyy, y + byy);
		});
	}
}
