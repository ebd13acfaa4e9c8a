/*
 * Robolectric tests of the cart across the product page, MainActivity's cart tab and CartActivity,
 * run against a stub server. Most tests act as a guest, whose cart on the server is keyed by the
 * machine id the app computes. Screens are driven by clicks, and options are chosen in popup
 * windows found as the application's latest popup. The test waits for replies with Shop.idleUntil,
 * then reads cart lines on the server through onServer. Row, list and checkbox helpers walk the
 * view tree depth-first, because the list sits inside a pull-to-refresh wrapper.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Cart;
import stubserver.ShopServer;
import testutil.Buyer;
import testutil.Shop;

/** The cart: adding from the product page, the cart tab, its edits, and the buy-limit check (a guest's cart; one case a user's). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private ShopServer server;
	private Cart cart;
	/**
	 * The guest's cart key, obtained with the same AppUtils call the app uses, so the test reads
	 * the lines the app writes.
	 */
	private String machineId;

	@Before
	public void setUp() {
		server = Shop.start();
		cart = server.area(Cart.class);
		machineId = AppUtils.getMachineId(RuntimeEnvironment.getApplication());
	}

	@Test
	public void twoProductsAddedLoggedOutShowInTheCartTabWithTheirTotal() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// MainActivity goes to the stopped state while the product pages are in front, and later
		// comes back through restart, start and resume as when returning to it.
		main.pause().stop();

		ProductContent cup = openProduct(main.get(), "1004", "不锈钢保温杯");
		cup.findViewById(R.id.btn_pc_addcart).performClick();
		// Adding an item without options shows a popup bar straight away once the server replies;
		// it is kept so the wait below can see it close.
		Shop.idleUntil(() -> popup() != null && popup().isShowing(), 10000);
		PopupWindow added = popup();
		// the "added" bar closes itself
		Shop.idleUntil(() -> !added.isShowing(), 10000);

		ProductContent dress = openProduct(main.get(), "1002", "碎花连衣裙");
		dress.findViewById(R.id.btn_pc_addcart).performClick();
		// The dress has options, so the add button opens the option popup instead of adding; it is
		// taken at once, with no wait.
		PopupWindow options = popup();
		choose(options, "M");
		options.getContentView().findViewById(R.id.product_content_bnsub).performClick();
		// A successful add shows a new popup, so the check is for one that differs from the
		// options popup.
		Shop.idleUntil(() -> popup() != options && popup().isShowing(), 10000);
		assertEquals(2, lines());

		main.restart().start().resume();
		MainActivity a = main.get();
		a.findViewById(R.id.rb_cart).performClick();
		Shop.idleUntil(() -> rowTitles(a).contains("碎花连衣裙") && rowTitles(a).contains("不锈钢保温杯"), 10000);
		a.findViewById(R.id.mark_all).performClick();
		// 169 for the dress plus 69 for the cup gives 238 once every line is marked.
		assertEquals("￥238.00", ((TextView) a.findViewById(R.id.bottom_price_tv)).getText().toString());

		// a guest goes to the login page first
		a.findViewById(R.id.pay_btn).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("type", 0));
	}

	@Test
	public void theAddedBarOpensTheCartWhereATappedLineMakesTheTotal() {
		ProductContent cup = openProduct(Robolectric.buildActivity(MainActivity.class).setup().get(), "1004", "不锈钢保温杯");
		cup.findViewById(R.id.btn_pc_addcart).performClick();
		Shop.idleUntil(() -> popup() != null && popup().isShowing(), 10000);
		// Tapping the bar closes it and starts CartActivity.
		popup().getContentView().performClick();
		assertFalse(popup().isShowing());

		Intent next = shadowOf(cup).getNextStartedActivity();
		assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
		CartActivity c = Robolectric.buildActivity(CartActivity.class, next).setup().get();
		Shop.idleUntil(() -> rowTitles(c).contains("不锈钢保温杯"), 10000);
		row(c, "不锈钢保温杯").findViewById(R.id.rl_cartitem_layout).performClick();
		// Only the tapped line is counted, so the total is the cup's 69 alone.
		assertEquals("￥69.00", ((TextView) c.findViewById(R.id.bottom_price_tv)).getText().toString());
	}

	@Test
	public void editingCountAndOptionThenDeletingLinesReachTheServer() {
		// The two adds are joined with + so both run inside one onServer call, which returns a
		// value.
		server.onServer(() -> cart.add(cart.lines(machineId), "1004", "0", 1) + cart.add(cart.lines(machineId), "1002", "100202", 1));
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.rb_cart).performClick();
		Shop.idleUntil(() -> rowTitles(a).size() == 2, 10000);

		a.findViewById(R.id.cart_edit).performClick();
		// A condition that is already true with no wait just runs the work already queued by the
		// edit switch before the rows are touched.
		Shop.idleUntil(() -> true, 0);
		row(a, "不锈钢保温杯").findViewById(R.id.jia_btn).performClick();
		// the option popup opens once the options' stocks (asked when the list was made) are in
		PopupWindow before = popup();
		Shop.idleUntil(() -> {
			// The click is retried inside the wait until it produces a popup other than the one
			// seen before.
			row(a, "碎花连衣裙").findViewById(R.id.rl_version_edit).performClick();
			return popup() != before;
		}, 10000);
		choose(popup(), "S");
		popup().getContentView().findViewById(R.id.product_content_bnsub).performClick();
		// each edited line is sent on its own and each reply reloads the cart: both reloads in
		// before a delete, which an older reload's reply would otherwise undo on the screen
		int[] reloads = { 0 };
		VolleyManager.getInstance(a).getRequestQueue().addRequestFinishedListener(r -> {
			reloads[0] += r.getUrl().contains("GetCartListTemp") ? 1 : 0;
		});
		// The second cart_edit click leaves edit mode, and that is what sends the edits.
		a.findViewById(R.id.cart_edit).performClick();
		Shop.idleUntil(() -> reloads[0] == 2, 10000);
		Shop.idleUntil(() -> server.onServer(() -> cart.lines(machineId).get(0).count == 2
				&& cart.lines(machineId).get(1).optionStockId.equals("100201")), 10000);
		Shop.idleUntil(() -> texts(list(a)).contains("尺码:S"), 10000);

		row(a, "不锈钢保温杯").findViewById(R.id.cart_trash).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shop.idleUntil(() -> lines() == 1, 10000);
		Shop.idleUntil(() -> !rowTitles(a).contains("不锈钢保温杯"), 10000);
		// The remaining line is the dress.
		assertEquals("1002", server.onServer(() -> cart.lines(machineId).get(0).saleProductId));

		// the last line gone, the empty cart leads to the home tab
		row(a, "碎花连衣裙").findViewById(R.id.cart_trash).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shop.idleUntil(() -> a.findViewById(R.id.rl_cart_null).getVisibility() == View.VISIBLE, 10000);
		assertEquals(0, lines());
		a.findViewById(R.id.rl_cart_null).performClick();
		assertEquals(0, a.viewPager.getCurrentItem());
	}

	@Test
	public void deletingALineGoneFromTheServerEndsTheWait() {
		// the cart tab and the cart screen show a line that is then deleted elsewhere: the server finds none
		server.onServer(() -> cart.add(cart.lines(machineId), "1004", "0", 1));
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.rb_cart).performClick();
		// Both screens load the line before the server drops it, so each shows a row the server no
		// longer has.
		CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
		Shop.idleUntil(() -> rowTitles(a).contains("不锈钢保温杯") && rowTitles(c).contains("不锈钢保温杯"), 10000);
		server.onServer(() -> cart.remove(cart.lines(machineId), Arrays.asList(cart.lines(machineId).get(0).id)));

		for (Activity screen : new Activity[] { a, c }) {
			row(screen, "不锈钢保温杯").findViewById(R.id.cart_trash).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			Shop.idleUntil(() -> true, 0);
			// The delete shows a DialogLoading; the test passes only if that dialog closes even
			// though the server finds nothing to delete.
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading instanceof DialogLoading);
			Shop.idleUntil(() -> !loading.isShowing(), 10000);
		}
	}

	@Test
	public void loggedInUsersLineIsAddedAndDeletedInTheirCart() {
		// The Buyer is created before the product page opens, so the add lands in this user's cart
		// and not the machine's, as the assertion below shows.
		Accounts.User u = new Buyer(server, "13800000061").user;
		ProductContent cup = openProduct(Robolectric.buildActivity(MainActivity.class).setup().get(), "1004", "不锈钢保温杯");
		cup.findViewById(R.id.btn_pc_addcart).performClick();
		Shop.idleUntil(() -> popup() != null && popup().isShowing(), 10000);
		assertEquals(1, (int) server.onServer(() -> cart.lines(u).size()));

		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.rb_cart).performClick();
		Shop.idleUntil(() -> rowTitles(a).contains("不锈钢保温杯"), 10000);
		row(a, "不锈钢保温杯").findViewById(R.id.cart_trash).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shop.idleUntil(() -> server.onServer(() -> cart.lines(u).isEmpty()), 10000);
	}

	@Test
	public void addingOverTheBuyLimitIsRefused() {
		// the T-shirt's limit is 2 and the cart holds 2 already
		server.onServer(() -> cart.add(cart.lines(machineId), "1001", "100101", 2));
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		ProductContent shirt = openProduct(a, "1001", "纯棉短袖T恤");
		shirt.findViewById(R.id.btn_pc_addcart).performClick();
		// Colour and size are chosen one after the other in the same popup.
		choose(popup(), "白色");
		choose(popup(), "L");
		popup().getContentView().findViewById(R.id.product_content_bnsub).performClick();
		Shop.idleUntil(() -> "购物车已超出限购数量".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// The refused add leaves one line with its count unchanged at 2.
		assertEquals(1, lines());
		assertEquals(2, (int) server.onServer(() -> cart.lines(machineId).get(0).count));
	}

	private ProductContent openProduct(Activity from, String shelvesId, String title) {
		ProductContent p = Robolectric.buildActivity(ProductContent.class,
				new Intent(from, ProductContent.class).putExtra("shelvesId", shelvesId)).setup().get();
		Shop.idleUntil(() -> Shop.visibleTexts(p).contains(title), 10000);
		return p;
	}

	private static PopupWindow popup() {
		// This is the application-wide latest popup, so comparing references tells a newly shown
		// popup from an earlier one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Ticks the option box with this text in the popup. */
	private static void choose(PopupWindow p, String option) {
		CheckBox box = find(p.getContentView(), option);
		// A missing or disabled box fails with the option text as the message, instead of a click
		// that would do nothing.
		assertTrue(option, box != null && box.isEnabled());
		box.performClick();
	}

	private static CheckBox find(View v, String text) {
		if (v instanceof CheckBox && ((CheckBox) v).getText().toString().equals(text)) {
			return (CheckBox) v;
		}
		// The search is depth-first in child order and returns the first match; a leaf that is not
		// a ViewGroup ends the loop at once.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			CheckBox c = find(((ViewGroup) v).getChildAt(i), text);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	private int lines() {
		return server.onServer(() -> cart.lines(machineId).size());
	}

	/** The cart's list (the pull-to-refresh view in rl_cart_list holds it). */
	private static ExpandableListView list(Activity a) {
		return list(a.findViewById(R.id.rl_cart_list));
	}

	private static ExpandableListView list(View v) {
		if (v instanceof ExpandableListView) {
			return (ExpandableListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ExpandableListView l = list(((ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	private static List<String> rowTitles(Activity a) {
		List<String> titles = new java.util.ArrayList<>();
		ExpandableListView list = list(a);
		// Only rows the list currently holds as children are read, and rows without a goods_title
		// view, such as group headers, are skipped.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.goods_title);
			if (t != null) {
				titles.add(t.getText().toString());
			}
		}
		return titles;
	}

	private static View row(Activity a, String title) {
		ExpandableListView list = list(a);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView t = (TextView) list.getChildAt(i).findViewById(R.id.goods_title);
			if (t != null && t.getText().toString().equals(title)) {
				return list.getChildAt(i);
			}
		}
		// A missing row fails the test with its title, instead of a null pointer later.
		throw new AssertionError("no row " + title);
	}

	/**
	 * Every TextView's text is collected, depth-first, with no check on visibility.
	 */
	private static List<String> texts(View v) {
		List<String> texts = new java.util.ArrayList<>();
		if (v instanceof TextView) {
			texts.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return texts;
	}
}
