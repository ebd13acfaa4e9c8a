/*
 * Lets a user pick a prize-money voucher (红包) for the cart items passed in the cartids extra.
 * Guests are sent to login. For a signed-in user, loadPrizeMoney posts the user id, token and cart
 * ids, and WalletLoadCallback or WalletLoadErrorCallback receives the reply. showPrizeMoney turns
 * that reply into WalletItem rows shown between a header, which holds the code field and add
 * button, and a footer. An InstructionsLoader thread starts on both paths, and listener classes
 * built with this activity handle back, retry, the footer's get link, the directions text and
 * adding a code.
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

import com.ixrerel.dravifen.adapter.PrizeSelectAdapter;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.model.WalletItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UseWalletActivity extends Activity {
	
	UserInfo userInfo;//用户信息
	
	private UserSession loginManager;
	
	ProgressBar loadingBar;//进度条
	LinearLayout errorLayout;//重新加载布局
	RelativeLayout loadingLayout;//进度条布局
	
	private RelativeLayout backButton;// 返回按钮
	
	private ListView listView;//列表
	private View headerView;//列表标题
	private View footerView;//列表尾部
	
	private LinearLayout getLayout;//领取部分
	
	private LinearLayout emptyLayout;//列表为空的脚部
	
	private TextView directionsText;
	
	private List<WalletItem> prizeMoneys;//红包列表
	
	private PrizeSelectAdapter adapter;//列表适配器
	
	private Button addButton;//确认添加按钮
	
	EditText codeEditText;//输入框
	
	Intent intent;
	
	private String cartIds = "";
	
	int walletRequestCode;
	String instructions = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature only has to come before setContentView, so calling it ahead of
		// super.onCreate is allowed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_wallet);
		
		// Null when the extra is absent; the value is sent in the request exactly as received.
		cartIds = getIntent().getStringExtra("cartids");
		
		listView = (ListView) findViewById(R.id.lv_usewallet_list);
		listView.setDividerHeight(0);// 设置分割线高度
		listView.setCacheColorHint(Color.TRANSPARENT);// 设置缓存提示
		listView.setSelector(R.color.white);// 设置选择背景色
		headerView = LayoutInflater.from(this).inflate(R.layout.use_wallet_head, null);
		// The header is added as not selectable, so it does not behave as a voucher row when
		// tapped. The footer below is added the same way.
		listView.addHeaderView(headerView, null, false);
		
		addButton = (Button) headerView.findViewById(R.id.btn_usewallet_add);//从id_btn_usewallet_add接收确认输入按钮
		codeEditText = (EditText) headerView.findViewById(R.id.et_usewallet);//从id_et_usewallet接收输入框
		
		footerView = LayoutInflater.from(this).inflate(R.layout.use_wallet_foot, null);
		listView.addFooterView(footerView, null, false);
		emptyLayout = (LinearLayout) footerView.findViewById(R.id.ll_wallet_null);
		getLayout = (LinearLayout) footerView.findViewById(R.id.ll_usewallet_get);//从id_ll_usewallet_get接收领取部分
		
		backButton = (RelativeLayout) findViewById(R.id.rl_usewallet_back);// 从id_rl_usewallet_back接收返回按钮
		loadingBar=(ProgressBar) findViewById(R.id.loading_bar);// 从id_loading_bar接收进度条
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);// 从id_ll_error接收加载失败布局
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);// 从id_rl_loading接收进度条布局
		
		prizeMoneys = new ArrayList<WalletItem>();
		
		loginManager = new UserSession(this);//实例化Login
		if (!loginManager.isLoggedIn()) {//未登录进入登录页登录
			loginManager.goToLogin();//跳转到登录页
			// finish() does not end onCreate, so the listener wiring below still runs for guests.
			// On that path userInfo stays null, and none of the steps run right away read it.
			finish();//关闭当前页面
		} else {
			userInfo = loginManager.getUser();//获取全局用户信息
			loadPrizeMoney();
		}
		
		startLoadThread();
		backButton.setOnClickListener(new UseWalletFinishListener(this));
		
		errorLayout.setOnClickListener(new UseWalletRefreshListener(this));
		
		getLayout.setOnClickListener(new UseWalletOpenListener(this));
		
		directionsText = (TextView) findViewById(R.id.tv_usewallet_directions);//从id_tv_usewallet_directions接收
		
		directionsText.setOnClickListener(new UseWalletHelpListener(this));
		
		addButton.setOnClickListener(new UseWalletPrivilegeListener(this));
		
	}
	
	final void loadPrizeMoney() {
		// Shows the spinner and hides the retry view before the request is posted.
		loadingBar.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		Map<String, String> params = new HashMap<String, String>();
		 params.put("userid", String.valueOf(userInfo.getUserId()));
		 params.put("token", userInfo.getToken());
		 params.put("cartids", cartIds);
		 String url = "https://www.shop.example/V3/QHMProduct.asmx/GetPrizeMoneyByUse";
		 HttpHelper.post(this, url, params, new WalletLoadCallback(this), new WalletLoadErrorCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}
	
	final void showPrizeMoney(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONObject info = json.getJSONObject("info");
			JSONArray list = info.getJSONArray("list");
			// An empty list shows the footer's empty notice. The list is still replaced below, so
			// earlier vouchers disappear.
			if(list.length()<=0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			List<WalletItem> items = new ArrayList<WalletItem>();
			// Each getX call throws JSONException when its key is missing. That ends the loop and
			// skips the adapter update, so no partial list is shown.
			for(int i=0; i<list.length(); i++) {
				WalletItem wallet = new WalletItem();
				JSONObject item = list.getJSONObject(i);
				wallet.setName(item.getString("title"));
				wallet.setPrice(item.getDouble("prizemoney"));
				wallet.setId(item.getInt("prizemoneyid"));
				wallet.setTime(item.getString("overtime"));
				wallet.setScope(item.getString("topics"));
				wallet.setDaysLeft(item.getString("last"));
				wallet.setStatus(item.getInt("state"));
				items.add(wallet);
			}
			
			prizeMoneys = items;
			// The adapter is created on the first successful reply. Later replies swap its items
			// list and call notifyDataSetChanged instead of setting a new adapter.
			if (adapter != null) {
				adapter.items = prizeMoneys;
				adapter.notifyDataSetChanged();
			} else {
				adapter = new PrizeSelectAdapter(this, prizeMoneys);
				listView.setAdapter(adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed reply hides the spinner but keeps the loading layout visible, so the
			// retry view appears in its place.
			loadingBar.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void startLoadThread() {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// InstructionsLoader receives this activity and an empty parameter list.
		InstructionsLoader loadThread = new InstructionsLoader(this, params);
		new Thread(loadThread).start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 200 with RESULT_OK reloads the vouchers, using the userInfo read in
		// onCreate.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			loadPrizeMoney();
		}
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
