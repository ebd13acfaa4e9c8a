package com.ixrerel.dravifen.utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

/**
 * 网络请求：不带参数的为GET，带参数Map的为表单POST；返回内容按UTF-8解码
 */
public class HttpHelper {

	public interface SuccessCallback {
		void onSuccess(String response);
	}

	public interface ErrorCallback {
		void onError(String error);
	}

	// GET
	public static void get(Context context, String url, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		queue.add(new Utf8StringRequest(Request.Method.GET, url, null, listener(success), errorListener(error)));
	}

	public static void getRequest(Context context, String url, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		get(context, url, success, error, queue);
	}

	public static void request(Context context, String url, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		get(context, url, success, error, queue);
	}

	public static void sendRequest(Context context, String url, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		get(context, url, success, error, queue);
	}

	// 表单POST
	public static void post(Context context, String url, Map<String, String> params, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		queue.add(new Utf8StringRequest(Request.Method.POST, url, params, listener(success), errorListener(error)));
	}

	public static void postRequest(Context context, String url, Map<String, String> params, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		post(context, url, params, success, error, queue);
	}

	public static void request(Context context, String url, Map<String, String> params, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		post(context, url, params, success, error, queue);
	}

	public static void requestWithParams(Context context, String url, Map<String, String> params, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		post(context, url, params, success, error, queue);
	}

	public static void sendRequest(Context context, String url, Map<String, String> params, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		post(context, url, params, success, error, queue);
	}

	public static void sendRequestWithParams(Context context, String url, Map<String, String> params, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		post(context, url, params, success, error, queue);
	}

	// Volley监听器形式（首页）
	public static void request(Context context, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener, RequestQueue queue) {
		queue.add(new Utf8StringRequest(Request.Method.POST, url, params, listener, errorListener));
	}

	public static void request(Context context, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, RequestQueue queue) {
		queue.add(new Utf8StringRequest(Request.Method.GET, url, null, listener, errorListener));
	}

	public static void request(Context context, String url, Response.Listener<String> listener, ErrorCallback error, RequestQueue queue) {
		request(context, url, listener, errorListener(error), queue);
	}

	public static void requestJson(Context context, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, RequestQueue queue) {
		queue.add(new Utf8StringRequest(Request.Method.GET, url, null, new JsonListener(listener, errorListener), errorListener));
	}

	public static void requestJson(Context context, String url, Response.Listener<JSONObject> listener, ErrorCallback error, RequestQueue queue) {
		requestJson(context, url, listener, errorListener(error), queue);
	}

	static Response.Listener<String> listener(final SuccessCallback success) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				success.onSuccess(response);
			}
		};
	}

	static Response.ErrorListener errorListener(final ErrorCallback error) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				error.onError(e.getMessage());
			}
		};
	}

	/**
	 * 把文本回复解析成JSONObject再交给监听器，不是JSON时报错
	 */
	static class JsonListener implements Response.Listener<String> {
		private final Response.Listener<JSONObject> listener;
		private final Response.ErrorListener errorListener;

		JsonListener(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
			this.listener = listener;
			this.errorListener = errorListener;
		}

		@Override
		public void onResponse(String response) {
			JSONObject json;
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				errorListener.onErrorResponse(new ParseError(e));
				return;
			}
			listener.onResponse(json);
		}
	}

	/**
	 * 按UTF-8解码的StringRequest，带参数时作为表单提交
	 */
	static class Utf8StringRequest extends StringRequest {
		private final Map<String, String> params;

		Utf8StringRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super(method, url, listener, errorListener);
			this.params = params;
		}

		@Override
		protected Map<String, String> getParams() {
			return params;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			try {
				return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				return Response.error(new ParseError(e));
			}
		}
	}
}
