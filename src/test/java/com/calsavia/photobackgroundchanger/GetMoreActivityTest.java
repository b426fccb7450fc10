/*
 * Walks the exit path: back on the home screen opens GetMoreActivity, its image starts an
 * ACTION_VIEW intent for the publisher's store search, and back then finishes the screen.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetMoreActivityTest {

	@Test
	public void exitScreenOffersGetMoreAndBackCloses() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.onBackPressed();
		GetMoreActivity exit = TestSupport.open(shadowOf(home).getNextStartedActivity());

		exit.findViewById(R.id.imgGetMore).performClick();
		Intent getMore = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, getMore.getAction());
		assertEquals(Uri.parse("market://search?q=pub:Example Publisher"), getMore.getData());

		// GetMoreActivity overrides only onCreate, so the platform's default back handling
		// finishes it.
		exit.onBackPressed();
		assertTrue(exit.isFinishing());
	}
}
