/*
 * Drives ImageCropActivity with touches on a 200 x 200 red photo. Tracing a square closes the
 * outline and puts an EraserView in flCropImage; strokes, undo, redo, reset, eraser size and Done
 * are then checked through the alpha of the eraser's bitmap or the saved PNG.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calsavia.photobackgroundchanger.utils.Utility;
import com.calsavia.photobackgroundchanger.view.CropImageView;
import com.calsavia.photobackgroundchanger.view.EraserView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {

	private ImageCropActivity screen;
	private FrameLayout flCropImage;

	@Before
	public void openWithPhoto() throws Exception {
		// The home screen is built first, which stores Utility.WIDTH and HEIGHT, and temp.jpg is
		// written before the crop screen is built so there is a photo to trace over.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestSupport.writePng(TestSupport.solid(200, 200, Color.RED), Utility.mFileTemp);
		screen = Robolectric.buildActivity(ImageCropActivity.class).setup().get();
		flCropImage = (FrameLayout) screen.findViewById(R.id.flCropImage);
	}

	/** Traces from (40, 40) round a square to (160, 160) and lifts the finger at (40, 100). */
	private void traceSquare() {
		View crop = screen.findViewById(R.id.cropImageView);
		TestSupport.touch(crop, MotionEvent.ACTION_DOWN, 40, 40);
		for (int i = 1; i <= 4; i++)
			TestSupport.touch(crop, MotionEvent.ACTION_MOVE, 40 + 30 * i, 40);
		for (int i = 1; i <= 4; i++)
			TestSupport.touch(crop, MotionEvent.ACTION_MOVE, 160, 40 + 30 * i);
		for (int i = 1; i <= 4; i++)
			TestSupport.touch(crop, MotionEvent.ACTION_MOVE, 160 - 30 * i, 160);
		// Lifting at (40, 100) adds a last point on the left edge, and showEraser closes the path
		// back to (40, 40), so the kept area is the square from 40 to 160 on both axes.
		TestSupport.touch(crop, MotionEvent.ACTION_UP, 40, 100);
	}

	private void erase(View eraser, int y) {
		// A horizontal stroke along row y from x 60 to 140 in steps of 20.
		TestSupport.touch(eraser, MotionEvent.ACTION_DOWN, 60, y);
		for (int x = 80; x <= 140; x += 20)
			TestSupport.touch(eraser, MotionEvent.ACTION_MOVE, x, y);
		TestSupport.touch(eraser, MotionEvent.ACTION_UP, 140, y);
	}

	private int alphaAt(EraserView eraser, int x, int y) {
		return Color.alpha(eraser.getBitmap().getPixel(x, y));
	}

	@Test
	public void closedOutlineKeepsInsideAndClearsOutside() {
		traceSquare();
		EraserView eraser = (EraserView) flCropImage.getChildAt(0);
		// (100, 100) lies inside the square and stays opaque red, while the corners (10, 10) and
		// (190, 190) lie outside it and become transparent.
		assertEquals(Color.RED, eraser.getBitmap().getPixel(100, 100));
		assertEquals(0, alphaAt(eraser, 10, 10));
		assertEquals(0, alphaAt(eraser, 190, 190));
	}

	@Test
	public void resetBeforeOutlineClosesClearsTracing() {
		View crop = screen.findViewById(R.id.cropImageView);
		TestSupport.touch(crop, MotionEvent.ACTION_DOWN, 190, 10);
		TestSupport.touch(crop, MotionEvent.ACTION_MOVE, 150, 10);
		TestSupport.touch(crop, MotionEvent.ACTION_UP, 120, 10);
		// Down, one move and up give 3 points, and flCropImage still holds the CropImageView
		// because the outline has not closed.
		assertEquals(3, CropImageView.points.size());
		assertTrue(flCropImage.getChildAt(0) instanceof CropImageView);

		screen.findViewById(R.id.btnReset).performClick();
		assertTrue(CropImageView.points.isEmpty());
		// The new outline closes at its own start, not at the earlier one.
		traceSquare();
		// Had the old points (190, 10), (150, 10) and (120, 10) stayed, the outline would start at
		// (190, 10) and its closing edge from (40, 100) would pass x 170 near y 22, keeping (170,
		// 18) inside; alpha 0 there shows the points were cleared.
		assertEquals(0, alphaAt((EraserView) flCropImage.getChildAt(0), 170, 18));
	}

	@Test
	public void eraserUndoRedoAndReset() {
		traceSquare();
		EraserView eraser = (EraserView) flCropImage.getChildAt(0);
		erase(eraser, 100);
		// The stroke along row 100 clears (100, 100); undo brings back opaque red there and redo
		// clears it again.
		assertEquals(0, alphaAt(eraser, 100, 100));

		screen.findViewById(R.id.btnUndo).performClick();
		assertEquals(Color.RED, eraser.getBitmap().getPixel(100, 100));
		screen.findViewById(R.id.btnRedo).performClick();
		assertEquals(0, alphaAt(eraser, 100, 100));

		screen.findViewById(R.id.btnReset).performClick();
		// Reset on the eraser asks first, and only OK in its dialog brings the erased pixel back.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		assertEquals(Color.RED, eraser.getBitmap().getPixel(100, 100));
	}

	@Test
	public void eraserSizeHoldsForLaterStrokes() {
		traceSquare();
		EraserView eraser = (EraserView) flCropImage.getChildAt(0);
		// After size 40 is set, both strokes must use it: (100, 145) lies 15 px below the stroke
		// along row 130 and is still cleared.
		eraser.setEraserSize(40);
		erase(eraser, 70);
		erase(eraser, 130);
		assertEquals(0, alphaAt(eraser, 100, 145));
	}

	@Test
	public void doneSavesCutOutAndOpensBackground() {
		traceSquare();
		screen.findViewById(R.id.btnDone).performClick();
		// Done writes the eraser bitmap as PNG, which keeps alpha, so the outside pixel decodes
		// with alpha 0; the next activity started must be SetBackgroundActivity.
		Bitmap saved = BitmapFactory.decodeFile(Utility.mFileTempFG.getPath());
		assertEquals(Color.RED, saved.getPixel(100, 100));
		assertEquals(0, Color.alpha(saved.getPixel(190, 190)));
		assertEquals(SetBackgroundActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
