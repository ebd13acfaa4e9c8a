/*
 * Stand-in for the shop web service's favourites ("我喜欢", the real service can't be had): each
 * user's liked products by ProductSN, newest first. The detail page and the user centre's list
 * (GetMyLikeProductList) share this state.
 * - IsMyLikeProduct userid, token, productsn: 1 liked, 0 not liked or bad token
 * - AddMyLikeProduct userid, token, productsn, source: 1 liked (also when it already was); 0 bad
 *   token or no such product
 * - DelMyLikeProduct userid, token, productsn, source: 1 removed; 0 bad token or not liked
 */
package stubserver;

import static stubserver.ShopServer.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Favourites {
	private final ShopServer server;
	private final Map<Integer, List<String>> likes = new HashMap<>();

	Favourites(ShopServer s) {
		server = s;
		s.on("IsMyLikeProduct", this::isLiked);
		s.on("AddMyLikeProduct", this::add);
		s.on("DelMyLikeProduct", this::delete);
	}

	/** The ProductSNs this user likes, newest first (a copy). */
	public synchronized List<String> likes(int user) {
		return new ArrayList<>(list(user));
	}

	private List<String> list(int user) {
		List<String> l = likes.get(user);
		if (l == null) {
			l = new ArrayList<>();
			likes.put(user, l);
		}
		return l;
	}

	private synchronized Object isLiked(Call c) {
		Accounts.User u = c.user();
		return state(u != null && list(u.id).contains(c.param("productsn")) ? 1 : 0);
	}

	private synchronized Object add(Call c) throws Exception {
		Accounts.User u = c.user();
		String sn = c.param("productsn", "");
		if (u == null || bySn(sn) == null) {
			return state(0);
		}
		list(u.id).remove(sn);
		list(u.id).add(0, sn);
		return state(1);
	}

	private synchronized Object delete(Call c) {
		Accounts.User u = c.user();
		return state(u != null && list(u.id).remove(c.param("productsn", "")) ? 1 : 0);
	}

	/** The seed product with this ProductSN, or null. */
	JSONObject bySn(String sn) throws Exception {
		JSONArray a = server.products();
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("ProductSN").equals(sn)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}
}
