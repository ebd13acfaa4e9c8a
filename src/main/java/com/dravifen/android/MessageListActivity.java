/*
 * Shows the logged-in user's messages in a pull-to-refresh list built in code. Opening it raises
 * MyApplication.needRefreshHome, so the main screen refreshes unread state on its next resume. A
 * guest is sent to login and the activity finishes. Otherwise loadMessages fetches the whole list
 * in one request, and onMessagesLoaded parses it, switches between the list and an empty panel,
 * and reuses one adapter across reloads. The listeners created here hold the activity and drive
 * reloads, back navigation and the error and empty panels.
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

import com.ixrerel.dravifen.adapter.MessageAdapter;
import com.ixrerel.dravifen.model.MessageItem;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends Activity implements PullToRefreshListView.b_2
{
	private RelativeLayout backLayout;
	private UserInfo user;
	private UserSession userManager;
	
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private RelativeLayout nullLayout;
	private List<MessageItem> messages;
	private MessageAdapter messageAdapter;
	PullToRefreshListView refreshListView;
	private RelativeLayout listContainer;
	private ListView listView;
	
	/**
	 * The parse failure path reads 0 as the initial load, the case that swaps in the error panel.
	 */
	int loadMode = 0;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_message_list);
        
        // Set on open rather than after loading, so the flag is raised even if the load fails.
        MyApplication.needRefreshHome = true;
        RelativeLayout.LayoutParams refreshParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
        listContainer = (RelativeLayout)findViewById(R.id.rl_message_list);
        
        backLayout = (RelativeLayout) findViewById(R.id.rl_message_back);
        
        // Pull-up loading is off and scroll loading is on, and hasMoreData starts false because
        // the whole list arrives in one request.
        refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setmOnScrollStateListener(this);
		refreshListView.setHasMoreData(false);
		refreshListView.n();
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);
		listContainer.addView(refreshListView,
				refreshParams);
        
        loadingBar = (ProgressBar)findViewById(R.id.loading_bar);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);
        loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
        nullLayout = (RelativeLayout)findViewById(R.id.rl_message_null);
        
        userManager = new UserSession(this);
        // finish does not return from onCreate: the listeners below are still attached for a
        // guest, but user stays null and no request is sent.
        if (!userManager.isLoggedIn()) {
            userManager.goToLogin();
            finish();
        }
        else{
        	user = userManager.getUser();
        	
        	loadMessages();
        }
        refreshListView.setOnRefreshListener(new MessageListRefreshListener(this));
        backLayout.setOnClickListener(new MessageListBackListener(this));
        errorLayout.setOnClickListener(new MessageListReloadListener(this));
        nullLayout.setOnClickListener(new MessageListCloseListener(this));
    }
	
	@Override
	public void a(int state) {
		
	}
	
	/**
	 * Builds the query from userid and then token and sends a GET, with success going to
	 * MessageListLoadSuccess and failure to MessageListLoadFailure. The refresh label is stamped
	 * right after queuing, before any reply arrives.
	 */
	final void loadMessages(){
		String url;
    	String param = "";
    	
    	param += "userid=" + user.getUserId();
    	
    	url = "https://api.example/V3/QHMProduct.asmx/GetMessageList?" + param + "&token=" + user.getToken();
    	
    	HttpHelper.get(this,
				url,  new MessageListLoadSuccess(this),
				new MessageListLoadFailure(this), 
				VolleyManager.getInstance(this).getRequestQueue());
		updateRefreshTime();
	}
	
	/**
	 * Expects a JSON object whose info.list is an array, with all seven Msg fields on every item.
	 * One missing or mistyped key throws and abandons the whole parse, leaving messages unchanged.
	 * A successful parse replaces the list and never appends to it.
	 */
	void onMessagesLoaded(String result){
		try{
			JSONObject data = new JSONObject(result);
			JSONObject info = data.getJSONObject("info");
			JSONArray messageArray = info.getJSONArray("list");
			
			// An empty array shows the empty panel and hides the whole list container, then still
			// passes through the code below with zero items.
			if(messageArray.length() <= 0){
				nullLayout.setVisibility(View.VISIBLE);
				listContainer.setVisibility(View.GONE);
			}
			else{
				nullLayout.setVisibility(View.GONE);
				listContainer.setVisibility(View.VISIBLE);
			}
			
			List<MessageItem> temp = new ArrayList<MessageItem>();
			for (int i = 0; i < messageArray.length(); i++) {
    			MessageItem message = new MessageItem();
    			JSONObject tempMsg = messageArray.getJSONObject(i);
    			
    			
    			message.setMsgType(tempMsg.getInt("MsgType"));
    			message.setMsgTypeName(tempMsg.getString("MsgTypeName"));
    			message.setMsgInfo(tempMsg.getString("MsgInfo"));
    			message.setMsgParam1(tempMsg.getString("MsgParam1"));
    			message.setMsgParam2(tempMsg.getString("MsgParam2"));
    			message.setMsgParam3(tempMsg.getString("MsgParam3"));
    			message.setMsgDateTime(tempMsg.getString("MsgDateTime"));
    			
    			temp.add(message);
			}
			messages = temp;
			if(messages.size() > 0)
			{
				// The adapter is reused by pointing its messages at the new list and notifying it,
				// so the list view keeps the same adapter.
				if(messageAdapter != null) {
					messageAdapter.messages = messages;
					messageAdapter.notifyDataSetChanged();
        		}
				else{
					messageAdapter = new MessageAdapter(this, messages);
					listView.setAdapter(messageAdapter);
				}
				
				listView.setVisibility(View.VISIBLE);
			}
			else{
				listView.setVisibility(View.GONE);
			}
			
    	}
    	catch(JSONException e){
    		e.printStackTrace();
    		// Only on the initial load does the loading bar give way to the error panel, which
    		// carries MessageListReloadListener; on later loads the list on screen is left as it
    		// was.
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
	 * A time of 0 maps to an empty label; any other time is formatted as month-day and 24-hour
	 * minutes, using dateFormat's pattern.
	 */
	private String formatTime(long time) {
		if ( 0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}
}
