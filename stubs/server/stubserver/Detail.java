/*
 * Stand-in for the shop web service's product detail and its reminders (the real service can't be
 * had), from the seed's products and topics:
 * - GetQHMSaleProductByID QHMSaleProductSN [userid, token]: {SaleProductForOne:{ProductSN, Title,
 *   Price, Stock (all its skus), ProductHtml (its page here), WebSitName, WebSiteLogo, LimitSaleNum,
 *   EbbPrice, ShortPrice, SmallImageSN, IsSale, CountdownTime (s until the sale starts: the next
 *   midnight for IsSale 2, else 0), PriceRemind, RobRemind (this user's reminders, 0 logged out),
 *   OfficialUrl}, SaleProductForOption:[{OptionName, OptionValue}], SaleProductForStock:
 *   {"a_x":"optionstockid,stock,price"}, ImageList:[{ImageSN}], Privileges:[{id, title}] and
 *   Topics:[{topicid, TopicName, Promotions}] of its topic}. No such product: 404.
 * - Subscription saleproductid, price, type (1 price drop, 2 sale start), userid, token: turns that
 *   reminder of the user on or off: 1; 0 bad token or no such product.
 * - /product/<id>.html: the description page; /product/<id>/official: the official price page.
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Detail {
	private final ShopServer server;
	/** The reminders set: "userid:type:saleproductid". */
	private final Set<String> reminders = new HashSet<>();

	Detail(ShopServer s) {
		server = s;
		s.on("GetQHMSaleProductByID", this::detail);
		s.on("Subscription", this::subscription);
		s.page("/product/", this::page);
	}

	public synchronized boolean reminded(int user, int type, String saleProductId) {
		return reminders.contains(user + ":" + type + ":" + saleProductId);
	}

	private synchronized Object detail(Call c) throws Exception {
		JSONObject p = server.product(c.param("QHMSaleProductSN"));
		if (p == null) {
			return Reply.status(404);
		}
		String id = p.getString("QHMSaleProductSN");
		Accounts.User u = c.user();
		JSONObject one = obj("ProductSN", p.get("ProductSN"), "Title", p.get("Title"), "Price", p.get("Price"),
				"Stock", Integer.parseInt(ShopServer.row(p).getString("Stock")),
				"ProductHtml", "http://www.shop.example/product/" + id + ".html", "WebSitName", p.get("WebSitName"),
				"WebSiteLogo", p.get("WebSiteLogo"), "LimitSaleNum", p.get("LimitSaleNum"), "EbbPrice", p.get("EbbPrice"),
				"ShortPrice", p.get("ShortPrice"), "SmallImageSN", p.get("ImageSN"), "IsSale", p.get("IsSale"),
				"CountdownTime", p.getInt("IsSale") == 2 ? toMidnight() : 0,
				"PriceRemind", u != null && reminded(u.id, 1, id) ? 1 : 0, "RobRemind", u != null && reminded(u.id, 2, id) ? 1 : 0,
				"OfficialUrl", "http://www.shop.example/product/" + id + "/official");
		JSONObject skus = p.getJSONObject("skus"), stock = new JSONObject();
		for (Iterator<String> k = skus.keys(); k.hasNext();) {
			String key = k.next();
			JSONObject s = skus.getJSONObject(key);
			stock.put(key, s.get("id") + "," + s.get("stock") + "," + s.optDouble("price", p.getDouble("Price")));
		}
		JSONArray images = new JSONArray();
		for (int i = 0; i < p.getJSONArray("images").length(); i++) {
			images.put(obj("ImageSN", p.getJSONArray("images").get(i)));
		}
		JSONArray privileges = new JSONArray(), topics = new JSONArray();
		JSONArray all = server.seed().getJSONArray("topics");
		for (int i = 0; i < all.length(); i++) {
			JSONObject t = all.getJSONObject(i);
			if (t.getInt("TopicID") == p.optInt("TopicID")) {
				topics.put(obj("topicid", t.get("TopicID"), "TopicName", t.get("TopicName"), "Promotions", t.optString("Promotions")));
				privileges = t.optJSONArray("Privileges") == null ? privileges : t.getJSONArray("Privileges");
			}
		}
		return obj("SaleProductForOne", one, "SaleProductForOption", p.getJSONArray("options"),
				"SaleProductForStock", stock, "ImageList", images, "Privileges", privileges, "Topics", topics);
	}

	private synchronized Object subscription(Call c) throws Exception {
		Accounts.User u = c.user();
		String id = c.param("saleproductid", "");
		int type = c.intParam("type", 0);
		if (u == null || server.product(id) == null || (type != 1 && type != 2)) {
			return state(0);
		}
		String key = u.id + ":" + type + ":" + id;
		if (!reminders.remove(key)) {
			reminders.add(key);
		}
		return state(1);
	}

	private Object page(Call c) throws Exception {
		String[] parts = c.path.substring("/product/".length()).split("[./]");
		JSONObject p = server.product(parts[0]);
		if (p == null) {
			return Reply.status(404);
		}
		if (c.path.endsWith("/official")) {
			return "<html><body><h3>" + p.getString("Title") + "</h3><p>官网价 ￥" + p.get("EbbPrice") + "</p></body></html>";
		}
		StringBuilder html = new StringBuilder("<html><body><h3>" + p.getString("Title") + "</h3>");
		for (int i = 0; i < p.getJSONArray("images").length(); i++) {
			html.append("<img src=\"").append(p.getJSONArray("images").getString(i)).append("\" width=\"100%\"/>");
		}
		return html.append("</body></html>").toString();
	}

	/** Seconds until the next midnight, when tomorrow's sale starts. */
	static long toMidnight() {
		Calendar midnight = Calendar.getInstance();
		midnight.set(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DATE) + 1, 0, 0, 0);
		return (midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000;
	}
}
