/*
 * Runs the app from its manifest launcher, as a user would, against the ShopServer, and prints the
 * texts the main screen shows. launch builds whatever activity the launcher intent names. follow
 * waits through passTime until the current activity starts another, checks that activity's class
 * and builds it, so a chain of screens is walked one step at a time. screenTexts walks the decor
 * view to list the visible texts. passTime is also used by StartActivityTest, so its time limits
 * govern both.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;
import testutil.Shop;

/**
 * The start command (README "Start"): starts the shop server stand-in, launches the manifest's
 * launcher activity, follows the app into MainActivity and prints what the main screen shows.
 * The first start passes through the guide; the next goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

	@Test
	public void opensTheGuideOnceThenTheMainScreenWithTheShopsData() throws Exception {
		ShopServer server = Shop.start();
		// no start ad today: the start screen moves on after its delay
		server.onServer(() -> server.seed().getJSONObject("startad").put("isHave", 0));

		Activity start = launch();
		NewGuideActivity guide = follow(start, NewGuideActivity.class);
		// Pressing the guide's start button is what leads on to MainActivity.
		guide.findViewById(R.id.btn_guide_start).performClick();
		MainActivity main = follow(guide, MainActivity.class);
		// the home tab's topics come from the server
		Shop.idleUntil(() -> screenTexts(main).contains("女装专场"), 10000);

		List<String> texts = screenTexts(main);
		System.out.println("== " + main.getClass().getSimpleName());
		for (String text : texts) {
			System.out.println(text);
		}
		// The five tab labels must be among the screen's texts.
		assertTrue(texts.containsAll(Arrays.asList("首页", "分类", "特卖", "购物车", "我的")));

		// the second start: no guide
		follow(launch(), MainActivity.class);
	}

	/** The texts the screen shows: its visible TextViews, of each pager only the current page. */
	private static List<String> screenTexts(Activity activity) {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// A hidden view is skipped with its whole subtree. A ViewPager child is kept only when its
		// left edge equals the pager's scrollX: with scrollX 480, the page at left 0 is skipped
		// and the page at left 480 is kept.
		if (v.getVisibility() != View.VISIBLE
				|| v.getParent() instanceof ViewPager && v.getLeft() != ((View) v.getParent()).getScrollX()) {
			return;
		}
		// TextViews with empty text add nothing, but their children are still walked.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), texts);
		}
	}

	/** The manifest's launcher activity, started as the launcher does. */
	private static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the manifest's launcher activity and returns null
		// when none is declared.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no launcher activity", intent);
		// The class is loaded by the name in the intent, so the test builds whatever the manifest
		// names; asSubclass throws ClassCastException if that class is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the activity's time pass until it starts the next screen, then makes that screen. */
	static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
		// peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity after it
		// can still take it.
		passTime(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Lets time pass on the main looper (its delayed messages) and in real time until done holds. */
	static void passTime(BooleanSupplier done) throws InterruptedException {
		// Each round moves the looper's clock on 100 ms, running the delayed messages now due, and
		// sleeps 20 ms so replies from other threads can arrive. A 3-second delay needs about 30
		// rounds; after 10 s of real time the assertion fails.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("not done in time", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}
}
