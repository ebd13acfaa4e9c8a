/*
 * Blocking HTTP calls on HttpURLConnection with 15-second connect and read timeouts. post and
 * httpGet read the whole response into memory as UTF-8 text. On failure post returns an empty
 * string but httpGet returns null, so callers must check for the right one.
 */
package com.ixrerel.dravifen.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 同步网络请求，在工作线程中调用
 */
public class HttpUtils {

	private static final int TIMEOUT = 15000;

	/**
	 * 表单POST，返回内容（UTF-8）；失败时返回""，不返回null
	 */
	public static String post(String url, List params) {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Object item : params) {
					// Each element is cast to NameValuePair, so a list holding anything else
					// throws ClassCastException, which is not caught here.
					NameValuePair pair = (NameValuePair) item;
					if (body.length() > 0) {
						body.append('&');
					}
					// Names and values are URL-encoded as UTF-8 and joined with &; name "a b" with
					// a null value gives "a+b=".
					body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			}
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws for HTTP statuses of 400 and above, which lands in the catch
			// and yields "".
			return read(conn.getInputStream());
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String httpPost(String url, List params) {
		return post(url, params);
	}

	public static String request(String url, List params) {
		return post(url, params);
	}

	/**
	 * GET，失败时返回null
	 */
	public static String httpGet(String url) {
		try {
			return read(getInputStream(url));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static InputStream getInputStream(String url) throws IOException {
		return open(url).getInputStream();
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return new String(out.toByteArray(), "UTF-8");
	}
}
