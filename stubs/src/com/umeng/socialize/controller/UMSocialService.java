// Stands in for Umeng's social SDK service (com.umeng.socialize.controller), which can't be had:
// a sign-in service, not rebuilt. A sign-in answers "cancelled" unless a test has given it the
// uid to sign in with (setNextUid); a profile query answers OK with no fields; sharing shows
// nothing, as there is no platform to share to.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;

public class UMSocialService {

	private static String nextUid;
	private final SocializeConfig config = new SocializeConfig();

	/** Test hook: the next sign-in, on any platform, completes with this uid instead of cancelling. */
	public static void setNextUid(String uid) {
		nextUid = uid;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * No platform sign-in is shown, unlike Umeng's; the answer comes only from nextUid.
	 */
	public void doOauthVerify(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final String uid = nextUid;
		nextUid = null;
		listener.onStart(platform);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (uid == null) {
					listener.onCancel(platform);
				} else {
					Bundle value = new Bundle();
					value.putString("uid", uid);
					listener.onComplete(value, platform);
				}
			}
		});
	}

	public void getPlatformInfo(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		listener.onStart();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Always an empty profile, while Umeng's fills in the platform user's fields.
				listener.onComplete(200, new HashMap<String, Object>());
			}
		});
	}

	/**
	 * Empty here; Umeng's opens its share board.
	 */
	public void openShare(Activity activity, boolean forceLogin) {
	}
}
