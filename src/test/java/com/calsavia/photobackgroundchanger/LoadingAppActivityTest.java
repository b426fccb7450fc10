/*
 * Checks the splash timing with Robolectric's main looper, which moves only when the test idles
 * it. Nothing starts at 4.9 s; by 5.1 s MainActivity has started and the splash is finishing. A
 * back press followed by destroy leaves nothing started, even after the delay has passed.
 */
package com.calsavia.photobackgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingAppActivityTest {

	@Test
	public void splashOpensHomeAfterFiveSeconds() {
		LoadingAppActivity splash = Robolectric.buildActivity(LoadingAppActivity.class).setup()
				.get();
		// Idling 4900 ms and then 200 more puts the check 100 ms either side of the 5 s delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringSplashOpensNothing() {
		ActivityController<LoadingAppActivity> controller = Robolectric
				.buildActivity(LoadingAppActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		controller.get().onBackPressed();
		// The back press is followed by pause, stop and destroy, and the test then idles past the
		// full delay, so any start still pending after the splash is gone would show up.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
