/*
 * Checks MainActivity's own behaviour. The cart and prize badges are filled from the server, and
 * the tabs switch the view pager. Two back presses leave the app, and the static refresh flags on
 * MyApplication are consumed once the screen has resumed. Each test seeds the ShopServer from
 * Shop.start before building MainActivity.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Cart;
import stubserver.Lucky;
import stubserver.ShopServer;
import testutil.Shop;

/** The main screen's shell: its tabs, the cart and prize badges, leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ShopServer server;
	private Context context;

	@Before
	public void setUp() {
		server = Shop.start();
		context = RuntimeEnvironment.getApplication();
	}

	private MainActivity open() {
		// Built with an explicit intent and taken through setup, so the screen starts its loads at
		// once.
		return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
	}

	@Test
	public void cartBadgeCountsTheLinesTheServerHoldsForThisDevice() {
		// The server keeps cart lines per device UUID, so lines added under this id are the ones
		// the app counts.
		String device = AppUtils.getDeviceUuid(context);
		server.onServer(() -> {
			Cart cart = server.area(Cart.class);
			cart.add(cart.lines(device), "1001", "100101", 1);
			// Two lines holding 3 units; the badge shows the line count, 2.
			cart.add(cart.lines(device), "1004", "100401", 2);
			return null;
		});
		MainActivity main = open();
		// The badge is attached to a parent only once the count has arrived.
		Shop.idleUntil(() -> main.cartBadge.getParent() != null, 10000);

		assertEquals(View.VISIBLE, main.cartBadge.getVisibility());
		assertEquals("2", main.cartBadge.getText().toString());
	}

	@Test
	public void prizeBadgeCountsTheUsersUnopenedPackets() throws Exception {
		Accounts accounts = server.area(Accounts.class);
		Lucky lucky = server.area(Lucky.class);
		Accounts.User a = accounts.register("13800000001", "secret");
		Accounts.User b = accounts.register("13800000002", "secret");
		// two join the draw of one winner: the other gets a packet to open
		Accounts.User loser = server.onServer(() -> {
			// Two users join one draw of 1007, which is then ended, so exactly one of them holds
			// an unopened packet.
			lucky.join(a, "1007", "1");
			lucky.join(b, "1007", "1");
			lucky.endNow("1007");
			return lucky.prizeCount(a) == 1 ? a : b;
		});
		UserInfo user = new UserInfo();
		user.setUserId(loser.id);
		// Saving the loser with a fresh login token signs the user in before the screen is built,
		// so it asks for the prize count.
		user.setToken(accounts.login(loser));
		user.setUserName(loser.name);
		user.setCode(loser.code);
		new UserSession(context).saveUser(user);

		MainActivity main = open();
		Shop.idleUntil(() -> main.userBadge.getParent() != null, 10000);
		assertEquals(View.VISIBLE, main.userBadge.getVisibility());
		assertEquals("1", main.userBadge.getText().toString());
	}

	@Test
	public void tabsSwitchThePages() {
		MainActivity main = open();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs_rg);
		// Tab index 3 selects pager page 3, and index 0 returns to page 0.
		tabs.getChildAt(3).performClick();
		assertEquals(3, main.viewPager.getCurrentItem());
		tabs.getChildAt(0).performClick();
		assertEquals(0, main.viewPager.getCurrentItem());
	}

	@Test
	public void backTwiceLeaves() {
		MainActivity main = open();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press only shows this toast and keeps the screen open.
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void refreshFlagsSetBeforeTheScreenIsBuiltWaitForItsTabs() {
		// as after adding to the cart on the start ad's product page, which opens over a main screen not built yet
		MyApplication.needRefreshCart = MyApplication.needRefreshUserCenter = MyApplication.needRefreshHome = true;
		// The flags are all set before the screen exists; pause then resume gives it a resume
		// after its tabs are built.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.pause().resume();

		// Every flag is cleared, so each refresh ran once the tabs could take it.
		assertFalse(MyApplication.needRefreshCart || MyApplication.needRefreshUserCenter || MyApplication.needRefreshHome);
	}
}
