/*
 * Shows the logged-in user's saved products in a swipeable list that loads more pages as the user
 * scrolls. onCreate builds the pull-to-refresh list in code and checks the session. A logged-out
 * user is sent to login and the activity finishes; otherwise the user is stored and loadList
 * requests the first page. loadList sends pageIndex and pageSize, and the success listener's
 * response text goes to parseList. parseList replaces the list for page 1, appends for later
 * pages, then binds or refreshes a single adapter. collections, pageIndex, totalPages and
 * pageLoadState are package-visible, reachable from the listener objects built with this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.CollectionAdapter;
import com.ixrerel.dravifen.model.CollectionItem;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.SwipeListView;
import com.lee.pullrefresh.ui.PullToRefreshSwipeListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 收藏页面
public class CollectionActivity extends Activity implements
		PullToRefreshSwipeListView.a_2 {
	/**
	 * Comes from the pull wrapper; its right view width is also passed to the adapter, so each
	 * row's slide-out menu uses the same width.
	 */
	SwipeListView listView;
	PullToRefreshSwipeListView pullListView;
	private RelativeLayout topLayout;
	private RelativeLayout backLayout;
	UserInfo user;
	List<CollectionItem> collections;
	CollectionAdapter adapter;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	UserSession sessionManager;
	LinearLayout nullLayout;
	/**
	 * 1-based page number sent as index; parseList treats any value of 1 or less as a first page
	 * that replaces the list.
	 */
	int pageIndex = 1;
	private int pageSize = 20; // 分页大小
	/**
	 * Overwritten from the response's totalpage on every successful parse.
	 */
	int totalPages = 1; // 总页数
	/**
	 * Two-digit month and day plus 24-hour time, used only for the refresh label.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Only the value 0 makes a parse failure show the full-screen error overlay; nothing in this
	 * class changes it.
	 */
	int pageLoadState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collection);
		LayoutParams matchParentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// 初始化控件
		topLayout = (RelativeLayout) findViewById(R.id.rl_collection_top);
		backLayout = (RelativeLayout) findViewById(R.id.rl_collection_back);
		// Built in code rather than inflated; pull-down loading is turned off and loading on
		// scroll to the bottom is turned on.
		pullListView = new PullToRefreshSwipeListView(this);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setmOnScrollStateListener(this);
		listView = pullListView.getRefreshableView();
		listView.setDividerHeight(0);
		// 80 dp is converted to pixels for the screen density, e.g. 160 px at density 2.0.
		listView.setRightViewWidth(AppUtils.dp2px(CollectionActivity.this, 80)); // 设置右边侧滑菜单宽度
		topLayout.addView(pullListView, matchParentParams);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		nullLayout = (LinearLayout) findViewById(R.id.ll_collection_null);
		collections = new ArrayList<CollectionItem>();
		sessionManager = new UserSession(CollectionActivity.this);
		if (!sessionManager.isLoggedIn()) {// 判断用户是否未登录
			// finish only schedules destruction, so the listeners below are still attached on this
			// path.
			sessionManager.goToLogin();
			finish();
		} else {
			user = sessionManager.getUser();
			loadList();
		}
		pullListView.setOnRefreshListener(new CollectionRefreshListener(this));
		backLayout.setOnClickListener(new CollectionBackClickListener(this));
		errorLayout.setOnClickListener(new CollectionReloadClickListener(this));
		nullLayout.setOnClickListener(new CollectionHomeClickListener(this));
	}
    
	// 按用户id、token、页码和分页大小加载收藏列表
	final void loadList() {
		String urlParams = "userid=" + user.getUserId();
		urlParams += "&token=" + user.getToken();
		urlParams += "&index=" + pageIndex;
		urlParams += "&pagesize=" + pageSize;
		// The query string is built by plain concatenation, so the values are sent as they are.
		String url = "https://api.example/V3/QHMProduct.asmx/GetMyLikeProductList?"
				+ urlParams;
		// 请求成功和失败分别由CollectionLoadSuccessListener和CollectionLoadErrorListener处理
		HttpHelper.request(CollectionActivity.this, url,
				new CollectionLoadSuccessListener(this),
				new CollectionLoadErrorListener(this), VolleyManager
						.getInstance(this).getRequestQueue());
		// The label is stamped when the request is sent, not when its response arrives.
		updateRefreshTime(); //更新刷新时间
	}

	// 回退页码
	final void previousPage() {
		// Keeps pageIndex at 1 or above, so repeated calls never send index 0.
		if (pageIndex > 1) {
			pageIndex -= 1;
		}
	}

	//收藏列表的解析
	void parseList(String text) {
		try {
			// Expects an info object holding state, list and totalpage; a missing key or wrong
			// type throws JSONException and goes to the catch.
			JSONObject jb = new JSONObject(text);
			JSONObject info = jb.getJSONObject("info");
			int state = info.getInt("state");
			if (state == 0) { // 账户失效，需要退出后重新登录
				Toast.makeText(CollectionActivity.this, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
				sessionManager.logout();
				sessionManager.goToLogin();
				finish();
			}
			JSONArray infos = info.getJSONArray("list");
			List<CollectionItem> pageCollections = new ArrayList<CollectionItem>();
			JSONObject temp;
			// getString and getDouble throw on an absent key, so one malformed record abandons the
			// whole page, including totalPages and the view update.
			for (int i = 0; i < infos.length(); i++) { //按记录数做循环
				CollectionItem item = new CollectionItem(); //新建实体
				temp = infos.getJSONObject(i); // 读取值
				item.setProductSn(temp.getString("ProductSN")); // 编号
				item.setQhmSaleProductSn(temp.getString("QHMSaleProductSN"));
				item.setTitle(temp.getString("Title")); // 商品标题
				item.setImageSn(temp.getString("ImageSN")); // 图片编号
				item.setPrice(temp.getDouble("Price"));
				item.setEbbPrice(temp.getDouble("EbbPrice"));
				item.setShortPrice(temp.getDouble("ShortPrice"));
				item.setStock(temp.getString("Stock"));
				item.setWebSiteLogo(temp.getString("WebSiteLogo")); 
				item.setLimitSaleNum(temp.getString("LimitSaleNum")); // 限购数量
				pageCollections.add(item);
			}
			totalPages = info.getInt("totalpage");
			// Example: pageIndex 1 with 20 records replaces collections with those 20; pageIndex 2
			// with 20 more appends them, giving 40.
			if (pageIndex <= 1) {
				// Replaces the reference, so an existing adapter is handed the new list object
				// through adapter.items below.
				collections = pageCollections;
			} else {
				collections.addAll(pageCollections);
			}
			if (collections.size() > 0) {
				// One adapter is kept for the activity's life; later pages swap its items and
				// notify it instead of setting a new adapter on the list view.
				if (adapter != null) {
					adapter.items = collections;
					adapter.notifyDataSetChanged(); // 更新UI
				} else {
					adapter = new CollectionAdapter(CollectionActivity.this,
							collections, listView.getRightViewWidth());
					// Row actions go to CollectionItemClickListener, built with this activity.
					adapter.setListener(new CollectionItemClickListener(this));
					listView.setAdapter(adapter);
				}
				listView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
			} else {// 没有数据时显示空布局
				listView.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The overlay shows only when pageLoadState is 0.
			if (pageLoadState == 0) {
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			pullListView.d();
			pullListView.e();
		}
	}
    
	// 刷新时间
	private void updateRefreshTime() {
		String refreshTime = formatTime(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(refreshTime);
	}

	// 格式化时间
	private String formatTime(long refreshTime) {
		// A time of 0 gives an empty label.
		return (0L == refreshTime) ? "" : dateFormat.format(new Date(
				refreshTime));
	}

	// 确认取消收藏对话
	public void confirmDelete(int position, View view) {
		if (collections.size() >= position) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否删除"); // 对话框的内容
			// Deletion happens only through CollectionUnlikeDialogListener, which receives the row
			// position and view; the other button has no listener and just closes the dialog.
			builder.setNegativeButton("确定", new CollectionUnlikeDialogListener(this, position, view)); // 确定放在negative按钮上
			builder.setPositiveButton("取消", null);
			AlertDialog alertDialog = builder.create();
			alertDialog.show(); // 显示对话框
		}
	}

	/**
	 * Required by the scroll-state interface; scroll changes are ignored here.
	 */
	@Override
	public void a(int scrollState) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics library can time the page.
		MobclickAgent.onResume(CollectionActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(CollectionActivity.this);
	}
}
