/*
 * Shows the logged-in user's prize records page by page in a pull-to-refresh list built in code,
 * and lets a row's button claim a money prize. loadPrizes requests the page held in page.
 * onPrizesLoaded replaces the list for page 1 and appends for later pages, records totalPages, and
 * switches between the list and an empty panel. The listeners created here hold the activity and
 * reach page, totalPages, loadMode and the views through package-private fields. submitPrize posts
 * a claim for one row while a loading dialog is shown.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ixrerel.dravifen.adapter.LuckyAdapter;
import com.ixrerel.dravifen.model.LuckyItem;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;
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

public class MyLuckyActivity extends Activity implements PullToRefreshListView.b_2
{
	private RelativeLayout backLayout;
	private UserInfo user;
	private UserSession userManager;
	
	List<LuckyItem> prizes;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private LinearLayout nullLayout;
	LuckyAdapter prizeAdapter;
	PullToRefreshListView refreshListView;
	private RelativeLayout listContainer;
	private ListView listView;
	
	/**
	 * A 1-based page index that is sent as index; totalPages comes from the latest reply.
	 */
	int page = 1;
	int totalPages = 1;
	
	/**
	 * The parse failure path reads 0 as the initial load, the case that swaps in the error panel.
	 */
	int loadMode = 0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_lucky);
        
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
        listContainer = (RelativeLayout)findViewById(R.id.rl_mylucky_list);
        
        backLayout = (RelativeLayout) findViewById(R.id.rl_mylucky_back);
        refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setmOnScrollStateListener(this);
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.gray4);
		listContainer.addView(refreshListView,
				refreshParams);
        
        loadingBar = (ProgressBar)findViewById(R.id.loading_bar);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
        nullLayout = (LinearLayout)findViewById(R.id.ll_mylucky_null);
        
        // Starts as an empty list so that a later append always has a target.
        prizes = new ArrayList<LuckyItem>();
        userManager = new UserSession(this);
        // finish does not leave onCreate: the listeners below are still set for a guest, but user
        // stays null and no request goes out.
        if (!userManager.isLoggedIn()) {
            userManager.goToLogin();
            finish();
        }
        else{
        	user = userManager.getUser();
        	loadPrizes();
        }
        refreshListView.setOnRefreshListener(new LuckyRefreshListener(this));
        backLayout.setOnClickListener(new LuckyCloseListener(this));
        errorLayout.setOnClickListener(new LuckyResetListener(this));
        nullLayout.setOnClickListener(new LuckyBackListener(this));
	}
	
	/**
	 * Sends userid, token and index=page as a GET, so page 3 asks for index=3. Success goes to
	 * LuckyLoadSuccess and failure to LuckyLoadFailure, and the refresh label takes the time of
	 * sending.
	 */
	final void loadPrizes(){
		String url;
    	String param = "";
    	
    	param += "userid=" + user.getUserId();
    	param += "&token=" + user.getToken();  
    	
    	url = "https://api.example/V3/QHMProduct.asmx/GetMyActivity?" + param + "&index=" + page;
    	
    	HttpHelper.get(this,
				url,  new LuckyLoadSuccess(this),
				new LuckyLoadFailure(this), 
				VolleyManager.getInstance(this).getRequestQueue());
    	
		updateRefreshTime();
	}
	
	/**
	 * Steps page back by one but never below 1: 3 becomes 2, and 1 stays 1.
	 */
	final void previousPage(){
    	if (page > 1) {
    		page--;
        }
	}
	
	/**
	 * Expects info.prizelist as an array and info.totalpage as an int. Any missing or mistyped key
	 * throws before prizes is touched, sending the whole parse to the error path with the old list
	 * intact.
	 */
	final void onPrizesLoaded(String result){
		try{
			JSONObject data = new JSONObject(result);
			JSONObject info = data.getJSONObject("info");
			JSONArray prizeArray = info.getJSONArray("prizelist");
						
			List<LuckyItem> temp = new ArrayList<LuckyItem>();
			for (int i = 0; i < prizeArray.length(); i++) {
				LuckyItem prize = new LuckyItem();
    			JSONObject tempPrize = prizeArray.getJSONObject(i);
    			
    			
    			prize.setImageUrl(tempPrize.getString("imageurl"));
    			prize.setTitle(tempPrize.getString("title"));
    			prize.setPrizeNum(tempPrize.getString("prizenum"));
    			prize.setPrizeTime(tempPrize.getString("prizetime"));
    			prize.setActivityState(tempPrize.getInt("activitystate"));
    			prize.setIsGetProduct(tempPrize.getInt("isgetproduct"));
    			prize.setPrizeState(tempPrize.getInt("prizestate"));
    			prize.setPrizeMoneyId(tempPrize.getInt("prizemoneyid"));
    			prize.setPrizeMoney(tempPrize.getDouble("prizemoney"));
    			
    			temp.add(prize);
			}
			totalPages = info.getInt("totalpage");
			// Page 1 or lower replaces the list and a later page appends, so 10 rows on page 1
			// plus 10 on page 2 give 20.
			if(page <= 1){
				prizes = temp;
			}
			else{
				prizes.addAll(temp);
			}
			
			if(prizes.size() > 0)
			{
				// After the first load the adapter shares the prizes list, so appended rows show
				// once it is notified; a fresh list for page 1 is reassigned to it.
				if(prizeAdapter != null) {
					prizeAdapter.items = prizes;
					prizeAdapter.notifyDataSetChanged();
				}
				else{
					prizeAdapter = new LuckyAdapter(this, prizes);
					// Set only when the adapter is created, so later loads keep the same button
					// listener.
					prizeAdapter.setOnButtonClickListener(new LuckyItemClickListener(this));
					listView.setAdapter(prizeAdapter);
				}
				
				listView.setVisibility(View.VISIBLE);
				nullLayout.setVisibility(View.GONE);
			}
			else{
				listView.setVisibility(View.GONE);
				nullLayout.setVisibility(View.VISIBLE);
			}
			
    	}
    	catch(JSONException e){
    		e.printStackTrace();
    		// Only on the initial load does the loading bar give way to the error panel; on later
    		// loads the list on screen is left as it was.
    		if(loadMode == 0){
	    		loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
    		}
			refreshListView.d();
			refreshListView.e();
    		return;
    	}
	}
	/**
	 * position must index prizes, or get throws. The dialog shown here is handed to both
	 * callbacks, and the success callback also receives position.
	 */
	final void submitPrize(int position){
		
		DialogLoading loadingDialog = new DialogLoading(this);
		loadingDialog.show();
    	
    	Map<String, String> data = new HashMap<String, String>();    	
    	data.put("userid", String.valueOf(user.getUserId()));
    	data.put("token", user.getToken()); 
    	data.put("prizemoneyid", prizes.get(position).getPrizeMoneyId() + "");
    	
    	
    	HttpHelper.post(this,
				"https://api.example/V3/QHMProduct.asmx/SubmitPrizeMoney",  data,
				new RedPacketDrawCallback(this, position, loadingDialog), 
				new RedPacketDrawFailure(this, loadingDialog), 
				VolleyManager.getInstance(this).getRequestQueue());
	}
	
	
	@Override
	public void a(int state) {
		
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
	
	private void updateRefreshTime() {
		String lastUpdateTime = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(lastUpdateTime);
	}
	
	/**
	 * A time of 0 gives an empty label; any other time uses dateFormat's month-day, 24-hour
	 * minutes pattern.
	 */
	private String formatTime(long time) {
		if ( 0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}
}
