package com.calsavia.photobackgroundchanger.utils;

import android.graphics.Bitmap;

import com.snippetdump.picops.filters.AlphaBlending;
import com.snippetdump.picops.filters.BinaryImage;
import com.snippetdump.picops.filters.BoostColorType;
import com.snippetdump.picops.filters.BoxBlur;
import com.snippetdump.picops.filters.BrownishFilter;
import com.snippetdump.picops.filters.CreateContrast;
import com.snippetdump.picops.filters.DecreaseColorDepth;
import com.snippetdump.picops.filters.DoBrightness;
import com.snippetdump.picops.filters.DoColorFilter;
import com.snippetdump.picops.filters.DoGamma;
import com.snippetdump.picops.filters.DoGreyscale;
import com.snippetdump.picops.filters.GaussianBlurStrong;
import com.snippetdump.picops.filters.HardLightMode;
import com.snippetdump.picops.filters.MirrorImage;
import com.snippetdump.picops.filters.MirrorImageGlass;
import com.snippetdump.picops.filters.RotateImage;
import com.snippetdump.picops.filters.RoundCorners;
import com.snippetdump.picops.filters.SharpeningConvolution;
import com.snippetdump.picops.filters.Vignette;
import com.snippetdump.picops.filters.VintageEffect;

/**
 * Thin static wrappers: each one builds one picops filter on the input bitmap and returns what
 * executeFilter() produces.
 */
public class EffectUtils {

	/**
	 * No filter.
	 */
	public static final int NONE = 0;
	/**
	 * Alpha blending filter.
	 */
	public static final int ALPHABLENDING = 1;
	/**
	 * Converts the image into a two color image.
	 */
	public static final int BINARYIMAGE = 2;
	/**
	 * increase intensity of red channel of image using this method.
	 */
	public static final int BOOSTCOLORTYPE_R = 3;
	/**
	 * increase intensity of green channel of image using this method.
	 */
	public static final int BOOSTCOLORTYPE_G = 4;
	/**
	 * increase intensity of blue channel of image using this method.
	 */
	public static final int BOOSTCOLORTYPE_B = 5;
	/**
	 * Apply brownish filter on image using this method.
	 */
	public static final int BROWNISHFILTER = 6;
	/**
	 * increase contrast of image by using this method.
	 */
	public static final int CREATECONTRAST = 7;
	/**
	 * Decrease the color depth of the image.
	 */
	public static final int DECREASECOLORDEPTH = 8;
	/**
	 * Apply red filter on image using this method.
	 */
	public static final int DOCOLORFILTER_R = 9;
	/**
	 * Apply green filter on image using this method.
	 */
	public static final int DOCOLORFILTER_G = 10;
	/**
	 * Apply blue filter on image using this method.
	 */
	public static final int DOCOLORFILTER_B = 11;
	/**
	 * Convert image into black and white.
	 */
	public static final int DOGREYSCALE = 12;
	/**
	 * Hard light blending mode.
	 */
	public static final int HARDLIGHTMODE = 13;
	/**
	 * Mirror the image.
	 */
	public static final int MIRRORIMAGE = 14;
	/**
	 * Rotate image.
	 */
	public static final int ROTATEIMAGE = 15;
	/**
	 * Box blur.
	 */
	public static final int BOXBLUR = 16;
	/**
	 * Glass-like mirror image.
	 */
	public static final int MIRRORIMAGEGLASS = 17;
	/**
	 * Make corners round as interested.
	 */
	public static final int ROUNDCORNERS = 18;
	/**
	 * Create Dark corners and maintain bright in square.
	 */
	public static final int VIGNETTE = 19;
	/**
	 * Create old style effect.
	 */
	public static final int VINTAGEEFFECT = 20;

	/**
	 * Empty array, so any loop over it runs zero times.
	 */
	public static final String[] FILTERS_FOR_BACKGROUND = new String[]{};

	/**
	 * Labels are indexed by the int constants above, so FILTERS[VIGNETTE] is "Vignette"; the array
	 * order must match the constants from NONE = 0 to VINTAGEEFFECT = 20.
	 */
	public static final String[] FILTERS = new String[]{"NONE",
			"Alpha Blending", "Binary Image", "Boost Color TypeR",
			"Boost Color TypeG", "Boost Color TypeB", "Brownish Filter",
			"Create Contrast", "Decrease Color Depth", "Filter Red",
			"Filter Green", "Filter Blue", "Greyscale",
			"Hard Light Mode", "Mirror Image", "Rotate Image",
			"Box Blur", "Mirror ImageGlass",
			"Round Corners", "Vignette", "Vintage", };
	/**
	 * Static, so the accumulated rotation is shared by every caller for the life of the process.
	 */
	private static int ROTATE_ANGLE = 0;

	/**
	 * Apply alpha blending on image.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap AlphaBlending(Bitmap bitmapIn) {
		// Same input-to-output pattern as every wrapper below; what executeFilter() returns
		// depends on the filter class.
		AlphaBlending filter = new AlphaBlending(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Convert image into two color image.
	 *
	 * @param bitmapIn   input image
	 * @param threshold  threshold value
	 * @return processed image
	 */
	public static Bitmap BinaryImage(Bitmap bitmapIn, int threshold) {
		// Threshold splits pixels into the two colours; its range is set by BinaryImage.
		BinaryImage filter = new BinaryImage(bitmapIn, threshold);
		return filter.executeFilter();
	}

	/**
	 * Increase value of any of three color block.
	 *
	 * @param bitmapIn input image
	 * @param color    color block to boost
	 * @param percent  percent to increase the value
	 * @return processed image
	 */
	public static Bitmap BoostColorType(Bitmap bitmapIn, int color,
										float percent) {
		// The meaning of color and percent is defined by BoostColorType.
		BoostColorType filter = new BoostColorType(bitmapIn, color, percent);
		return filter.executeFilter();
	}

	/**
	 * Apply box blur on image.
	 *
	 * @param bitmapIn input image
	 * @param range    blur range
	 * @return processed image
	 */
	public static Bitmap BoxBlur(Bitmap bitmapIn, int range) {
		// Larger range values give a wider blur window, as BoxBlur defines it.
		BoxBlur filter = new BoxBlur(bitmapIn, range);
		return filter.executeFilter();
	}

	/**
	 * Apply brownish filter on image.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap BrownishFilter(Bitmap bitmapIn) {
		BrownishFilter filter = new BrownishFilter(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Increase contrast of image.
	 *
	 * @param bitmapIn input image
	 * @param contrast contrast value
	 * @return processed image
	 */
	public static Bitmap CreateContrast(Bitmap bitmapIn, int contrast) {
		CreateContrast filter = new CreateContrast(bitmapIn, contrast);
		return filter.executeFilter();
	}

	/**
	 * Decrease the color depth of the image.
	 *
	 * @param bitmapIn  input image
	 * @param bitOffset depth value by number of bit
	 * @return processed image
	 */
	public static Bitmap DecreaseColorDepth(Bitmap bitmapIn, int bitOffset) {
		// bitOffset is the number of bits dropped from each channel, as DecreaseColorDepth defines
		// it.
		DecreaseColorDepth filter = new DecreaseColorDepth(bitmapIn, bitOffset);
		return filter.executeFilter();
	}

	/**
	 * Increase(+ve) and decrease(-ve) brightness of the image.
	 *
	 * @param bitmapIn input image
	 * @param value    brightness change
	 * @return processed image
	 */
	public static Bitmap DoBrightness(Bitmap bitmapIn, int value) {
		// Positive values brighten and negative values darken.
		DoBrightness filter = new DoBrightness(bitmapIn, value);
		return filter.executeFilter();
	}

	/**
	 * Apply red, green and blue intensity filter separately.
	 *
	 * @param bitmapIn input image
	 * @param r        red value
	 * @param g        green value
	 * @param b        blue value
	 * @return processed image
	 */
	public static Bitmap DoColorFilter(Bitmap bitmapIn, int r, int g,
									   int b) {
		DoColorFilter filter = new DoColorFilter(bitmapIn, r, g, b);
		return filter.executeFilter();
	}

	/**
	 * Apply gamma correction on image.
	 *
	 * @param bitmapIn input image
	 * @param red      red value
	 * @param green    green value
	 * @param blue     blue value
	 * @return processed image
	 */
	public static Bitmap DoGamma(Bitmap bitmapIn, int red, int green, int blue) {
		DoGamma filter = new DoGamma(bitmapIn, red, green, blue);
		return filter.executeFilter();
	}

	/**
	 * Convert image into black and white.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap DoGreyscale(Bitmap bitmapIn) {
		DoGreyscale filter = new DoGreyscale(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Create a strongly blurred image.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap GaussianBlurStrong(Bitmap bitmapIn) {
		GaussianBlurStrong filter = new GaussianBlurStrong(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Apply hard light blending on image.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap HardLightMode(Bitmap bitmapIn) {
		HardLightMode filter = new HardLightMode(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * It reverse the image.
	 *
	 * @param bitmapIn input image
	 * @param type     vertical reverse or horizontal reverse of image
	 * @return processed image
	 */
	public static Bitmap MirrorImage(Bitmap bitmapIn, int type) {
		// type selects a vertical or horizontal flip; the accepted values come from MirrorImage.
		MirrorImage filter = new MirrorImage(bitmapIn, type);
		return filter.executeFilter();
	}

	/**
	 * Create a glass-like mirror image.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap MirrorImageGlass(Bitmap bitmapIn) {
		MirrorImageGlass filter = new MirrorImageGlass(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Rotate the image; the angle accumulates over successive calls.
	 *
	 * @param bitmapIn    input image
	 * @param angle angle
	 * @return processed image
	 */
	public static Bitmap RotateImage(Bitmap bitmapIn, int angle) {
		// Only the incoming angle is reduced modulo 360 before it is added to the running total.
		// For example, 90 then 90 gives 180, while 270 then 270 gives 540.
		ROTATE_ANGLE += angle % 360;
		// The filter receives the running total, not the angle passed to this call.
		RotateImage filter = new RotateImage(bitmapIn, ROTATE_ANGLE);
		return filter.executeFilter();
	}

	/**
	 * Make corners round as interested.
	 *
	 * @param bitmapIn input image
	 * @param round    corner radius
	 * @return processed image
	 */
	public static Bitmap RoundCorners(Bitmap bitmapIn, float round) {
		// round is the corner radius handed straight to RoundCorners.
		RoundCorners filter = new RoundCorners(bitmapIn, round);
		return filter.executeFilter();
	}

	/**
	 * Sharpen the image.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap SharpeningConvolution(Bitmap bitmapIn) {
		SharpeningConvolution filter = new SharpeningConvolution(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Create Dark corners and maintain bright in square.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap Vignette(Bitmap bitmapIn) {
		Vignette filter = new Vignette(bitmapIn);
		return filter.executeFilter();
	}

	/**
	 * Create old style effect.
	 *
	 * @param bitmapIn input image
	 * @return processed image
	 */
	public static Bitmap VintageEffect(Bitmap bitmapIn) {
		VintageEffect filter = new VintageEffect(bitmapIn);
		return filter.executeFilter();
	}

}
