/*
 * Checks the sale tab, MainActivity's third fragment: its per-day lists and paging, a refresh that
 * returns nothing, the countdown reaching zero, and the countdown thread ending with the fragment.
 * openTab resets the server, starts MainActivity, taps the third tab button and returns the
 * fragment. The tests read and set the fragment's public fields directly. They then idle until the
 * adapter's count shows that a reply has been applied.
 */
package com.ixrerel.dravifen.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.widget.RadioGroup;

import com.dravifen.android.MainActivity;
import com.dravifen.android.MyApplication;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ShopServer;
import testutil.Screens;
import testutil.Shop;

/** The sale tab (issue 6), the third tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SaleListFragmentTest {

	/**
	 * Before returning fragment 2, checks that the pager actually moved to it, so a broken tab
	 * button fails here rather than later.
	 */
	private static SaleListFragment openTab() {
		Shop.start();
		// a fresh start: no refresh pending from an earlier test's add-to-cart
		MyApplication.needRefreshCart = false;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(2).performClick();
		assertEquals(2, main.viewPager.getCurrentItem());
		return (SaleListFragment) main.fragments.get(2);
	}

	private static List<String> titles(SaleListFragment sale) {
		List<String> titles = new ArrayList<String>();
		for (ProductItem p : sale.productAdapter.items) {
			titles.add(p.getTitle());
		}
		return titles;
	}

	@Test
	public void listsEachTypeAndLoadsTheNextPage() {
		SaleListFragment sale = openTab();
		Shop.idleUntil(() -> sale.productAdapter.getCount() > 0, 10000);
		assertEquals("[纯棉短袖T恤, 碎花连衣裙, 轻便跑步鞋, 不锈钢保温杯]", titles(sale).toString());
		// Four rows are on page one, and there are two pages in all.
		assertEquals(2, sale.totalPage);

		// Selecting the last row triggers the next-page load, which brings the count to six.
		sale.listView.setSelection(sale.listView.getCount() - 1);
		Shop.idleUntil(() -> sale.productAdapter.getCount() == 6, 10000);
		assertEquals("智能手环（抽奖）", titles(sale).get(5));
		// today's list at its end: no more data
		Screens.scrollToEnd(sale.listView);
		// Idles only once. The count is not checked again at this point.
		shadowOf(getMainLooper()).idle();

		// Switching to the second day's tab changes the label at once. After the reload, pageIndex
		// is back at 1.
		sale.tab2View.performClick();
		assertEquals("距开抢还有", sale.describeView.getText().toString());
		Shop.idleUntil(() -> sale.productAdapter.getCount() > 0, 10000);
		assertEquals("[声波电动牙刷, 家用空气炸锅]", titles(sale).toString());
		assertEquals(1, sale.pageIndex);

		// back on today's sale, its list loads its next page again
		sale.tab1View.performClick();
		// Returning to day one reloads page one, so reaching the end loads page two again and the
		// count reaches six.
		Shop.idleUntil(() -> sale.productAdapter.getCount() > 0, 10000);
		Screens.scrollToEnd(sale.listView);
		Shop.idleUntil(() -> sale.productAdapter.getCount() == 6, 10000);
	}

	@Test
	public void aPullDownToAnEmptySaleEmptiesTheList() {
		SaleListFragment sale = openTab();
		Shop.idleUntil(() -> sale.productAdapter.getCount() > 0, 10000);
		ShopServer server = ShopServer.start();
		// Puts an empty array under key "0" of the seed's temai object, so the pull-down's reply
		// for today's list is empty.
		server.onServer(() -> server.seed().getJSONObject("temai").put("0", new JSONArray()));
		Screens.pullDown(sale.refreshListView);
		Shop.idleUntil(() -> sale.productAdapter.getCount() == 0, 10000);
	}

	@Test
	public void countdownReachingZeroEndsTheSale() {
		SaleListFragment sale = openTab();
		// The countdown starts from a positive total; for example, 1 h 2 min 3 s is 3600 + 120 + 3
		// = 3723 seconds.
		assertTrue(sale.remainingHours * 3600 + sale.remainingMinutes * 60 + sale.remainingSeconds > 0);
		// Runs pending main-looper work before the fields are overwritten.
		shadowOf(getMainLooper()).idle();
		sale.remainingHours = 0;
		sale.remainingMinutes = 0;
		// Three seconds left: the next tick shows 2 while the sale is still running, and later
		// ticks reach zero and show the ended label.
		sale.remainingSeconds = 3;
		Shop.idleUntil(() -> sale.remainingSecondsView.getText().toString().equals("2"), 10000);
		assertEquals("距结束还有", sale.describeView.getText().toString());
		Shop.idleUntil(() -> sale.describeView.getText().toString().equals("本场特卖已结束"), 10000);
		// When the sale ends, all three fields read 0.
		assertEquals("0", sale.remainingHoursView.getText().toString());
		assertEquals("0", sale.remainingMinutesView.getText().toString());
		assertEquals("0", sale.remainingSecondsView.getText().toString());
	}

	@Test
	public void countdownThreadEndsWithTheTabsView() throws InterruptedException {
		Set<Thread> earlier = Thread.getAllStackTraces().keySet();
		SaleListFragment sale = openTab();
		// Only threads that appeared after the tab opened and run SaleTimerThread are counted, so
		// exactly one means a single countdown.
		List<Thread> timers = Shop.threadsRunning(SaleTimerThread.class, earlier);
		assertEquals(1, timers.size());

		// Removes the fragment through its own manager and executes the transaction at once, so
		// the teardown runs before the join.
		FragmentManager fragments = sale.getFragmentManager();
		fragments.beginTransaction().remove(sale).commit();
		fragments.executePendingTransactions();
		timers.get(0).join(3000);
		assertFalse(timers.get(0).isAlive());
	}
}
