/*
 * Lists the user's wallet prize money in a pull-to-refresh list, split into three use states by
 * the filter field. onCreate builds the list in code and adds two views: a header with the tabs
 * and an amount field, and a footer with the empty and "get" panels. For a signed-in user it then
 * calls loadWallet, whose success and failure callback classes each receive this activity.
 * parseWallet turns the stored json into WalletItem rows for the current filter and page, and
 * either replaces or extends prizeList. Separate listener classes handle tab, refresh, error, back
 * and submit clicks.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.MyWalletAdapter;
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

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list's scroll-state callback; its one method, a, has an empty body.
 */
public class MyWalletActivity extends Activity implements PullToRefreshListView.b_2  {
	private RelativeLayout listContainer;
	private RelativeLayout backLayout;
	PullToRefreshListView refreshListView;
	private ListView listView;
	private View headView;
	private View footView;

	private LinearLayout emptyLayout;
	private TextView directionsText;

	LinearLayout setLayout;
	private Button addButton;
	EditText amountEdit;

	LinearLayout getLayout;
	Intent getWalletIntent;
	int getWalletRequestCode;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private UserSession userSession;
	UserInfo userInfo;
	int page = 1;
	private MyWalletAdapter prizeAdapter;
	private List<WalletItem> prizeList;

	LinearLayout tabLayout;
	private LinearLayout tab1Layout,tab2Layout,tab3Layout;
	TextView tab1Text,tab1CountText,tab2Text,tab2CountText,tab3Text,tab3CountText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Comes before super.onCreate and setContentView, since window features cannot be
		// requested once the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);

		// Used when the list is added to listContainer below, so the list fills the whole
		// container.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		listContainer = (RelativeLayout)this.findViewById(R.id.rl_mywallet_list);
		backLayout = (RelativeLayout)this.findViewById(R.id.rl_mywallet_back);
		refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);  //设置允许滚动到底自动加载
		refreshListView.setmOnScrollStateListener(this);
		refreshListView.setHasMoreData(false);  //没有更多数据
		refreshListView.n();

		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);

		headView = LayoutInflater.from(this).inflate(R.layout.wallet_head, null);
		// Header and footer are added with isSelectable false, so taps on them are not reported as
		// item clicks. Both are added before parseWallet sets any adapter, which older Android
		// versions require for header views.
		listView.addHeaderView(headView, null, false);
		setLayout = (LinearLayout)headView.findViewById(R.id.ll_mywallet_set);
		addButton = (Button)headView.findViewById(R.id.btn_mywallet_add);
		amountEdit = (EditText)headView.findViewById(R.id.et_mywallet);
		footView = LayoutInflater.from(this).inflate(R.layout.wallet_foot, null);
		listView.addFooterView(footView, null, false);
		listContainer.addView(refreshListView, params);
		// The empty message sits in the footer, so it shows below the header and tabs rather than
		// replacing them.
		emptyLayout = (LinearLayout)footView.findViewById(R.id.ll_wallet_null);

		loadingBar = (ProgressBar)findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout)findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);

		prizeList = new ArrayList<WalletItem>();
		userSession = new UserSession(MyWalletActivity.this);
		// A guest is sent to login and the activity finishes. The rest of onCreate still runs for
		// that instance, with userInfo left null.
		if(!userSession.isLoggedIn()){
			userSession.goToLogin();
			this.finish();
		}else{
			userInfo = userSession.getUser();
			loadWallet();
		}
		// Runs WalletInstructionsTask on a plain new thread with an empty parameter list,
		// whichever login branch was taken.
		startLoadThread();
		refreshListView.setOnRefreshListener(new MyWalletRefreshListener(this));
		backLayout.setOnClickListener(new WalletCloseListener(this));
		errorLayout.setOnClickListener(new WalletResetListener(this));

		directionsText = (TextView)findViewById(R.id.tv_wallet_directions);
		directionsText.setOnClickListener(new WalletUsageClickListener(this));

		//状态栏
		tabLayout = (LinearLayout)headView.findViewById(R.id.ll_wallet_tab);
		tab1Layout = (LinearLayout)headView.findViewById(R.id.ll_wallet_tab1);
		tab1Text = (TextView)headView.findViewById(R.id.tv_wallet_tab1);
		tab1CountText = (TextView)headView.findViewById(R.id.tv_wallet_tab1_count);
		tab2Text = (TextView)headView.findViewById(R.id.tv_wallet_tab2);
		tab2CountText = (TextView)headView.findViewById(R.id.tv_wallet_tab2_count);
		tab3Text = (TextView)headView.findViewById(R.id.tv_wallet_tab3);
		tab3CountText = (TextView)headView.findViewById(R.id.tv_wallet_tab3_count);
		tab1Layout.setOnClickListener(new WalletTabOneClickListener(this));
		tab2Layout = (LinearLayout)headView.findViewById(R.id.ll_wallet_tab2);
		tab2Layout.setOnClickListener(new WalletTabTwoClickListener(this));
		tab3Layout = (LinearLayout)headView.findViewById(R.id.ll_wallet_tab3);
		tab3Layout.setOnClickListener(new WalletTabThreeClickListener(this));

		getLayout = (LinearLayout)footView.findViewById(R.id.ll_wallet_get);
		getLayout.setOnClickListener(new OpenGetWalletClickListener(this));
		addButton.setOnClickListener(new CouponSubmitClickListener(this));

	}

	/**
	 * Reads userInfo directly, and onCreate sets userInfo only for a signed-in user.
	 */
	final void loadWallet(){
		String url = "https://www.shop.example/V3/QHMProduct.asmx/GetAllPrizeMoney";

		Map<String,String> params = new HashMap<String,String>();
		params.put("userid", String.valueOf(userInfo.getUserId()));
		params.put("token", userInfo.getToken());

		HttpHelper.requestWithParams(this, url, params,
				new WalletLoadSuccess(this), new WalletLoadFailure(this), VolleyManager.getInstance(this).getRequestQueue());
		// The label is stamped when the request is queued, not when its response arrives.
		updateRefreshTime();
	}

	/**
	 * Steps back one page but never below 1: page 3 becomes 2, and page 1 stays 1.
	 */
	final void prevPage() {
		if (page > 1)
			page -= 1;
	}

	/**
	 * Reads the json and filter fields instead of taking arguments, so callers must store the
	 * response body and choose the tab before calling it.
	 */
	final void parseWallet(){
		try {
			JSONObject  object = new JSONObject(json);
			JSONObject objInfo = object.getJSONObject("info");
			JSONArray jsonArray =  null;
			// The filter picks the array of the same name under "info": "isuse", "isnotuse" or
			// "isover".
			if(filter == "isuse") jsonArray = objInfo.getJSONArray("isuse");
			else if(filter == "isnotuse") jsonArray = objInfo.getJSONArray("isnotuse");
			else if(filter == "isover") jsonArray = objInfo.getJSONArray("isover");

			if(jsonArray.length() > 0){
				emptyLayout.setVisibility(View.GONE);
			}else{
				emptyLayout.setVisibility(View.VISIBLE);
			}
			final List<WalletItem> list = new ArrayList<WalletItem>();
			for(int i=0;i<jsonArray.length();i++){
				WalletItem wallet = new WalletItem();
				JSONObject item = jsonArray.getJSONObject(i);
				wallet.setName(item.getString("title"));
				wallet.setPrice(item.getDouble("prizemoney"));
				wallet.setId(item.getInt("prizemoneyid"));
				wallet.setTime(item.getString("overtime"));
				wallet.setScope(item.getString("topics"));
				wallet.setDaysLeft(item.getString("last"));
				wallet.setThemeId(item.getString("topicid"));
				// The filter is also stored on each item as a use state: isuse gives 0, isnotuse 1
				// and isover 2.
				if(filter == "isuse"){
					wallet.setUseState(0);
				}else if(filter == "isnotuse"){
					wallet.setUseState(1);
				}else if(filter == "isover"){
					wallet.setUseState(2);
				}
				list.add(wallet);
			}
			// Page 1 or lower replaces the whole list, and a higher page appends: 10 rows from
			// page 1 plus 4 from page 2 gives 14.
			if(page<=1){
				prizeList = list;
			}else{
				prizeList.addAll(list);
			}
			// The adapter is created once and then pointed at prizeList again each time, because
			// page 1 puts a new list object in prizeList.
			if(prizeAdapter != null){
				prizeAdapter.items = prizeList;
				prizeAdapter.notifyDataSetChanged();
			}else{
				prizeAdapter = new MyWalletAdapter(this, prizeList);
				listView.setAdapter(prizeAdapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The full-screen error overlay appears only while pageState is 0. Otherwise the rows
			// already shown stay, and only d and e are called on the list.
			if(pageState == 0){
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			refreshListView.d();
			refreshListView.e();
		}
	}

	/**
	 * State shared with the callback classes: pageState decides whether a failure shows the
	 * overlay, json holds the response body, and filter holds the selected tab's array key.
	 */
	int pageState = 0;
	String json = "";
	String filter = "isuse";
	String extra = "";

	private void startLoadThread(){
		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		WalletInstructionsTask loadRun = new WalletInstructionsTask(this, list);
		new Thread(loadRun).start();
	}

	private void updateRefreshTime() {
		String currentTime = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(currentTime);
	}

	private String formatTime(long time) {
		// A time of 0 gives an empty label. Any other value is shown as month-day hour:minute in
		// the device's default time zone.
		return (0 == time ? "" : dateFormat.format(new Date(time)));
	}

	/**
	 * Scroll-state changes reported by the list arrive here and are ignored.
	 */
	@Override
	public void a(int scrollState) {

	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 200 returning RESULT_OK reloads the wallet from page state as it stands.
		if(requestCode == 200 && resultCode == RESULT_OK){
			loadWallet();
		}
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
