/*
 * Robolectric tests of checkout, run from CartActivity through CartConfirmActivity against a stub
 * server. setUp gives a logged-in buyer one address and two cart lines: two of product 1001 and
 * one of 1002. confirm() walks from the cart to the confirm screen and waits until its prices
 * show. Each test then changes the address, the wallet or the stock, submits, and checks the
 * orders and cart lines on the server. Screens reached from the confirm screen are built from the
 * intents it records, and their results are fed back by hand.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrerel.dravifen.view.OrderPromptDialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Addresses;
import stubserver.Cart;
import stubserver.Orders;
import stubserver.Reply;
import stubserver.Wallet;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** Checkout from the cart: the address, shipment and discount, submitting, and the order it makes. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
	private Buyer buyer;

	@Before
	public void setUp() throws Exception {
		buyer = new Buyer(Shop.start(), "13800000002");
		buyer.address("张三", "广东省", "广州市", "天河区", "石牌街道");
		buyer.addToCart("1001", "100101", 2);
		// The two lines cost 2 x 59 and 169.
		buyer.addToCart("1002", "100202", 1);
	}

	/** The app's static flags outlive a test here (one class loader): leave the cart flag as a fresh start has it. */
	@After
	public void tearDown() {
		MyApplication.needRefreshCart = false;
	}

	@Test
	public void twoCartLinesBecomeOneOrderInTheListAndItsDetail() throws Exception {
		CartConfirmActivity confirm = confirm();
		// 10.00 is the shipment charge, shown once the prices have loaded.
		assertTrue(Shop.visibleTexts(confirm).contains("￥10.00"));
		Screens.tap(confirm, "提交订单");
		// The OrderPromptDialog appears only after the submit reply succeeds.
		Shop.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof OrderPromptDialog, 10000);

		List<Orders.Order> orders = orders();
		assertEquals(1, orders.size());
		assertEquals(2, orders.get(0).items.size());
		// Submitting empties the buyer's cart on the server.
		assertEquals(0, cartLines());
		assertEquals(20, shadowOf(confirm).getResultCode());
		assertTrue(MyApplication.needRefreshCart);

		Dialog prompt = ShadowDialog.getLatestDialog();
		// The prompt's button starts the order list, which is then built from the recorded intent.
		prompt.findViewById(R.id.clickbtn).performClick();
		OrderManagerActivity list = Robolectric.buildActivity(OrderManagerActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
		ListView rows = list.pullListView.getRefreshableView();
		Shop.idleUntil(() -> rows.getChildCount() == 2, 10000);
		assertTrue(Shop.visibleTexts(list).contains(orders.get(0).num));
		assertTrue(Shop.visibleTexts(list).contains("纯棉短袖T恤"));

		// Clicking the first row starts the order detail screen for that order.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		Shop.idleUntil(() -> Shop.visibleTexts(detail).contains(orders.get(0).num), 10000);
		assertTrue(Shop.visibleTexts(detail).contains("碎花连衣裙"));
		assertTrue(Shop.visibleTexts(detail).contains("张三"));
	}

	@Test
	public void chosenRedPacketIsTakenOffTheOrder() throws Exception {
		// One red packet worth 5 is added for the buyer, which gives the confirm screen one usable
		// packet to show.
		Wallet.Packet packet = buyer.server.onServer(() -> buyer.server.area(Wallet.class).add(buyer.user, "红包", 5, "2099-12-31", "", ""));
		CartConfirmActivity confirm = confirm();
		Shop.idleUntil(() -> Shop.visibleTexts(confirm).contains("1张可用"), 10000);
		confirm.findViewById(R.id.rl_cartconfirm_wallet).performClick();
		Intent choose = shadowOf(confirm).getNextStartedActivityForResult().intent;
		UseWalletActivity wallet = Robolectric.buildActivity(UseWalletActivity.class, choose).setup().get();
		ListView packets = (ListView) wallet.findViewById(R.id.lv_usewallet_list);
		Shop.idleUntil(() -> packets.getAdapter() != null && packets.getAdapter().getCount() == 3, 10000);
		packets.getAdapter().getView(1, null, packets).findViewById(R.id.rl_walletitem_top).performClick();
		// The chosen packet comes back only through this hand-delivered result, after which the
		// confirm screen recomputes its price.
		shadowOf(confirm).receiveResult(choose, shadowOf(wallet).getResultCode(), shadowOf(wallet).getResultIntent());
		// 2 x 59 + 169, 10 shipment, 20 off (满200减20), 5 the red packet
		assertTrue(Shop.visibleTexts(confirm).contains("272.00"));

		Screens.tap(confirm, "提交订单");
		Shop.idleUntil(() -> orders().size() == 1, 10000);
		// 118 + 169 = 287, plus 10 shipment is 297, less 20 and 5 is 272.
		assertEquals(272, orders().get(0).price(), 0.001);
		assertTrue(packet.used);
	}

	@Test
	public void anotherAddressChosenThroughAddressManageIsUsed() throws Exception {
		// A second address, which appears at position 1 in AddressManage.
		buyer.address("李四", "浙江省", "杭州市", "西湖区", "北山街道");
		CartConfirmActivity confirm = confirm();
		confirm.findViewById(R.id.default_address_area).performClick();
		Intent select = shadowOf(confirm).getNextStartedActivityForResult().intent;
		AddressManage manage = Robolectric.buildActivity(AddressManage.class, select).setup().get();
		Shop.idleUntil(() -> manage.listView.getAdapter() != null, 10000);
		View row = manage.listView.getAdapter().getView(1, null, manage.listView);
		// The use button on that row sets AddressManage's result, which is passed to the confirm
		// screen below.
		row.findViewById(R.id.btn_address_use).performClick();
		shadowOf(confirm).receiveResult(select, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
		Shop.idleUntil(() -> Shop.visibleTexts(confirm).contains("李四"), 10000);

		Screens.tap(confirm, "提交订单");
		Shop.idleUntil(() -> orders().size() == 1, 10000);
		assertEquals("李四", orders().get(0).name);
	}

	@Test
	public void withoutAnAddressTheFormSavesOneForTheOrder() throws Exception {
		buyer.server.onServer(() -> {
			// With no stored address, the confirm screen shows the form for a new address instead.
			buyer.server.area(Addresses.class).of(buyer.user).clear();
			return null;
		});
		CartConfirmActivity confirm = confirm();
		assertEquals(View.VISIBLE, confirm.findViewById(R.id.new_address_area).getVisibility());
		Screens.pick(confirm, R.id.spinner1, "广东省");
		Screens.pick(confirm, R.id.spinner2, "广州市");
		Screens.pick(confirm, R.id.spinner3, "天河区");
		Screens.pick(confirm, R.id.spinner4, "石牌街道");
		// a city without districts, so without streets: the street picked above goes
		Screens.pick(confirm, R.id.spinner2, "东莞市");
		((EditText) confirm.findViewById(R.id.person_name_ed)).setText("王五");
		((EditText) confirm.findViewById(R.id.phone_num_ed)).setText("13912345678");
		((EditText) confirm.findViewById(R.id.zip_code_ed)).setText("523000");
		((EditText) confirm.findViewById(R.id.address_ed)).setText("南城路1号");
		confirm.findViewById(R.id.save_address_btn).performClick();
		// With no district the saved address reads province, city, 全境 and the detail, and it
		// appears on screen once the save reply is in.
		Shop.idleUntil(() -> Shop.visibleTexts(confirm).contains("广东省东莞市全境南城路1号"), 10000);

		Screens.tap(confirm, "提交订单");
		Shop.idleUntil(() -> orders().size() == 1, 10000);
		assertEquals("王五", orders().get(0).name);
	}

	@Test
	public void soldOutMeanwhileIsRefusedAndTheCartKept() throws Exception {
		CartConfirmActivity confirm = confirm();
		// sold out while the order was being confirmed
		buyer.server.onServer(() -> buyer.server.product("1002").getJSONObject("skus").getJSONObject("M").put("stock", 0));
		Screens.tap(confirm, "提交订单");
		Shop.idleUntil(() -> "该商品库存不足了".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(0, orders().size());
		assertEquals(2, cartLines());

		// a reply that can't be read closes the loading dialog too
		buyer.server.onServer(() -> {
			// From here on every SubmitOrder call answers with status 500.
			buyer.server.on("SubmitOrder", c -> Reply.status(500));
			return null;
		});
		Screens.tap(confirm, "提交订单");
		// The dialog closes even on the failed reply, and the cart is left whole.
		Shop.idleUntil(() -> !confirm.loadingDialog.isShowing(), 10000);
		assertEquals(2, cartLines());
	}

	/** CartConfirmActivity opened by the cart's checkout button with all lines chosen, once its address and prices show. */
	private CartConfirmActivity confirm() throws Exception {
		CartActivity cart = Robolectric.buildActivity(CartActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup().get();
		// groups is filled once the cart list reply arrives; the buttons below depend on it.
		Shop.idleUntil(() -> cart.groups != null && cart.groups.size() > 0, 10000);
		cart.findViewById(R.id.mark_all).performClick();
		cart.findViewById(R.id.pay_btn).performClick();
		CartConfirmActivity confirm = Robolectric.buildActivity(CartConfirmActivity.class,
				shadowOf(cart).getNextStartedActivityForResult().intent).setup().get();
		// The freight text is set last among the prices, so a non-empty value means the screen has
		// loaded.
		Shop.idleUntil(() -> ((TextView) confirm.findViewById(R.id.cart_all_freight)).getText().length() > 0, 10000);
		return confirm;
	}

	private List<Orders.Order> orders() {
		// Orders are read inside onServer, so the test sees what the server stored.
		return buyer.server.onServer(() -> buyer.server.area(Orders.class).of(buyer.user));
	}

	private int cartLines() {
		return buyer.server.onServer(() -> buyer.server.area(Cart.class).lines(buyer.user).size());
	}
}
