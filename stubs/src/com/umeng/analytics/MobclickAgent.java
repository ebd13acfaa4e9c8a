// Stands in for Umeng's analytics SDK, which can't be had: screen visits are reported nowhere,
// so both calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/**
	 * Both calls are empty in this stub, while Umeng's agent records the start and end of each
	 * session.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
