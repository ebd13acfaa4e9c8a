/*
 * Posts the password reset form and reports info.state to the activity's handler as a message with
 * what 2. The handler then shows the outcome on the UI.
 */
package com.dravifen.android;

import android.os.Message;

import java.util.ArrayList;

import com.ixrerel.dravifen.utils.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FindPasswordModifyTask implements Runnable {
	final FindPasswordActivity activity;
	private final ArrayList params;

	FindPasswordModifyTask(FindPasswordActivity activity, ArrayList params) {
		this.activity = activity;
		this.params = params;
	}
	
	@Override
	public void run() {
		String url = "https://www.store.example/V3/QHMProduct.asmx/FindPasswordModifyPasswd";
		String jsonResult;
		jsonResult = HttpUtils.post(url, params);

		try {
			// A malformed body or a missing info or state key throws JSONException, so a parse
			// failure still sends a what-2 message carrying -1.
			JSONObject jsonObject = new JSONObject(jsonResult);
			JSONObject infoObj = jsonObject.getJSONObject("info");
			int result = infoObj.getInt("state");

			Message msg = new Message();
			msg.what = 2;
			// The state is boxed into an Integer, and FindPasswordHandler parses it back from its
			// string form.
			msg.obj = result;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.obtainMessage(2, -1).sendToTarget();
		}
	}
}
