/*
 * Drives the wallet screen through Robolectric against the stub shop server. Each test registers
 * and logs in a fresh buyer, opens the user tab, follows its wallet entry and waits for the
 * usable-tab count to load. Redeeming types a code, taps add and waits for the matching toast. The
 * server's packet list is read back through onServer to show that a repeated code adds nothing.
 * The privilege test starts the get-more screen for a result, claims one item, presses back and
 * hands the result intent to the wallet so that it reloads.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.text;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.ShopServer;
import stubserver.Wallet;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** The wallet: codes redeemed into red packets, privileges claimed, a packet picked at checkout. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	/**
	 * Set from Shop.start(), which resets the server to its seed, so each test begins from the
	 * same server state.
	 */
	private ShopServer server;
	private Accounts.User user;

	@Before
	public void setUp() {
		server = Shop.start();
		// Buyer registers the phone and saves the login in the app's session, so the screens
		// opened later act as this user.
		user = new Buyer(server, "13900000001").user;
	}

	/** The app's static flags outlive a test here (one class loader): leave them as a fresh start has them. */
	@After
	public void tearDown() {
		MyApplication.needRefreshUserCenter = false;
	}

	/** The app's user tab, then its wallet entry. */
	private MyWalletActivity openWallet() {
		MainActivity main = Screens.userTab();
		// Waits for the balance text, so the user-centre reply has been handled before the wallet
		// entry is tapped.
		Shop.idleUntil(() -> text(main, R.id.tv_usercenter_wallet_ye).length() > 0, 10000);
		main.findViewById(R.id.iv_usercenter_mywallet).performClick();
		// The click only records the start intent, and Robolectric does not launch it, so the
		// wallet is built by hand from that intent.
		MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		// The count label stays empty until the wallet's list reply is applied, so a non-empty
		// label means loading has finished.
		Shop.idleUntil(() -> text(wallet, R.id.tv_wallet_tab1_count).length() > 0, 10000);
		return wallet;
	}

	/**
	 * Sets the code, taps add and waits until the latest toast equals toast. If a different toast
	 * shows, or none does, the wait fails after ten seconds, so the toast argument also serves as
	 * the assertion.
	 */
	private void redeem(MyWalletActivity wallet, String code, String toast) {
		((EditText) wallet.findViewById(R.id.et_mywallet)).setText(code);
		wallet.findViewById(R.id.btn_mywallet_add).performClick();
		Shop.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	@Test
	public void redeemedCodeAddsPacketToUsableTab() {
		MyWalletActivity wallet = openWallet();
		// A newly registered user starts with no usable packets.
		assertEquals("(0)", text(wallet, R.id.tv_wallet_tab1_count));

		redeem(wallet, "HB2024NEW", "添加优惠码成功");
		// The toast comes before the list reloads, so the test waits a second time for the
		// packet's name to appear.
		Shop.idleUntil(() -> Shop.visibleTexts(wallet).contains("新人红包"), 10000);

		assertEquals("(1)", text(wallet, R.id.tv_wallet_tab1_count));
		// A successful redeem clears the input field.
		assertEquals("", text(wallet, R.id.et_mywallet));
		assertTrue(Shop.visibleTexts(wallet).contains("全场通用"));
	}

	@Test
	public void emptyAndUsedCodesAreRefused() {
		MyWalletActivity wallet = openWallet();
		// This toast is checked at once, with no idling, so it must be raised by the click itself.
		wallet.findViewById(R.id.btn_mywallet_add).performClick();
		assertEquals("请填写优惠码", ShadowToast.getTextOfLatestToast());

		redeem(wallet, "HB2024NEW", "添加优惠码成功");
		// The same code a second time must meet the refusal toast.
		redeem(wallet, "HB2024NEW", "优惠码无效或已使用");

		// onServer runs the lookup on the server side. One packet shows that the repeat added
		// nothing.
		assertEquals(1, (int) server.onServer(() -> server.area(Wallet.class).packets(user).size()));
	}

	@Test
	public void claimedPrivilegeTurnsToClaimedAndReachesWallet() {
		MyWalletActivity wallet = openWallet();
		wallet.findViewById(R.id.ll_wallet_get).performClick();
		ShadowActivity.IntentForResult getMore = shadowOf(wallet).getNextStartedActivityForResult();
		// The wallet starts the get-more screen for a result with request code 200, and the same
		// intent is used below to deliver that result.
		assertEquals(200, getMore.requestCode);

		GetWalletActivity get = Robolectric.buildActivity(GetWalletActivity.class, getMore.intent).setup().get();
		ListView list = get.pullListView.getRefreshableView();
		// Two privileges are seeded. The wait covers both the list request and the layout of its
		// rows.
		Shop.idleUntil(() -> list.getChildCount() == 2, 10000);
		View first = list.getChildAt(0);
		assertEquals("女装满200减20", ((TextView) first.findViewById(R.id.tv_getwalletitem_name)).getText().toString());
		first.findViewById(R.id.ll_getwalletitem_btn).performClick();
		// Claiming changes only the first row's button label. The next assertion checks that the
		// second row stays unclaimed.
		Shop.idleUntil(() -> "已领取".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_getwalletitem_btn)).getText().toString()), 10000);
		assertEquals("领取", ((TextView) list.getChildAt(1).findViewById(R.id.tv_getwalletitem_btn)).getText().toString());

		// Back is sent through onKeyDown, which is where the screen sets RESULT_OK.
		get.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(get).getResultCode());
		// Robolectric does not pass results between activities, so the wallet receives this one by
		// hand. It then reloads and lists the claimed privilege as a usable packet.
		shadowOf(wallet).receiveResult(getMore.intent, Activity.RESULT_OK, shadowOf(get).getResultIntent());
		Shop.idleUntil(() -> Shop.visibleTexts(wallet).contains("女装满200减20"), 10000);
		assertEquals("(1)", text(wallet, R.id.tv_wallet_tab1_count));
	}
}
