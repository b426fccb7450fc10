/*
 * Home screen tests. The screen size must be stored both in Utility.WIDTH and HEIGHT and in
 * EPreferences. Each tile must start its own intent, and back must open the exit screen and finish
 * home.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsavia.photobackgroundchanger.utils.EPreferences;
import com.calsavia.photobackgroundchanger.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final Uri GET_MORE = Uri.parse("market://search?q=pub:Example Publisher");

	/**
	 * Clicks the view and pops the next started intent from Robolectric's queue, so each of
	 * several clicks in a row reads only its own intent.
	 */
	private Intent click(MainActivity home, int viewId) {
		home.findViewById(viewId).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void homeStoresScreenSize() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(home.getResources().getDisplayMetrics().widthPixels, Utility.WIDTH);
		assertEquals(home.getResources().getDisplayMetrics().heightPixels, Utility.HEIGHT);
		// The preference reads default to -1, so a missing key can never equal a real screen size.
		EPreferences pref = new EPreferences(home, EPreferences.KEY_PREF_NAME,
				Context.MODE_PRIVATE);
		assertEquals(Utility.WIDTH, pref.getPreferencesInt("display_width", -1));
		assertEquals(Utility.HEIGHT, pref.getPreferencesInt("display_height", -1));
	}

	/** The first click runs its action after the ad; the later ones run it at once. */
	@Test
	public void tilesOpenTheirActions() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(ImageListActivity.class.getName(),
				click(home, R.id.rippleImageList).getComponent().getClassName());
		assertEquals(ImageSelectionActivity.class.getName(),
				click(home, R.id.rippleCropImage).getComponent().getClassName());
		// The get-more tile and the get-more image must both open the same store search URI.
		assertEquals(GET_MORE, click(home, R.id.rippleGetMore).getData());
		assertEquals(GET_MORE, click(home, R.id.imgGetMore).getData());

		// Share sends plain text that names the app and ends with the store details link for this
		// package.
		Intent share = click(home, R.id.rippleShare);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Photo Background Changer")
				&& text.endsWith("details?id=com.calsavia.photobackgroundchanger"));

		Intent rate = click(home, R.id.rippleRateUs);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("market://details?id=com.calsavia.photobackgroundchanger"),
				rate.getData());
	}

	@Test
	public void backOpensExitScreenAndClosesHome() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Back does not just close home: it starts GetMoreActivity and leaves home finishing.
		home.onBackPressed();
		assertEquals(GetMoreActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertTrue(home.isFinishing());
	}
}
