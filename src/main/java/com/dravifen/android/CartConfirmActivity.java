/*
 * Shows an order confirmation screen for the cart items passed in the launching intent. It loads
 * the user's usual address, prize-money options and discount and shipment info from the shop
 * service. A new address can be entered through cascading province, city, district and street
 * spinners filled from the local region database. The price fields nowAllPrice, freight and
 * preferentialPrice are shared state: refreshPriceViews derives totalPrice from them, and the
 * wallet result in onActivityResult subtracts from that stored totalPrice. orderAndPay submits the
 * order on a background thread, and only once addressId holds a saved address.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.CartConfirmAdapter;
import com.ixrerel.dravifen.adapter.CityListAdapter;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.Region;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.CityDao;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;
import com.ixrerel.dravifen.view.ListViewHeight;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * Most fields are package-private so that helper classes built with this activity as an argument
 * can read and write them.
 */
public class CartConfirmActivity extends Activity {
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	private View contentView;
	private RelativeLayout backLayout;
	private Spinner provinceSpinner = null;
	private Spinner citySpinner = null;
	private Spinner districtSpinner = null;
	private Spinner streetSpinner = null;

	private Button saveAddressButton;

	/**
	 * The spinner listeners set these to the display name of the chosen region, so the "请选择"
	 * placeholder can end up stored here too.
	 */
	String selectedProvince = null;
	String selectedCity = null;
	String selectedDistrict = null;
	/**
	 * Starts empty and is reset to empty whenever the chosen district has no streets, because the
	 * street spinner is hidden then.
	 */
	String selectedStreet = "";
	private int unusedCount;
	/**
	 * Sent unchanged as the "code" parameter of the order request; it stays empty unless something
	 * else assigns it.
	 */
	private String couponCode = "";
	 private CartConfirmAdapter productAdapter;
	List<CartItem> cartItems;
	private ListViewHeight productListView;

	private RelativeLayout walletLayout;
	private TextView goodsPriceView, freightView, totalPriceView,
			deductionPriceView, preferentialPriceView;
	TextView availableCouponsView;
	/**
	 * totalPrice is only ever derived in refreshPriceViews; the two other prices come from the
	 * launching intent.
	 */
	private double totalPrice, nowAllPrice, oldAllPrice;
	double preferentialPrice, freight;
	private LinearLayout preferentialLayout;

	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	ProgressBar loadingBar;
	/**
	 * Empty until the wallet screen returns a choice; sent as "prizemoneyid" with the order.
	 */
	private String prizeMoneyId = "";
	Intent intent;
	DialogLoading loadingDialog;
	String addressPath, zipCode, receiverPhone, receiverName;
	/**
	 * An empty value blocks order submission in orderAndPay, so it has to be filled from the
	 * address picker or by saving a new address first.
	 */
	String addressId = "";

	private ScrollView scrollView;

	private EditText noteEdit;

	LinearLayout defaultAddressArea, newAddressArea;
	TextView addressView, personNameView, phoneView, zipCodeView;
	private EditText addressEdit, zipCodeEdit, personNameEdit, phoneEdit;

	int walletRequestCode;

	UserSession userSession;
	UserInfo user;
	String cardIds = "";

	String addressDetail;
	String zipCodeInput;
	String receiverInput;
	String phoneInput;

	/**
	 * validateAddress compares these lengths with its limits, so they must be kept current as the
	 * user types.
	 */
	int addressLength;
	int phoneLength;

	int zipCodeLength;
	int addressListState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cart_confirm);
		userSession = new UserSession(CartConfirmActivity.this);
		user = userSession.getUser();
		loadingDialog = new DialogLoading(this);

		// 接收参数
		cartItems = (List<CartItem>) getIntent().getSerializableExtra(
				"updateId");

		// Both totals default to 0 when the extra is missing, which makes the goods price line
		// show ￥0 rather than be hidden.
		nowAllPrice = getIntent().getDoubleExtra("now_allprice", 0);
		oldAllPrice = getIntent().getDoubleExtra("old_allprice", 0);
		// Freight and discount start at zero and change only when the shipment response arrives,
		// so the first total equals the goods total.
		freight = 0;
		preferentialPrice = 0;
		initViews();

	}

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.cart_firm_sview);
		noteEdit = (EditText) findViewById(R.id.cart_note);
		goodsPriceView = (TextView) findViewById(R.id.cart_goods_price);
		freightView = (TextView) findViewById(R.id.cart_all_freight);
		totalPriceView = (TextView) findViewById(R.id.cart_total_price);
		backLayout = (RelativeLayout) findViewById(R.id.cart_confirm_back);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

		deductionPriceView = (TextView) findViewById(R.id.tv_deduction_price);
		preferentialPriceView = (TextView) findViewById(R.id.tv_preferential_price);
		availableCouponsView = (TextView) findViewById(R.id.tv_availablecoupons);
		preferentialLayout = (LinearLayout) findViewById(R.id.ll_preferential);
		productListView = (ListViewHeight) findViewById(R.id.lv_confirm_product);
		productListView.setBackgroundColor( getResources().getColor(
				R.color.white));
		productListView.setCacheColorHint(Color.TRANSPARENT);
		productListView.setDividerHeight(0);
		productListView.setSelector(R.color.white);
		// The adapter wraps the same list instance that the request builders iterate, so both
		// always see the same items.
		productAdapter = new CartConfirmAdapter(this, cartItems);
		productListView.setAdapter(productAdapter);

		// Must run after setAdapter, because the height is measured from the adapter's rows;
		// called earlier it would find no adapter and do nothing.
		setListViewHeight(productListView);

		// The request is asynchronous, so the address views set up just below are ready before its
		// callback can fill them.
		loadAddressList();

		initNewAddressViews();
		initDefaultAddressViews();

		bindClickListeners();
		// Also asynchronous; its callback is handed this activity and works on the fields
		// initialised above.
		loadPrizeMoney();

		errorLayout.setOnClickListener(new RetryClickListener(this));
		walletLayout = (RelativeLayout) findViewById(R.id.rl_cartconfirm_wallet);
		walletLayout.setOnClickListener(new UseWalletClickListener(this));
	}

	final void loadAddressList() {

		// The user id and token go into the query string as they are, and isusually=1 is included
		// as a fixed parameter.
		String query = "userid=";
		query = query + this.user.getUserId();
		query = query + "&token=";
		query = query + this.user.getToken();
		query = query + "&isusually=1";

		String url = "https://www.shop.example/V3/QHMProduct.asmx/"
				+ "GetAddressList?" + query;

		HttpHelper.get(this, url, new AddressListCallback(this),
				new AddressListErrorCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}

	private void initDefaultAddressViews() {
		defaultAddressArea = (LinearLayout) findViewById(R.id.default_address_area);
		addressView = (TextView) findViewById(R.id.address_tv);
		personNameView = (TextView) findViewById(R.id.person_name_tv);
		phoneView = (TextView) findViewById(R.id.phone_num_tv);
		zipCodeView = (TextView) findViewById(R.id.code_num_tv);
	}

	private void initNewAddressViews() {
		newAddressArea = (LinearLayout) findViewById(R.id.new_address_area);
		addressEdit = (EditText) findViewById(R.id.address_ed);
		zipCodeEdit = (EditText) findViewById(R.id.zip_code_ed);
		personNameEdit = (EditText) findViewById(R.id.person_name_ed);
		phoneEdit = (EditText) findViewById(R.id.phone_num_ed);
		saveAddressButton = (Button) findViewById(R.id.save_address_btn);
		provinceSpinner = (Spinner) findViewById(R.id.spinner1);
		citySpinner = (Spinner) findViewById(R.id.spinner2);
		districtSpinner = (Spinner) findViewById(R.id.spinner3);
		streetSpinner = (Spinner) findViewById(R.id.spinner4);
		provinceSpinner.setPrompt("选择省份");
		citySpinner.setPrompt("选择城市");
		districtSpinner.setPrompt("选择地区");
		streetSpinner.setPrompt("选择街道");

		// The province list must be loaded before the watchers are attached, because choosing a
		// province cascades into loading cities, districts and streets.
		loadProvinces();

		bindTextWatchers();
	}

	// 对新增加地址的各项添加监听事件
	private void bindTextWatchers() {
		personNameEdit.addTextChangedListener(new CartConfirmNameWatcher(this));
		addressEdit.addTextChangedListener(new CartConfirmAddressWatcher(this));
		zipCodeEdit.addTextChangedListener(new CartConfirmZipCodeWatcher(this));
		phoneEdit.addTextChangedListener(new InputLengthWatcher(this));
		noteEdit.addTextChangedListener(new MaxLengthWatcher(this));
	}

	/**
	 * 加载省份。
	 */
	public void loadProvinces() {
		List<Region> list = new ArrayList<Region>();
		CityDao db = new CityDao(this);
		// Parent id -1 selects the top-level regions. The placeholder with id "0" is put at index
		// 0 so the spinner starts on it, and its id parses to 0 in the listener.
		list = db.getCitiesByParentId(-1);
		Region region = new Region();
		region.setId("0");
		region.setName("请选择");
		list.add(0, region);
		CityListAdapter provinceNameAdapter = new CityListAdapter(this, list);
		provinceSpinner.setAdapter(provinceNameAdapter);
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener());
	}

	/**
	 * 加载城市。
	 */
	public void loadCities(int provinceId) {
		List<Region> list = new ArrayList<Region>();
		CityDao db = new CityDao(this);
		// Each spinner gets a new adapter and listener. A provinceId of 0, from the placeholder,
		// asks the database for children of id 0.
		list = db.getCitiesByParentId(provinceId);
		Region region = new Region();
		region.setId("0");
		region.setName("请选择");
		list.add(0, region);
		CityListAdapter cityNameAdapter = new CityListAdapter(this,list);
		citySpinner.setAdapter(cityNameAdapter);
		citySpinner.setOnItemSelectedListener(new CitySelectedListener());
	}

	/**
	 * 加载地区。
	 */
	public void loadDistricts(int cityId) {
		List<Region> list = new ArrayList<Region>();
		CityDao db = new CityDao(this);
		list = db.getCitiesByParentId(cityId);
		// A district list with no entries under a real city gets a "全境" entry instead of the
		// placeholder. For example, a city without districts gives the single entry "全境" with id
		// 0, which passes the district check in validateAddress because its name is not "请选择".
		if (((Region) citySpinner.getSelectedItem()).getName().equals("请选择")
				|| list.size() > 0) {
			Region region = new Region();
			region.setId("0");
			region.setName("请选择");
			list.add(0, region);
		} else {
			Region region = new Region();
			region.setId("0");
			region.setName("全境");
			list.add(0, region);
		}

		CityListAdapter districtNameAdapter = new CityListAdapter(
				this,list);
		districtSpinner.setAdapter(districtNameAdapter);
		districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener());
	}

	/**
	 * 加载街道
	 */
	public void loadStreets(int districtId) {
		List<Region> list = new ArrayList<Region>();
		CityDao db = new CityDao(this);
		list = db.getCitiesByParentId(districtId);
		// The null check covers the database returning no list. Without streets the spinner is
		// hidden, and validateAddress skips the street check for a hidden spinner.
		if (list != null && list.size() > 0) {
			streetSpinner.setVisibility(View.VISIBLE);
			Region region = new Region();
			region.setId("0");
			region.setName("请选择");
			list.add(0, region);
			CityListAdapter streetNameAdapter = new CityListAdapter(this, list);
			// Only the street adapter turns off centering, unlike the province, city and district
			// adapters.
			streetNameAdapter.setCentered(false);
			streetSpinner.setAdapter(streetNameAdapter);
			streetSpinner
					.setOnItemSelectedListener(new StreetSelectedListener());
		} else {
			streetSpinner.setVisibility(View.GONE);
			selectedStreet = "";
		}
	}

	final void refreshPriceViews() {
		// When the current total is above the original total, the goods price line is hidden
		// instead of updated.
		if (nowAllPrice > oldAllPrice) {
		goodsPriceView.setVisibility(View.GONE);
		} else {
			 goodsPriceView.setText(new StringBuilder().append("￥")
			 .append(AppUtils.formatPrice(this.nowAllPrice)).toString());
		}

		freightView.setText(new StringBuilder().append("￥")
				.append(AppUtils.formatPrice(this.freight)).toString());
		// Example: goods 100.00, freight 10.00 and discount 5.00 give a total of 105.00. Wallet
		// prize money is not part of this sum; onActivityResult subtracts it afterwards.
		totalPrice = (this.nowAllPrice + this.freight - this.preferentialPrice);
		totalPriceView.setText(new StringBuilder().append("￥")
				.append(AppUtils.formatPrice(this.totalPrice)).toString());

		preferentialPriceView.setText(new StringBuilder().append("￥")
				.append(AppUtils.formatPrice(this.preferentialPrice))
				.toString());
		if (this.preferentialPrice > 0.0D)
			preferentialLayout.setVisibility(View.VISIBLE);
		// 无优惠
		else
			preferentialLayout.setVisibility(View.GONE);

	}

	void fetchShipmentInfo(String address) {
		String cartIds = "";
		// The loop appends "id," for every item and builds the request when the index passes the
		// end. Items with cart ids 3 and 7 give "3,7,", which the substring trims to "3,7".
		for (int i = 0;; i++) {
			if (i >= this.cartItems.size()) {
				String idList = cartIds.substring(0, cartIds.length() - 1);
				String cartIdsParam = "cartids=" + idList;
				// The address value is appended as it is, without URL encoding.
				String addressParam = "&addressed=" + address;
				String query = cartIdsParam + addressParam;
				String url = "http://www.shop.example/V3/QHMProduct.asmx/"
						+ "GetDiscountpriceAndShipment?" + query;
				// ShipmentInfoCallback gets this activity, presumably to update freight and
				// preferentialPrice before the prices are refreshed.
				HttpHelper.get(this, url, new ShipmentInfoCallback(this),
						new ShipmentNoopErrorCallback(this),
						VolleyManager.getInstance(this).getRequestQueue());
				return;
			}
			cartIds = cartIds
					+ this.cartItems.get(i).getCartId()
					+ ",";
		}
	}

	/**
	 * Uses the same comma-joined cart id list as fetchShipmentInfo but sends it in a POST body
	 * together with the user id and token.
	 */
	private void loadPrizeMoney() {
		String cartIds = "";
		for (int i = 0;; i++) {
			if (i >= this.cartItems.size()) {
				cartIds = cartIds.substring(0, cartIds.length() - 1);
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", String.valueOf(this.user.getUserId()));
				params.put("token", this.user.getToken());
				params.put("cartids", cartIds);

				String url = "https://www.shop.example/V3/QHMProduct.asmx/"
						+ "GetPrizeMoneyByUse";
				// Any error goes to CartConfirmNoopErrorCallback, so a failed request leaves the
				// wallet screen untouched.
				HttpHelper.post(this, url, params,
						new CouponCountCallback(this),
						new CartConfirmNoopErrorCallback(this),
						VolleyManager.getInstance(this).getRequestQueue());
				return;
			}
			cartIds = cartIds + this.cartItems.get(i).getCartId() + ",";
		}
	}

	private void bindClickListeners() {
		backLayout.setOnClickListener(new FinishClickListener(this));
		saveAddressButton.setOnClickListener(new AddAddressClickListener(this));
	}

	/**
	 * Both handlers are created together with the activity on the main thread, so messages sent to
	 * them run on the UI thread. onActivityResult uses addressHandler with what = 1.
	 */
	Handler addressHandler = new AddressUpdateHandler(this);

	Handler cartHandler = new SubmitOrderResultHandler(this);

	/**
	 * Checks run in a fixed order and stop at the first failure, which shows one toast and returns
	 * false. The region spinners are checked first, then the detail length must be between 1 and
	 * 50, then the postcode, phone and receiver name.
	 */
	final boolean validateAddress() {
		if (((((Region) this.provinceSpinner
				.getSelectedItem()).getName().equals("请选择"))
				|| (((Region) this.citySpinner
						.getSelectedItem()).getName().equals("请选择"))
				|| (((Region) this.districtSpinner
						.getSelectedItem()).getName().equals("请选择")))
				|| ((this.streetSpinner
						.getVisibility() == View.VISIBLE)
						&& (((Region) this.streetSpinner
								.getSelectedItem())
								.getName().equals("请选择"))))
			showToast("请选择收货地址");
		// 判断地址长度
		else if (this.addressLength == 0)
			showToast("请填写您的收货详细地址");
		else if (this.addressLength > 50)
			showToast("详细地址最多能添加50个汉字");
		// 判断邮政编码是否正确
		else if (!AppUtils.isValidPostcode(this.zipCodeInput))
			showToast("请正确填写6位邮政编码");
		// 判断手机号长度
		else if (this.phoneLength < 11)
			showToast("请填写您的手机号码");
		// 收件人不能为空
		else if (this.receiverInput.trim().equalsIgnoreCase(""))
			showToast("请正确填写收货人");
		// 收件人长度不超过6个汉字
		else if (this.receiverInput.trim().toString().getBytes().length > 18)
			showToast("请正确填写收货人");
		else if ((this.receiverInput.trim().contains("先生"))
				|| (receiverInput.trim().contains("小姐"))
				|| (this.receiverInput.trim().contains("老师"))
				|| (receiverInput.trim().contains("女士"))
				|| (receiverInput.contains(" ")))
			showToast("请务必填写真实姓名，不得含有先生，小姐，老师，女士，空格等");
		//通过校验
		else
			return true;
		return false;
	}

	/**
	 * Must run before validateAddress, which reads zipCodeInput and receiverInput; a null
	 * receiverInput would make trim throw.
	 */
	final void readInputFields() {
		this.addressDetail = this.addressEdit.getText().toString();
		this.zipCodeInput = this.zipCodeEdit.getText().toString();
		this.receiverInput = this.personNameEdit.getText().toString();
		this.phoneInput = this.phoneEdit.getText().toString();
	}

	public void OnChangeAddress(View view) {
		Intent intent = new Intent(this, AddressManage.class);
		intent.putExtra("type", 1);
		// Request code 100 pairs with the first branch of onActivityResult, which expects result
		// code 100 rather than RESULT_OK.
		startActivityForResult(intent, 100);
	}

	public void orderAndPay(View view) {
		this.cardIds = "";
		// Builds the same comma-joined cart id list as the other requests but keeps it in the
		// cardIds field.
		for (int i = 0;; i++) {
			if (i >= this.cartItems.size()) {
				this.cardIds = this.cardIds.substring(0,
						this.cardIds.length() - 1);
				ArrayList params = new ArrayList();
				params.add(new BasicNameValuePair("userid",
						String.valueOf(this.user.getUserId())));
				params.add(new BasicNameValuePair("token",
						this.user.getToken()));
				// The source value "4" is sent as a fixed constant.
				params.add(new BasicNameValuePair("source",
						"4"));
				params.add(new BasicNameValuePair("addid",
						this.addressId));
				params.add(new BasicNameValuePair("cardids",
						this.cardIds));
				params.add(new BasicNameValuePair("code",
						this.couponCode));
				params.add(new BasicNameValuePair("remark",
						this.noteEdit.getText().toString()));
				params.add(new BasicNameValuePair(
						"prizemoneyid", this.prizeMoneyId));

				// The loading dialog is shown on the UI thread before the worker starts. Without
				// an address id no request is made and only a toast appears.
				if ((this.addressId != null) && (!"".equals(this.addressId))) {
					this.loadingDialog.show();
					SubmitOrderTask submitTask = new SubmitOrderTask(this,
							params);
					new Thread(submitTask).start();
					return;
				}
				Toast.makeText(this, "请保存收货地址再提交订单", Toast.LENGTH_SHORT).show();
				return;
			}

			this.cardIds = this.cardIds
					+ this.cartItems.get(i).getCartId()
					+ ",";
		}
	}

	void showToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The analytics agent expects each onResume call to be paired with the onPause call below.
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			// The address picker returns the full address, postcode, phone, name and id. The
			// display update goes through addressHandler with what = 1 instead of touching views
			// here.
			if (resultCode == 100) {
				this.addressPath = data.getStringExtra("path");
				this.zipCode = data.getStringExtra("zipcode");
				this.receiverPhone = data.getStringExtra("phone");
				this.receiverName = data.getStringExtra("name");
				this.addressId = data.getStringExtra("addressId");
				Message message = Message.obtain();
				message.what = 1;
				addressHandler.sendMessage(message);
			}
		} else if (requestCode == 101) {
			if (resultCode == RESULT_OK) {
				this.prizeMoneyId = data.getStringExtra("prizemoneyid");
				// A missing prize amount reads as 0. Example: a stored totalPrice of 105.00 and a
				// prize of 20.00 show 85.00, and the discount line shows the existing
				// preferentialPrice plus 20.00.
				double prizeMoney = data.getDoubleExtra("prizemoney", 0D);
				String deductionText = "已抵扣<font color=\"red\">" + AppUtils.formatPrice(prizeMoney) + "</font>元";
				this.deductionPriceView.setText(Html.fromHtml(deductionText));
				// Subtracts from the stored totalPrice without storing the result, so a later call
				// to refreshPriceViews shows the total before the deduction again.
				double remainingPrice = this.totalPrice - prizeMoney;
				this.totalPriceView.setText(new StringBuilder()
						.append(AppUtils.formatPrice(remainingPrice)).toString());
				this.preferentialPriceView.setText(new StringBuilder()
						.append("￥")
						.append(AppUtils.formatPrice(this.preferentialPrice + prizeMoney))
						.toString());
				if (prizeMoney + this.preferentialPrice > 0.0D)
					this.preferentialLayout
							.setVisibility(View.VISIBLE);
				else
					this.preferentialLayout
							.setVisibility(View.GONE);
			}
		} else if (requestCode == 102 && resultCode == RESULT_OK) {
			// Request 102 only reloads the user from the session, so the next request uses the
			// refreshed id and token.
			this.user = this.userSession.getUser();
		}
	}

 
	/**
	 * Gives the list a fixed height equal to all of its rows, so it can sit inside the ScrollView
	 * without scrolling by itself. Without an adapter nothing changes.
	 */
	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView
				.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int j = 0;; j++) {
				if (j >= listAdapter.getCount()) {
					ViewGroup.LayoutParams layoutParams = listView
							.getLayoutParams();
					int dividerHeight = listView.getDividerHeight();
					int count = listAdapter.getCount();
					// Example: three rows 50 px high with a 2 px divider give 150 + 2 × 2 = 154
					// px. This activity sets the divider height to 0, so it is just the sum of the
					// rows.
					layoutParams.height = (totalHeight + dividerHeight * (count - 1));
					listView
							.setLayoutParams(layoutParams);
					return;
				}
				View itemView = listAdapter.getView(j, null,
						listView);
				// Passing 0, 0 measures each row with unspecified width and height, so it reports
				// its natural height whatever the list's real width.
				itemView.measure(0, 0);
				int itemHeight = itemView.getMeasuredHeight();
				totalHeight += itemHeight;
			}
		}
	}

	class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
		ProvinceSelectedListener() {
		}

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
				int position, long id) {
			CartConfirmActivity.this.selectedProvince = ((Region) parentView.getItemAtPosition(position)).getName();
			// The region id is stored as a string, so parseInt throws on any id that is not
			// numeric. The placeholder's "0" parses to 0 and loads the children of id 0.
			int provinceId = Integer.parseInt(((Region) parentView
					.getItemAtPosition(position)).getId());
			CartConfirmActivity.this.loadCities(provinceId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	}

	class CitySelectedListener implements AdapterView.OnItemSelectedListener {
		CitySelectedListener() {
		}

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
				int position, long id) {
			CartConfirmActivity.this.selectedCity = ((Region) parentView
					.getItemAtPosition(position)).getName();
			int cityId = Integer.parseInt(((Region) parentView
					.getItemAtPosition(position)).getId());
			// Picking a new city rebuilds the district spinner, which in turn rebuilds or hides
			// the street spinner through its own listener.
			CartConfirmActivity.this.loadDistricts(cityId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	}

	class DistrictSelectedListener implements
			AdapterView.OnItemSelectedListener {
		DistrictSelectedListener() {
		}

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
				int position, long id) {
			// 获得当前选择的地区ID
			CartConfirmActivity.this.selectedDistrict = ((Region) parentView.getItemAtPosition(position)).getName();
			int districtId = Integer.parseInt(((Region) parentView
					.getItemAtPosition(position)).getId());
			// loadStreets decides whether the street spinner is shown, and validateAddress checks
			// the street choice only while it is visible.
			CartConfirmActivity.this.loadStreets(districtId);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	}

	class StreetSelectedListener implements AdapterView.OnItemSelectedListener {
		StreetSelectedListener() {
		}

		@Override
		public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
				int position, long id) {
			// Only the name is kept; streets start no further loading.
			CartConfirmActivity.this.selectedStreet = ((Region) parentView
					.getItemAtPosition(position)).getName();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parentView) {
		}
	}

}
