/*
 * Covers searching, where the word typed on the category tab or on SearchActivity is saved to a
 * history list and opens SearchResultActivity with the word as its "content" extra. setUp starts
 * the server and nulls SearchHistoryManager.instance, so getInstance builds a new manager rather
 * than one holding an earlier test's words. Most tests open MainActivity's category tab through
 * openCategoryTab and type through search. They then build the started results screen with
 * Screens.follow and wait on its list. The last test checks that the tab's topic and brand grids
 * pass their ids to list activities.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixrerel.dravifen.utils.SearchHistoryManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Reply;
import stubserver.ShopServer;
import testutil.Screens;
import testutil.Shop;

/** Search with history from the category tab and the search screen; the category tab's grids. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	private ShopServer server;
	private MainActivity main;

	@Before
	public void setUp() {
		server = Shop.start();
		SearchHistoryManager.instance = null;
	}

	private void openCategoryTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.tabs_rg)).getChildAt(1).performClick();
		// Both grids are filled from server replies, so waiting for children in each means the
		// tab's data has arrived before a test taps or searches.
		Shop.idleUntil(() -> ((ViewGroup) main.findViewById(R.id.ll_search_brand)).getChildCount() > 0
				&& ((ViewGroup) main.findViewById(R.id.ll_search_theme)).getChildCount() > 0, 10000);
	}

	private void search(String word) {
		EditText edit = (EditText) main.findViewById(R.id.etSearch);
		edit.setText(word);
		// onEditorAction with IME_ACTION_SEARCH takes the same path as the keyboard's search key;
		// idling the main looper then runs the work the listener posted.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchSavesTheWordAndListsMatchingProducts() {
		openCategoryTab();
		search("耳机");
		// Position 0 of the history list is a header row, so the newest word sits at position 1.
		assertEquals("耳机", ((ListView) main.findViewById(R.id.listSearchScene)).getItemAtPosition(1));
		SearchResultActivity results = Screens.follow(main, SearchResultActivity.class);
		Shop.idleUntil(() -> Shop.visibleTexts(results).contains("蓝牙耳机"), 10000);

		Screens.tap(results, "蓝牙耳机");
		Intent detail = shadowOf(results).getNextStartedActivity();
		assertEquals(ProductContent.class.getName(), detail.getComponent().getClassName());
		// The result row passes the product's shelvesId, "1005", as the extra ProductContent
		// reads.
		assertEquals("1005", detail.getStringExtra("shelvesId"));

		// a history row searches again
		((ListView) main.findViewById(R.id.listSearchScene)).performItemClick(null, 1, 1);
		// Clicking the history row at position 1 starts a new search with that word as the
		// "content" extra.
		assertEquals("耳机", shadowOf(main).getNextStartedActivity().getStringExtra("content"));
	}

	@Test
	public void searchLoadsTheNextPageAtTheEnd() {
		// Twelve more matching products beside 1005 make 13 matches, a first page of 10 and a
		// second of 3.
		Screens.addProducts(server, "1005", 12, "降噪耳机");
		openCategoryTab();
		search("耳机");
		SearchResultActivity results = Screens.follow(main, SearchResultActivity.class);
		ListView list = results.listView;
		Shop.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10, 10000);
		// Scrolling to the list's end asks for the next page, taking the count from 10 to 13.
		Screens.scrollToEnd(list);
		Shop.idleUntil(() -> list.getAdapter().getCount() == 13, 10000);

		// past the last page a pull-down still starts afresh, and the end loads the next page again
		Screens.scrollToEnd(list);
		Shop.idleUntil(() -> true, 1000);
		// A pull-down reloads from the first page, so the count falls back to 10, and the end then
		// loads page two again, back to 13.
		Screens.pullDown(results.refreshListView);
		Shop.idleUntil(() -> list.getAdapter().getCount() == 10, 10000);
		Screens.scrollToEnd(list);
		Shop.idleUntil(() -> list.getAdapter().getCount() == 13, 10000);
	}

	@Test
	public void searchWithNoMatchShowsNothingFound() {
		openCategoryTab();
		search("无此商品");
		SearchResultActivity results = Screens.follow(main, SearchResultActivity.class);
		Shop.idleUntil(() -> results.findViewById(R.id.nothing_layout).getVisibility() == View.VISIBLE, 10000);
		assertTrue(Shop.visibleTexts(results).contains("没有找到相关商品"));

		// a search that fails ends its loading the same way
		server.onServer(() -> {
			// The search call is set to answer with status 500 inside onServer, so every later
			// search fails; the results screen must still show nothing_layout and hide loadingBar.
			server.on("GetQHMSaleProductBySearch", c -> Reply.status(500));
			return null;
		});
		search("耳机");
		SearchResultActivity failed = Screens.follow(main, SearchResultActivity.class);
		Shop.idleUntil(() -> failed.findViewById(R.id.nothing_layout).getVisibility() == View.VISIBLE, 10000);
		assertEquals(View.GONE, failed.loadingBar.getVisibility());
	}

	@Test
	public void blankWordIsNeitherSavedNorSearched() {
		openCategoryTab();
		search("   ");
		// getNextStartedActivity is null because a word of only spaces starts nothing, and the
		// history stays empty.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(SearchHistoryManager.getInstance(main).getHistoryList().isEmpty());
	}

	@Test
	public void clearingHistoryAsksThenEmptiesIt() {
		openCategoryTab();
		search("耳机");
		search("跑步鞋");
		ListView history = (ListView) main.findViewById(R.id.listSearchScene);
		// newest first, after the header row
		assertEquals("跑步鞋", history.getItemAtPosition(1));
		assertEquals("耳机", history.getItemAtPosition(2));
		// Clearing first asks through an AlertDialog; only after its positive button does the list
		// empty and the history view become GONE.
		main.findViewById(R.id.btnClearSearchHistory).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, history.getVisibility());
		assertTrue(SearchHistoryManager.getInstance(main).getHistoryList().isEmpty());
	}

	@Test
	public void searchScreenSearchesWithItsButton() {
		// as the home and sale tabs' search icons open it
		SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
		// SearchActivity loads its category data when it starts; "运动户外" showing means that reply
		// has arrived before the word is typed.
		Shop.idleUntil(() -> Shop.visibleTexts(screen).contains("运动户外"), 10000);
		((EditText) screen.findViewById(R.id.etSearch)).setText("跑步鞋");
		// The search_rl button takes the place of the editor's search action here, saving the word
		// and starting the results screen the same way.
		screen.findViewById(R.id.search_rl).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("跑步鞋", ((ListView) screen.findViewById(R.id.listSearchScene)).getItemAtPosition(1));
		assertEquals("跑步鞋", shadowOf(screen).getNextStartedActivity().getStringExtra("content"));
	}

	@Test
	public void topicAndBrandGridsOpenTheirLists() throws Exception {
		// a fourth brand leaves a row of one in the three-column grid
		server.onServer(() -> {
			// The seed is changed inside onServer before the tab opens, so the tab's first brand
			// request already includes brand 4.
			server.seed().getJSONArray("brands").put(new JSONObject().put("BrandId", 4).put("BrandName", "新牌")
					.put("BrandImageAndroid", ShopServer.img("brand4")));
			server.product("1006").put("BrandId", 4);
			return null;
		});
		openCategoryTab();
		Screens.tap(main.findViewById(R.id.ll_search_theme), "数码家居");
		Intent topic = shadowOf(main).getNextStartedActivity();
		assertEquals(ProductListActivity.class.getName(), topic.getComponent().getClassName());
		// The topic tile passes its theme id, 3 for "数码家居", as the "themeid" extra.
		assertEquals(3, topic.getIntExtra("themeid", 0));

		LinearLayout brands = (LinearLayout) main.findViewById(R.id.ll_search_brand);
		// The last brand row is read at childCount - 2, so the layout's final child is not a brand
		// row; with four brands in three columns this row holds brand 4 alone.
		ViewGroup lastRow = (ViewGroup) brands.getChildAt(brands.getChildCount() - 2);
		lastRow.getChildAt(0).performClick();
		Intent brand = shadowOf(main).getNextStartedActivity();
		assertEquals(BrandListActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals(4, brand.getIntExtra("brandid", 0));
	}
}
