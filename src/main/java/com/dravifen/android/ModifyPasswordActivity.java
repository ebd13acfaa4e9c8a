/*
 * Sets up the change-password screen: three password fields, a back control and a submit control.
 * The loading dialog, the session user and a PasswordChangeHandler are kept in package-private
 * fields for the listeners and the handler that are created with this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.view.DialogLoading;
import com.umeng.analytics.MobclickAgent;

public class ModifyPasswordActivity extends Activity
{
	private RelativeLayout backLayout;
	EditText oldPassword;
	EditText newPassword;
	EditText confirmPassword;
	private LinearLayout submitLayout;
	
	DialogLoading loadingDialog;
	UserInfo user;
	UserSession userManager;
	
	/**
	 * Built at construction, before onCreate runs, with this activity as its target.
	 */
	Handler handler = new PasswordChangeHandler(this);
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_modify_password);
        
        // initialize utilities
        loadingDialog = new DialogLoading(this);
        userManager = new UserSession(this);
        // No login check is made here, unlike the list screens.
        user = userManager.getUser();
        
        // initialize controls
        backLayout = (RelativeLayout)findViewById(R.id.rl_modifypass_backbtn);
        // Both listeners receive the activity itself and reach the fields above through it.
        backLayout.setOnClickListener(new PasswordCloseListener(this));
        oldPassword = (EditText)findViewById(R.id.et_modifypass_out);
        newPassword = (EditText)findViewById(R.id.et_modifypass_new);
        confirmPassword = (EditText)findViewById(R.id.et_modifypass_new1);
        submitLayout = (LinearLayout)findViewById(R.id.ll_modifypass_btn);
        submitLayout.setOnClickListener(new PasswordSubmitListener(this));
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
