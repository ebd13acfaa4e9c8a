package com.ixrerel.dravifen.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的Volley请求队列，建在应用的Context上
 */
public class VolleyManager {

	private static VolleyManager instance;

	private final Context context;

	private final RequestQueue requestQueue;

	private VolleyManager(Context context) {
		this.context = context;
		requestQueue = Volley.newRequestQueue(context);
	}

	public static synchronized VolleyManager getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.context != appContext) {
			instance = new VolleyManager(appContext);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
