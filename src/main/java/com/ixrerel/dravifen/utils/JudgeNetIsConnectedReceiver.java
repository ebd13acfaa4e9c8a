/*
 * Shows a short toast, only when no network is active, for each broadcast it receives. It also
 * offers a static connectivity check that other code calls directly.
 */
package com.ixrerel.dravifen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态：网络断开时提示，并提供当前是否联网的判断
 */
public class JudgeNetIsConnectedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!isNetworkConnected(context)) {
			Toast.makeText(context, "当前无网络", Toast.LENGTH_SHORT).show();
		}
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as disconnected.
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkConnected(context);
	}
}
