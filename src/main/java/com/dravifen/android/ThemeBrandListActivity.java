/*
 * Lists the products of one topic and brand, chosen by the themeid and brandid extras, in a
 * pull-to-refresh list. The list is built in code and added to rl_themebrandlist_content.
 * loadTopicProducts sends a GET with the topic, brand and current pageIndex through HttpHelper on
 * the shared Volley queue. The response, error, refresh and retry listener classes are each given
 * this activity and can reach the package-visible fields pageIndex, totalPages, loadMode, products
 * and adapter.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThemeBrandListActivity extends Activity implements PullToRefreshListView.b_2 {

	PullToRefreshListView refreshListView;
	ListView listView;//列表
	private RelativeLayout rootLayout;//页面加载列表父布局
	
	ProductAdapter adapter;//列表适配器
	List<ProductItem> products;
	
	ProgressBar loadingBar;//进度条
	LinearLayout errorLayout;//重新加载父布局
	RelativeLayout loadingLayout;//进度条父布局
	
	String brandTitle, topicTitle;//品牌馆名称,题目名称
	TextView titleText;//品牌名称上标题文字
	private RelativeLayout backButton;//返回按钮
	
	/**
	 * Produces a two-digit month and day followed by 24-hour hours and minutes.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Starts at 1 and is sent as the index query parameter on each request.
	 */
	int pageIndex = 1;//页码
	int totalPages = 0;//总页数
	private int themeId = 0;//专题编号
	private int brandId = 0;//品牌编号
	int loadMode = 0;//0 首次加载或重试，1 下拉刷新，2 上拉加载
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_theme_brand_list);
		Intent intent = getIntent();
		// Both extras default to 0 when missing, and that 0 is sent to the server unchanged.
		themeId = intent.getIntExtra("themeid", 0);//获取专题编号
		brandId = intent.getIntExtra("brandid", 0);//获取品牌编号
		
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);//从id_loading_bar接收参数
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);//从id_ll_error接收参数
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);//从id_rl_loading接收参数
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);//相对布局
		rootLayout = (RelativeLayout) findViewById(R.id.rl_themebrandlist_content);
		refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);

		refreshListView.setmOnScrollStateListener(this);// 获取pulltorefresh滑动状态

		refreshListView.n();
		listView = refreshListView.getRefreshableView();// 获取listview
		listView.setVerticalScrollBarEnabled(false);// 设置垂直滚动条设置
		listView.setDividerHeight(0);// 设置分割线高度
		listView.setCacheColorHint(Color.TRANSPARENT);// 设置缓存提示
		listView.setSelector(R.color.white);// 设置选择背景色
		titleText = (TextView) findViewById(R.id.tv_themebrandlist_text);//从id_tv_themebrandlist_text接收品牌名称
		// The first request goes out before the list is attached to rootLayout. Volley delivers
		// the reply on a later main-thread turn, after onCreate has returned.
		loadTopicProducts();
		rootLayout.addView(refreshListView, params);
		
		backButton = (RelativeLayout) findViewById(R.id.rl_themebrandlist_back);//从id_rl_themebrandlist_back接受返回按钮
		backButton.setOnClickListener(new ThemeBrandFinishListener(this));//返回按钮监听结束页面
		
		refreshListView.setOnRefreshListener(new ThemeBrandRefreshListener(this));
		errorLayout.setOnClickListener(new ThemeBrandRetryClickListener(this));
	}
	
	final void loadTopicProducts() {
		// The query is built by plain concatenation. For example, topic 12, brand 0 and page 2
		// give topicID=12&brandid=0&index=2.
		String url = "http://www.shop.example/V3/QHMProduct.asmx/GetProductForTopics?topicID=" + themeId + "&brandid=" + brandId + "&index=" + pageIndex;
		HttpHelper.request(this, url, new ThemeBrandResponseListener(this), new ThemeBrandErrorListener(this), VolleyManager.getInstance(this).getRequestQueue());
		// The last-updated label is stamped when the request is sent, not when its reply arrives.
		updateLastUpdatedLabel();
	}
	
	final void updateLastUpdatedLabel() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}

	private String formatTime(long timestamp) {
		// A timestamp of 0 gives an empty label. Any other value is formatted with dateFormat.
		return 0L == timestamp ? "" : dateFormat.format(new Date(timestamp));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void a(int scrollState) {
	}

}
