/*
 * Confirmation screen for a lottery prize: it shows the won product passed in the intent, lets the
 * user choose a delivery address, and submits the claim. A signed-out user is sent to login and
 * the screen closes. Otherwise initViews fills in the product title, image and price, adds an
 * AddressView, and starts a GET for the user's usual addresses, with callbacks that receive this
 * activity. An address picked in AddressManage returns through onActivityResult and fills the
 * address fields, including addressId. orderAndPay needs that addressId before it will post the
 * claim.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.AddressView;
import com.ixrerel.dravifen.view.DialogLoading;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:中奖确认订单
 */
public class LuckyConfirmActivity extends Activity {

	private RelativeLayout backLayout;// 返回
	private ScrollView scrollView;// 父容器
	private TextView goodsPriceText; // 商品价格text
	private TextView titleText;// 商品标题
	private ImageView productImage;// 商品图片
	TextView addressText;// 当前地址信息
	TextView personNameText;// 名字
	TextView phoneText;// 电话
	TextView codeText;// 邮编
	LinearLayout defaultAddressArea;// 默认地址容器
	RelativeLayout loadingLayout;// loading布局
	RelativeLayout addressLayout;// 地址选择框的容器
	LinearLayout errorLayout;// 错误信息
	ProgressBar loadingBar;// 加载状态
	private TextView priceText;// 商品价格
	ProductInfo product;// 抽奖商品信息
	/**
	 * Starts empty; orderAndPay refuses to submit while it is null or empty.
	 */
	String addressId = "";// 添加的收货地址
	String address;// 地址
	private UserInfo userAccount;// 用户
	private UserSession userSession;// session
	String zipCode;// 邮编
	String phone;// 电话
	String personName;// 姓名
	DialogLoading loadingDialog;// 提交进度条
	private DisplayImageOptions displayOptions; // 商品图片加载配置

	int addressListState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, which setContentView below
		// does.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lucky_confirm);
		userSession = new UserSession(this);
		// Signed-out users get the login prompt and the screen finishes; initViews never runs, so
		// the view fields stay null.
		if (!userSession.isLoggedIn()) {
			userSession.requestLogin();
			finish();
		} else {
			this.userAccount = userSession.getUser();
			loadingDialog = new DialogLoading(this);
			initViews();
		}
	}

	private void initViews() {
		// 获取商品对象
		getIntent();
		// Requires a "product" extra; the title, image and price lines below use it without a null
		// check.
		product = (ProductInfo) getIntent().getSerializableExtra("product");
		scrollView = (ScrollView) findViewById(R.id.sv_lucky_firm);
		goodsPriceText = (TextView) findViewById(R.id.tv_lucky_goods_price);
		backLayout = (RelativeLayout) findViewById(R.id.rl_lucky_confirm_back);
		addressLayout = (RelativeLayout) findViewById(R.id.rl_luckyconfirm_address);
		titleText = (TextView) findViewById(R.id.tv_luckyconfirm_title);
		productImage = (ImageView) findViewById(R.id.tv_luckyconfirm_img);
		priceText = (TextView) findViewById(R.id.tv_luckyconfirm_nowprice);

		titleText.setText(product.getTitle());
		// Loading, empty-URI and failure all show the same default drawable, and the image is
		// cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片缩放方式
				.bitmapConfig(Bitmap.Config.RGB_565).build();// 设置图片的解码类型
		// Decoded as RGB_565, which takes 2 bytes per pixel against 4 for ARGB_8888, so a 400x400
		// image needs about 320 KB instead of 640 KB.
		ImageLoader.getInstance().displayImage(product.getImageUrl(), productImage, displayOptions);
		// The product price goes through AppUtils.formatPrice and gets a yuan sign in front.
		priceText.setText("￥" + AppUtils.formatPrice(product.getPrice()));

		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

		// 设置地址选择框
		AddressView addressView = new AddressView(this);
		// The AddressView reports its clicks to a listener that holds this activity.
		addressView.setCallBackClickListener(new LuckyConfirmAddressPickedListener(
				this));
		addressLayout.addView(addressView);
		// 加载收货地址
		loadAddressList();
		// 初始化地址区域的控件
		this.initAddressViews();
		// 返回按钮监听器
		backLayout.setOnClickListener(new LuckyConfirmBackListener(this));
		// 重试点击监听器
		errorLayout.setOnClickListener(new LuckyConfirmRetryListener(this));
	}

	/**
	 * Looks up the address widgets that onActivityResult writes into; they must be found before
	 * any address result arrives.
	 */
	private void initAddressViews() {
		this.defaultAddressArea = (LinearLayout) findViewById(R.id.default_address_area);
		this.addressText = (TextView) findViewById(R.id.address_tv);
		this.personNameText = (TextView) findViewById(R.id.person_name_tv);
		this.phoneText = (TextView) findViewById(R.id.phone_num_tv);
		this.codeText = (TextView) findViewById(R.id.code_num_tv);
	}

	/**
	 * 加载用户地址列表
	 */
	final void loadAddressList() {
		String queryParams = "userid=" + userAccount.getUserId();
		queryParams += "&token=" + userAccount.getToken();
		// isusually=1 is sent together with the user id and token on the address list request.
		String url = "https://www.shop.example/V3/"
				+ "QHMProduct.asmx/GetAddressList?" + queryParams
				+ "&isusually=1";
		HttpHelper.get(this, url,
				new LuckyConfirmLoadCallback(this),
				new LuckyConfirmFailCallback(this), VolleyManager.getInstance(
						this).getRequestQueue());
	}

	/**
	 * title：“修改”按钮的点击事件处理
	 * 
	 * @param view
	 */
	public void OnChangeAddress(View view) {
		Intent intent = new Intent(this, AddressManage.class);
		intent.putExtra("type", 1);
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns RESULT_CANCELED (0), often with null data, so the resultCode
		// check also keeps data from being read.
		if (requestCode == 100 && resultCode == 100) {
			address = data.getStringExtra("path");
			zipCode = data.getStringExtra("zipcode");
			phone = data.getStringExtra("phone");
			personName = data.getStringExtra("name");
			// This is the id that orderAndPay later sends as addid.
			addressId = data.getStringExtra("addressId");
			addressText.setText(address);
			personNameText.setText(personName);
			phoneText.setText(phone);
			codeText.setText(zipCode);
		}
	}

	/**
	 * 下单AND支付
	 */
	public void orderAndPay(View v) {
		// Form fields for the claim; the parameters are built even when the address check below
		// rejects the submit.
		Map<String, String> params = new HashMap<String, String>();
		// 用户id
		params.put("userid", String.valueOf(userAccount.getUserId()));
		// 令牌
		params.put("token", userAccount.getToken());
		// 订单来源
		params.put("source", "4");
		// 收获地址id
		params.put("addid", addressId);
		// 商品编号
		params.put("saleproductsn", product.getProductSn());
		// 留言
		params.put("remark", "");
		// addressId may be "" from its start value or null if the returned intent lacked the
		// extra; both block the submit with a toast.
		if (addressId == null || "".equals(addressId)) {
			Toast.makeText(this, "请保存收货地址再提交抽奖", Toast.LENGTH_SHORT).show();
		} else {
			// The loading dialog is shown just before the POST is queued.
			loadingDialog.show();
			// The claim is posted as form parameters to SubmitActivity. The result and busy
			// callbacks each hold this activity.
			HttpHelper.post(
					this,
					"https://www.shop.example/V3/"
							+ "QHMProduct.asmx/SubmitActivity",
					params, new LuckyDrawResultCallback(this),
					new LuckyDrawBusyCallback(this), VolleyManager
							.getInstance(this).getRequestQueue());

		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below so the analytics library can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
