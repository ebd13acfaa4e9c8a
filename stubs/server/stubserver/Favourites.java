/*
 * Stand-in for the shop web service's favourites ("我喜欢", the real service can't be had): the
 * products each user likes, by ProductSN, newest first. Replies, all {"info":{...}}:
 * - GetMyLikeProductList userid, token, index (from 1), pagesize: state (0 bad token),
 *   totalpage, list [the product rows, as ShopServer.row]
 * - DelMyLikeProduct userid, token, productsn, source: 1 removed, 0 bad token or not liked
 * - IsMyLikeProduct userid, token, productsn: 1 liked, 0 not liked or bad token
 * - AddMyLikeProduct userid, token, productsn, source: 1 liked (also when it already was), 0 bad
 *   token or no such product
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Favourites {
	private final ShopServer server;
	private final Map<Integer, List<String>> liked = new HashMap<>();

	Favourites(ShopServer s) {
		server = s;
		s.on("GetMyLikeProductList", this::list);
		s.on("DelMyLikeProduct", this::delete);
		s.on("IsMyLikeProduct", this::isLiked);
		s.on("AddMyLikeProduct", this::add);
	}

	/** The ProductSNs this user likes, newest first (live; use on the server thread). */
	public List<String> likes(int userId) {
		return liked.computeIfAbsent(userId, k -> new ArrayList<>());
	}

	/** The user likes this product (once). */
	public void like(int userId, String productSn) {
		if (!likes(userId).contains(productSn)) {
			likes(userId).add(0, productSn);
		}
	}

	/** The seed product whose ProductSN is sn, or null. */
	JSONObject bySn(String sn) throws JSONException {
		JSONArray a = server.products();
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("ProductSN").equals(sn)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	private Object list(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return obj("state", 0, "totalpage", 0, "list", new JSONArray());
		}
		List<String> sns = likes(u.id);
		int size = Math.max(1, c.intParam("pagesize", 20)), index = Math.max(1, c.intParam("index", 1));
		JSONArray list = new JSONArray();
		for (int i = (index - 1) * size; i < Math.min(sns.size(), index * size); i++) {
			JSONObject p = bySn(sns.get(i));
			if (p != null) {
				list.put(ShopServer.row(p));
			}
		}
		return obj("state", 1, "totalpage", (sns.size() + size - 1) / size, "list", list);
	}

	private Object isLiked(Call c) {
		Accounts.User u = c.user();
		return state(u != null && likes(u.id).contains(c.param("productsn", "")) ? 1 : 0);
	}

	private Object add(Call c) throws JSONException {
		Accounts.User u = c.user();
		String sn = c.param("productsn", "");
		if (u == null || bySn(sn) == null) {
			return state(0);
		}
		like(u.id, sn);
		return state(1);
	}

	private Object delete(Call c) {
		Accounts.User u = c.user();
		return state(u != null && likes(u.id).remove(c.param("productsn", "")) ? 1 : 0);
	}
}
