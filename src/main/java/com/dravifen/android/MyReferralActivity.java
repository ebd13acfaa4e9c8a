/*
 * Shows the user's referral entries as a list of tappable titles. onCreate binds the views, reads
 * the session user and calls loadReferralCode. That method posts userid and token through
 * HttpHelper on the shared Volley queue, and the success and failure callback classes each receive
 * this activity. showReferrals turns a response body into rows. A tap on the error panel starts
 * another load, and so does a successful result for request code 200.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReferralActivity extends Activity {
	private LinearLayout contentLayout;
	private RelativeLayout itemLayout;
	private TextView itemTitleText;
	
	private UserInfo userInfo;
	private UserSession userSession;
	private RelativeLayout backLayout;
	ProgressBar loadingBar; 
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // requestWindowFeature must run before setContentView, because Android rejects window
		 // features once the content is set.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.activity_my_referral);
		 
		 loadingBar = (ProgressBar)findViewById(R.id.loading_bar);
		 errorLayout = (LinearLayout)findViewById(R.id.ll_error);
		 loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		 
		 contentLayout = (LinearLayout)findViewById(R.id.ll_referral_content);
		 userSession = new UserSession(MyReferralActivity.this);
		 userInfo = userSession.getUser();
		 loadReferralCode();
		 
		 backLayout = (RelativeLayout)findViewById(R.id.rl_referral_back);
		 backLayout.setOnClickListener(new ReferralCloseListener(this));
		 errorLayout.setOnClickListener(new ReferralRefreshListener(this));
	}
	
	final void loadReferralCode(){
		Map<String,String> params = new HashMap<String,String>();
		// Guests still send the request, with userid "0" and an empty token, instead of being sent
		// to login.
		if(!userSession.isLoggedIn()){
			params.put("userid", "0");
			params.put("token", "");
		}else{
			params.put("userid", String.valueOf(userInfo.getUserId()));
			params.put("token", userInfo.getToken());
		}
		String url = "https://www.shop.example/V3/QHMProduct.asmx/HandWorkMyCode";
		HttpHelper.requestWithParams(this, url, params, new ReferralLoadSuccess(this), new ReferralLoadFailure(this), VolleyManager.getInstance(this).getRequestQueue());
	}
	
	final void showReferrals(String json){
		// Old rows are removed first, so a reload replaces the list instead of adding a second
		// copy; if parsing then fails at once, the area stays empty.
		contentLayout.removeAllViews();
		try {
			JSONObject object = new JSONObject(json);
			JSONObject objInfo = object.getJSONObject("info");
			// Expects {"info":{"list":[{"title":...,"content":...}]}}. A missing key throws
			// JSONException and ends the loop, and any rows added before it stay on screen.
			JSONArray array = objInfo.getJSONArray("list");
			View view = null;
			for(int i=0;i<array.length();i++){
				JSONObject item = array.getJSONObject(i);
				view = LayoutInflater.from(this).inflate(R.layout.center_item, null);
				// These fields are overwritten on every pass and end up holding the last row, so
				// each listener gets its own title and content.
				itemLayout = (RelativeLayout)view.findViewById(R.id.rl_center);
				itemTitleText = (TextView)view.findViewById(R.id.tv_center_text);
				final String title = item.getString("title");
				final String content = item.getString("content");
				itemTitleText.setText(title);
				contentLayout.addView(view);
				itemLayout.setOnClickListener(new ReferralItemClickListener(this, title, content));
			}
		} catch (JSONException e) {

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 200 returning RESULT_OK reloads; any other result goes only to the
		// superclass.
		if(requestCode == 200 && resultCode == RESULT_OK){
			loadReferralCode();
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
