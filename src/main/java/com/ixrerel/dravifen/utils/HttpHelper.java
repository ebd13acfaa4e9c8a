/*
 * Wraps Volley so callers pass plain callbacks. Each call builds a Utf8StringRequest and adds it
 * to the queue the caller supplies. The many overloads only decide between GET, which takes no
 * params, and form POST, which takes a params Map, before delegating to get or post. Responses are
 * decoded as UTF-8 whatever charset the server declares.
 */
package com.ixrerel.dravifen.utils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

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

	/**
	 * Receives the body already decoded as UTF-8.
	 */
	public interface SuccessCallback {
		void onSuccess(String response);
	}

	/**
	 * Receives only the VolleyError's message text, so status codes and response bodies are not
	 * passed on.
	 */
	public interface ErrorCallback {
		void onError(String error);
	}

	// GET
	public static void get(Context context, String url, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		// Passing null params keeps this a plain GET with no body.
		queue.add(new Utf8StringRequest(Request.Method.GET, url, null, listener(success), errorListener(error)));
	}

	public static void getRequest(Context context, String url, SuccessCallback success, ErrorCallback error, RequestQueue queue) {
		get(context, url, success, error, queue);
	}

	/**
	 * This overload has no params and so is a GET, while the same name with a params Map is a
	 * POST; choosing the wrong one changes the HTTP method.
	 */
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

	/**
	 * Same name as the GET overload above; only the params argument makes this a POST.
	 */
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

	/**
	 * Adapts a SuccessCallback to Volley's listener by passing the string straight through.
	 */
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
			// Volley encodes these as the form body of a POST; null leaves the body empty.
			return params;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			try {
				// Decoding as UTF-8 replaces StringRequest's default, which uses the Content-Type
				// charset and falls back to ISO-8859-1. parseCacheHeaders keeps Volley's caching
				// rules from the response headers.
				return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch only
				// satisfies the checked exception.
				return Response.error(new ParseError(e));
			}
		}
	}
}
