/*
 * Calls HttpHelper's get and post against the stub server through the app's Volley queue,
 * collecting each reply or error string in one of two lists. setUp registers an Echo method that
 * returns the name parameter inside an info object, so a round trip shows whether non-ASCII text
 * survives URL and form encoding. The waits count replies and errors together, one per call.
 */
package com.ixrerel.dravifen.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.volley.RequestQueue;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ShopServer;
import testutil.Shop;

/** HttpHelper against the shop server stand-in: GET, form POST and a failing call. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {
	/**
	 * A plain HTTP base. Shop.idleUntil fails only for requests carrying credential or payment
	 * data, and these requests carry neither.
	 */
	private static final String URL = "http://www.shop.example/V3/QHMProduct.asmx/";
	private final List<String> replies = new ArrayList<>();
	private final List<String> errors = new ArrayList<>();
	private Context context;
	private RequestQueue queue;

	@Before
	public void setUp() {
		ShopServer server = Shop.start();
		// a method that sends back the parameter it got
		server.onServer(() -> {
			server.on("Echo", c -> ShopServer.obj("name", c.param("name")));
			return null;
		});
		context = RuntimeEnvironment.getApplication();
		// This is the same queue that Shop.start records, so its cancelAll covers these requests
		// in later tests.
		queue = VolleyManager.getInstance(context).getRequestQueue();
	}

	@Test
	public void getAndFormPostComeBackWithChineseIntact() throws Exception {
		// The GET name is percent-encoded in UTF-8 by hand, while the POST form is passed as a map
		// for HttpHelper to encode.
		HttpHelper.get(context, URL + "Echo?name=" + URLEncoder.encode("张三", "UTF-8"), replies::add, errors::add, queue);
		Shop.idleUntil(() -> replies.size() + errors.size() == 1, 10000);
		Map<String, String> form = new HashMap<>();
		form.put("name", "李四");
		HttpHelper.post(context, URL + "Echo", form, replies::add, errors::add, queue);
		Shop.idleUntil(() -> replies.size() + errors.size() == 2, 10000);

		assertEquals(0, errors.size());
		assertEquals("张三", new JSONObject(replies.get(0)).getJSONObject("info").getString("name"));
		assertEquals("李四", new JSONObject(replies.get(1)).getJSONObject("info").getString("name"));
	}

	@Test
	public void failingCallReachesErrorCallback() {
		// An unknown method has no handler, so the call must end in the error callback and never
		// in the reply callback.
		HttpHelper.get(context, URL + "NoSuchMethod", replies::add, errors::add, queue);
		Shop.idleUntil(() -> errors.size() == 1, 10000);
		assertEquals(0, replies.size());
	}
}
