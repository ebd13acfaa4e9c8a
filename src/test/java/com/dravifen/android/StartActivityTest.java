/*
 * Checks StartActivity's ad screen. setUp marks the guide as seen and runs MainActivity once so it
 * stores the server's ad through StartImageDao. It waits until the stored ad's state is 1, then
 * builds StartActivity and passes time until the skip layout shows. The tests then act on the ad
 * image and the skip button.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixrerel.dravifen.utils.StartImageDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Shop;

/** The start ad: the main screen stores the server's ad, the next start shows it. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private StartActivity start;

	@Before
	public void setUp() throws Exception {
		Shop.start();
		Context context = RuntimeEnvironment.getApplication();
		// the guide was seen at the first start
		context.getSharedPreferences(NewGuideActivity.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
		Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
		Shop.idleUntil(() -> new StartImageDao(context).getStartImage().getState() == 1, 10000);

		start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The ad appears after delayed messages, so StartAppTest.passTime moves the main looper's
		// clock until skipLayout is visible.
		StartAppTest.passTime(() -> start.skipLayout.getVisibility() == View.VISIBLE);
	}

	@Test
	public void adShowsWithItsCountdownAndSkipOpensTheMainScreenOnce() throws Exception {
		assertNotNull(start.adImage.getDrawable());
		// The countdown starts at 3 seconds and loses one a second, so after time passes the label
		// reads "跳过\n 2秒".
		assertEquals("跳过\n 3秒", start.skipText.getText().toString());
		StartAppTest.passTime(() -> start.skipText.getText().toString().equals("跳过\n 2秒"));

		start.skipLayout.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// the countdown's end, a few seconds on, opens nothing more
		long end = System.currentTimeMillis() + 3000;
		StartAppTest.passTime(() -> System.currentTimeMillis() > end);
		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void tapOnTheAdOpensItsProductOverTheMainScreen() {
		// One tap records two intents: ProductContent for the ad's product 1002, and MainActivity
		// under it.
		start.adImage.performClick();
		// the last started is on top
		Intent product = shadowOf(start).getNextStartedActivity();
		assertEquals(ProductContent.class.getName(), product.getComponent().getClassName());
		assertEquals("1002", product.getStringExtra("shelvesId"));
		assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
