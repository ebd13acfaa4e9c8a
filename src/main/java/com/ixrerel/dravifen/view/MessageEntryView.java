package com.ixrerel.dravifen.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravifen.android.R;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;

/*
 * 头部消息入口界面组件
 */
public class MessageEntryView extends RelativeLayout
{
	Context context;
	Activity activity;
	private UserSession userManager;
	private UserInfo userInfo;
	ImageView messageDot;
	
	public MessageEntryView(Context context){
		super(context);
		this.context = context;
		this.activity = (Activity) context;
		
		userManager = new UserSession(context);
		userInfo = userManager.getUser();
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				AppUtils.dp2px(context, 22),
				AppUtils.dp2px(context, 22));

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				
		ImageView imageView = new ImageView(context);
		imageView.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.common_message));
		
		this.setOnClickListener(new MessageEntryClickListener(this));

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		messageDot = new ImageView(context);
		messageDot.setVisibility(View.GONE);
		messageDot.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.common_meassge_point));
				
		this.addView(imageView, layoutParams);
		this.addView(messageDot, params);
		
		refreshUnreadStatus();
	}
	
	public void refreshUnreadStatus(){
		//判断用户是否已经登录
		if(userManager.isLoggedIn()){
			userInfo = userManager.getUser();
			String url = "https://www.shop.example/V3/QHMProduct.asmx/GetMessageIsRead?";
			
			String params = "userid=" + userInfo.getUserId();
			params += "&token=" + userInfo.getToken();
			
			url += params;
			
			HttpHelper.getRequest(
					context, 
					url, 
					new MessageStatusSuccessCallback(this), 
					new MessageStatusErrorCallback(this),
					VolleyManager.getInstance(context).getRequestQueue());
		} else {
			messageDot.setVisibility(View.GONE);
		}
	}
}
