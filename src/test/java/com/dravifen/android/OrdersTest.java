/*
 * Tests the order screens against orders made through the app's own server calls. Each test signs
 * a buyer in with one address and submits orders from the cart for that buyer. It then opens
 * OrderManagerActivity and reaches the detail or logistics screen from the intent the list starts.
 * Order states and stock are read back on the server with orders(), to check what cancelling, a
 * failed payment and paging did.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Orders;
import stubserver.Reply;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** The user centre's orders: the list, cancelling, paying (answered unpaid), logistics, paging. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
	/**
	 * The signed-in buyer, carrying the server and the user used by every call here.
	 */
	private Buyer buyer;

	@Before
	public void setUp() throws Exception {
		buyer = new Buyer(Shop.start(), "13800000003");
		// SubmitOrder needs an address id, so every test starts with exactly one address.
		buyer.address("张三", "北京市", "北京市", "海淀区", "");
	}

	@Test
	public void cancelledOrderIsClosedOnTheServer() throws Exception {
		order("1004", "100401");
		OrderManagerActivity list = open(1);
		ListView rows = list.pullListView.getRefreshableView();
		// Row 0 is the only order, and clicking it opens its detail.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		Shop.idleUntil(() -> Shop.visibleTexts(detail).contains("不锈钢保温杯"), 10000);
		detail.findViewById(R.id.chanel_order).performClick();
		// Cancelling asks for confirmation first; the positive button sends the cancel.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The cancel button hides only after the server has answered the cancel.
		Shop.idleUntil(() -> detail.findViewById(R.id.chanel_order).getVisibility() == View.GONE, 10000);

		// State 3 is what the server holds for the cancelled order.
		assertEquals(3, orders().get(0).state);
		// The option stock under the "" sku key reads 20 after the cancel.
		assertEquals(20, (int) buyer.server.onServer(() -> buyer.server.product("1004").getJSONObject("skus").getJSONObject("").getInt("stock")));
	}

	@Test
	public void payingIsAnsweredUnpaidAndTheOrderStaysUnpaid() throws Exception {
		order("1004", "100401");
		OrderManagerActivity list = open(1);
		// On an unpaid order the row's button starts payment, which the server answers as unpaid.
		list.pullListView.getRefreshableView().getChildAt(0).findViewById(R.id.rl_btn).performClick();
		Shop.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 10000);

		// State 1 means the order is still waiting for payment.
		assertEquals(1, orders().get(0).state);
		assertTrue(Shop.visibleTexts(list).contains("待付款，未支付"));

		// and again from the order's detail
		ListView rows = list.pullListView.getRefreshableView();
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		Shop.idleUntil(() -> Shop.visibleTexts(detail).contains("不锈钢保温杯"), 10000);
		// Counting toasts first keeps the earlier "支付失败" toast from ending the wait.
		int toasts = ShadowToast.shownToastCount();
		detail.findViewById(R.id.track_btn).performClick();
		Shop.idleUntil(() -> ShadowToast.shownToastCount() > toasts, 10000);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, orders().get(0).state);
	}

	@Test
	public void logisticsScreenListsThePaidOrdersTrack() throws Exception {
		order("1004", "100401");
		buyer.server.onServer(() -> {
			Orders area = buyer.server.area(Orders.class);
			// Marking the order paid turns the row's button into the logistics link.
			area.paid(area.of(buyer.user).get(0));
			return null;
		});
		OrderManagerActivity list = open(1);
		list.pullListView.getRefreshableView().getChildAt(0).findViewById(R.id.rl_btn).performClick();
		Intent track = shadowOf(list).getNextStartedActivity();
		LogisticsInfoActivity logistics = Robolectric.buildActivity(LogisticsInfoActivity.class, track).setup().get();
		Shop.idleUntil(() -> logistics.adapter != null, 10000);
		// The adapter exists before its rows are drawn, so the looper is idled once more.
		shadowOf(logistics.getMainLooper()).idle();

		List<String> texts = Shop.visibleTexts(logistics);
		assertTrue(texts.contains("订单已付款，等待发货"));
		assertTrue(texts.contains("订单已提交，等待付款"));
		// The newer event, payment, is listed above the order's submission.
		assertTrue(texts.indexOf("订单已付款，等待发货") < texts.indexOf("订单已提交，等待付款"));

		// a refresh that fails ends with the failure toast
		buyer.server.onServer(() -> {
			// Every track request now fails with HTTP 500.
			buyer.server.on("GetOrderTrack", c -> Reply.status(500));
			return null;
		});
		Screens.pullDown(logistics.refreshListView);
		Shop.idleUntil(() -> "物流信息加载失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
		// The refreshing label is gone, so the failed refresh ended.
		assertFalse(Shop.visibleTexts(logistics).contains("正在刷新..."));
	}

	@Test
	public void listLoadsTheNextPageAndStopsAtTheLast() throws Exception {
		// Nine orders, so the list needs a second page.
		for (int i = 0; i < 9; i++) {
			order("1004", "100401");
		}
		OrderManagerActivity list = open(8);
		ListView rows = list.pullListView.getRefreshableView();
		// Selecting row 7 of the first 8 brings the list near its end, which loads the ninth
		// order.
		rows.setSelection(7);
		Shop.idleUntil(() -> rows.getAdapter().getCount() == 9, 10000);
		// The last row is reached, and the sleep plus idle give time for any further request.
		rows.setSelection(8);
		shadowOf(list.getMainLooper()).idle();
		Thread.sleep(500);
		shadowOf(list.getMainLooper()).idle();

		assertEquals(9, rows.getAdapter().getCount());
		// No third page was requested, so the list stops at its last page.
		assertEquals(2, list.page);
	}

	/** One order of a product's option, made from the cart. */
	private void order(String saleProductId, String optionStockId) throws Exception {
		// Adds one unit and submits an order from that single cart line.
		buyer.addToCart(saleProductId, optionStockId, 1);
		// The cart line's id, read from the first line of the first group of the cart list.
		String cartId = buyer.call("GetCartList").getJSONArray("list").getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("cardid");
		String addId = String.valueOf(buyer.server.onServer(() -> buyer.server.area(stubserver.Addresses.class).of(buyer.user).get(0).id));
		// State 1 in the reply means the server accepted the order.
		assertEquals(1, buyer.call("SubmitOrder", "addid", addId, "cardids", cartId, "remark", "", "prizemoneyid", "").getInt("state"));
	}

	/** The order list as the user centre opens it, once it holds that many rows. */
	private OrderManagerActivity open(int rows) {
		OrderManagerActivity list = Robolectric.buildActivity(OrderManagerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OrderManagerActivity.class)).setup().get();
		ListView list1 = list.pullListView.getRefreshableView();
		// Also requires a laid-out child, so rows can be clicked at once.
		Shop.idleUntil(() -> list1.getAdapter() != null && list1.getAdapter().getCount() >= rows && list1.getChildCount() > 0, 10000);
		return list;
	}

	private List<Orders.Order> orders() {
		return buyer.server.onServer(() -> buyer.server.area(Orders.class).of(buyer.user));
	}
}
