/*
 * Stand-in for the shop web service's carts (the real service can't be had): one cart per user
 * (userid + token) and one per device (machineid) for a guest, each a list of lines (a product's
 * option with a count). Stock (the option's) and the buy limit (the product's LimitSaleNum, -1 = no
 * limit, over all its lines in a cart) are enforced on every change. Replies, all {"info":...}:
 * - GetCartList userid, token / GetCartListTemp machineid: list of promotion groups (the products'
 *   topics) {PromotionsType ("" = no promotion), Promotions, PromotionsTopicID, list of lines
 *   {cardid, productname, productimg, productsn, optionstockid, saleproductid, shoppingnum, EBPrice
 *   (market price), Price, ShortPrice (fall since added), allowbuycount, stock, state (0 on sale),
 *   version "Name:value,..."}}; a bad token: state 0
 * - GetCartInfo userid, token, saleproductid: state 1, allowbuycount, cartcount (that product's
 *   count in the cart); 0 bad token
 * - AddCart / AddCartTemp productsn, saleproductid, optionstockid ("0": the product's only option),
 *   num (+ user or machineid): a line, or more on the line of that option. ModifyCartCount /
 *   ModifyCartTemp cartid, count, optionstockid. State: 1 done, 0 bad token, 2 no such product,
 *   option or line, 3 over the buy limit, 4 over the stock
 * - DelCart / DelCartTemp cartids (comma list): 1 deleted, 2 none found, 0 bad token
 * - AddCartTempToCart userid, token, machineid: the device's lines move into the user's cart (as
 *   far as stock and limit let them); 1, or 0 bad token
 * - GetOptionStocksBySaleProductIDs ids (comma list): list {saleproductsn, SaleProductForOption
 *   [{OptionName, OptionValue}], SaleProductForStock {"v1_v2": "optionstockid,stock,price"}}
 * Other areas and tests use lines(user), lines(machineId), add(cart, ...), remove(...), sku(line),
 * price(line).
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart {
	/** The title shown for a topic's PromotionsType. */
	private static final String[] PROMOTION_TYPES = { "", "满减", "包邮" };

	/** The title of the topic's PromotionsType, as the replies send it. */
	static String promotionType(JSONObject topic) {
		int type = topic == null ? 0 : topic.optInt("PromotionsType");
		return type < PROMOTION_TYPES.length ? PROMOTION_TYPES[type] : "促销";
	}

	/** One cart line. */
	public static class Line {
		public final int id;
		public final String saleProductId;
		public String optionStockId;
		public int count;
		/** The price when it was added. */
		public double addedPrice;

		Line(int id, String saleProductId) {
			this.id = id;
			this.saleProductId = saleProductId;
		}
	}

	private final ShopServer server;
	private final Map<String, List<Line>> carts = new LinkedHashMap<>();
	private int lastId = 0;

	Cart(ShopServer s) {
		server = s;
		s.on("GetCartList", c -> c.user() == null ? state(0) : list(cart(c)));
		s.on("GetCartListTemp", c -> list(cart(c)));
		s.on("GetCartInfo", this::info);
		s.on("AddCart", this::add);
		s.on("AddCartTemp", this::add);
		s.on("ModifyCartCount", this::modify);
		s.on("ModifyCartTemp", this::modify);
		s.on("DelCart", this::delete);
		s.on("DelCartTemp", this::delete);
		s.on("AddCartTempToCart", this::merge);
		s.on("GetOptionStocksBySaleProductIDs", this::optionStocks);
	}

	/** The user's cart lines (live). */
	public List<Line> lines(Accounts.User u) {
		return cart("u" + u.id);
	}

	/** A guest's cart lines, by the device's machine id (live). */
	public List<Line> lines(String machineId) {
		return cart("m" + machineId);
	}

	/** Removes these lines (by cardid) from a cart; true if any was there. */
	public boolean remove(List<Line> cart, Collection<Integer> ids) {
		boolean found = false;
		for (Iterator<Line> i = cart.iterator(); i.hasNext();) {
			if (ids.contains(i.next().id)) {
				i.remove();
				found = true;
			}
		}
		return found;
	}

	/** The line's option in the seed: {id, stock, price?}, with its key as "key". */
	public JSONObject sku(Line l) throws JSONException {
		return sku(server.product(l.saleProductId), l.optionStockId);
	}

	/** What the line's product costs now: its option's price, else the product's Price. */
	public double price(Line l) throws JSONException {
		return sku(l).optDouble("price", server.product(l.saleProductId).getDouble("Price"));
	}

	private List<Line> cart(String key) {
		List<Line> cart = carts.get(key);
		if (cart == null) {
			cart = new ArrayList<>();
			carts.put(key, cart);
		}
		return cart;
	}

	/** The cart the call names: the user's for a cart method, else the machineid's; null for a bad token. */
	private List<Line> cart(Call c) {
		if (c.path.toLowerCase().contains("temp")) {
			return lines(c.param("machineid", ""));
		}
		Accounts.User u = c.user();
		return u == null ? null : lines(u);
	}

	private static JSONObject sku(JSONObject product, String optionStockId) throws JSONException {
		if (product == null) {
			return null;
		}
		JSONObject skus = product.getJSONObject("skus");
		for (Iterator<String> k = skus.keys(); k.hasNext();) {
			String key = k.next();
			JSONObject sku = skus.getJSONObject(key);
			if (String.valueOf(sku.getInt("id")).equals(optionStockId) || skus.length() == 1 && "0".equals(optionStockId)) {
				return new JSONObject(sku.toString()).put("key", key);
			}
		}
		return null;
	}

	private Object list(List<Line> cart) throws JSONException {
		Map<String, JSONArray> groups = new LinkedHashMap<>();
		for (Line l : cart) {
			String topic = server.product(l.saleProductId).get("TopicID").toString();
			if (!groups.containsKey(topic)) {
				groups.put(topic, new JSONArray());
			}
			groups.get(topic).put(row(l));
		}
		JSONArray list = new JSONArray();
		for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
			JSONObject topic = topic(g.getKey());
			list.put(obj("PromotionsType", promotionType(topic),
					"Promotions", topic == null ? "" : topic.optString("Promotions"), "PromotionsTopicID", g.getKey(),
					"list", g.getValue()));
		}
		return obj("list", list);
	}

	private JSONObject topic(String id) throws JSONException {
		JSONArray topics = server.seed().getJSONArray("topics");
		for (int i = 0; i < topics.length(); i++) {
			if (topics.getJSONObject(i).get("TopicID").toString().equals(id)) {
				return topics.getJSONObject(i);
			}
		}
		return null;
	}

	JSONObject row(Line l) throws JSONException {
		JSONObject p = server.product(l.saleProductId), sku = sku(l);
		JSONArray options = p.getJSONArray("options");
		String[] values = sku.getString("key").split("_");
		StringBuilder version = new StringBuilder();
		for (int i = 0; i < options.length() && i < values.length; i++) {
			version.append(i > 0 ? "," : "").append(options.getJSONObject(i).getString("OptionName")).append(":").append(values[i]);
		}
		double price = price(l), fall = Math.max(0, l.addedPrice - price);
		return obj("cardid", l.id, "productname", p.getString("Title"), "productimg", p.getString("ImageSN"),
				"productsn", p.getString("ProductSN"), "optionstockid", String.valueOf(sku.getInt("id")),
				"saleproductid", Integer.parseInt(l.saleProductId), "shoppingnum", l.count, "EBPrice", p.getDouble("EbbPrice"),
				"Price", price, "ShortPrice", fall == 0 ? "0" : String.valueOf(fall),
				"allowbuycount", p.getInt("LimitSaleNum"), "stock", sku.getInt("stock"),
				"state", p.getInt("IsSale") == 1 ? 0 : 1, "version", version.toString());
	}

	/** The count of a product's lines in a cart, but for the line left out. */
	private static int count(List<Line> cart, String saleProductId, Line leftOut) {
		int n = 0;
		for (Line l : cart) {
			if (l != leftOut && l.saleProductId.equals(saleProductId)) {
				n += l.count;
			}
		}
		return n;
	}

	/** 1 if the line may hold count of this option, else 3 (limit) or 4 (stock). */
	private int check(List<Line> cart, Line l, JSONObject sku, int count) throws JSONException {
		int limit = server.product(l.saleProductId).getInt("LimitSaleNum");
		if (limit >= 0 && count(cart, l.saleProductId, l) + count > limit) {
			return 3;
		}
		return count > sku.getInt("stock") ? 4 : 1;
	}

	private Object info(Call c) throws JSONException {
		List<Line> cart = cart(c);
		if (cart == null) {
			return state(0);
		}
		String id = c.param("saleproductid", "");
		JSONObject p = server.product(id);
		return obj("state", 1, "allowbuycount", p == null ? -1 : p.getInt("LimitSaleNum"), "cartcount", count(cart, id, null));
	}

	private JSONObject product(Call c) throws JSONException {
		JSONObject p = server.product(c.param("saleproductid", ""));
		JSONArray all = server.products();
		for (int i = 0; p == null && i < all.length(); i++) {
			if (all.getJSONObject(i).getString("ProductSN").equals(c.param("productsn"))) {
				p = all.getJSONObject(i);
			}
		}
		return p;
	}

	private Object add(Call c) throws JSONException {
		List<Line> cart = cart(c);
		JSONObject p = product(c);
		if (cart == null) {
			return state(0);
		}
		return state(p == null ? 2 : add(cart, p.getString("QHMSaleProductSN"), c.param("optionstockid", "0"), c.intParam("num", 0)));
	}

	/**
	 * Puts num of a product's option (its optionstockid; "0": the product's only option) into a cart,
	 * on the line of that option if there is one: 1 done, 2 no such product or option, 3 over the buy
	 * limit, 4 over the stock.
	 */
	public int add(List<Line> cart, String saleProductId, String optionStockId, int num) throws JSONException {
		JSONObject sku = sku(server.product(saleProductId), optionStockId);
		if (sku == null || num < 1) {
			return 2;
		}
		Line line = null;
		for (Line l : cart) {
			if (l.optionStockId.equals(String.valueOf(sku.getInt("id")))) {
				line = l;
			}
		}
		Line l = line != null ? line : new Line(lastId + 1, saleProductId);
		int s = check(cart, l, sku, l.count + num);
		if (s == 1 && line == null) {
			lastId++;
			l.optionStockId = String.valueOf(sku.getInt("id"));
			l.addedPrice = price(l);
			cart.add(l);
		}
		l.count += s == 1 ? num : 0;
		return s;
	}

	private Object modify(Call c) throws JSONException {
		List<Line> cart = cart(c);
		if (cart == null) {
			return state(0);
		}
		for (Line l : cart) {
			if (l.id == c.intParam("cartid", 0)) {
				JSONObject sku = sku(server.product(l.saleProductId), c.param("optionstockid", l.optionStockId));
				int count = c.intParam("count", 0);
				if (sku == null || count < 1) {
					return state(2);
				}
				int s = check(cart, l, sku, count);
				if (s == 1) {
					l.optionStockId = String.valueOf(sku.getInt("id"));
					l.count = count;
				}
				return state(s);
			}
		}
		return state(2);
	}

	private Object delete(Call c) {
		List<Line> cart = cart(c);
		if (cart == null) {
			return state(0);
		}
		List<Integer> ids = new ArrayList<>();
		for (String id : c.param("cartids", "").split(",")) {
			try {
				ids.add(Integer.parseInt(id.trim()));
			} catch (NumberFormatException e) {
				// not a line id
			}
		}
		return state(remove(cart, ids) ? 1 : 2);
	}

	private Object merge(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		List<Line> cart = lines(u), guest = lines(c.param("machineid", ""));
		for (Line g : guest) {
			Line line = null;
			for (Line l : cart) {
				if (l.optionStockId.equals(g.optionStockId)) {
					line = l;
				}
			}
			Line l = line != null ? line : new Line(++lastId, g.saleProductId);
			l.optionStockId = g.optionStockId;
			int count = l.count + g.count;
			while (count > l.count && check(cart, l, sku(l), count) != 1) {
				count--;
			}
			if (count > 0 && line == null) {
				l.addedPrice = g.addedPrice;
				cart.add(l);
			}
			l.count = count;
		}
		guest.clear();
		return state(1);
	}

	private Object optionStocks(Call c) throws JSONException {
		JSONArray list = new JSONArray();
		for (String id : c.param("ids", "").split(",")) {
			JSONObject p = server.product(id.trim());
			if (p == null) {
				continue;
			}
			JSONObject stocks = new JSONObject(), skus = p.getJSONObject("skus");
			for (Iterator<String> k = skus.keys(); k.hasNext();) {
				String key = k.next();
				JSONObject sku = skus.getJSONObject(key);
				stocks.put(key, sku.getInt("id") + "," + sku.getInt("stock") + "," + sku.optDouble("price", p.getDouble("Price")));
			}
			list.put(obj("saleproductsn", p.getString("QHMSaleProductSN"), "SaleProductForOption", p.getJSONArray("options"),
					"SaleProductForStock", stocks));
		}
		return obj("list", list);
	}
}
