/*
 * Checks rows of the user tab and the sign-in screen against the ShopServer started before each
 * test. The about-us test follows relative4 through ContactActivity, whose rows come from a server
 * reply, into MyCenterContentActivity. The update test reads the prompt that relative1 fills in.
 * The sign-in tests build SignInActivity through signIn and check that a Buyer can sign in once a
 * day.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** The user tab's information rows and the daily sign-in (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private ShopServer server;

	@Before
	public void setUp() {
		server = Shop.start();
	}

	@Test
	public void aboutUsListsItsEntriesAndOpensOne() {
		MainActivity main = Screens.userTab();
		main.findViewById(R.id.relative4).performClick();
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		LinearLayout rows = (LinearLayout) contact.findViewById(R.id.ll_contact_content);
		// ContactActivity fills ll_contact_content from the reply, so the rows are awaited before
		// they are counted.
		Shop.idleUntil(() -> rows.getChildCount() > 0, 10000);
		assertEquals(3, rows.getChildCount());
		assertTrue(Shop.visibleTexts(contact).contains("联系我们"));

		// The second row's rl_center opens that entry's content screen, which must show its title
		// and a line starting with "客服电话".
		rows.getChildAt(1).findViewById(R.id.rl_center).performClick();
		MyCenterContentActivity content = Robolectric.buildActivity(MyCenterContentActivity.class,
				shadowOf(contact).getNextStartedActivity()).setup().get();
		assertTrue(Shop.visibleTexts(content).contains("联系我们"));
		assertTrue(Shop.visibleTexts(content).stream().anyMatch(t -> t.startsWith("客服电话")));
	}

	@Test
	public void updateCheckSaysNoUpdate() {
		MainActivity main = Screens.userTab();
		main.findViewById(R.id.relative1).performClick();
		TextView prompt = (TextView) main.findViewById(R.id.tv_userCenter_updatePrompt);
		// The prompt stays empty until the update check answers, so waiting for any text waits for
		// the reply.
		Shop.idleUntil(() -> prompt.getText().length() > 0, 10000);
		assertEquals("已是最新", prompt.getText().toString());
	}

	private SignInActivity signIn() {
		// started with the intent a sign-in message builds (MessageItemClickListener, type 8)
		Intent intent = new Intent();
		intent.setClass(RuntimeEnvironment.getApplication(), SignInActivity.class);
		SignInActivity activity = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
		LinearLayout days = (LinearLayout) activity.findViewById(R.id.ll_signin_point);
		// Seven children in ll_signin_point show that the screen has laid out the week from the
		// server's reply, so the button's label has been set.
		Shop.idleUntil(() -> days.getChildCount() == 7, 10000);
		return activity;
	}

	@Test
	public void signInOnceADay() {
		// Each sign-in test registers its own phone, so one test's sign-in does not mark the other
		// test's user as signed.
		new Buyer(server, "13800000201");
		SignInActivity activity = signIn();
		assertEquals("签到", ((TextView) activity.findViewById(R.id.tv_sigin_btntext)).getText().toString());
		activity.findViewById(R.id.iv_signin_btn).performClick();
		Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_luckydialog_content);
		assertTrue(text.getText().toString().startsWith("签到成功，已连续签到1天"));

		// the same day again: the server says it is signed, and the button can't be pressed
		SignInActivity again = signIn();
		assertEquals("已签到", ((TextView) again.findViewById(R.id.tv_sigin_btntext)).getText().toString());
		assertFalse(again.findViewById(R.id.iv_signin_btn).isClickable());
	}

	@Test
	public void signInLeftBeforeItsReplyShowsNoDialog() {
		new Buyer(server, "13800000202");
		SignInActivity activity = signIn();
		activity.findViewById(R.id.iv_signin_btn).performClick();
		// Back is pressed right after the sign-in click, before the reply. The reply still sets
		// the label to "已签到", but no dialog may appear for the closed screen.
		activity.findViewById(R.id.rl_signin_back).performClick();
		Shop.idleUntil(() -> "已签到".equals(Screens.text(activity, R.id.tv_sigin_btntext)), 10000);
		assertNull(ShadowDialog.getLatestDialog());
	}
}
