/*
 * Robolectric tests of the background-changing screen. Each test opens the main screen first. It
 * then writes a screen-sized PNG with an opaque square at its centre into the temporary foreground
 * file, and only then opens the screen under test. Tests drive that screen with clicks, two-finger
 * touches, faked activity results and the fake MediaStore from TestSupport. They check rendered
 * pixels, the background bitmap, saved files, toasts and started intents.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.calsavia.photobackgroundchanger.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetBackgroundActivityTest {

	/**
	 * Marks cut-out pixels, so a green reading can be told apart from the background colour.
	 */
	static final int CUT_OUT = Color.GREEN;

	SetBackgroundActivity screen;
	View multiTouchView;

	/** A screen-sized cut-out: a 40 x 40 square in the middle, transparent round it. */
	static SetBackgroundActivity openWithCutOut() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		Bitmap cutOut = TestSupport.solid(Utility.WIDTH, Utility.HEIGHT, Color.TRANSPARENT);
		// Offsets -20..19 give a 40 x 40 square, so it reaches 20 px from the centre on each side.
		for (int x = -20; x < 20; x++)
			for (int y = -20; y < 20; y++)
				cutOut.setPixel(Utility.WIDTH / 2 + x, Utility.HEIGHT / 2 + y, CUT_OUT);
		TestSupport.writePng(cutOut, Utility.mFileTempFG);
		// setup() runs the screen's create, start and resume, so the foreground file must be
		// written before this line.
		return Robolectric.buildActivity(SetBackgroundActivity.class).setup().get();
	}

	@Before
	public void open() throws Exception {
		screen = openWithCutOut();
		multiTouchView = ((FrameLayout) screen.findViewById(R.id.flMainForImage)).getChildAt(0);
	}

	private int shownAt(int x, int y) {
		return TestSupport.render(multiTouchView).getPixel(x, y);
	}

	private int backgroundColour() {
		return backgroundColour(multiTouchView);
	}

	static int backgroundColour(View multiTouchView) {
		// Reads only the top-left pixel, and the background must be a BitmapDrawable or the cast
		// throws.
		return ((BitmapDrawable) multiTouchView.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void cutOutOverBackgroundMovesAndScales() {
		int cx = multiTouchView.getWidth() / 2, cy = multiTouchView.getHeight() / 2;
		assertEquals(CUT_OUT, shownAt(cx, cy));
		// 30 px right of centre lies past the square's 20 px half-width, so the background shows
		// there.
		assertEquals(backgroundColour(), shownAt(cx + 30, cy));

		// Two fingers 40 px apart move to 80 px apart: twice the size.
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_DOWN, cx - 20, cy);
		// Pointer index 1 is shifted into the action bits, so this event puts the second finger
		// down.
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_POINTER_DOWN
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 20, cy, cx + 20, cy);
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_MOVE, cx - 40, cy, cx + 40, cy);
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_POINTER_UP
				| 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 40, cy, cx + 40, cy);
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_UP, cx - 40, cy);
		// The finger gap went from 40 to 80 px, so the half-width doubles to 40 and cx + 30 now
		// lies inside the cut-out.
		assertEquals(CUT_OUT, shownAt(cx + 30, cy));

		// One finger drags it 100 px down.
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_DOWN, cx, cy);
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_MOVE, cx, cy + 100);
		TestSupport.touch(multiTouchView, MotionEvent.ACTION_UP, cx, cy + 100);
		assertEquals(CUT_OUT, shownAt(cx, cy + 100));
		// Centred at cy + 100 with half-height 40, the square spans cy + 60 to cy + 140, so the
		// old centre shows background.
		assertEquals(backgroundColour(), shownAt(cx, cy));
	}

	@Test
	public void cameraAndGalleryReplaceBackground() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The yellow image is in place before the click, as if the camera had already written it.
		TestSupport.writePng(TestSupport.solid(30, 20, Color.YELLOW), Utility.mFileTempBG);
		// Passing null makes queries return no cursor, and the provider records the path passed to
		// its call method.
		TestSupport.mediaStore(null);
		screen.findViewById(R.id.btnCamera).performClick();
		Intent capture = shadowOf(screen).getNextStartedActivity();
		assertEquals(Utility.mFileTempBG.getPath(), TestSupport.MediaProvider.scanned);
		// The camera result carries no data; the background comes from the temporary file written
		// above.
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(Color.YELLOW, backgroundColour());

		File picked = new File(screen.getCacheDir(), "picked.png");
		TestSupport.writePng(TestSupport.solid(30, 20, Color.CYAN), picked);
		screen.findViewById(R.id.btnGallery).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				TestSupport.galleryResult(picked.getPath()));
		assertEquals(Color.CYAN, backgroundColour());
	}

	@Test
	public void galleryImageWithoutPathDoesNotCrash() {
		screen.findViewById(R.id.btnGallery).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(),
				Activity.RESULT_OK, TestSupport.galleryResult(null));
		assertFalse(screen.isFinishing());
	}

	private void saveAs(String name) {
		screen.findViewById(R.id.btnSave).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etImageName)).setText(name);
		dialog.findViewById(R.id.btnOk).performClick();
	}

	@Test
	public void saveWritesComposedFrameAndListsIt() throws Exception {
		TestSupport.writePng(TestSupport.solid(10, 10, Color.RED),
				new File(Utility.appDirectory, "earlier.jpg"));
		saveAs("mine");
		// Polls the main looper until the next screen has been started, for at most 10 s.
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());

		Bitmap saved = BitmapFactory.decodeFile(new File(Utility.appDirectory, "mine.jpg")
				.getPath());
		assertEquals(CUT_OUT, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
		// Pixel (5, 5) lies far from the centred square, so it must hold the background.
		assertEquals(backgroundColour(), saved.getPixel(5, 5));

		ImageListActivity list = TestSupport.open(shadowOf(screen).getNextStartedActivity());
		GridView grid = (GridView) list.findViewById(R.id.gvImageList);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.add(((File) grid.getAdapter().getItem(i)).getName());
		assertTrue(names.toString(), names.contains("mine.jpg") && names.contains("earlier.jpg"));
	}

	@Test
	public void emptyOrExistingNameIsRefused() throws Exception {
		saveAs("");
		assertEquals(screen.getString(R.string.enter_image_name),
				ShadowToast.getTextOfLatestToast());

		TestSupport.writePng(TestSupport.solid(10, 10, Color.RED),
				new File(Utility.appDirectory, "taken.jpg"));
		saveAs("taken");
		assertEquals(screen.getString(R.string.image_name_exist),
				ShadowToast.getTextOfLatestToast());
		// The sleep and looper idle let any pending work run before checking that nothing was
		// written.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		// Only taken.jpg may remain, since both refused names must leave the directory unchanged.
		assertEquals(1, Utility.appDirectory.list().length);
		// A refused name must not open the list screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void getMoreOpensPublisherSearch() {
		screen.findViewById(R.id.imgGetMore).performClick();
		assertEquals(Uri.parse("market://search?q=pub:Example Publisher"),
				shadowOf(screen).getNextStartedActivity().getData());
	}
}
