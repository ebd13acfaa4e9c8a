/*
 * Shows the signed-in user's orders in a pull-to-refresh list under a header bar, with an overlay
 * view for the loading, empty and offline states. loadOrders checks connectivity, then requests
 * one page of orders using the session user's id and token and the current page and size.
 * parseOrderList flattens the nested order JSON into one row per goods item. It replaces the list
 * for the first page and appends later pages, then binds or refreshes the OrderAdapter. payOrder
 * sends an order number as a form parameter from a background thread, and onResume reloads when
 * the shared needRefreshOther flag is set.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.OrderAdapter;
import com.ixrerel.dravifen.model.Order;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.JudgeNetIsConnectedReceiver;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderManagerActivity extends Activity implements PullToRefreshListView.b_2 {
	/**
	 * Holds the "state" field of the last parsed response; 0 makes parseOrderList log the user out
	 * and close this screen.
	 */
	private int state;
	private OrderAdapter adapter;
	private UserSession userSession;
	private ListView listView;
	private ImageView gotoBuyImage;
	private UserInfo userInfo;
	private RelativeLayout backButtonLayout;
	private RelativeLayout emptyLayout;
	private LinearLayout errorLayout;
	private View headerView, stateView;
	private FrameLayout frameLayout;
	ProgressBar loadingBar;
	private RelativeLayout rlayout;
	PullToRefreshListView pullListView;
	/**
	 * Month-day hour:minute pattern used only for the pull-to-refresh "last updated" label.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Rows collected across every page loaded so far; the adapter is given this same list object.
	 */
	List<Order> orderlist;
	boolean isFirstLoad=true;
	/**
	 * Sent as pagesize, so each request asks for 8 orders.
	 */
	private int size=8;
	private static final int FIRST_PAGE = 1;
	/**
	 * One-based page index sent as index; any value at or below FIRST_PAGE makes the parsed rows
	 * replace orderlist instead of being appended.
	 */
	int page=FIRST_PAGE;

	/**
	 * Set from the response's totalpage; more data is offered only while page is below it.
	 */
	private int totalpage=0;
	
	/**
	 * Handler built with this activity.
	 */
	Handler mHandler=new OrderManagerPayHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, which initViews calls; Android rejects window features
		// requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		userSession = new UserSession(this);
		userInfo = userSession.getUser();
		initViews();
	}

	private void initViews() {
		rlayout = new RelativeLayout(this);
		
		frameLayout = new FrameLayout(this);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_order_manager, null);
		// Gives the header a fixed id so the content frame's BELOW rule can refer to it.
		headerView.setId(2001);
		stateView = LayoutInflater.from(this).inflate(
				R.layout.order_null_layout, null);
		loadingBar = (ProgressBar) stateView.findViewById(R.id.loading_bar);
		gotoBuyImage = (ImageView )stateView.findViewById(R.id.order_goto_buy);
		emptyLayout = (RelativeLayout) stateView.findViewById(R.id.layout_state1);
		errorLayout = (LinearLayout) stateView.findViewById(R.id.layout_state2);
		backButtonLayout = (RelativeLayout) headerView.findViewById(R.id.rl_back_btn);
		pullListView=new PullToRefreshListView(this);
		pullListView.setBackgroundColor(getResources().getColor(R.color.white));
		// Pull-up loading is off and loading on scroll to the bottom is on; scroll-state changes
		// are reported to a().
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setmOnScrollStateListener(this);
		RelativeLayout.LayoutParams headerParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlayout.addView(headerView,headerParams);
		frameLayout.addView(pullListView);
		// Added after the list, so the state overlay is drawn above it in the FrameLayout.
		frameLayout.addView(stateView);
		RelativeLayout.LayoutParams contentParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		contentParams.addRule(RelativeLayout.BELOW, headerView.getId());
		rlayout.addView(frameLayout,contentParams);
		listView=pullListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);
		listView.setDividerHeight(0);
		// The content is set before loadOrders so that the views it toggles are already attached.
		setContentView(rlayout);
		loadOrders();
		bindListeners();
	}

	private void bindListeners() {
		backButtonLayout.setOnClickListener(new OrderManagerBackClickListener(this));
		gotoBuyImage.setOnClickListener(new OrderManagerCloseClickListener(this));
		listView.setOnItemClickListener(new  OrderItemClickListener(this));
		pullListView.setOnRefreshListener(new OrderManagerRefreshListener(this));
	}

	/**
	 * 加载订单列表
	 */
	final void loadOrders() {
		// Offline: shows a toast, calls d() and e() on the list as the parse-failure path does,
		// shows the error layout and sends no request.
		if(!JudgeNetIsConnectedReceiver.isNetworkConnected(this)){
			Toast.makeText(this, "当前无网络", Toast.LENGTH_SHORT).show();
			pullListView.d();
			pullListView.e();
			errorLayout.setVisibility(View.VISIBLE);
		}else{
			errorLayout.setVisibility(View.GONE);
			// For page 2 with size 8 the query ends in index=2&pagesize=8; userInfo from the
			// session must be non-null at this point.
			String url ="https://www.shop.example/V3/QHMProduct.asmx/GetOrderList?userid="+userInfo.getUserId()+"&token="+userInfo.getToken()+"&index="
					+page+"&pagesize="+size;
			HttpHelper.sendRequest(this, url,
					new OrderManagerLoadResponseListener(this),
					new OrderManagerLoadErrorListener(this),
					VolleyManager.getInstance(this).getRequestQueue());
		}
		// Set to true on every call, offline included; parseOrderList later narrows it to page <
		// totalpage.
		pullListView.setHasMoreData(true);
		// The label records when the request was made, not when the response arrived.
		updateRefreshTime();
	}
	
	/**
	 * 支付订单
	 */
	public void payOrder(String ordernum){
		// The only form field is the order number.
		ArrayList<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		nameValuePair.add(new BasicNameValuePair("ordernum", ordernum));
		Runnable runnable=new OrderManagerPayRunnable(this,nameValuePair);
		// Runs the pay request on a new thread so it does not block the UI thread.
		Thread thread = new Thread(runnable);
		thread.start();
	}
	
	private void updateRefreshTime() {
		String upTime = formatTime(System.currentTimeMillis());
        pullListView.setLastUpdatedLabel(upTime);
	}

	private String formatTime(long updateTime) {
		// Only a time of 0 gives an empty label.
		return 0 == updateTime ? "" : dateFormat.format(new Date(updateTime));
	}

	/**
	 * Nests four "list" arrays (order, product, itemProduct, goods), and each innermost goods
	 * entry becomes one Order row. Order-level number and price are copied into every row. For an
	 * order with one product holding one itemProduct of three goods, three rows result: the first
	 * carries the create time and the last carries the states. Returns orderlist, which stays null
	 * if no first page has been parsed yet.
	 */
	final List<Order> parseOrderList(String response) {
		try {
			List<Order> pageOrders = new ArrayList<Order>();
			JSONObject info = new JSONObject(response).getJSONObject("info");
			state = info.getInt("state");
			// After logout and finish() the method still goes on to read totalpage and update the
			// list from this response.
			if (state == 0) {
				Toast.makeText(this, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
				userSession.logout();
				userSession.goToLogin();
				finish();
			} else {
				JSONArray list = info.getJSONArray("list");
				for (int i = 0; i < list.length(); i++) {
					JSONObject order = list.getJSONObject(i);
					JSONArray products = order.getJSONArray("list");
					for (int j = 0; j < products.length(); j++) {
						JSONObject product = products.getJSONObject(j);
						JSONArray itemProducts = product.getJSONArray("list");
						for (int k = 0; k < itemProducts.length(); k++) {
							JSONObject itemProduct = itemProducts.getJSONObject(k);
							JSONArray item = itemProduct.getJSONArray("list");
							for (int l = 0; l < item.length(); l++) {
								Order orderitem = new Order();
								orderitem.setOrderNum(order.getString("ordernum"));
								orderitem.setOrderPrice(order.getDouble("orderprice"));
								// 订单的第一行显示下单时间
								if (j == 0 && l == 0 && k == 0) {
									orderitem.setCreateTime(order.getString("createtime"));
									orderitem.setShowCreateTime(1);
								} else {
									orderitem.setCreateTime("");
									orderitem.setShowCreateTime(0);
								}
								orderitem.setOrderId(itemProduct.getInt("orderid"));
								orderitem.setButtonState(product.getInt("buttonstate"));
								// 最后一件商品显示订单状态
								if (l == item.length() - 1) {
									orderitem.setOrderState(product.getInt("orderstate"));
									orderitem.setStateName(product.getString("statename"));
									orderitem.setUserPayState(product.getInt("userpaystate"));
									orderitem.setUserPayStateName(product.getString("userpaystatename"));
									orderitem.setShowState(1);
								} else {
									orderitem.setOrderState(0);
									orderitem.setStateName("");
									orderitem.setUserPayState(0);
									orderitem.setUserPayStateName("");
									orderitem.setShowState(0);
								}
								JSONObject json = item.getJSONObject(l);
								orderitem.setGoodsName(json.getString("goodsname"));
								orderitem.setGoodsPicUrl(json.getString("goodspicurl"));
								orderitem.setOptionStockId(json.getInt("optionstockid"));
								orderitem.setSaleProductId(json.getInt("saleproductid"));
								pageOrders.add(orderitem);
							}
						}
					}
				}
			}
			// On page 1 of 3 more data stays enabled; on page 3 of 3 it is turned off. A missing
			// totalpage throws and skips the list update.
			totalpage = info.getInt("totalpage");
			pullListView.setHasMoreData(page < totalpage);
			// Appending assumes orderlist was set by an earlier first-page parse.
			if(page<=FIRST_PAGE){
				orderlist=pageOrders;
			}else{
				orderlist.addAll(pageOrders);
			}
			if (orderlist.size() > 0) {
				if(adapter!=null){
					// Swaps in the list and notifies instead of calling setAdapter again, so the
					// list view keeps its existing adapter.
					adapter.orders=orderlist;
					adapter.notifyDataSetChanged();
				}else{
					adapter = new OrderAdapter(this, orderlist);
					listView.setAdapter(adapter);
				}
				
				// Set again on every successful parse with rows.
				adapter.setButtonListener(new OrderManagerItemActionListener(this));
			} else {
				// With no rows at all, pull refresh is disabled and the empty layout is shown;
				// nothing in this class turns them back.
				pullListView.setPullRefreshEnabled(false);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			// On bad JSON, d() and e() are called on the list as on the offline path, and
			// orderlist keeps its previous value.
			e.printStackTrace();
			pullListView.d();
			pullListView.e();
		}
		return orderlist;
	}

	@Override
	public void a(int scrollState) {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is static on MyApplication and is cleared after the reload, so each setting
		// triggers a single reload here.
		if(MyApplication.needRefreshOther){
			loadOrders();
			MyApplication.needRefreshOther=false;
		}
		// The analytics session begins here and ends in onPause.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	} 
}
