/*
 * Lists privilege coupons for the logged-in user, optionally limited to the ids in the intent's
 * "tid" extra, and lets the user claim one. onCreate builds the pull list in code and checks the
 * session, then calls loadPrivileges, which posts userid and token. The success listener passes
 * the response to parsePrivileges, which builds the WalletItem list and binds or refreshes one
 * adapter. A row button reaches WalletItemClickListener; submitPrivilege posts the chosen coupon's
 * id and gives the row position to ReceiveCouponSuccessListener. When hasChanged is true, the back
 * key returns RESULT_OK to the caller.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ixrerel.dravifen.adapter.WalletAdapter;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.model.WalletItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWalletActivity extends Activity implements
		PullToRefreshListView.b_2 {
	private RelativeLayout topLayout;
	private RelativeLayout backLayout;
	private ListView listView;
	PullToRefreshListView pullListView;
	List<WalletItem> wallets;
	WalletAdapter adapter;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private UserSession sessionManager;
	private UserInfo user;
	private LinearLayout nullLayout;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Only 0 makes a parse failure show the full-screen error overlay.
	 */
	int loadMode = 0;
	/**
	 * Boxed Boolean, unboxed in onKeyDown; it starts as false.
	 */
	Boolean hasChanged = false;
	// 如果该值不为空,仅显示其中列出的优惠券
	private String tid="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_wallet);

		Intent intent = this.getIntent();
		// A missing extra leaves tid empty, so no filter is applied.
		if(intent!=null && intent.getStringExtra("tid")!=null){
			tid = intent.getStringExtra("tid");
		}
		
		LayoutParams matchParentParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		topLayout = (RelativeLayout) findViewById(R.id.rl_getwallet_list);
		backLayout = (RelativeLayout) findViewById(R.id.rl_getwallet_back);
		pullListView = new PullToRefreshListView(this);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setmOnScrollStateListener(this);
		// No more data is expected, since loadPrivileges sends no page parameters.
		pullListView.setHasMoreData(false);
		pullListView.n();
		listView = pullListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		// The row selector is set to plain white.
		listView.setSelector(R.color.white);
		topLayout.addView(pullListView, matchParentParams);
		nullLayout = (LinearLayout) findViewById(R.id.ll_getwallet_null);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		sessionManager = new UserSession(this);

		if (!sessionManager.isLoggedIn()) {// 判断用户是否未登录
			sessionManager.goToLogin();
			// finish only schedules destruction, so the listeners below are still attached.
			finish();
		} else {
			user = sessionManager.getUser();
			loadPrivileges();
		}

		pullListView.setOnRefreshListener(new WalletRefreshListener(this));
		backLayout.setOnClickListener(new WalletBackClickListener(this));
		errorLayout.setOnClickListener(new WalletReloadClickListener(this));
	}

	// 获取特权券列表
	final void loadPrivileges() {
		Map<String, String> params = new HashMap<String, String>();
		// userid is sent as a decimal string.
		params.put("userid", String.valueOf(user.getUserId()));
		params.put("token", user.getToken());
		String url = "https://api.example/V3/QHMProduct.asmx/GetPrivileges";
		HttpHelper.request(this, url, params,
				new WalletLoadSuccessListener(this),
				new WalletLoadErrorListener(this), VolleyManager.getInstance(
						this).getRequestQueue());
		updateRefreshTime();
	}
    
	// 解析特权卡
	final void parsePrivileges(String text) {
		try {
			JSONObject jb = new JSONObject(text);
			JSONObject info = jb.getJSONObject("info");
			JSONArray infos = info.getJSONArray("list");
			// The empty layout depends on the unfiltered list length.
			if (infos.length() <= 0) {
				nullLayout.setVisibility(View.VISIBLE);
			} else {
				nullLayout.setVisibility(View.GONE);
			}
			List<WalletItem> walletItems = new ArrayList<WalletItem>();
			for (int i = 0; i < infos.length(); i++) {
				// Both branches read the same keys; the filtered branch only skips records first.
				if(tid.equals(""))		{ // 不过滤
					WalletItem item = new WalletItem();
					JSONObject temp = infos.getJSONObject(i);
					item.setId(temp.getInt("privilegethemeid"));
					item.setName(temp.getString("title"));
					item.setPrice(temp.getDouble("price"));
					item.setTime(temp.getString("overtime"));
					item.setScope(temp.getString("topics"));
					item.setStatus(temp.getInt("state"));
					item.setThemeId(temp.getString("topicid"));
					walletItems.add(item);
				}else{
					JSONObject temp = infos.getJSONObject(i);
					String themeid=temp.getInt("privilegethemeid")+"";
					// Commas are wrapped around both sides so only whole ids match; with tid
					// "3,17", id 1 looks for ",1," in ",3,17," and is skipped, while id 17 finds
					// ",17," and is kept.
					if(!("," + tid + ",").contains("," + themeid + ",")){
						continue;
					}
					WalletItem item = new WalletItem();
					item.setId(temp.getInt("privilegethemeid"));
					item.setName(temp.getString("title"));
					item.setPrice(temp.getDouble("price"));
					item.setTime(temp.getString("overtime"));
					item.setScope(temp.getString("topics"));
					item.setStatus(temp.getInt("state"));
					item.setThemeId(temp.getString("topicid"));
					walletItems.add(item);
				}
			}
			// The list is replaced whole, and the positions used by submitPrivilege index into
			// this list.
			wallets = walletItems;
			// One adapter is kept; later loads swap its items and notify it.
			if (adapter != null) {
				adapter.items = wallets;
				adapter.notifyDataSetChanged();
			} else {
				adapter = new WalletAdapter(this, wallets);
				adapter.setOnButtonClickListener(new WalletItemClickListener(
						this));
				listView.setAdapter(adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The overlay shows only when loadMode is 0.
			if (loadMode == 0) {
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			pullListView.d();
			pullListView.e();
		}
	}

	// 领取优惠券
	final void submitPrivilege(int position, View view) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(user.getUserId()));
		params.put("token", user.getToken());
		// position must be a valid index into wallets, or get throws IndexOutOfBoundsException.
		params.put("privilegethemeid", wallets.get(position).getId() + "");
		String url = "https://api.example/V3/QHMProduct.asmx/SubmitPrivilege"; // 提交领取
		HttpHelper.request(this, url, params,
				new ReceiveCouponSuccessListener(this, position),
				new ReceiveCouponErrorListener(this), VolleyManager
						.getInstance(this).getRequestQueue());
	}

	private void updateRefreshTime() {
		String refreshTime = formatTime(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(refreshTime);
	}

	private String formatTime(long refreshTime) {
		// A time of 0 gives an empty label.
		return (0 == refreshTime) ? "" : dateFormat.format(new Date(
				refreshTime));
	}

	/**
	 * Required by the scroll-state interface; scroll changes are ignored here.
	 */
	@Override
	public void a(int scrollState) {

	}

	// 处理按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed here; every other key goes to the default handling.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Without hasChanged no result is set, so the caller gets the default RESULT_CANCELED.
			if (hasChanged) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
			}
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause for analytics page timing.
		MobclickAgent.onResume(GetWalletActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(GetWalletActivity.this);
	}
}
