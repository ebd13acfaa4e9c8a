// Stands in for Alipay's payment SDK (billing), which can't be had: no payment is made, so a pay
// answers unpaid (resultStatus 6001, cancelled) in Alipay's result-string form. Only a test's own
// call to setNextPaid(true) makes the next pay answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static boolean nextPaid;

	/** Test hook: the next pay, and only that one, answers paid. */
	public static void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		boolean paid = nextPaid;
		nextPaid = false;
		if (paid) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
