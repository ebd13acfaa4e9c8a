package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Screens.text;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Addresses;
import stubserver.Lucky;
import stubserver.Messages;
import stubserver.ShopServer;
import stubserver.Wallet;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** The lucky draws: a lottery product's entry, its consolation red packet, the wheel. */
@RunWith(RobolectricTestRunner.class)
public class LuckyTest {
	private ShopServer server;

	@Before
	public void setUp() {
		server = Shop.start();
	}

	/** The app's static flags outlive a test here (one class loader): leave them as a fresh start has them. */
	@After
	public void tearDown() {
		MyApplication.needRefreshUserCenter = false;
	}

	private Accounts.User user(String phone) {
		return server.onServer(() -> server.area(Accounts.class).register(phone, "secret1"));
	}

	/** The lottery product's page, then its draw button: the confirm screen with the user's address. */
	private LuckyConfirmActivity openConfirm(Accounts.User user) {
		server.onServer(() -> {
			Addresses.Address home = server.area(Addresses.class).add(user);
			home.name = "张三";
			home.phone = "13900000001";
			home.city1 = "浙江省";
			home.city2 = "杭州市";
			home.city3 = "西湖区";
			home.city4 = "";
			home.detail = "文三路1号";
			home.zipcode = "310000";
			return null;
		});
		LuckyConfirmActivity confirm = confirmScreen(user);
		Shop.idleUntil(() -> confirm.findViewById(R.id.default_address_area).getVisibility() == View.VISIBLE, 10000);
		assertEquals("浙江省杭州市西湖区文三路1号", text(confirm, R.id.address_tv));
		return confirm;
	}

	/** The lottery product's page, then its draw button: the confirm screen as it opens. */
	private LuckyConfirmActivity confirmScreen(Accounts.User user) {
		new Buyer(server, user);
		// the third topic's list, as the home tab's theme grid opens it; its lottery product's row
		Intent topic = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("themeid", 3);
		ProductListActivity products = Robolectric.buildActivity(ProductListActivity.class, topic).setup().get();
		ListView list = products.listView;
		Shop.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount(), 10000);
		list.setSelection(list.getAdapter().getCount() - 1);
		Shop.idleUntil(() -> list.getFirstVisiblePosition() >= list.getHeaderViewsCount(), 10000);
		View row = null;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i), R.id.home_item_title).equals("智能手环（抽奖）")) {
				row = list.getChildAt(i);
			}
		}
		row.findViewById(R.id.rl_productitem_top).performClick();
		ProductContentLucky lucky = Robolectric.buildActivity(ProductContentLucky.class, shadowOf(products).getNextStartedActivity()).setup().get();
		Shop.idleUntil(() -> lucky.findViewById(R.id.ll_pc_lucky).getVisibility() == View.VISIBLE, 10000);
		assertEquals("智能手环（抽奖）", text(lucky, R.id.tv_pclucky_title));

		lucky.findViewById(R.id.ll_pc_lucky).performClick();
		Intent next = shadowOf(lucky).getNextStartedActivity();
		return Robolectric.buildActivity(LuckyConfirmActivity.class, next).setup().get();
	}

	private Dialog luckyDialog() {
		Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_luckydialog_title) != null, 10000);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void joinedDrawShowsInMyLucky() {
		LuckyConfirmActivity confirm = openConfirm(user("13900000041"));
		confirm.findViewById(R.id.btn_lucky_confirm_submit).performClick();
		Dialog dialog = luckyDialog();
		assertEquals("恭喜你成功参与抽奖", text(dialog.getWindow().getDecorView(), R.id.tv_luckydialog_title));

		dialog.findViewById(R.id.btn_luckydialog).performClick();
		assertTrue(confirm.isFinishing());
		Intent next = shadowOf(confirm).getNextStartedActivity();
		MyLuckyActivity mine = Robolectric.buildActivity(MyLuckyActivity.class, next).setup().get();
		ListView list = mine.refreshListView.getRefreshableView();
		Shop.idleUntil(() -> list.getChildCount() == 1, 10000);
		assertEquals("智能手环（抽奖）", text(list.getChildAt(0), R.id.tv_luckyitem_name));
		assertTrue(text(list.getChildAt(0), R.id.tv_luckyitem_prizenum).endsWith("10070001"));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_luckyitem_btn).getVisibility());
	}

	/** A user without an address fills the confirm screen's form: it is saved and shown for the draw. */
	@Test
	public void withoutAnAddressTheFormSavesOne() {
		Accounts.User u = user("13900000045");
		LuckyConfirmActivity confirm = confirmScreen(u);
		Shop.idleUntil(() -> confirm.addressLayout.getVisibility() == View.VISIBLE, 10000);
		Screens.pick(confirm, R.id.spinner1, "广东省");
		Screens.pick(confirm, R.id.spinner2, "东莞市");
		((EditText) confirm.findViewById(R.id.person_name_ed)).setText("王五");
		((EditText) confirm.findViewById(R.id.phone_num_ed)).setText("13912345678");
		((EditText) confirm.findViewById(R.id.zip_code_ed)).setText("523000");
		((EditText) confirm.findViewById(R.id.address_ed)).setText("南城路1号");
		confirm.findViewById(R.id.save_address_btn).performClick();
		Shop.idleUntil(() -> confirm.findViewById(R.id.default_address_area).getVisibility() == View.VISIBLE, 10000);

		assertEquals("王五", server.onServer(() -> server.area(Addresses.class).of(u).get(0).name));
	}

	@Test
	public void secondJoinIsAnsweredAlreadyJoined() {
		Accounts.User user = user("13900000051");
		server.onServer(() -> server.area(Lucky.class).join(user, "P1007", "1"));
		LuckyConfirmActivity confirm = openConfirm(user);
		confirm.findViewById(R.id.btn_lucky_confirm_submit).performClick();
		Dialog dialog = luckyDialog();
		assertEquals("亲已经参与抽奖啦！", text(dialog.getWindow().getDecorView(), R.id.tv_luckydialog_content));
		dialog.findViewById(R.id.btn_luckydialog).performClick();
		assertTrue(confirm.isFinishing());
	}

	/** The app started and its user tab chosen, the user's data loaded. */
	private MainActivity userTab() {
		MainActivity main = Screens.userTab();
		Shop.idleUntil(() -> text(main, R.id.tv_usercenter_wallet_ye).length() > 0, 10000);
		return main;
	}

	/** The wheel opened from the user's lucky-draw message (type 9) in the message list. */
	private LuckyDrawActivity wheelFromMessage(Accounts.User u) {
		server.onServer(() -> {
			server.area(Messages.class).add(u.id, 9, "幸运抽奖", "今天的抽奖机会到了，快来试试手气", "", "", "");
			return null;
		});
		MainActivity main = userTab();
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.ll_usercenter_message)).getChildAt(0)).performClick();
		MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = messages.refreshListView.getRefreshableView();
		Shop.idleUntil(() -> list.getChildCount() == 1, 10000);
		list.getChildAt(0).findViewById(R.id.ll_messageitem).performClick();
		LuckyDrawActivity wheel = Robolectric.buildActivity(LuckyDrawActivity.class, shadowOf(messages).getNextStartedActivity()).setup().get();
		Shop.idleUntil(() -> text(wheel, R.id.tv_luckydraw_count).length() > 0, 10000);
		return wheel;
	}

	@Test
	public void lostEntryOpensRedPacketIntoWallet() {
		Accounts.User a = user("13900000011"), b = user("13900000012");
		Lucky lucky = server.area(Lucky.class);
		server.onServer(() -> {
			lucky.join(a, "P1007", "1");
			lucky.join(b, "P1007", "1");
			lucky.endNow("1007");
			return null;
		});
		Accounts.User loser = server.onServer(() -> lucky.entries(a).get(0).won ? b : a);
		new Buyer(server, loser);

		MainActivity main = userTab();
		main.findViewById(R.id.btn6).performClick();
		MyLuckyActivity mine = Robolectric.buildActivity(MyLuckyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = mine.refreshListView.getRefreshableView();
		Shop.idleUntil(() -> list.getChildCount() == 1, 10000);
		View row = list.getChildAt(0);
		assertEquals("智能手环（抽奖）", text(row, R.id.tv_luckyitem_name));
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_luckyitem_btn).getVisibility());

		row.findViewById(R.id.iv_luckyitem_btn).performClick();
		Dialog dialog = luckyDialog();
		assertEquals("恭喜您抽到一个红包", text(dialog.getWindow().getDecorView(), R.id.tv_luckydialog_title));
		assertEquals(1, (int) server.onServer(() -> server.area(Wallet.class).packets(loser).size()));
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_luckyitem_btn).getVisibility());

		dialog.findViewById(R.id.btn_luckydialog).performClick();
		Intent next = shadowOf(mine).getNextStartedActivity();
		assertEquals(MyWalletActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void wheelStopsOnTheServersSlotAndCountsDown() throws Exception {
		Accounts.User u = user("13900000021");
		new Buyer(server, u);
		// only slot 4 (a 10 yuan red packet) can come up
		server.onServer(() -> {
			JSONArray slots = server.seed().getJSONArray("lotteries");
			for (int i = 0; i < slots.length(); i++) {
				slots.getJSONObject(i).put("weight", i == 3 ? 1 : 0);
			}
			return null;
		});
		LuckyDrawActivity wheel = wheelFromMessage(u);
		assertEquals("今天还有1次抽奖机会哦", text(wheel, R.id.tv_luckydraw_count));

		wheel.findViewById(R.id.iv0).performClick();
		Shop.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20000);

		int[] masks = { R.id.v1, R.id.v2, R.id.v3, R.id.v4, R.id.v5, R.id.v6, R.id.v7, R.id.v8 };
		for (int i = 0; i < masks.length; i++) {
			assertEquals("slot " + (i + 1), i == 3 ? View.GONE : View.VISIBLE, wheel.findViewById(masks[i]).getVisibility());
		}
		assertEquals("今天还有0次抽奖机会哦", text(wheel, R.id.tv_luckydraw_count));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("恭喜您中奖", text(dialog.getWindow().getDecorView(), R.id.tv_luckydialog_title));
		assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_luckydialog_content).startsWith("您抽中了10元红包"));
	}

	@Test
	public void spinWithNoCountLeftIsRefused() throws Exception {
		Accounts.User u = user("13900000031");
		new Buyer(server, u);
		server.onServer(() -> server.area(Lucky.class).spin(u));
		LuckyDrawActivity wheel = wheelFromMessage(u);
		assertEquals("今天还有0次抽奖机会哦", text(wheel, R.id.tv_luckydraw_count));

		wheel.findViewById(R.id.iv0).performClick();
		Shop.idleUntil(() -> "抽奖失败请重新抽奖".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(View.GONE, wheel.findViewById(R.id.v1).getVisibility());
	}
}
