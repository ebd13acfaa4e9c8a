/*
 * Posts the registration parameters and parses the reply off the UI thread. It always hands
 * activity.handler a message with what == 1 that carries an int state.
 */
package com.dravifen.android;

import android.os.Message;

import java.util.List;

import com.ixrerel.dravifen.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：在后台线程提交注册请求，结果交给RegisterResultHandler
 */
class RegisterTask implements Runnable {
	final BindTelPhone activity;
	private final List params;

	RegisterTask(BindTelPhone activity, List params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		String url = "https://www.shop.example/V3/QHMProduct.asmx/Register";
		String jsonResult = HttpUtils.post(url, params);

		try {
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONObject infoObj = jsonObject.getJSONObject("info");
			// Example: a reply of {"info":{"state":2}} gives 2, which the handler shows as the
			// already-registered message.
			int result = infoObj.getInt("state");

			Message msg = new Message();
			msg.what = 1;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			// Uses the same what code as success, with -1 as the value, so the handler still
			// dismisses its dialog but shows no toast.
			activity.handler.obtainMessage(1, -1).sendToTarget();
		}
	}
}
