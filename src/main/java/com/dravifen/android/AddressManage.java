/*
 * Lists the user's delivery addresses in a pull-to-refresh list built in code and placed inside
 * rl_address_list. onCreate checks the session and calls loadAddressList, whose callbacks receive
 * this activity; addresses and adapter are public fields. Results from the add and edit screens
 * come back through onActivityResult with request code 100 and patch the in-memory list without a
 * reload. AddressActionHandler sends delete and set-default actions to the server, each behind its
 * own loading dialog.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.AddressAdapter;
import com.ixrerel.dravifen.model.AddressInfo;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.view.DialogLoading;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself in onCreate as the list's b_2 scroll-state listener.
 */
public class AddressManage extends Activity implements PullToRefreshListView.b_2 {
	/** 收货地址的适配器 */
	public AddressAdapter adapter;
	/** 收货地址的ListView */
	ListView listView;
	/**
	 * Actions a list row can request: delete by position and id, or move the default flag from
	 * originPosition to newPosition, both positions indexing addresses.
	 */
	public interface AddressActionListener {
		public void deleteAddress( int position, int id );
		public void setDefaultAddress( int originPosition, int newPosition, int id );
	}
    
	/**
	 * Null until loadAddressList runs; onActivityResult appends to or replaces entries in place
	 * and then notifies the adapter.
	 */
	public List<AddressInfo> addresses;
	/** 加载进度条 */
	ProgressBar loadingBar;
	/** 网络连接错误的UI */
	LinearLayout errorLayout;
	/** 加载进度条的UI */
	RelativeLayout loadingLayout;
	private RelativeLayout listLayout;
	UserSession sessionManager;
	private UserInfo userInfo;
    // 下拉刷新
    PullToRefreshListView refreshList;
    /**
     * Pattern for the refresh label built in formatTime.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * From the intent extra "type", 0 when absent.
	 */
	int listType = 0;
	int loadMode = 0;
	private TextView addButton;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_address_manage);
        
        loadingBar = (ProgressBar)findViewById(R.id.loading_bar);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        
        // Full-size params for the refresh list added into listLayout below.
        LayoutParams params = new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT );
        
        listLayout = (RelativeLayout) findViewById(R.id.rl_address_list);
        refreshList = new PullToRefreshListView(this);
        // Only pull-down refresh reloads; scroll loading is enabled but marked as having no more
        // data.
        refreshList.setPullLoadEnabled(false);
        refreshList.setScrollLoadEnabled(true);
        refreshList.setHasMoreData(false);
        refreshList.setmOnScrollStateListener(this);
        refreshList.n();
        listView = refreshList.getRefreshableView();
        listView.setDividerHeight(0);
        listLayout.addView(refreshList, params);
         
        Intent intent = getIntent();
        listType = intent.getIntExtra("type", 0);
        sessionManager = new UserSession(this);
        // finish() returns normally, so the listeners below are still attached for a logged-out
        // user; loadAddressList runs only when logged in, since it needs userInfo.
        if ( !sessionManager.isLoggedIn() ) {
        	sessionManager.goToLogin();
        	this.finish();
        } else {
        	userInfo = sessionManager.getUser();
            loadAddressList();
        }
 
        refreshList.setOnRefreshListener(new AddressManageRefreshListener(this));
        /** 添加收货地址的TextView点击事件 */
        addButton = (TextView) findViewById(R.id.address_add_btn);
        addButton.setOnClickListener(new AddressManageAddClickListener(this));
        /** 网络错误界面的点击监听处理 */
        errorLayout.setOnClickListener(new AddressManageRefreshClickListener(this));
    }
    /**
     * Result 101 for request 100 is a newly added address and is appended; result 102 is an edited
     * one, matched by addid and replaced in place. Both carry the same extras, with isusually
     * defaulting to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 添加完地址回来的代码块
    	if ( requestCode == 100 && resultCode == 101 ) {
        	// The add branch appends even if an entry with the same addid is already listed.
        	int addressId = data.getIntExtra("addid", 0);
        	String name = data.getStringExtra("name");
        	String phone = data.getStringExtra("phone");
        	String postcode = data.getStringExtra("zipcode");
        	String path = data.getStringExtra("path");
        	int isUsually = data.getIntExtra("isusually", 0);
        	String city1 = data.getStringExtra("city1");
        	String city2 = data.getStringExtra("city2");
        	String city3 = data.getStringExtra("city3");
        	String city4 = data.getStringExtra("city4");
        	String address = data.getStringExtra("address");
        	AddressInfo addressInfo = new AddressInfo();
        	addressInfo.setId(addressId);
        	addressInfo.setName(name);
        	addressInfo.setPhone(phone);
        	addressInfo.setZipcode(postcode);
        	addressInfo.setCity1(city1);
        	addressInfo.setCity2(city2);
        	addressInfo.setCity3(city3);
        	addressInfo.setCity4(city4);
        	addressInfo.setAddress(address);
        	addressInfo.setIsUsually(isUsually);
        	addresses.add(addressInfo);
        	adapter.notifyDataSetChanged();

    	} else if ( requestCode == 100 && resultCode == 102 ) {
        	int addressId = data.getIntExtra("addid", 0);
        	String name = data.getStringExtra("name");
        	String phone = data.getStringExtra("phone");
        	String postcode = data.getStringExtra("zipcode");
        	String path = data.getStringExtra("path");
        	int isUsually = data.getIntExtra("isusually", 0);
        	String city1 = data.getStringExtra("city1");
        	String city2 = data.getStringExtra("city2");
        	String city3 = data.getStringExtra("city3");
        	String city4 = data.getStringExtra("city4");
        	String address = data.getStringExtra("address");
        	AddressInfo addressInfo = new AddressInfo();
        	addressInfo.setId(addressId);
        	addressInfo.setName(name);
        	addressInfo.setPhone(phone);
        	addressInfo.setZipcode(postcode);
        	addressInfo.setCity1(city1);
        	addressInfo.setCity2(city2);
        	addressInfo.setCity3(city3);
        	addressInfo.setCity4(city4);
        	addressInfo.setAddress(address);
        	addressInfo.setIsUsually(isUsually);
        	// Linear search by id; when nothing matches, the list and adapter stay unchanged.
        	// Example: ids [5, 9, 12] and addid 9 replace index 1.
        	for ( int i=0; i<addresses.size(); ++i ) {
        		if ( addressId == addresses.get(i).getId() ) {
        			addresses.set(i, addressInfo);
        			adapter.notifyDataSetChanged();
        			break;
        		}
        	}
        }

    }
    
    final void loadAddressList() {
       
    	// A fresh empty list is set before the request, dropping any earlier contents.
    	addresses = new ArrayList<AddressInfo>();
        String url = "https://www.shop.example/V3/QHMProduct.asmx/GetAddressList?";
        // Query built by concatenation: userid 42 and token abc give
        // userid=42&token=abc&isusually=0 after the endpoint's "?".
        String params = "userid="+userInfo.getUserId();
        params = params + "&token=" + userInfo.getToken();
        url = url + params  + "&isusually=0";
        HttpHelper.sendRequest(this, url, new AddressManageListCallback(this), new AddressManageFailureCallback(this), com.ixrerel.dravifen.utils.VolleyManager.getInstance(this).getRequestQueue());
    }

    /**
     * 返回键的监听事件
     * @param view 返回按钮的点击事件
     */
    public void onBackClick( View view ) {
    	switch (view.getId()) {
    	case R.id.rl_back_btn:
    		this.finish();
    		break;
    	}
    }

    /**
     * Sets the pull-to-refresh label to the current time.
     */
    final void refreshLastUpdated() {
		String labelText = formatTime(System.currentTimeMillis());
		refreshList.setLastUpdatedLabel(labelText);
    }
    
	private String formatTime(long lastUpdateTime) {
		String timeString = "";
		// Zero yields an empty label; any other millis are formatted as month-day hour:minute in
		// the default time zone.
		if (0 != lastUpdateTime) {
			final Date dt = new Date(lastUpdateTime);
			timeString = dateFormat.format(dt);
		}
		return timeString;
	}
    //友盟统计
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
    /**
     * Each action shows a new loading dialog, re-reads the user for a current id and token, posts
     * userid, token and addid, and hands this handler and the dialog to the success and error
     * callbacks.
     */
    class AddressActionHandler implements AddressActionListener {
    	/**
    	 * Package-visible reference to the outer activity, readable from any holder of this
    	 * handler.
    	 */
    	final AddressManage addressManage = AddressManage.this;
    	/**
    	 * 删除某一个地址
    	 * @param position 地址列表中的位置
    	 * @param id 地址的ID
    	 */
    	@Override
    	public void deleteAddress( final int position, int id ) {
    		DialogLoading dialog = new DialogLoading(AddressManage.this);
    		dialog.show();
    	    userInfo = sessionManager.getUser();
    	    String url = "https://www.shop.example/V3/QHMProduct.asmx/DelAddress";
    	    Map<String, String> params = new HashMap<String, String>();
    	    params.put("userid", String.valueOf(userInfo.getUserId()));
    	    params.put("token", userInfo.getToken());
    	    params.put("addid", String.valueOf(id));

    	    // The row position goes only to the success callback; the server sees just the address
    	    // id.
    	    HttpHelper.sendRequest(AddressManage.this, url, params, new AddressDeleteListener(this, position, dialog), new AddressDeleteErrorCallback(this, dialog), com.ixrerel.dravifen.utils.VolleyManager.getInstance(AddressManage.this).getRequestQueue());
    	}

    	@Override
    	public void setDefaultAddress(int originPosition, int newPosition, int id) {
    		DialogLoading dialog = new DialogLoading(AddressManage.this);
    		dialog.show();
    	    userInfo = sessionManager.getUser();
    	    String url = "https://www.shop.example/V3/QHMProduct.asmx/SetDefaultAddress";
    	    Map<String, String> params = new HashMap<String, String>();
    	    params.put("userid", String.valueOf(userInfo.getUserId()));
    	    params.put("token", userInfo.getToken());
    	    params.put("addid", String.valueOf(id));

    	    // Both positions go to the success callback; the server receives only the id of the
    	    // new default.
    	    HttpHelper.sendRequest(AddressManage.this, url, params, new SetDefaultAddressCallback(this, originPosition, newPosition, dialog), new SetDefaultAddressErrorCallback(this, dialog), com.ixrerel.dravifen.utils.VolleyManager.getInstance(AddressManage.this).getRequestQueue());
    	}
    }

	@Override
	public void a(int scrollState) {
		
	}
}
