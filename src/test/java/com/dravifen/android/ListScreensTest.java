/*
 * Drives the app's list screens under Robolectric against a ShopServer started before each test.
 * Most screens are reached the way a user reaches them: tap the category tab, tap a grid cell,
 * then build the next activity from the intent the previous one started. The picture and promotion
 * screens are built straight from an intent instead. The helpers chain: categoryTab waits for both
 * grids, topic and brand tap a cell in them, and category goes one level below a topic. Every wait
 * goes through Shop.idleUntil with a 10000 ms bound, so assertions run only after the asynchronous
 * loads have filled the views.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixrerel.dravifen.adapter.ProductImageAdapter;
import com.ixrerel.dravifen.utils.ImageLoader;
import com.ixrerel.dravifen.utils.ProductUrls;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Reply;
import stubserver.ShopServer;
import testutil.Screens;
import testutil.Shop;

/** The topic, category, brand and promotion lists, each opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	/**
	 * The server from Shop.start; tests seed it through onServer, product and on before they open
	 * a screen.
	 */
	private ShopServer server;

	@Before
	public void setUp() {
		// Runs before every test, so each test has its own server from Shop.start before any
		// screen is built.
		server = Shop.start();
	}

	private static void waitFor(Activity a, String text) {
		// Matches whole visible texts only; the 10000 ms bound is passed to Shop.idleUntil.
		Shop.idleUntil(() -> Shop.visibleTexts(a).contains(text), 10000);
	}

	private static void waitForRows(ListView list, int rows) {
		// Counts data rows only, because the adapter count includes header and footer views. For
		// example, one header, one footer and 10 products report 12, and 12 - 1 - 1 = 10. The test
		// is for equality, not at least, so overshooting also keeps waiting. The null check comes
		// first because the list has no adapter before its first load.
		Shop.idleUntil(() -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows, 10000);
	}

	private static void assertOpened(Activity from, Class<?> type, String extra, Object value) {
		// Consumes the next intent the activity started. If nothing was started this is null, and
		// the test fails on the next line.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Compared with equals, so the extra's type matters: the String "1" does not match the
		// Integer 1.
		assertEquals(value, next.getExtras().get(extra));
	}

	/** The category tab, waiting for its topic and brand grids. */
	private MainActivity categoryTab() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the tab is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(1).performClick();
		// Both grids fill asynchronously from the server. Waiting until each has a child ensures
		// the later taps have cells to find.
		Shop.idleUntil(() -> ((ViewGroup) main.findViewById(R.id.ll_search_brand)).getChildCount() > 0
				&& ((ViewGroup) main.findViewById(R.id.ll_search_theme)).getChildCount() > 0, 10000);
		return main;
	}

	private ProductListActivity topic(String name) {
		MainActivity main = categoryTab();
		// Screens.tap looks for the cell showing name inside the theme grid only.
		Screens.tap(main.findViewById(R.id.ll_search_theme), name);
		ProductListActivity topic = Screens.follow(main, ProductListActivity.class);
		// The topic page shows its title as the name plus "精选". Waiting for it confirms the
		// topic's data has arrived.
		waitFor(topic, name + "精选");
		return topic;
	}

	private ProductClassActivity category() {
		// Reaches the category through the 女装专场 topic and its 上衣 section, so it relies on that
		// seed data.
		ProductListActivity topic = topic("女装专场");
		Screens.tap(topic, "上衣");
		ProductClassActivity category = Screens.follow(topic, ProductClassActivity.class);
		waitFor(category, "纯棉短袖T恤");
		return category;
	}

	private BrandListActivity brand() {
		MainActivity main = categoryTab();
		LinearLayout grid = (LinearLayout) main.findViewById(R.id.ll_search_brand);
		// the third brand of the first row (after its divider): 迅跑
		((ViewGroup) grid.getChildAt(1)).getChildAt(2).performClick();
		BrandListActivity brand = Screens.follow(main, BrandListActivity.class);
		return brand;
	}

	@Test
	public void topicPageShowsItsSectionsAndPages() {
		// Gives topic 1001 twelve more products; the wait for 14 rows after scrolling to the end
		// depends on them.
		Screens.addProducts(server, "1001", 12, "纯棉背心");
		ProductListActivity topic = topic("女装专场");
		for (String s : new String[] { "女装专场", "上衣", "裙装", "满减", "满200减20", "女装满200减20", "夏日女装特惠" }) {
			waitFor(topic, s);
		}
		Screens.tap(topic, "女装满200减20");
		// Tapping the promotion opens the wallet screen with its tid as the String "1".
		assertOpened(topic, GetWalletActivity.class, "tid", "1");

		// The first page holds 10 rows; the drag below needs a list with more than one screen of
		// content.
		waitForRows(topic.listView, 10);
		// a finger dragging up from the middle of the category pager scrolls the page
		int[] list = new int[2], pager = new int[2];
		// Window positions of both views are read so the touch point can be expressed in the
		// list's own coordinates.
		topic.listView.getLocationInWindow(list);
		topic.viewPager.getLocationInWindow(pager);
		// y is the pager's centre relative to the list. For example, a list at 100, a pager at 300
		// and a height of 400 give 300 - 100 + 200 = 400.
		float x = topic.viewPager.getWidth() / 2, y = pager[1] - list[1] + topic.viewPager.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		topic.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves, each 50 px higher and 50 ms later, make a clear vertical drag.
			topic.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y - 50 * i, 0));
		}
		topic.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y - 200, 0));
		// The list can now scroll back up, so the drag moved the list instead of being kept by the
		// pager.
		assertTrue(topic.listView.canScrollList(-1));

		// Reaching the end is what requests the next page; the count then grows from 10 to 14.
		Screens.scrollToEnd(topic.listView);
		waitForRows(topic.listView, 14);
	}

	@Test
	public void categoryPageShowsItsSectionsAndOpensItsPictures() {
		ProductClassActivity category = category();
		for (String s : new String[] { "上衣", "棉语", "满减", "满200减20" }) {
			waitFor(category, s);
		}
		Screens.tap(category, "纯棉短袖T恤");
		// A product row opens ProductContent with its shelvesId as a String.
		assertOpened(category, ProductContent.class, "shelvesId", "1001");

		// The header image gets its listener only once the category's data has loaded; clicking
		// earlier would start nothing.
		Shop.idleUntil(() -> category.headImage.hasOnClickListeners(), 10000);
		category.headImage.performClick();
		// The header passes the category's focus image id, "11", to the pictures screen.
		assertOpened(category, ProductClassImageActivity.class, "focusimageid", "11");
	}

	@Test
	public void categoryPicturesListTheBigImages() {
		ProductClassActivity category = category();
		Shop.idleUntil(() -> category.headImage.hasOnClickListeners(), 10000);
		category.headImage.performClick();
		ProductClassImageActivity pictures = Screens.follow(category, ProductClassImageActivity.class);
		waitFor(pictures, "上衣");
		// getRefreshableView gives the ListView inside the pull-to-refresh wrapper, which is where
		// the rows are.
		ListView list = pictures.refreshListView.getRefreshableView();
		waitForRows(list, 2);
	}

	/** The big pictures of the category, as its header image opens them. */
	private ProductClassImageActivity pictures(String tid) {
		// Sends the same extra the header image sends, skipping the navigation through topic and
		// category.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductClassImageActivity.class);
		intent.putExtra("focusimageid", tid);
		return Robolectric.buildActivity(ProductClassImageActivity.class, intent).setup().get();
	}

	/** The image loader's file of this name in its cache directory. */
	private static File cached(String name) {
		// A cached image's file is the name plus ProductUrls.imageSuffix in the ImageLoader
		// singleton's cacheDir.
		return new File(ImageLoader.getInstance().cacheDir, name + ProductUrls.imageSuffix);
	}

	@Test
	public void picturesLoadEachImageAndKeepTheEarlierOnes() {
		// the second picture's address has no dot in its last segment, as its host has
		server.onServer(() -> server.product("1001").put("images", new JSONArray(
				Arrays.asList(ShopServer.img("cover-a"), "http://www.shop.example/img/cover-b"))));
		// The wait below passes only once both of these images have been written to disk.
		pictures("11");
		Shop.idleUntil(() -> cached("cover-a").exists() && cached("cover-b").exists(), 10000);

		server.onServer(() -> server.product("1002").put("images", new JSONArray(
				Arrays.asList(ShopServer.img("cover-c"), ShopServer.img("cover-d")))));
		pictures("12");
		// A second screen loads two more images. The asserts after it check that the first two
		// files are still on disk.
		Shop.idleUntil(() -> cached("cover-c").exists() && cached("cover-d").exists(), 10000);
		assertTrue(cached("cover-a").exists());
		assertTrue(cached("cover-b").exists());
	}

	@Test
	public void reusedPictureRowShowsOnlyItsOwnImage() throws Exception {
		ProductClassImageActivity pictures = pictures("11");
		ListView list = pictures.refreshListView.getRefreshableView();
		// loaded is an image the pictures screen fetches itself; late is one nothing has loaded
		// yet.
		String loaded = ShopServer.img("p1001-1"), late = ShopServer.img("row-late");
		// softCache keys are the address followed by the name. Waiting for this key means position
		// 0 can show its image at once.
		Shop.idleUntil(() -> ImageLoader.getInstance().softCache.containsKey(loaded + "p1001-1"), 10000);
		// a row as the list hands it over while scrolling: first the loaded image, then one still loading, then back
		ProductImageAdapter adapter = new ProductImageAdapter(pictures, Arrays.asList(loaded, late));
		// A fresh row for position 0 gets its background straight from memory, so it is not null.
		View row = adapter.getView(0, null, list);
		ImageView image = (ImageView) row.findViewById(R.id.iv_pclassimg);
		assertNotNull(image.getBackground());
		// Rebinding the same row to the not-yet-loaded image clears the background.
		adapter.getView(1, row, list);
		assertNull(image.getBackground());
		adapter.getView(0, row, list);
		// The drawable position 0 shows once the row has been bound back to it.
		Drawable shown = image.getBackground();

		Shop.idleUntil(() -> ImageLoader.getInstance().softCache.containsKey(late + "row-late"), 10000);
		// The sleep and the idle let any callback posted when late finished run before the check.
		// That check proves the earlier binding's load did not overwrite the row.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(shown, image.getBackground());
	}

	@Test
	public void brandPageShowsItsTopicsAndPages() {
		// The brand list shows 10 rows at first and 15 after the next page; the second page relies
		// on these products.
		Screens.addProducts(server, "1003", 12, "轻便跑步鞋");
		BrandListActivity brand = brand();
		// The title and one of the brand's topics show that the header data has loaded.
		waitFor(brand, "迅跑精选");
		waitFor(brand, "数码家居");
		waitForRows(brand.listView, 10);
		Screens.scrollToEnd(brand.listView);
		waitForRows(brand.listView, 15);
	}

	@Test
	public void brandWithinTopicShowsItsProductsAndPages() {
		Screens.addProducts(server, "1003", 12, "轻便跑步鞋");
		BrandListActivity brand = brand();
		waitFor(brand, "运动户外");
		Screens.tap(brand, "运动户外");
		// Tapping a topic inside the brand page opens ThemeBrandListActivity for that brand and
		// topic.
		ThemeBrandListActivity list = Screens.follow(brand, ThemeBrandListActivity.class);
		waitFor(list, "迅跑运动户外");
		waitForRows(list.listView, 10);
		Screens.scrollToEnd(list.listView);
		// After the next page the list holds 13 rows.
		waitForRows(list.listView, 13);
	}

	@Test
	public void promotionListShowsItsProductsAndPages() {
		// Promotion 3 pages from 10 to 15 rows; the second page relies on these extra products.
		Screens.addProducts(server, "1005", 12, "蓝牙音箱");
		// as the product page's topic link opens it
		Intent intent = new Intent(Robolectric.setupActivity(Activity.class), OtherActivity.class);
		// Passed as the String "3", as the product page's topic link passes it.
		intent.putExtra("themeid", "3");
		OtherActivity other = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
		waitFor(other, "全场包邮");
		waitFor(other, "包邮");
		ListView list = (ListView) other.swipeList.getRefreshableView();
		waitForRows(list, 10);
		Screens.scrollToEnd(list);
		waitForRows(list, 15);

		// Back at the top, so the row of lottery product 1007 is laid out and can be tapped.
		list.setSelection(0);
		waitFor(other, "智能手环（抽奖）");
		// the header opens nothing
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Null means the header click started no activity.
		assertNull(shadowOf(other).getNextStartedActivity());
		Screens.tap(other, "智能手环（抽奖）");
		// A lottery product opens ProductContentLucky rather than ProductContent.
		assertOpened(other, ProductContentLucky.class, "shelvesId", "1007");
	}

	@Test
	public void replyThatCantBeReadShowsTheErrorView() {
		server.onServer(() -> {
			// An empty object as the reply lacks the fields the screen reads. The null returned
			// below only satisfies onServer's value-returning callback.
			server.on("GetProductForTopics", c -> ShopServer.obj());
			return null;
		});
		Intent intent = new Intent(Robolectric.setupActivity(Activity.class), OtherActivity.class);
		intent.putExtra("themeid", "3");
		OtherActivity other = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
		// The loading bar is hidden whether the load succeeds or fails; the text check that
		// follows tells which happened.
		Shop.idleUntil(() -> other.loadingBar.getVisibility() == View.GONE, 10000);
		assertTrue(Shop.visibleTexts(other).contains("加载失败，点击重试"));
	}

	@Test
	public void failedLoadShowsTheErrorViewAndRetryLoads() {
		server.onServer(() -> {
			// Every brand product request fails with HTTP 500 until reset.
			server.on("GetProductListByBrandId", c -> Reply.status(500));
			return null;
		});
		BrandListActivity brand = brand();
		Shop.idleUntil(() -> brand.errorLayout.getVisibility() == View.VISIBLE, 10000);
		assertTrue(Shop.visibleTexts(brand).contains("加载失败，点击重试"));

		// After reset the retry below must get the normal reply again.
		server.reset();
		brand.errorLayout.performClick();
		waitFor(brand, "迅跑精选");
		assertEquals(View.GONE, brand.loadingLayout.getVisibility());
		// Without extra products the brand shows its 3 seeded rows.
		waitForRows(brand.listView, 3);
	}
}
