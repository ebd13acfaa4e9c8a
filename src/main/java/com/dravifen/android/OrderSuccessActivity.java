/*
 * Confirmation screen shown after an order is placed: tapping the detail text hands off to
 * OrderSuccessViewOrdersListener. onPay only shows a toast for each of the two payment buttons,
 * and the back key is swallowed so it cannot leave the screen.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class OrderSuccessActivity extends Activity{
	private TextView textView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏 
		setContentView(R.layout.activity_order_success);
		initViews();
	}

	private void initViews() {
		textView=(TextView) this.findViewById(R.id.order_detail_tx);
		textView.setOnClickListener(new OrderSuccessViewOrdersListener(this));
	}
	
	/**
	 * Has the public (View) signature used for layout click handlers; it only shows a toast, and
	 * unknown ids are ignored.
	 */
	public void onPay(View view){
		switch (view.getId()) {
		case R.id.alipay_btn:
			Toast.makeText(this, "去支付宝付款", Toast.LENGTH_SHORT).show();
			break;
		case R.id.unionpay_btn:
			Toast.makeText(this, "去银联付款", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back presses; every other key falls through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
