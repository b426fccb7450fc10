/*
 * Robolectric tests of the effect bar on the background screen, opened with a cut-out. The
 * effect-option dialog picks the layer, the bar fills with filter items, and a click on one is
 * checked by rendering the first child of flMainForImage and scanning its pixels. A last test
 * checks that EffectUtils.RotateImage turns by a running total.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsavia.photobackgroundchanger.utils.EffectUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.IntPredicate;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	/**
	 * Position of the greyscale item, the same in the background bar and the cut-out bar.
	 */
	private static final int GREYSCALE = 12;

	private SetBackgroundActivity screen;
	private View multiTouchView;

	@Before
	public void open() throws Exception {
		screen = SetBackgroundActivityTest.openWithCutOut();
		multiTouchView = ((FrameLayout) screen.findViewById(R.id.flMainForImage)).getChildAt(0);
	}

	/**
	 * Opens the effect-option dialog, clicks the layer's radio button in it and returns the bar
	 * that the choice fills.
	 */
	private LinearLayout chooseLayer(int radioButtonId) {
		screen.findViewById(R.id.btnEffectOption).performClick();
		ShadowDialog.getLatestDialog().findViewById(radioButtonId).performClick();
		return (LinearLayout) screen.findViewById(R.id.fx_bar_container);
	}

	/** Whether the composed picture has a pixel that matches. */
	private boolean shows(IntPredicate match) {
		// Renders the view and scans every pixel, returning true at the first match and false if
		// none matches, so it answers whether any pixel matches.
		Bitmap shown = TestSupport.render(multiTouchView);
		int[] pixels = new int[shown.getWidth() * shown.getHeight()];
		shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
		for (int pixel : pixels)
			if (match.test(pixel))
				return true;
		return false;
	}

	private int backgroundColour() {
		return SetBackgroundActivityTest.backgroundColour(multiTouchView);
	}

	/**
	 * Only the red, green and blue channels are compared, so a fully transparent black pixel also
	 * counts as grey.
	 */
	private static boolean isGrey(int colour) {
		return Color.red(colour) == Color.green(colour) && Color.green(colour) == Color.blue(colour);
	}

	private String name(LinearLayout fxBar, int position) {
		return ((TextView) fxBar.getChildAt(position).findViewById(R.id.list_item_txt)).getText()
				.toString();
	}

	@Test
	public void effectOnBackground() throws Exception {
		LinearLayout fxBar = chooseLayer(R.id.rbtnBackground);
		// The background bar holds 21 items and the cut-out bar 15, and the last item's label
		// equals the FILTERS entry at the same index.
		assertEquals(21, fxBar.getChildCount());
		assertEquals(EffectUtils.FILTERS[20], name(fxBar, 20));

		fxBar.getChildAt(GREYSCALE).performClick();
		// Rather than checking at once, it waits until the background colour turns grey; after
		// that the cut-out's own colour must still appear somewhere.
		TestSupport.waitFor(() -> isGrey(backgroundColour()));
		assertTrue(shows(colour -> colour == SetBackgroundActivityTest.CUT_OUT));
	}

	@Test
	public void effectOnCutOut() throws Exception {
		int background = backgroundColour();
		chooseLayer(R.id.rbtnBackground);
		// Switches from the background layer to the cut-out layer, so the bar read here is the
		// cut-out's bar of 15 items.
		LinearLayout fxBar = chooseLayer(R.id.rbtnCropImage);
		assertEquals(15, fxBar.getChildCount());
		assertEquals(EffectUtils.FILTERS[14], name(fxBar, 14));

		fxBar.getChildAt(GREYSCALE).performClick();
		// It waits until no pixel keeps the cut-out colour, then needs an opaque grey pixel, so
		// the greyscale reached the cut-out, while the background colour read before must be
		// unchanged.
		TestSupport.waitFor(() -> !shows(colour -> colour == SetBackgroundActivityTest.CUT_OUT));
		assertTrue(shows(colour -> isGrey(colour) && Color.alpha(colour) == 255));
		assertEquals(background, backgroundColour());
	}

	/** Each call turns by the angle added to the total of the calls before it. */
	@Test
	public void rotationAddsUpOverCalls() {
		Bitmap wide = TestSupport.solid(4, 2, Color.RED);
		// A 4 x 2 bitmap turned 90 gives 2 x 4; the second call, at 180 in total, gives 4 x 2, so
		// the first width (2) equals the second height and differs from the second width (4).
		Bitmap first = EffectUtils.RotateImage(wide, 90);
		Bitmap second = EffectUtils.RotateImage(wide, 90);
		assertEquals(first.getWidth(), second.getHeight());
		assertNotEquals(first.getWidth(), second.getWidth());
	}
}
