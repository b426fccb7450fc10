/*
 * Tests the photo source screen, opened from the home tile. Camera and gallery results must both
 * end in a temp.jpg of exactly the screen size and a start of the crop screen. A gallery item with
 * no path shows a toast and stays, a cancelled camera leaves no file, and checkBitmap turns an
 * EXIF-rotated photo upright. Tests poll for the next started activity instead of checking at
 * once.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.calsavia.photobackgroundchanger.utils.ScalingUtilities;
import com.calsavia.photobackgroundchanger.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionActivityTest {

	private ImageSelectionActivity screen;

	@Before
	public void openFromHome() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The screen is opened through the home tile rippleCropImage, the way the app itself
		// reaches it.
		screen = TestSupport.open(home, R.id.rippleCropImage);
	}

	/** The screen-sized temp.jpg is written and the crop screen opens. */
	private void assertCropOpensWithScreenSizedPhoto() throws Exception {
		// It waits until an activity has been started, takes that one, and then requires temp.jpg
		// to match Utility.WIDTH x HEIGHT exactly, whatever the source photo's size.
		TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(ImageCropActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		Bitmap saved = BitmapFactory.decodeFile(Utility.mFileTemp.getPath());
		assertEquals(Utility.WIDTH, saved.getWidth());
		assertEquals(Utility.HEIGHT, saved.getHeight());
	}

	@Test
	public void cameraPhotoIsScaledToScreenAndOpensCrop() throws Exception {
		// External storage is marked as mounted before the camera tile is clicked.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.mediaStore(null);
		screen.findViewById(R.id.rippleCameraSelection).performClick();
		Intent capture = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The platform hands the camera the output file through the MediaStore.
		assertEquals(Utility.mFileTemp.getPath(), TestSupport.MediaProvider.scanned);

		// The test plays the camera here: it writes a 100 x 60 photo to temp.jpg and returns
		// RESULT_OK with no data intent, so the photo can only be read from that file.
		TestSupport.writePng(TestSupport.solid(100, 60, Color.RED), Utility.mFileTemp);
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
		assertCropOpensWithScreenSizedPhoto();
	}

	@Test
	public void galleryPhotoIsReadFromMediaStorePath() throws Exception {
		File picked = new File(screen.getCacheDir(), "picked.png");
		TestSupport.writePng(TestSupport.solid(60, 100, Color.BLUE), picked);
		screen.findViewById(R.id.rippleGallerySelection).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// The result carries the path of picked.png, and the centre pixel of the saved file must
		// be the picked image's blue.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				TestSupport.galleryResult(picked.getPath()));
		assertCropOpensWithScreenSizedPhoto();
		int centre = BitmapFactory.decodeFile(Utility.mFileTemp.getPath())
				.getPixel(Utility.WIDTH / 2, Utility.HEIGHT / 2);
		assertEquals(Color.BLUE, centre);
	}

	@Test
	public void galleryImageWithoutPathShowsErrorAndStays() throws Exception {
		screen.findViewById(R.id.rippleGallerySelection).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(),
				Activity.RESULT_OK, TestSupport.galleryResult(null));
		TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void cancelledCameraChangesNothing() {
		screen.findViewById(R.id.rippleCameraSelection).performClick();
		Intent capture = shadowOf(screen).getNextStartedActivity();
		shadowOf(screen).receiveResult(capture, Activity.RESULT_CANCELED, null);
		// Draining the main looper lets any posted work run before the test checks that nothing
		// started and temp.jpg does not exist.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertFalse(Utility.mFileTemp.exists());
	}

	@Test
	public void getMoreOpensPublisherSearch() {
		// Here too the get-more image opens the same publisher store search that the home and exit
		// screens open.
		screen.findViewById(R.id.imgGetMore).performClick();
		assertEquals(Uri.parse("market://search?q=pub:Example Publisher"),
				shadowOf(screen).getNextStartedActivity().getData());
	}

	@Test
	public void photoTakenSidewaysIsTurnedUpright() throws Exception {
		File photo = new File(screen.getCacheDir(), "sideways.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		// An 80 x 40 JPEG tagged ROTATE_90: checkBitmap reads the tag and turns the bitmap by 90
		// degrees, so width and height swap to 40 x 80.
		TestSupport.solid(80, 40, Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		ExifInterface exif = new ExifInterface(photo.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION,
				String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();

		Bitmap upright = ScalingUtilities.checkBitmap(photo.getPath());
		assertEquals(40, upright.getWidth());
		assertEquals(80, upright.getHeight());
	}
}
