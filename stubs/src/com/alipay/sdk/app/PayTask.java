// Stands in for Alipay's payment SDK (billing), which can't be had: no payment is made, so a pay
// answers unpaid (resultStatus 6001, cancelled) in Alipay's result-string form.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		// In this stub orderInfo is ignored and no payment screen opens, whereas Alipay's pay
		// shows its checkout and blocks until the user finishes.
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
