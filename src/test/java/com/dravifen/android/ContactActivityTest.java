package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Shop;

/** About us (the user centre's row relative4, started with the intent that row builds). */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	@Test
	public void listsTheEntriesAndOpensOne() {
		Shop.start();
		Intent intent = new Intent();
		intent.setClass(RuntimeEnvironment.getApplication(), ContactActivity.class);
		ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_contact_content);
		Shop.idleUntil(() -> rows.getChildCount() > 0, 10000);

		assertEquals(3, rows.getChildCount());
		assertTrue(Shop.visibleTexts(activity).contains("联系我们"));
		rows.getChildAt(1).findViewById(R.id.rl_center).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		MyCenterContentActivity content = Robolectric.buildActivity(MyCenterContentActivity.class, next).setup().get();
		assertTrue(Shop.visibleTexts(content).contains("联系我们"));
		assertTrue(Shop.visibleTexts(content).stream().anyMatch(t -> t.startsWith("客服电话")));
	}
}
