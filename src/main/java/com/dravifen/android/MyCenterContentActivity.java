/*
 * Shows a title and a body of text taken from the intent extras title and content, with a back
 * control handled by MyCenterCloseListener. The text is set once, in onCreate.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class MyCenterContentActivity extends Activity
{
	private RelativeLayout backLayout;
	private TextView titleText;
	private TextView contentText;
	
	// data
	private String title = "";
	private String content = "";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_center_content);
        
        // get data from intent
        Intent intent = getIntent();
        // The empty-string defaults are overwritten here even when an extra is missing, in which
        // case getStringExtra returns null.
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        
        // initialize controls
        titleText = (TextView)findViewById(R.id.tv_centercontent_title);
        contentText = (TextView)findViewById(R.id.tv_centercontent_content);
        titleText.setText(title);
        contentText.setText(content);
        backLayout = (RelativeLayout)findViewById(R.id.rl_centercontent_back);
        backLayout.setOnClickListener(new MyCenterCloseListener(this));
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
