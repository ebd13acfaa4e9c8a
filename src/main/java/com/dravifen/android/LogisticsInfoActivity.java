/*
 * Shows the shipment tracking entries for one order in a pull-to-refresh list. onCreate reads the
 * signed-in user's id and token into a query string and takes the order id, number and price from
 * the intent. initViews then builds the layout in code: a top bar pinned to the top and, below it,
 * a frame that stacks the refresh list and an empty view. A header row shows the order number and
 * price. loadTrackData sends a GET through the shared Volley queue, and its callbacks, like the
 * refresh and back listeners, are handed this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.TrackAdapter;
import com.ixrerel.dravifen.model.TrackItem;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 物流信息
 */
public class LogisticsInfoActivity extends Activity implements
		PullToRefreshListView.b_2 {

	private RelativeLayout backButton;// 顶部“<”返回按钮
	private RelativeLayout rootLayout;// 根布局
	PullToRefreshListView refreshListView;// 下拉刷新控件
	ListView listView;// 物流信息显示列表
	TrackAdapter adapter;// 显示适配器
	/**
	 * Replaced by a new empty list at the start of every loadTrackData call.
	 */
	List<TrackItem> trackList;// 显示数据
	/**
	 * @Field:loadingBar
	 *            物流信息的进度条显示
	 */
	private ProgressBar loadingBar;
	/**
	 * @Field:emptyView
	 *             物流信息为空时的显示
	 */
	View emptyView;
	private View contentView;// 顶部布局view
	private View headerView;// listview中的头部view
	private FrameLayout listContainer;// 列表容器，添加refreshListView和emptyView
	private TextView orderIdText;// 订单号控件
	private TextView priceText;// 订单金额控件
	private UserInfo userAccount;// 用户信息
	private UserSession userSession;// 用户session
	private String queryParams = "";// 请求url中的用户参数
	/**
	 * Given to the top layout so the list container can be placed BELOW it; the rule needs an id
	 * that is set before the views are added.
	 */
	private static final int ID_CONTENT = 3001;
	/**
	 * Pattern of month-day and hour:minute, used only for the last-updated label.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	/** 订单id，接口调用参数 */
	private String orderId;
	/** 订单编号（页面展示） */
	private String orderNum;
	/** 订单金额，显示 */
	private String orderPrice;
	int trackState;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		userSession = new UserSession(this);
		userAccount = userSession.getUser();
		// Built once at creation, so every later load, including refreshes, reuses the id and
		// token read here.
		queryParams = "userid=" + userAccount.getUserId();
		queryParams += "&token=" + userAccount.getToken();
		orderId = getIntent().getStringExtra("orderId");
		orderNum = getIntent().getStringExtra("orderNum");
		orderPrice = getIntent().getStringExtra("orderPrice");
		initViews();
	}

	private void initViews() {
		rootLayout = new RelativeLayout(this);
		listContainer = new FrameLayout(this);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.activity_logistics_info, null);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.track_view_header, null);
		emptyView = LayoutInflater.from(this)
				.inflate(R.layout.logistics_null, null);
		orderIdText = (TextView) headerView.findViewById(R.id.order_id);
		priceText = (TextView) headerView.findViewById(R.id.price);
		loadingBar = (ProgressBar) emptyView.findViewById(R.id.logistics_bar);
		// Must be set before the RelativeLayout resolves the BELOW rule that points at ID_CONTENT.
		contentView.setId(ID_CONTENT);

		backButton = (RelativeLayout) contentView.findViewById(R.id.rl_back_btn);

		refreshListView = new PullToRefreshListView(this);
		refreshListView.setBackgroundColor(getResources().getColor(
				R.color.white));
		// 设置下拉刷新模式
		refreshListView.setPullLoadEnabled(false);
		// Pull-up loading is off while loading on scroll is on, but setHasMoreData(false) below
		// marks the list as already holding all data.
		refreshListView.setScrollLoadEnabled(true);
		// 设置listview的滑动事件监听处理
		refreshListView.setmOnScrollStateListener(this);
		// 设置没有数据了
		refreshListView.setHasMoreData(false);

		refreshListView.n();

		// 添加返回布局
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rootLayout.addView(contentView, layoutParams);

		listContainer.addView(refreshListView);
		// Added after the list, so the FrameLayout draws the empty view on top of the list
		// whenever it is visible.
		listContainer.addView(emptyView);

		// 在顶部布局下方添加列表容器
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The list container fills what is left of the screen under the top bar instead of
		// overlapping it.
		listParams.addRule(RelativeLayout.BELOW, ID_CONTENT);
		rootLayout.addView(listContainer, listParams);

		listView = refreshListView.getRefreshableView();

		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setDividerHeight(0);// 设置Listview分割线的高度
		// 添加头部
		listView.addHeaderView(headerView, null, false);

		// The tree is complete before it is set as content; orderIdText and priceText belong to
		// headerView, so they can still be filled after this call.
		setContentView(rootLayout);

		orderIdText.setText(orderNum);
		// Shows the raw price extra after a yuan sign, with no number formatting.
		priceText.setText("￥" + orderPrice);
		// Sets the refresh header's last-updated label to the current time.
		updateRefreshTime();
		// 获取数据
		loadTrackData();

		// 下拉刷新监听器
		refreshListView.setOnRefreshListener(new LogisticsRefreshListener(this));

		// 顶部返回按钮点击事件
		backButton.setOnClickListener(new LogisticsBackListener(this));
	}

	/**
	 * 向服务器请求物流信息
	 */
	final void loadTrackData() {
		// A fresh list on each call means a refresh replaces the earlier entries instead of adding
		// to them.
		trackList = new ArrayList<TrackItem>();
		// The result looks like ...GetOrderTrack?userid=<id>&token=<token>&orderid=<orderId>.
		String url = "https://www.shop.example/V3/QHMProduct.asmx/GetOrderTrack?"
				+ queryParams + "&orderid=" + orderId;
		// Success and error callbacks both get this activity so they can update its list and views
		// when the request finishes.
		HttpHelper.get(this, url,
				new LogisticsInfoLoadCallback(this),
				new LogisticsLoadErrorCallback(this), VolleyManager.getInstance(
						this).getRequestQueue());
	}

	/**
	 * 更新上次刷新时间
	 */
	private void updateRefreshTime() {
		String time = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(time);
	}

	/**
	 * 格式化显示时间
	 * 
	 * @param timeMillis
	 * @return
	 */
	private String formatTime(long timeMillis) {
		// A zero time gives an empty label; any other value is formatted with timeFormat.
		return 0 == timeMillis ? "" : timeFormat.format(new Date(timeMillis));
	}

	/**
	 * Required by PullToRefreshListView.b_2; the empty body means scroll state changes are
	 * ignored.
	 */
	@Override
	public void a(int scrollState) {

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
