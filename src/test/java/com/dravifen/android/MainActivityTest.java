package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.ixrerel.dravifen.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Cart;
import stubserver.ShopServer;
import testutil.Shop;

/** The main screen's shell: its tabs, the cart badge, leaving. */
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
		return Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup().get();
	}

	@Test
	public void cartBadgeCountsTheLinesTheServerHoldsForThisDevice() {
		String device = AppUtils.getDeviceUuid(context);
		server.onServer(() -> {
			Cart cart = server.area(Cart.class);
			cart.add(cart.lines(device), "1001", "100101", 1);
			cart.add(cart.lines(device), "1004", "100401", 2);
			return null;
		});
		MainActivity main = open();
		Shop.idleUntil(() -> main.cartBadge.getParent() != null, 10000);

		assertEquals(View.VISIBLE, main.cartBadge.getVisibility());
		assertEquals("2", main.cartBadge.getText().toString());
	}

	@Test
	public void tabsSwitchThePages() {
		MainActivity main = open();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tabs_rg);
		tabs.getChildAt(3).performClick();
		assertEquals(3, main.viewPager.getCurrentItem());
		tabs.getChildAt(0).performClick();
		assertEquals(0, main.viewPager.getCurrentItem());
	}

	@Test
	public void backTwiceLeaves() {
		MainActivity main = open();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
