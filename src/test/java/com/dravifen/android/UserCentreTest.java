/*
 * Tests MainActivity's user tab and the screens it opens. Server state is set through
 * server.onServer and the server's areas, and the tests check both what the tab shows and what the
 * server recorded. Screens.userTab opens the tab, and screens it starts are built by hand from
 * their recorded intents. Results for startActivityForResult are passed back with receiveResult,
 * as Android would on return. setUp starts the server before each test and keeps its Accounts
 * area.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.Favourites;
import stubserver.Lucky;
import stubserver.Messages;
import stubserver.ShopServer;
import stubserver.UserCentre;
import stubserver.Wallet;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** The user tab (MainActivity's fifth tab) and what it opens, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
	private static final String PHONE = "13800000001";
	private ShopServer server;
	private Accounts accounts;

	@Before
	public void setUp() {
		server = Shop.start();
		accounts = server.area(Accounts.class);
	}

	@Test
	public void tabLoggedOutOffersLoginThenShowsTheAccount() throws Exception {
		// two entries to a draw of one winner: the other one has a packet to open
		Accounts.User u = server.onServer(() -> {
			// Both users are registered and entered in one onServer block, so the draw is set up
			// fully on the server's side before the tab opens.
			Accounts.User a = accounts.register(PHONE, "123456"), b = accounts.register("13800000002", "123456");
			Lucky lucky = server.area(Lucky.class);
			lucky.join(a, "1007", "1");
			lucky.join(b, "1007", "1");
			lucky.endNow("1007");
			// The user is picked after endNow as the one whose prizeCount is 1, so the test holds
			// whichever entry the draw chose.
			Accounts.User me = lucky.prizeCount(a) == 1 ? a : b;
			me.avatar = ShopServer.img("me");
			// The 12.5 packet is what the tab must later show as "￥12.50".
			server.area(Wallet.class).add(me, "新人红包", 12.5, "2099-12-31", "全场通用", "");
			return me;
		});
		MainActivity main = Screens.userTab();
		// Logged out, the tab shows the login row and hides the account buttons.
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_usercenter_login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_usercenter_btn).getVisibility());

		main.findViewById(R.id.ll_usercenter_login).performClick();
		// The login row starts the login screen for a result, so its intent is taken with
		// getNextStartedActivityForResult and answered later through receiveResult.
		IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		UserLoginActivity loginScreen = Robolectric.buildActivity(UserLoginActivity.class, login.intent).setup().get();
		loginScreen.telEdit.setText(u.phone);
		loginScreen.pwdEdit.setText("123456");
		loginScreen.findViewById(R.id.ll_login_btn).performClick();
		// The login screen finishes only after the server accepts the phone and password.
		Shop.idleUntil(loginScreen::isFinishing, 10000);
		// The login screen's own result code and intent are handed back to main, which is what
		// makes the tab load the account.
		shadowOf(main).receiveResult(login.intent, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());

		TextView wallet = (TextView) main.findViewById(R.id.tv_usercenter_wallet_ye);
		ImageView header = (ImageView) main.findViewById(R.id.user_header_icon);
		// Volley's ImageLoader hands its replies over 100 ms later: the clock moves on as it waits
		Shop.idleUntil(() -> {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
			// The avatar must be a BitmapDrawable whose bitmap was decoded from bytes, so a
			// drawable not made from a downloaded image does not satisfy the wait.
			return wallet.getText().length() > 0 && header.getDrawable() instanceof BitmapDrawable
					&& shadowOf(((BitmapDrawable) header.getDrawable()).getBitmap()).getCreatedFromBytes() != null;
		}, 10000);
		assertEquals("￥12.50", wallet.getText().toString());
		assertEquals(u.phone, ((TextView) main.findViewById(R.id.user_name)).getText().toString());
		assertEquals(u.code, ((TextView) main.findViewById(R.id.tv_userCenter_code)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.ll_usercenter_login).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_usercenter_btn).getVisibility());
		// the prize badge sits on btn6
		TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.btn6).getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void invalidTokenLogsOutLocally() {
		// The saved user carries the token "expired", which the server does not accept, so the
		// tab's request gets a rejection.
		UserInfo stale = new UserInfo();
		stale.setUserId(1);
		stale.setUserName(PHONE);
		stale.setToken("expired");
		new UserSession(RuntimeEnvironment.getApplication()).saveUser(stale);
		MainActivity main = Screens.userTab();
		// After the rejection toast the session is cleared and the tab falls back to its
		// logged-out rows.
		Shop.idleUntil(() -> "账户失效请重新登陆".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_usercenter_login).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.ll_usercenter_btn).getVisibility());
		assertFalse(new UserSession(main).isLoggedIn());
	}

	@Test
	public void avatarFromTheGalleryIsUploadedAndKept() {
		Accounts.User u = new Buyer(server, PHONE).user;
		MainActivity main = Screens.userTab();
		Shop.idleUntil(() -> ((TextView) main.findViewById(R.id.tv_usercenter_wallet_ye)).getText().length() > 0, 10000);

		// Tapping the header icon shows a popup whose btn_pick_photo starts a gallery request for
		// a result.
		main.findViewById(R.id.user_header_icon).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		// Returning an image URI from the gallery makes the app start a crop request next.
		shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop result carries a 170 by 170 bitmap in the "data" extra, which the app then
		// uploads.
		Bitmap cropped = Bitmap.createBitmap(170, 170, Bitmap.Config.ARGB_8888);
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		Shop.idleUntil(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		String stored = server.onServer(() -> u.avatar);
		// The avatar address stored on the server must be under the server's avatar path, and the
		// saved session must hold the same address.
		assertTrue(stored.startsWith("http://www.shop.example/avatar/"));
		assertEquals(stored, new UserSession(main).getUser().getAvatarUrl());
	}

	@Test
	public void orderMessageOpensTheOrder() {
		Accounts.User u = new Buyer(server, PHONE).user;
		server.onServer(() -> {
			// The message carrying order number 201601010001 is added before the tab opens, so the
			// tab's first load counts it as unread.
			server.area(Messages.class).add(u.id, 7, "订单消息", "您的订单201601010001已提交", "201601010001", "", "");
			return null;
		});
		MainActivity main = Screens.userTab();
		// Child 1 of the first message entry is its unread dot, shown once the tab has loaded the
		// unread message.
		ViewGroup entry = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ll_usercenter_message)).getChildAt(0);
		Shop.idleUntil(() -> entry.getChildAt(1).getVisibility() == View.VISIBLE, 10000);

		entry.performClick();
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		Shop.idleUntil(() -> Shop.visibleTexts(list).contains("您的订单201601010001已提交"), 10000);
		// The first row's ll_messageitem opens OrderDetailActivity with the order number as the
		// "orderNum" extra.
		list.refreshListView.getRefreshableView().getChildAt(0).findViewById(R.id.ll_messageitem).performClick();

		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("201601010001", opened.getStringExtra("orderNum"));

		// read: back on the main screen, the user tab's dot is gone
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		// Resuming main reloads the message state, and the dot is GONE once the message counts as
		// read.
		Shop.idleUntil(() -> entry.getChildAt(1).getVisibility() == View.GONE, 10000);
	}

	@Test
	public void favouriteDeletedAfterConfirming() {
		Accounts.User u = new Buyer(server, PHONE).user;
		server.onServer(() -> {
			server.area(Favourites.class).like(u.id, "P1001");
			server.area(Favourites.class).like(u.id, "P1002");
			return null;
		});
		MainActivity main = Screens.userTab();
		// btn3 opens the favourites screen, CollectionActivity.
		main.findViewById(R.id.btn3).performClick();
		CollectionActivity favourites = Robolectric.buildActivity(CollectionActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView list = favourites.listView;
		// Both likes are listed once the reply fills the list.
		Shop.idleUntil(() -> list.getChildCount() == 2, 10000);
		assertTrue(Shop.visibleTexts(favourites).contains("碎花连衣裙"));

		// the swiped-in right panel of the first row (the newest, P1002), then "确定"
		list.getChildAt(0).findViewById(R.id.rl_collection_item_right).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// BUTTON_NEGATIVE is this dialog's confirming button; the row is dropped from collections
		// only after the server's delete succeeds.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shop.idleUntil(() -> favourites.collections.size() == 1, 10000);
		assertEquals("[P1001]", server.onServer(() -> server.area(Favourites.class).likes(u.id).toString()));
	}

	@Test
	public void wantToBuyReachesTheShop() {
		Accounts.User u = new Buyer(server, PHONE).user;
		MainActivity main = Screens.userTab();
		// btn5 opens the want-to-buy form.
		main.findViewById(R.id.btn5).performClick();
		WantBuyActivity form = Robolectric.buildActivity(WantBuyActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		((TextView) form.findViewById(R.id.et_wantbuy_title)).setText("索尼降噪耳机");
		((TextView) form.findViewById(R.id.et_wantbuy_content)).setText("黑色，2000元以内");
		form.findViewById(R.id.btn_wantbuy_submit).performClick();

		// The form finishes only after the server accepts the request, and then toasts "提交成功".
		Shop.idleUntil(form::isFinishing, 10000);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The server's first kept entry must carry the Buyer's id and both texts unchanged.
		UserCentre.WantBuy kept = server.onServer(() -> server.area(UserCentre.class).wantBuys.get(0));
		assertEquals(u.id, kept.user);
		assertEquals("索尼降噪耳机", kept.title);
		assertEquals("黑色，2000元以内", kept.content);
	}
}
