/*
 * Robolectric tests for the address screens AddressManage and AddressAdd, run against a stub shop
 * server. Each test starts a server and a buyer on it, then drives the screens by clicking views.
 * It waits on each asynchronous reply with Shop.idleUntil. It then checks both the server's stored
 * addresses and the texts on screen. An activity started for a result is never launched by
 * Robolectric itself. The test builds the next screen from the recorded intent and, where the
 * caller needs the answer, hands the result back by hand.
 */
package com.dravifen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixrerel.dravifen.model.Region;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Addresses;
import testutil.Buyer;
import testutil.Screens;
import testutil.Shop;

/** The user centre's addresses: add through the region picker, edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageTest {
	private Buyer buyer;

	@Before
	public void setUp() {
		// setUp runs before every test, so each test works with the server Shop.start returns and
		// a buyer created on it.
		buyer = new Buyer(Shop.start(), "13800000001");
	}

	@Test
	public void addedAddressComesBackFromTheServer() {
		AddressManage manage = open();
		manage.findViewById(R.id.address_add_btn).performClick();
		// The add button only records a start-for-result intent, so fill builds AddressAdd from
		// it.
		AddressAdd add = fill(shadowOf(manage).getNextStartedActivityForResult(), "13912345678");
		add.findViewById(R.id.btn_address_insert).performClick();
		// The insert reply finishes AddressAdd, so isFinishing is the sign that the server has
		// answered.
		Shop.idleUntil(add::isFinishing, 10000);

		assertEquals(1, addresses().size());
		assertEquals("石牌街道", addresses().get(0).city4);
		// A newly opened list loads from the server, and its row joins province, city, district,
		// street and detail, as picked in fill, into one string.
		assertTrue(Shop.visibleTexts(open()).contains("广东省广州市天河区石牌街道五山路1号"));
	}

	@Test
	public void addingAfterTheLoginExpiredLeadsToTheLogin() throws Exception {
		AddressManage manage = open();
		manage.findViewById(R.id.address_add_btn).performClick();
		AddressAdd add = fill(shadowOf(manage).getNextStartedActivityForResult(), "13912345678");
		// The logout comes after the form is filled but before the insert, so only the save
		// request meets the lapsed session.
		buyer.call("Logout");
		add.findViewById(R.id.btn_address_insert).performClick();
		Shop.idleUntil(add::isFinishing, 10000);

		assertEquals("账户失效请重新登陆", ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, addresses().size());
	}

	@Test
	public void editedAddressIsSavedAndShown() {
		addOnServer("张三");
		AddressManage manage = open();
		row(manage, 0).findViewById(R.id.rl_addressitem_top).performClick();
		Intent edit = shadowOf(manage).getNextStartedActivityForResult().intent;
		AddressAdd add = Robolectric.buildActivity(AddressAdd.class, edit).setup().get();
		// The edit screen fills its region spinners from stored data after setup; saving only once
		// the street spinner reaches the stored street keeps that street in the save, which is
		// checked below.
		Shop.idleUntil(() -> ((Region) ((Spinner) add.findViewById(R.id.sp_jiedao)).getSelectedItem()).getName().equals("建外街道"), 5000);
		((EditText) add.findViewById(R.id.name_edit)).setText("李四");
		add.findViewById(R.id.btn_address_insert).performClick();
		Shop.idleUntil(add::isFinishing, 10000);
		// The result of a separately built AddressAdd is not routed to AddressManage, so it is
		// delivered here and the looper idled to run the reload it triggers.
		shadowOf(manage).receiveResult(edit, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		shadowOf(manage.getMainLooper()).idle();

		assertEquals("李四", addresses().get(0).name);
		assertEquals("建外街道", addresses().get(0).city4);
		assertTrue(Shop.visibleTexts(manage).contains("李四"));
	}

	@Test
	public void anotherAddressBecomesTheDefault() {
		addOnServer("张三");
		addOnServer("李四");
		AddressManage manage = open();
		row(manage, 1).findViewById(R.id.btn_address_default).performClick();
		// The condition reads the screen's own address model, which changes only after the server
		// accepts the new default.
		Shop.idleUntil(() -> manage.addresses.get(1).getIsDefault() == 1, 10000);

		assertEquals(1, addresses().get(1).isDefault);
		// Setting the second address as default clears the flag on the first, so the server keeps
		// one default.
		assertEquals(0, addresses().get(0).isDefault);
		assertEquals(View.VISIBLE, row(manage, 1).findViewById(R.id.defaule_img).getVisibility());
		assertEquals(View.GONE, row(manage, 0).findViewById(R.id.defaule_img).getVisibility());
	}

	@Test
	public void confirmedDeleteRemovesTheAddress() {
		addOnServer("张三");
		addOnServer("李四");
		AddressManage manage = open();
		row(manage, 1).findViewById(R.id.btn_address_delete).performClick();
		// The negative button is the one that confirms the delete in this dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		// The adapter count drops from 2 to 1 once the delete reply reloads the list.
		Shop.idleUntil(() -> list(manage).getAdapter().getCount() == 1, 10000);

		assertEquals(1, addresses().size());
		assertFalse(Shop.visibleTexts(manage).contains("李四"));
	}

	@Test
	public void badPhoneNumberIsRefusedBeforeSending() {
		AddressManage manage = open();
		manage.findViewById(R.id.address_add_btn).performClick();
		// Seven digits, too short for a phone number.
		AddressAdd add = fill(shadowOf(manage).getNextStartedActivityForResult(), "1391234");
		add.findViewById(R.id.btn_address_insert).performClick();
		// The refusal happens before any request, so running the main looper alone is enough, with
		// no wait on the network.
		shadowOf(add.getMainLooper()).idle();

		assertEquals("请填写您的手机号码", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		assertEquals(0, addresses().size());
	}

	private AddressManage open() {
		AddressManage manage = Robolectric.buildActivity(AddressManage.class,
				new Intent(RuntimeEnvironment.getApplication(), AddressManage.class)).setup().get();
		// The adapter is set only when the address list reply arrives, so a null adapter means the
		// screen is still loading.
		Shop.idleUntil(() -> list(manage).getAdapter() != null, 10000);
		return manage;
	}

	/** AddressAdd opened by the add button, with the region chosen and the fields filled. */
	private AddressAdd fill(org.robolectric.shadows.ShadowActivity.IntentForResult started, String phone) {
		AddressAdd add = Robolectric.buildActivity(AddressAdd.class, started.intent).setup().get();
		// Regions are picked from province down to street, each after its parent.
		Screens.pick(add, R.id.sp_province, "广东省");
		Screens.pick(add, R.id.sp_city, "广州市");
		Screens.pick(add, R.id.sp_district, "天河区");
		Screens.pick(add, R.id.sp_jiedao, "石牌街道");
		((EditText) add.findViewById(R.id.name_edit)).setText("王五");
		((EditText) add.findViewById(R.id.phone_edit)).setText(phone);
		((EditText) add.findViewById(R.id.postcode_edit)).setText("510630");
		((EditText) add.findViewById(R.id.address_edit)).setText("五山路1号");
		return add;
	}

	private void addOnServer(String name) {
		// Every address added this way has the same region, and the edit test relies on that
		// region's street appearing in the spinner.
		buyer.address(name, "北京市", "北京市", "朝阳区", "建外街道");
	}

	private List<Addresses.Address> addresses() {
		// The list is read inside onServer and copied, so the test gets a snapshot rather than the
		// server's live list.
		return buyer.server.onServer(() -> new java.util.ArrayList<>(buyer.server.area(Addresses.class).of(buyer.user)));
	}

	private static ListView list(AddressManage manage) {
		return manage.listView;
	}

	private static View row(AddressManage manage, int position) {
		ListView list = list(manage);
		// A null convertView makes the adapter build a fresh row for the current data; clicks on
		// it reach the adapter's listeners even though the row is not attached to the ListView.
		return list.getAdapter().getView(position, null, list);
	}
}
