package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.UserSession;
import com.umeng.socialize.controller.UMSocialService;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONTokener;
import org.junit.After;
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
import stubserver.Cart;
import stubserver.Reply;
import stubserver.ShopServer;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** Login, registration, passwords, phone binding and logout, from the user tab (issue 12). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private static final String PHONE = "13800000101";
	private ShopServer server;
	private Accounts accounts;
	private MainActivity main;
	private IntentForResult loginIntent;
	private UserLoginActivity login;

	/** The app's refresh flags are static: a logout here must not reach another test's MainActivity. */
	@After
	@Before
	public void clearRefreshFlags() {
		MyApplication.needRefreshHome = false;
		MyApplication.needRefreshUserCenter = false;
		MyApplication.needRefreshCart = false;
	}

	@Before
	public void setUp() {
		server = Shop.start();
		accounts = server.area(Accounts.class);
	}

	/** The app started, its user tab chosen and, when logged out, its login panel tapped. */
	private void userTab() {
		main = Screens.userTab();
		if (!new UserSession(main).isLoggedIn()) {
			main.findViewById(R.id.ll_usercenter_login).performClick();
			loginIntent = shadowOf(main).getNextStartedActivityForResult();
			login = Robolectric.buildActivity(UserLoginActivity.class, loginIntent.intent).setup().get();
		}
	}

	private void logIn(String phone, String password) {
		((EditText) login.findViewById(R.id.et_login_tel)).setText(phone);
		((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
		login.findViewById(R.id.ll_login_btn).performClick();
	}

	@Test
	public void registerThenLogInShowsTheAccount() {
		userTab();
		login.findViewById(R.id.tv_login_register).performClick();
		BindTelPhone register = Robolectric.buildActivity(BindTelPhone.class, shadowOf(login).getNextStartedActivity())
				.setup().get();
		((EditText) register.findViewById(R.id.telphone_num_edit)).setText(PHONE);
		((EditText) register.findViewById(R.id.password_edit)).setText("abc123");
		((EditText) register.findViewById(R.id.confirm_password_edit)).setText("abc123");
		register.findViewById(R.id.bind_telphone_btn).performClick();
		Shop.idleUntil(register::isFinishing, 10000);

		logIn(PHONE, "abc123");
		Shop.idleUntil(login::isFinishing, 10000);
		shadowOf(main).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		TextView name = (TextView) main.findViewById(R.id.user_name);
		Shop.idleUntil(() -> name.getText().length() > 0, 10000);
		assertEquals(PHONE, name.getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.ll_usercenter_login).getVisibility());
	}

	@Test
	public void wrongPasswordIsRefused() {
		server.onServer(() -> accounts.register(PHONE, "right1"));
		userTab();
		logIn(PHONE, "wrong1");
		Shop.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
		assertEquals("密码错误 ", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(new UserSession(login).isLoggedIn());
	}

	@Test
	public void guestCartMergedAtLoginShowsInTheCartTab() {
		Accounts.User u = server.onServer(() -> accounts.register(PHONE, "abc123"));
		Cart cart = server.area(Cart.class);
		String machineId = AppUtils.getDeviceUuid(RuntimeEnvironment.getApplication());
		server.onServer(() -> cart.add(cart.lines(u), "1004", "0", 1));
		assertEquals(1, (int) server.onServer(() -> cart.add(cart.lines(machineId), "1001", "100101", 2)));
		userTab();
		logIn(PHONE, "abc123");
		Shop.idleUntil(() -> server.onServer(() -> cart.lines(u).size()) == 2, 10000);
		assertEquals(2, (int) server.onServer(() -> cart.lines(u).get(1).count));
		assertEquals(0, (int) server.onServer(() -> cart.lines(machineId).size()));

		// back on the main screen, the cart tab holds the user's cart
		shadowOf(main).receiveResult(loginIntent.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
		main.findViewById(R.id.rb_cart).performClick();
		View cartTab = main.findViewById(R.id.rl_cart_list);
		Shop.idleUntil(() -> Shop.visibleTexts(cartTab).containsAll(Arrays.asList("纯棉短袖T恤", "不锈钢保温杯")), 10000);
	}

	@Test
	public void findPasswordByCodeThenLogIn() {
		server.onServer(() -> accounts.register(PHONE, "old123"));
		userTab();
		login.findViewById(R.id.tv_login_findpass).performClick();
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		((EditText) find.findViewById(R.id.et_findpass_phone)).setText(PHONE);
		find.findViewById(R.id.btn_findpass_code).performClick();
		Shop.idleUntil(() -> find.explainText.getText().toString().startsWith("短信已发送"), 10000);
		((EditText) find.findViewById(R.id.et_findpass_code)).setText(server.onServer(() -> accounts.lastCode(PHONE)));
		((EditText) find.findViewById(R.id.et_findpass_newpass)).setText("new456");
		((EditText) find.findViewById(R.id.et_findpass_newpass1)).setText("new456");
		find.findViewById(R.id.ll_findpass_btn).performClick();
		Shop.idleUntil(find::isFinishing, 10000);

		logIn(PHONE, "new456");
		Shop.idleUntil(login::isFinishing, 10000);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(new UserSession(login).isLoggedIn());
	}

	/** A reply that can't be read (here a server error) closes the loading dialog, and the code can be asked again. */
	@Test
	public void failedRepliesCloseTheLoadingDialog() {
		new Buyer(server, PHONE);
		server.onServer(() -> {
			for (String method : new String[] { "Register", "FindPasswordSendCode", "FindPasswordModifyPasswd", "ModifyPassword" }) {
				server.on(method, c -> Reply.status(500));
			}
			return null;
		});
		BindTelPhone register = Robolectric.buildActivity(BindTelPhone.class).setup().get();
		((EditText) register.findViewById(R.id.telphone_num_edit)).setText("13800000109");
		((EditText) register.findViewById(R.id.password_edit)).setText("abc123");
		((EditText) register.findViewById(R.id.confirm_password_edit)).setText("abc123");
		register.findViewById(R.id.bind_telphone_btn).performClick();
		Shop.idleUntil(() -> !register.loadingDialog.isShowing(), 10000);

		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
		((EditText) find.findViewById(R.id.et_findpass_phone)).setText(PHONE);
		find.findViewById(R.id.btn_findpass_code).performClick();
		Shop.idleUntil(() -> !find.loadingDialog.isShowing(), 10000);
		assertTrue(find.codeButton.isClickable());
		((EditText) find.findViewById(R.id.et_findpass_code)).setText("123456");
		((EditText) find.findViewById(R.id.et_findpass_newpass)).setText("new456");
		((EditText) find.findViewById(R.id.et_findpass_newpass1)).setText("new456");
		find.findViewById(R.id.ll_findpass_btn).performClick();
		Shop.idleUntil(() -> !find.loadingDialog.isShowing(), 10000);

		ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
		((EditText) modify.findViewById(R.id.et_modifypass_out)).setText("pw");
		((EditText) modify.findViewById(R.id.et_modifypass_new)).setText("new456");
		((EditText) modify.findViewById(R.id.et_modifypass_new1)).setText("new456");
		modify.findViewById(R.id.ll_modifypass_btn).performClick();
		Shop.idleUntil(() -> !modify.loadingDialog.isShowing(), 10000);
		assertFalse(modify.isFinishing());
	}

	@Test
	public void qqLogin() {
		userTab();
		UMSocialService.setNextUid("qq-4711");
		login.findViewById(R.id.iv_login_qq).performClick();
		Shop.idleUntil(login::isFinishing, 10000);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(2, new UserSession(login).getUser().getLoginType());
		assertEquals("qq-4711", server.onServer(() -> accounts.user(new UserSession(login).getUser().getUserId(),
				new UserSession(login).getUser().getToken()).uid));
	}

	@Test
	public void logOutFromSettings() {
		Buyer buyer = new Buyer(server, PHONE);
		userTab();
		main.findViewById(R.id.relative5).performClick();
		IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, settings.intent).setup().get();
		setup.findViewById(R.id.rl_center_exit).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Shop.idleUntil(setup::isFinishing, 10000);
		shadowOf(main).receiveResult(settings.intent, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());

		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_usercenter_login).getVisibility());
		assertFalse(new UserSession(main).isLoggedIn());
		assertNull(server.onServer(() -> accounts.user(buyer.user.id, buyer.token)));
	}

	@Test
	public void changePasswordOverHttpsThenLoggedOut() {
		new Buyer(server, PHONE);
		userTab();
		main.findViewById(R.id.relative5).performClick();
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class,
				shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
		setup.findViewById(R.id.rl_center_modifypass).performClick();
		ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
				shadowOf(setup).getNextStartedActivityForResult().intent).setup().get();
		((EditText) modify.findViewById(R.id.et_modifypass_out)).setText("pw");
		((EditText) modify.findViewById(R.id.et_modifypass_new)).setText("new456");
		((EditText) modify.findViewById(R.id.et_modifypass_new1)).setText("new456");
		modify.findViewById(R.id.ll_modifypass_btn).performClick();
		Shop.idleUntil(modify::isFinishing, 10000);

		assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
		assertFalse(new UserSession(main).isLoggedIn());
		assertEquals("new456", server.onServer(() -> accounts.byPhone(PHONE).password));
	}

	/** Started as the checkout's wallet gate (UseWalletClickListener) starts it. */
	@Test
	public void bindPhoneByCode() {
		Accounts.User u = server.onServer(() -> accounts.register(PHONE, "abc123"));
		server.onServer(() -> {
			u.phone = null;
			u.bindPhone = 0;
			return null;
		});
		new Buyer(server, u);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class);
		intent.putExtra("cartids", "1");
		BindingPhoneActivity bind = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
		((EditText) bind.findViewById(R.id.et_binding_phone)).setText("13800000102");
		bind.findViewById(R.id.btn_binding_code).performClick();
		Shop.idleUntil(() -> bind.explainText.getText().toString().startsWith("短信已发送"), 10000);
		((EditText) bind.findViewById(R.id.et_binding_code)).setText(server.onServer(() -> accounts.lastCode("13800000102")));
		bind.findViewById(R.id.ll_binding_btn).performClick();
		Shop.idleUntil(bind::isFinishing, 10000);

		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
		assertEquals(1, new UserSession(bind).getUser().getBindState());
		assertEquals("13800000102", server.onServer(() -> u.phone));
	}

	/** The Alipay page (the stand-in's form, answered for one account) hands its user to the app's bridge. */
	@Test
	public void alipayLogin() throws Exception {
		userTab();
		login.findViewById(R.id.iv_login_alipay).performClick();
		IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(10010, opened.requestCode);
		AlipayLoginActivity alipay = Robolectric.buildActivity(AlipayLoginActivity.class, opened.intent).setup().get();
		// what the WebView would do: load the page the form sends, then run its script
		WebView web = (WebView) alipay.findViewById(R.id.wv_alipay);
		String page = shadowOf(web).getLastLoadedUrl() + "?account=zfb4711";
		Scanner reply = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A");
		Matcher script = Pattern.compile("applogin\\.a\\((\".*\")\\);").matcher(reply.next());
		assertTrue(script.find());
		shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
		((AlipayLoginActivity.JsLoginBridge) shadowOf(web).getJavascriptInterface("applogin"))
				.a(new JSONTokener(script.group(1)).nextValue().toString());

		Shop.idleUntil(alipay::isFinishing, 10000);
		login.onActivityResult(10010, shadowOf(alipay).getResultCode(), shadowOf(alipay).getResultIntent());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(4, new UserSession(login).getUser().getLoginType());
		assertEquals("zfb4711", new UserSession(login).getUser().getUserName());
	}
}
