package com.ixrerel.dravifen.utils;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

/**
 * 请求头：标明安卓客户端(source=4)和本机的machineid
 */
public class RequestConfig {

	private final Map<String, String> headers = new HashMap<String, String>();

	private RequestConfig(Context context) {
		headers.put("source", "4");
		headers.put("machineid", AppUtils.getDeviceUuid(context));
	}

	public static RequestConfig getInstance(Context context) {
		return new RequestConfig(context);
	}

	public Map<String, String> getHeaders() {
		return headers;
	}
}
