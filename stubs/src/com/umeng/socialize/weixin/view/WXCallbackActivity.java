// Stands in for Umeng's WeChat callback screen (com.umeng.socialize.weixin.view): WeChat never
// calls back here, so the screen just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Umeng's screen handles WeChat's reply; this one just closes.
		finish();
	}
}
