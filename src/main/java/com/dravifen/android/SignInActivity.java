/*
 * Shows the daily sign-in calendar and lets the user sign in. onCreate binds views and listener
 * classes, then loadSignInInfo posts the user id and token through HttpHelper on the shared Volley
 * queue, and SignInResponseListener and SignInErrorListener receive the reply. showSignInInfo
 * rebuilds the row of day items from that JSON. startSignIn either runs a SignInRequestTask on a
 * new thread or, for a guest, opens the login screen with request code 200. A successful return
 * from that login screen reloads the calendar.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInActivity extends Activity {
	
	private UserInfo userInfo;
	
	private UserSession loginManager;
	
	private RelativeLayout backLayout;//返回按钮
	
	private TextView remarkText;
	
	private LinearLayout pointsLayout;
	
	private View weekLeftView;
	private View weekRightView;
	
	private ImageView pointImage;
	private ImageView prizeImage;
	
	/**
	 * These fields are package-private, so the listener and task classes in this package can reach
	 * them. showSignInInfo switches the button's label and clickability.
	 */
	ImageView signButton;
	 TextView signButtonText;
	
	private TextView timeText;
	
	//数据读取
	 RelativeLayout loadingLayout;//进度条父布局(RelativeLayout)
	 LinearLayout errorLayout;//重新加载父布局
	 ProgressBar loadingBar;//进度条
	
	Handler handler = new SignInHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_sign_in);
		
		loginManager = new UserSession(this);
		
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		
		pointsLayout = (LinearLayout) findViewById(R.id.ll_signin_point);
		
		remarkText = (TextView) findViewById(R.id.tv_signin_text);
		
		signButtonText = (TextView) findViewById(R.id.tv_sigin_btntext);
		signButton = (ImageView) findViewById(R.id.iv_signin_btn);
		
		backLayout = (RelativeLayout) findViewById(R.id.rl_signin_back);
		
		backLayout.setOnClickListener(new SignInFinishListener(this));
		signButton.setOnClickListener(new SignInButtonListener(this));
		
		errorLayout.setOnClickListener(new SignInReloadListener(this));//重新加载
		
		loadSignInInfo();
	}
	
	
	/**
	 * The user is read again on every call, so a login that has just finished is picked up on
	 * reload. Guests still get a calendar request, sent as user id 0 with an empty token.
	 */
	final void loadSignInInfo() {
		Map<String, String> params = new HashMap<String, String>();
		userInfo = loginManager.getUser();
		 if (!loginManager.isLoggedIn()) {
			 params.put("userid", "0");
			 params.put("token", "");
		 } else {
			 params.put("userid", String.valueOf(userInfo.getUserId()));
			 params.put("token", userInfo.getToken());
		 }
		String url = "https://www.shop.example/V3/QHMProduct.asmx/GetUserSign";
		// The reply and any failure arrive on two separate listener objects, each given this
		// activity.
		HttpHelper.post(this, url, params, new SignInResponseListener(this), new SignInErrorListener(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}
	
	final void showSignInInfo(String result) {
		// Runs before parsing, so each call rebuilds the row from scratch. A reply that fails
		// partway leaves only the items added before the failure.
		pointsLayout.removeAllViews();
		
		try {
			JSONObject json = new JSONObject(result);
			JSONObject info = json.getJSONObject("info");
			remarkText.setText(Html.fromHtml(info.getString("remark")));
			
			int signStatus = info.getInt("issign");
			int prizeStatus = info.getInt("issign");
			
			// An issign value of 1 shows 已签到 and stops the button taking clicks. Any other value
			// shows 签到 and makes it clickable again.
			if(prizeStatus == 1) {
				signButtonText.setText("已签到");
				signButton.setClickable(false);
			} else {
				signButtonText.setText("签到");
				signButton.setClickable(true);
			}
			
			// One signin_item is inflated per entry in list, and every item gets the same layout
			// weight of 1.
			JSONArray days = info.getJSONArray("list");
			for(int i=0; i<days.length(); i++) {
				JSONObject day = days.getJSONObject(i);
				
				View view = LayoutInflater.from(this).inflate(R.layout.signin_item, null);
				view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				prizeImage = (ImageView) view.findViewById(R.id.iv_sigin_prize);
				pointImage = (ImageView) view.findViewById(R.id.iv_signin_point);
				weekLeftView = view.findViewById(R.id.view_sign_zhouleft);
				weekRightView = view.findViewById(R.id.view_sign_zhouright);
				timeText = (TextView) view.findViewById(R.id.tv_sigin_time);
				// Gift days show the prize icon and the sign_point3 dot. The connector line is
				// hidden left of the first item and right of the last, so the chain stops at both
				// ends.
				if(day.getInt("havegift") == 1) {
					prizeImage.setVisibility(View.VISIBLE);
					pointImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_point3));
					
					if(i==0){
						weekLeftView.setVisibility(View.GONE);
					} else {
						weekLeftView.setVisibility(View.VISIBLE);
					}
					
					if(i==days.length()-1) {
						weekRightView.setVisibility(View.GONE);
					} else {
						weekRightView.setVisibility(View.VISIBLE);
					}
				} else {
					prizeImage.setVisibility(View.INVISIBLE);
					
					// On a day without a gift, the first item uses sign_point1 and an INVISIBLE
					// left line, which still keeps its space. Later items use sign_point2. For
					// example, with 7 days, item 0 shows no left line and item 6 no right line.
					if(i==0){
						pointImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_point1));
					weekLeftView.setVisibility(View.INVISIBLE);
					} else {
						pointImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.sign_point2));
						weekLeftView.setVisibility(View.VISIBLE);
					}
					
					if(i==days.length()-1) {
						weekRightView.setVisibility(View.GONE);
					} else {
						weekRightView.setVisibility(View.VISIBLE);
					}
				}
				// Only the first day's label depends on issign: #feb61f when signed in, otherwise
				// the #4c0700 used by every other day.
				if(i == 0) {
					if(signStatus==1) {
						timeText.setTextColor(Color.parseColor("#feb61f"));
					} else {
						timeText.setTextColor(Color.parseColor("#4c0700"));
					}
				} else {
					timeText.setTextColor(Color.parseColor("#4c0700"));
				}
				timeText.setText(day.getString("text"));
				pointsLayout.addView(view);
			}
		} catch (JSONException e) {
			// 解析失败时保留已显示的内容
		}
	}
	
	/**
	 * Signed-in users get the id and token sent as form pairs by a SignInRequestTask on a plain
	 * background thread. Guests instead go to UserLoginActivity with type "0" and request code
	 * 200.
	 */
	final void startSignIn() {
		if(loginManager.isLoggedIn()) {
			userInfo = loginManager.getUser();
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", String.valueOf(userInfo.getUserId())));
			params.add(new BasicNameValuePair("token", userInfo.getToken()));
			SignInRequestTask signInTask = new SignInRequestTask(this, params);
			new Thread(signInTask).start();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, UserLoginActivity.class);
			intent.putExtra("type", "0");
			startActivityForResult(intent, 200);
			overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 200 matches the login opened by startSignIn. Only RESULT_OK triggers a fresh load.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			loadSignInInfo();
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
