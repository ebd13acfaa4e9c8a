/*
 * Shows one order: its products, the delivery contact, the price breakdown, and an action button
 * that depends on status. onCreate builds userid and token query text from the session, then
 * initViews reads the order number from the intent and calls loadDetail. The response and error
 * listener classes of loadDetail each receive this activity. sendRefresh posts MSG_REFRESH to
 * uiHandler, and refreshViews rebuilds the adapter and fills every text from orderItems, status
 * and the static order fields. payOrder runs OrderPayRunnable on its own thread, with the order
 * number as its only parameter.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.ListViewHeightUtil;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailActivity extends Activity {
	private RelativeLayout backLayout;
	private ListView orderList;
	private TextView addressText;
	private TextView nameText;
	private TextView phoneText;
	private TextView orderIdText;
	private TextView priceText;
	private TextView nowPriceText;
	private TextView freightText;
	private TextView discountText;
	private TextView totalPriceText;
	private Button trackButton;
	TextView cancelOrderText;
	private LinearLayout preferentialLayout;

	private ScrollView scrollView;

	private UserSession userSession;
	private UserInfo userInfo;
	String queryParams = "";

	private OrderAdapter orderAdapter;
	List<CartItem> orderItems;

	/**
	 * The message code that sendRefresh posts to uiHandler.
	 */
	static final int MSG_REFRESH = 0x01;
	
	/**
	 * These are static, so every instance of this activity shares them, and they keep the last
	 * loaded order's values after the screen closes.
	 */
	static String personName;
	static String phone;
	static String address;
	static String orderNum;
	static String orderId;
	static double totalPrice;
	static double discountPrice;
	static double freightPrice;
	
	int status;
	int cancelState;

	private Handler uiHandler = new OrderDetailRefreshHandler(this);
	Handler dataHandler = new OrderDetailPayHandler(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_detail);

		userSession = new UserSession(OrderDetailActivity.this);
		userInfo = userSession.getUser();

		// Built once per instance. loadDetail then appends the order number, giving text such as
		// userid=42&token=t&ordernum=N.
		queryParams += "userid=" + userInfo.getUserId();
		queryParams += "&token=" + userInfo.getToken();

		initViews();
	}

	private void initViews() {
		scrollView = (ScrollView)findViewById(R.id.scrollview);
		orderList = (ListView)findViewById(R.id.order_list);
		orderList.setDividerHeight(0);
		backLayout = (RelativeLayout)findViewById(R.id.rl_back_btn);
		trackButton = (Button)findViewById(R.id.track_btn);

		addressText = (TextView)findViewById(R.id.address_tv);
		nameText = (TextView)findViewById(R.id.person_name_tv);
		phoneText = (TextView)findViewById(R.id.phone_num_tv);

		nowPriceText = (TextView)findViewById(R.id.order_now_price);
		cancelOrderText = (TextView)findViewById(R.id.chanel_order);
		freightText = (TextView)findViewById(R.id.order_freight);
		totalPriceText = (TextView)findViewById(R.id.order_total_price);
		discountText = (TextView)findViewById(R.id.order_discountprice);
		preferentialLayout = (LinearLayout)findViewById(R.id.ll_order_preferential);

		Intent preIntent = getIntent();
		// If the extra is missing, getStringExtra returns null, and the URL in loadDetail then
		// carries the text "null".
		if (preIntent != null) {
			orderNum = preIntent.getStringExtra("orderNum");
		}

		orderIdText = (TextView)findViewById(R.id.order_id_tv);
		priceText = (TextView)findViewById(R.id.price_tv);

		loadDetail();
		bindListeners();
	}

	private void bindListeners(){
		backLayout.setOnClickListener(new OrderDetailBackClickListener(this));
		cancelOrderText.setOnClickListener(new OrderCancelClickListener(this));

	}

	private void loadDetail() {
		String url = "https://www.shop.example/V3/QHMProduct.asmx/GetOrderDetail?" 
				+ queryParams + "&ordernum=" + orderNum;
		// A fresh empty list is made for each load; refreshViews builds its adapter from whatever
		// orderItems holds when it runs.
		orderItems = new ArrayList<CartItem>();

		HttpHelper.request(this, url, 
				new OrderDetailLoadResponseListener(this),
				new OrderDetailLoadErrorListener(this), VolleyManager.getInstance(this).getRequestQueue());
	}

	/**
	 * Message.obtain takes a pooled message instead of allocating a new one.
	 */
	final void sendRefresh(){
		Message msg = Message.obtain();
		msg.what = MSG_REFRESH;
		uiHandler.sendMessage(msg);
	}

	/**
	 * Makes a new adapter on every call rather than updating the old one, and reads status and the
	 * static fields as they stand at that moment.
	 */
	final  void refreshViews(){
		orderAdapter = new OrderAdapter(OrderDetailActivity.this, orderItems);
		orderList.setAdapter(orderAdapter);
		orderList.setFocusable(false);
		ListViewHeightUtil.setListViewHeightBasedOnChildren(orderList);

		// Status 0 hides the action button, and 1 shows it labelled as checkout. Any other value
		// leaves the button's visibility and text as they were.
		switch(status){
		case 0:
			trackButton.setVisibility(View.GONE);
			break;
		case 1:
			trackButton.setVisibility(View.VISIBLE);
			trackButton.setText("去结算");
			break;
		}


		orderIdText.setText(orderNum);
		priceText.setText("￥" + AppUtils.formatPrice(totalPrice));
		orderAdapter.notifyDataSetChanged();
		phoneText.setText(phone);
		addressText.setText(address);
		nameText.setText(personName);

		// The subtotal is recomputed from the items: 12.50 × 2 plus 3.00 × 1 gives 28.00. Freight,
		// discount and total come from the static fields.
		double price = 0;
		for(int i=0;i<orderItems.size();i++){
			price += orderItems.get(i).getPrice() * orderItems.get(i).getQuantity();
		}
		nowPriceText.setText("￥" + AppUtils.formatPrice(price));
		freightText.setText("￥" + AppUtils.formatPrice(freightPrice));
		discountText.setText("￥" + AppUtils.formatPrice(discountPrice));
		totalPriceText.setText("￥" + AppUtils.formatPrice(totalPrice));
		// The discount row shows only when discountPrice is above zero; zero or a negative value
		// hides it.
		if(discountPrice > 0) preferentialLayout.setVisibility(View.VISIBLE);
		else preferentialLayout.setVisibility(View.GONE);

		// Each refresh sets a new listener that replaces the previous one.
		trackButton.setOnClickListener(new OrderDetailActionClickListener(this));

	}
	
	/**
	 * Hands the payment to a new thread, with ordernum as the single name/value pair.
	 */
	public void payOrder(String orderNum) {
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("ordernum", orderNum));
		OrderPayRunnable payRunnable = new OrderPayRunnable(this, list);
		new Thread(payRunnable).start();
	}

	/**
	 * An inner class, so each adapter holds a reference to the activity that created it, and the
	 * activity field names that reference.
	 */
	public class OrderAdapter extends BaseAdapter {
		private Context context;
		final OrderDetailActivity activity = OrderDetailActivity.this;
		List<CartItem> items;	
		private DisplayImageOptions imageOptions;

		public OrderAdapter(Context context, List<CartItem> items) {
			this.context = context;
			this.items = items;

			// Every image uses one placeholder while loading, for an empty URL and on failure.
			// Images are cached in memory and on disk, and decoded as RGB_565 with integer
			// subsampling.
			imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.common_default)
			.showImageForEmptyUri(R.drawable.common_default)
			.showImageOnFail(R.drawable.common_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			// The row position also serves as the id.
			return  position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			OrderViewHolder holder = null;
			// Child views are looked up once for each new row and kept in its tag, and a recycled
			// row reuses its holder.
			if (convertView == null) {
				holder = new OrderViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.order_list_adapter, null);
				holder.titleText = (TextView)convertView.findViewById(R.id.order_title);
				holder.image = (ImageView)convertView.findViewById(R.id.order_img);
				holder.specText = (TextView)convertView.findViewById(R.id.order_guige);
				holder.countText = (TextView)convertView.findViewById(R.id.order_count);
				holder.nowPriceText = (TextView)convertView.findViewById(R.id.order_nowprice);
				holder.amountText = (TextView)convertView.findViewById(R.id.order_amount);
				holder.freightText = (TextView)convertView.findViewById(R.id.order_freight);
				convertView.setTag(holder);
			} else {
				holder = (OrderViewHolder) convertView.getTag();  //重用其中的对象
			}

			final int quantity = items.get(position).getQuantity();
			final double sumPrice = items.get(position).getPrice() * quantity;

			holder.titleText.setText(items.get(position).getTitle());
			ImageLoader.getInstance().displayImage(items.get(position).getImageUrl(), holder.image, imageOptions);
			holder.countText.setText(quantity + "");
			// The regex matches each comma and the replacement gives a newline, so a spec of
			// "Red,XL" shows on two lines.
			holder.specText.setText(items.get(position).getSpec().replaceAll("\\,", "\\\n"));
			// This text and amountText both show the line total: price 12.50 with quantity 2 gives
			// 25.00 before formatting.
			holder.nowPriceText.setText("￥" + AppUtils.formatPrice(items.get(position).getPrice() * items.get(position).getQuantity()));
			holder.amountText.setText("￥" + AppUtils.formatPrice(sumPrice));
			
			// Passes the adapter and the row position so the listener can find the tapped item.
			holder.image.setOnClickListener(new OrderProductClickListener(this, position));
			return convertView;
		}
	}

	/**
	 * Holds a row's child views between getView calls, so findViewById runs only when a row is
	 * first inflated.
	 */
	private class OrderViewHolder {
		TextView titleText;
		ImageView image;
		TextView specText;
		TextView countText;
		TextView nowPriceText;
		TextView freightText;
		TextView amountText;
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
