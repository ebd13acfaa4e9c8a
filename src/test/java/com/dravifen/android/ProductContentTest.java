/*
 * Drives the product detail activity under Robolectric against the ShopServer that Shop.start()
 * brings up. It checks what the page shows and what its buttons change on the server. Each test
 * opens ProductContent with a shelvesId extra, either through open or from a home-list row. It
 * then waits with Shop.idleUntil until the activity's product field is set, because the page fills
 * in only after its request returns. Results are checked on the activity's public fields and views
 * and on the server's own state, read through s.onServer and s.area.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.view.RemindDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Cart;
import stubserver.Detail;
import stubserver.Favourites;
import stubserver.ShopServer;
import testutil.Buyer;
import testutil.Shop;

/** The product detail page (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class ProductContentTest {

	/** A product page as the list rows open it. */
	private static ProductContent open(String shelvesId) {
		// The intent carries only the shelvesId extra, as a list row's does, so the activity has
		// to load everything else itself.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductContent.class);
		intent.putExtra("shelvesId", shelvesId);
		ProductContent activity = Robolectric.buildActivity(ProductContent.class, intent).setup().get();
		// setup() returns before the product request answers, so the helper waits up to 10000 ms
		// for product to be set; later clicks then act on a loaded page.
		Shop.idleUntil(() -> activity.product != null, 10000);
		return activity;
	}

	/**
	 * Depth-first, parent before children: returns the first TextView, including subclasses such
	 * as CheckBox, whose text equals the given text exactly, or null when nothing in the tree
	 * matches.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
			return v;
		}
		// The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
		// is never cast to ViewGroup.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void opensFromTheHomeListWithTitlePriceAndImages() {
		Shop.start();
		// a fresh start: no refresh pending from an earlier test's add-to-cart
		MyApplication.needRefreshCart = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = main.fragments.get(0).getView();
		// The home fragment's list fills in asynchronously, so the row text is awaited before it
		// is looked up for the click.
		Shop.idleUntil(() -> withText(home, "纯棉短袖T恤") != null, 10000);
		View row = withText(home, "纯棉短袖T恤");
		// withText finds the title TextView inside the row; climbing the parents until one has a
		// click listener reaches the row view that opens the product.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		// Robolectric records the started intent instead of launching it, so the test builds the
		// product activity itself from that intent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductContent.class.getName(), next.getComponent().getClassName());

		ProductContent page = Robolectric.buildActivity(ProductContent.class, next).setup().get();
		Shop.idleUntil(() -> page.product != null, 10000);
		assertTrue(Shop.visibleTexts(page).contains("纯棉短袖T恤"));
		// The expected price is built with AppUtils.formatPrice(59.0) after "￥", so the check
		// follows whatever format that method applies.
		assertTrue(Shop.visibleTexts(page).contains("￥" + AppUtils.formatPrice(59.0)));
		// Two adapter pages in guidePages mean the page built one pager page for each of the
		// product's two images.
		assertEquals(2, ((ViewPager) page.findViewById(R.id.guidePages)).getAdapter().getCount());
		// loadingLayout is gone only once the page has left its loading state after the product
		// arrived.
		assertEquals(View.GONE, page.loadingLayout.getVisibility());
	}

	@Test
	public void addsTheChosenOptionThroughThePopup() throws Exception {
		ShopServer s = Shop.start();
		ProductContent page = open("1001");
		// Add-to-cart opens an option popup rather than adding at once; the application shadow
		// returns the latest PopupWindow shown.
		page.findViewById(R.id.btn_pc_addcart).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = popup.getContentView();

		// Submitting before any option is chosen must only toast "请选择版本".
		content.findViewById(R.id.product_content_bnsub).performClick();
		assertEquals("请选择版本", ShadowToast.getTextOfLatestToast());

		((CheckBox) withText(content, "白色")).performClick();
		((CheckBox) withText(content, "L")).performClick();
		// With both a colour and a size checked, the stock label shows the stock of that
		// combination, "3" in the server's data for product 1001.
		assertEquals("3", ((TextView) content.findViewById(R.id.tv_pvwindow_Stock)).getText().toString());
		content.findViewById(R.id.product_content_bnsub).performClick();

		// The cart line is looked up under the device UUID the app sends, the same value the app
		// computes for this context.
		String machineId = AppUtils.getDeviceUuid(page);
		// The popup closes once the add request has succeeded, so the server's cart is read only
		// after that.
		Shop.idleUntil(() -> !popup.isShowing(), 10000);
		// onServer runs the read on the server's side; the chosen colour and size must come
		// through as optionStockId "100102" with a count of 1.
		Cart.Line line = s.onServer(() -> s.area(Cart.class).lines(machineId).get(0));
		assertEquals("1001", line.saleProductId);
		assertEquals("100102", line.optionStockId);
		assertEquals(1, line.count);
	}

	@Test
	public void likesThenUnlikes() {
		ShopServer s = Shop.start();
		// Unlike likeWhenLoggedOutOpensTheLogin, a Buyer exists here before the page opens;
		// without one the like button starts the login screen instead.
		Accounts.User u = new Buyer(s, "13800000001").user;
		ProductContent page = open("1001");
		// canToggleLike is awaited before and after each click, so every toggle's request has
		// finished before isCollected or the server is read.
		Shop.idleUntil(() -> page.canToggleLike, 10000);
		assertFalse(page.isCollected);

		page.collectionButton.performClick();
		Shop.idleUntil(() -> page.canToggleLike, 10000);
		assertTrue(page.isCollected);
		// The server keeps likes as ids with a "P" prefix, so product 1001 shows as "[P1001]".
		assertEquals("[P1001]", s.onServer(() -> s.area(Favourites.class).likes(u.id).toString()));

		page.collectionButton.performClick();
		Shop.idleUntil(() -> page.canToggleLike, 10000);
		assertFalse(page.isCollected);
		assertTrue(s.onServer(() -> s.area(Favourites.class).likes(u.id).isEmpty()));
	}

	@Test
	public void likeWhenLoggedOutOpensTheLogin() {
		Shop.start();
		ProductContent page = open("1001");
		// With no Buyer the click only starts UserLoginActivity, which is checked at once without
		// waiting on the server.
		page.collectionButton.performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void priceReminderTogglesOnTheServer() {
		ShopServer s = Shop.start();
		Accounts.User u = new Buyer(s, "13800000001").user;
		ProductContent page = open("1001");
		// The button's label is the reminder state: "降价提醒" while off, "已提醒" while on.
		assertEquals("降价提醒", page.priceNoticeButton.getText().toString());

		page.priceNoticeButton.performClick();
		Shop.idleUntil(() -> page.priceNoticeButton.getText().toString().equals("已提醒"), 10000);
		// Turning the reminder on also shows a RemindDialog.
		assertTrue(ShadowDialog.getLatestDialog() instanceof RemindDialog);
		assertTrue(s.onServer(() -> s.area(Detail.class).reminded(u.id, 1, "1001")));

		// A second press turns the reminder off on the server and restores the first label.
		page.priceNoticeButton.performClick();
		Shop.idleUntil(() -> page.priceNoticeButton.getText().toString().equals("降价提醒"), 10000);
		assertFalse(s.onServer(() -> s.area(Detail.class).reminded(u.id, 1, "1001")));
	}

	@Test
	public void officialPriceOpensTheWebPageAndBackCloses() {
		Shop.start();
		ProductContent page = open("1001");
		page.findViewById(R.id.rl_pc_officialprice).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
		assertTrue(Shop.visibleTexts(web).contains("官网比价"));
		// The WebView's last loaded address holds the product id 1001 in its path, so the page
		// opens this product's comparison and not a fixed page.
		assertEquals("http://www.shop.example/product/1001/official",
				shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
		web.findViewById(R.id.rl_web_back).performClick();
		// The web screen's back row finishes the activity, so isFinishing is true right after the
		// click.
		assertTrue(web.isFinishing());
	}

	@Test
	public void saleNotBegunShowsTheCountdownUntilItEnds() {
		Shop.start();
		// In the server's data, product 1008's sale has not begun, so the page shows timeLayout
		// and hides cartLayout.
		ProductContent page = open("1008");
		assertEquals(View.VISIBLE, page.timeLayout.getVisibility());
		assertEquals(View.GONE, page.cartLayout.getVisibility());
		// The parts are summed to seconds; for example 0 h, 2 min and 5 s give 0 + 120 + 5 = 125,
		// which is greater than 0.
		assertTrue(page.countdownHours * 3600 + page.countdownMinutes * 60 + page.countdownSeconds > 0);

		// The public countdown fields are set to one second left, so the next tick reaches zero
		// and the page switches layouts without a real wait.
		page.countdownHours = 0;
		page.countdownMinutes = 0;
		page.countdownSeconds = 1;
		Shop.idleUntil(() -> page.cartLayout.getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, page.timeLayout.getVisibility());
		assertEquals(View.VISIBLE, page.cartActionLayout.getVisibility());
		// The seconds label ends on "0", so the last tick was shown before the switch.
		assertEquals("0", page.secondsText.getText().toString());
	}
}
