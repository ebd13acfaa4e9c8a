/*
 * Checks the home tab, MainActivity's first fragment, against the server's seed. The tests cover
 * the banners, the first product page and paging on scroll, refresh by pull-down, the taps that
 * open other screens, the end of the countdown thread, and a push bundle. open builds MainActivity
 * from an intent and waits until the fragment has both its product list and its banner views, so
 * every test starts from a loaded tab. Taps are checked through the intents that Robolectric
 * records, because started activities are not launched.
 */
package com.ixrerel.dravifen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.view.autoscrollviewpager.AdvertImagePagerAdapter;
import com.dravifen.android.MainActivity;
import com.dravifen.android.MyApplication;
import com.dravifen.android.ProductContent;
import com.dravifen.android.ProductListActivity;
import com.dravifen.android.R;
import com.dravifen.android.SearchActivity;
import com.dravifen.android.WebActivity;
import com.ixrerel.dravifen.model.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;
import testutil.Screens;
import testutil.Shop;

/** The home tab (MainActivity's first tab) against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
	private Context context;
	/**
	 * Set by open. Tests read views and recorded start intents from it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// Resets the server to its seed, so the page sizes and titles asserted below hold.
		Shop.start();
		context = RuntimeEnvironment.getApplication();
	}

	private HomeFragment open(Intent intent) {
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		HomeFragment home = (HomeFragment) main.fragments.get(0);
		// Both fields stay null until their replies are handled. Waiting on both keeps a test from
		// reading a half-loaded tab.
		Shop.idleUntil(() -> home.homeItems != null && home.focusImageViews != null, 10000);
		return home;
	}

	/**
	 * Titles in list order, so a whole list can be compared as one string.
	 */
	private static List<String> titles(List<ProductItem> items) {
		List<String> titles = new ArrayList<String>();
		for (ProductItem item : items) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	@Test
	public void showsTheBannersAndTheFirstPageThenTheNextOnLoadMore() {
		HomeFragment home = open(new Intent(context, MainActivity.class));

		// The seed has three banners.
		assertEquals(3, home.focusImageViews.size());
		assertTrue(home.autoScrollPager.getAdapter() instanceof AdvertImagePagerAdapter);
		// five products a page, the ones on sale
		assertEquals(5, home.listView.getAdapter().getCount() - home.listView.getHeaderViewsCount());
		assertEquals("纯棉短袖T恤", home.homeItems.get(0).getTitle());

		Screens.scrollToEnd(home.listView);
		// The second page holds the remaining two products, giving seven in all. Index 5 is the
		// first product of that page.
		Shop.idleUntil(() -> home.homeItems.size() == 7, 10000);
		assertEquals("全麦饼干礼盒", home.homeItems.get(5).getTitle());

		// past the last page a pull-down starts afresh, and the end loads the next page again
		Screens.scrollToEnd(home.listView);
		// Because the condition is already true, this idles the main looper once and returns at
		// once; it does not wait the second.
		Shop.idleUntil(() -> true, 1000);
		Screens.pullDown(home.refreshListView);
		// A refresh replaces the list with page one again, so the count drops back to five.
		Shop.idleUntil(() -> home.homeItems.size() == 5, 10000);
		Screens.scrollToEnd(home.listView);
		// The refresh also reset the page index, so reaching the end loads page two again.
		Shop.idleUntil(() -> home.homeItems.size() == 7, 10000);
	}

	@Test
	public void aPullDownWhenNothingIsOnSaleEmptiesTheList() {
		HomeFragment home = open(new Intent(context, MainActivity.class));
		// Shop.start has already started the server, so this returns the running one.
		ShopServer server = ShopServer.start();
		server.onServer(() -> {
			for (int i = 0; i < server.products().length(); i++) {
				// Marking every product as not on sale makes the next page-one reply empty.
				server.products().getJSONObject(i).put("IsSale", 0);
			}
			return null;
		});
		Screens.pullDown(home.refreshListView);
		// The empty reply must clear the adapter rather than leave the old rows.
		Shop.idleUntil(() -> home.allBuyAdapter.getCount() == 0, 10000);
	}

	@Test
	public void tileAndBannerTapsOpenTheScreensTheirUrlTypesName() {
		HomeFragment home = open(new Intent(context, MainActivity.class));
		View tile = main.findViewById(R.id.iv_home_gg2);
		// The tile stays hidden until its data has arrived.
		Shop.idleUntil(() -> tile.getVisibility() == View.VISIBLE, 10000);

		// tile 2: type 1, a product
		tile.performClick();
		Intent product = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductContent.class.getName(), product.getComponent().getClassName());
		assertEquals("1002", product.getStringExtra("shelvesId"));
		// banner 1: type 10, a web page
		View banner = home.focusImageViews.get(0);
		// Waits until the pager has attached the first banner view before clicking it.
		Shop.idleUntil(() -> banner.getParent() != null, 10000);
		banner.performClick();
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("夏日活动", web.getStringExtra("title"));
	}

	@Test
	public void searchAndThemeTapsOpenTheirScreens() {
		open(new Intent(context, MainActivity.class));
		main.findViewById(R.id.iv_index_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		// the second theme of the grid: topic 2
		LinearLayout themes = (LinearLayout) main.findViewById(R.id.ll_index_theme);
		// The grid fills only after its reply arrives. The click goes to the inner view at index 1
		// of that row.
		Shop.idleUntil(() -> themes.getChildCount() > 1, 10000);
		((ViewGroup) themes.getChildAt(1)).getChildAt(1).performClick();
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(2, list.getIntExtra("themeid", 0));
	}

	@Test
	public void topicTabListsThatTopicsProducts() {
		open(new Intent(context, MainActivity.class));
		ViewPager topics = (ViewPager) main.findViewById(R.id.pager);
		// The pager adapter builds the topic pages, and the first page's list gets its adapter
		// once its products arrive.
		Shop.idleUntil(() -> topics.getChildCount() > 0 && list(topics.getChildAt(0)).getAdapter() != null, 10000);

		ListView list = list(topics.getChildAt(0));
		List<ProductItem> items = new ArrayList<ProductItem>();
		// Items are read through the adapter, because the ListView itself holds only the rows that
		// are laid out.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add((ProductItem) list.getAdapter().getItem(i));
		}
		// topic 1: 女装专场
		assertEquals("[纯棉短袖T恤, 碎花连衣裙]", titles(items).toString());
	}

	/** The list in a topic page. */
	private static ListView list(View page) {
		// Depth-first search: returns the page itself if it is a ListView, otherwise the first
		// ListView among its descendants, or null if there is none.
		if (page instanceof ListView) {
			return (ListView) page;
		}
		for (int i = 0; page instanceof ViewGroup && i < ((ViewGroup) page).getChildCount(); i++) {
			ListView list = list(((ViewGroup) page).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	@Test
	public void countdownThreadEndsWithTheTab() throws InterruptedException {
		// Threads already alive before the tab opens are excluded, so a timer left by an earlier
		// test is not counted.
		Set<Thread> earlier = Thread.getAllStackTraces().keySet();
		HomeFragment home = open(new Intent(context, MainActivity.class));
		// Exactly one thread running TimerRunnable means the tab started its countdown once.
		List<Thread> timers = Shop.threadsRunning(TimerRunnable.class, earlier);
		assertEquals(1, timers.size());

		main.getSupportFragmentManager().beginTransaction().remove(home).commit();
		// Runs the removal now, so the fragment's teardown happens before the join below.
		main.getSupportFragmentManager().executePendingTransactions();
		// Waits up to three seconds. A thread still alive after that fails the assertion.
		timers.get(0).join(3000);
		assertFalse(timers.get(0).isAlive());
	}

	@Test
	public void pushBundleOpensItsProductOnce() {
		Bundle push = new Bundle();
		// Type 1 with a shelvesId opens a product, the same target as the tile case above.
		push.putInt("type", 1);
		push.putString("shelvesId", "1003");
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra(MyApplication.pushTag, push);
		HomeFragment home = open(intent);

		// The push is handled while the tab loads, so its intent is already recorded by the time
		// open returns.
		Intent product = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductContent.class.getName(), product.getComponent().getClassName());
		assertEquals("1003", product.getStringExtra("shelvesId"));
		// the next page opens nothing more
		Screens.scrollToEnd(home.listView);
		Shop.idleUntil(() -> home.homeItems.size() == 7, 10000);
		// Null means no further activity was started after the product screen.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}
}
