/*
 * Stand-in for the shop web service's orders and its Alipay order strings (the real service and
 * Alipay can't be had): SubmitOrder turns a user's chosen cart lines into one order (one package)
 * at their current prices, takes them out of the cart and their counts out of the stock. An order
 * is unpaid until paid(...) (Alipay's notice to the shop, which a test may send) or cancelled.
 * Shipment is 10 unless every line is in a "包邮" topic; a "满X减Y" topic takes Y off when its
 * lines reach X. Replies, all {"info":{...}} unless said:
 * - GetDiscountpriceAndShipment cartids (comma list), addressed (the address id; its owner's cart
 *   lines): shipment, discountprice; state 0 for an unknown address or no such lines
 * - SubmitOrder userid, token, addid, cardids, remark, prizemoneyid (a red packet, "" for none):
 *   state 1 ordered, 0 bad token, 2 a product off shelf, 3 over a product's buy limit, 4 over the
 *   stock, 5 not the user's address, 6 no such cart lines; an order writes the user a message
 *   (Messages, type 7: the order's detail)
 * - GetOrderList userid, token, index (from 1), pagesize: state 1, totalpage, list (newest first)
 *   of {ordernum, orderprice, createtime, list [{buttonstate (1 pay, 2 track, 0 none), orderstate
 *   (1 unpaid, 2 paid, 3 cancelled), statename, userpaystate, userpaystatename, list [{orderid,
 *   list [{goodsname, goodspicurl, optionstockid, saleproductid}]}]}]}; 0 bad token
 * - GetOrderDetail userid, token, ordernum: orderaddr, name, telnum, ordernum, orderprice,
 *   discountprice, shipment, list [{buttonstate, orderid, goodsname, goodspicurl, goodscount,
 *   price, version, productsn, saleproductid}]; state 0 bad token or not the user's order
 * - AbortOrder userid, token, orderid: 1 cancelled (the stock comes back), 0 otherwise (bad token,
 *   not the user's, or not unpaid)
 * - GetOrderTrack userid, token, orderid: state 1, list [{datetime, remark}] newest first; 0 bad
 *   token or not the user's
 * - /v3/alipay/alipayservice.asmx/GetPayString ordernum: top level {state 1, msg: the order string
 *   for Alipay} for an unpaid order, else {state 0}
 * - /v3/alipay/<ordernum>_1: the web pay page, whose button calls the app's pay.close()
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Orders {
	private static final Pattern FULL_CUT = Pattern.compile("满(\\d+)减(\\d+)");

	public static class Order {
		public final String num;
		public final int packageId;
		public final Accounts.User user;
		public final String created = now();
		public final List<JSONObject> items = new ArrayList<>();
		/** {datetime, remark}, oldest first. */
		public final List<JSONObject> track = new ArrayList<>();
		public String address, name, phone, remark;
		public double shipment, discount, prizeMoney;
		/** 1 unpaid, 2 paid, 3 cancelled. */
		public int state = 1;

		Order(String num, int packageId, Accounts.User user) {
			this.num = num;
			this.packageId = packageId;
			this.user = user;
		}

		public double price() throws JSONException {
			double goods = 0;
			for (JSONObject i : items) {
				goods += i.getDouble("price") * i.getInt("goodscount");
			}
			return Math.max(0, goods + shipment - discount - prizeMoney);
		}

		void step(String remark) {
			track.add(obj("datetime", now(), "remark", remark));
		}
	}

	private final ShopServer server;
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private int lastId;

	Orders(ShopServer s) {
		server = s;
		s.on("GetDiscountpriceAndShipment", this::shipment);
		s.on("SubmitOrder", this::submit);
		s.on("GetOrderList", this::list);
		s.on("GetOrderDetail", this::detail);
		s.on("AbortOrder", this::abort);
		s.on("GetOrderTrack", this::track);
		s.page("/v3/alipay/alipayservice.asmx/GetPayString", this::payString);
		s.page("/v3/alipay/", this::payPage);
	}

	/** The user's orders, newest first. */
	public List<Order> of(Accounts.User u) {
		List<Order> mine = new ArrayList<>();
		for (Order o : orders.values()) {
			if (o.user == u) {
				mine.add(0, o);
			}
		}
		return mine;
	}

	/** Alipay's notice that the order is paid: it waits for shipping. */
	public void paid(Order o) {
		o.state = 2;
		o.step("订单已付款，等待发货");
	}

	private Object shipment(Call c) throws JSONException {
		Accounts.User u = server.area(Addresses.class).owner(c.intParam("addressed", 0));
		List<Cart.Line> lines = u == null ? new ArrayList<Cart.Line>() : lines(u, c.param("cartids", ""));
		if (lines.isEmpty()) {
			return state(0);
		}
		return obj("shipment", shipment(lines), "discountprice", discount(lines));
	}

	private Object submit(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		Addresses.Address a = server.area(Addresses.class).find(u, c.intParam("addid", 0));
		List<Cart.Line> lines = lines(u, c.param("cardids", ""));
		if (a == null) {
			return state(5);
		} else if (lines.isEmpty()) {
			return state(6);
		}
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (Cart.Line l : lines) {
			JSONObject p = server.product(l.saleProductId);
			counts.put(l.saleProductId, counts.getOrDefault(l.saleProductId, 0) + l.count);
			int limit = p.getInt("LimitSaleNum");
			if (p.getInt("IsSale") != 1) {
				return state(2);
			} else if (limit >= 0 && counts.get(l.saleProductId) > limit) {
				return state(3);
			} else if (cart().sku(l).getInt("stock") < l.count) {
				return state(4);
			}
		}
		Order o = new Order(String.valueOf(1000000000L + ++lastId), lastId, u);
		o.address = a.city1 + a.city2 + a.city3 + a.city4 + a.detail;
		o.name = a.name;
		o.phone = a.phone;
		o.remark = c.param("remark", "");
		o.shipment = shipment(lines);
		o.discount = discount(lines);
		List<Integer> ids = new ArrayList<>();
		for (Cart.Line l : lines) {
			JSONObject row = cart().row(l);
			o.items.add(obj("goodsname", row.get("productname"), "goodspicurl", row.get("productimg"), "goodscount",
					l.count, "price", row.get("Price"), "version", row.get("version"), "productsn", row.get("productsn"),
					"optionstockid", row.getInt("optionstockid"), "saleproductid", row.get("saleproductid")));
			stock(l.saleProductId, row.getInt("optionstockid"), -l.count);
			ids.add(l.id);
		}
		if (!c.param("prizemoneyid", "").isEmpty()) {
			o.prizeMoney = server.area(Wallet.class).use(u, c.param("prizemoneyid"));
		}
		cart().remove(cart().lines(u), ids);
		o.step("订单已提交，等待付款");
		orders.put(o.num, o);
		server.area(Messages.class).add(u.id, 7, "订单消息", "您的订单" + o.num + "已提交，等待付款", o.num, "", "");
		return state(1);
	}

	private Object list(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return obj("state", 0, "totalpage", 0);
		}
		List<Order> mine = of(u);
		int size = Math.max(1, c.intParam("pagesize", 8)), index = Math.max(1, c.intParam("index", 1));
		JSONArray list = new JSONArray();
		for (Order o : mine.subList(Math.min(mine.size(), (index - 1) * size), Math.min(mine.size(), index * size))) {
			JSONArray goods = new JSONArray();
			for (JSONObject i : o.items) {
				goods.put(obj("goodsname", i.get("goodsname"), "goodspicurl", i.get("goodspicurl"), "optionstockid",
						i.get("optionstockid"), "saleproductid", i.get("saleproductid")));
			}
			JSONObject pack = obj("orderid", o.packageId, "list", goods);
			JSONObject status = obj("buttonstate", button(o), "orderstate", o.state, "statename",
					new String[] { "", "待付款", "待发货", "已取消" }[o.state], "userpaystate", o.state == 2 ? 1 : 0,
					"userpaystatename", o.state == 2 ? "已支付" : "未支付", "list", new JSONArray().put(pack));
			list.put(obj("ordernum", o.num, "orderprice", o.price(), "createtime", o.created, "list",
					new JSONArray().put(status)));
		}
		return obj("state", 1, "totalpage", (mine.size() + size - 1) / size, "list", list);
	}

	private Object detail(Call c) throws JSONException {
		Order o = orders.get(c.param("ordernum", ""));
		if (o == null || o.user != c.user()) {
			return state(0);
		}
		JSONArray list = new JSONArray();
		for (JSONObject i : o.items) {
			JSONObject item = new JSONObject(i.toString()).put("buttonstate", button(o)).put("orderid", o.packageId);
			item.remove("optionstockid");
			list.put(item);
		}
		return obj("orderaddr", o.address, "name", o.name, "telnum", o.phone, "ordernum", o.num, "orderprice",
				o.price(), "discountprice", o.discount + o.prizeMoney, "shipment", o.shipment, "list", list);
	}

	private Object abort(Call c) throws JSONException {
		Order o = byPackage(c);
		if (o == null || o.state != 1) {
			return state(0);
		}
		o.state = 3;
		for (JSONObject i : o.items) {
			stock(i.getString("saleproductid"), i.getInt("optionstockid"), i.getInt("goodscount"));
		}
		o.step("订单已取消");
		return state(1);
	}

	private Object track(Call c) {
		Order o = byPackage(c);
		if (o == null) {
			return state(0);
		}
		JSONArray list = new JSONArray();
		for (int i = o.track.size() - 1; i >= 0; i--) {
			list.put(o.track.get(i));
		}
		return obj("state", 1, "list", list);
	}

	private Object payString(Call c) throws JSONException {
		Order o = orders.get(c.param("ordernum", ""));
		if (o == null || o.state != 1) {
			return Reply.json(state(0));
		}
		return Reply.json(obj("state", 1, "msg", "out_trade_no=\"" + o.num + "\"&subject=\"" + o.items.get(0).get("goodsname")
				+ "\"&total_fee=\"" + String.format("%.2f", o.price()) + "\""));
	}

	private Object payPage(Call c) throws JSONException {
		Order o = orders.get(c.path.replaceAll(".*/", "").replaceAll("_1$", ""));
		String text = o == null ? "订单不存在" : "订单" + o.num + "，应付￥" + String.format("%.2f", o.price());
		return "<html><head><meta charset=\"utf-8\"></head><body><p>" + text
				+ "</p><button onclick=\"pay.close()\">返回</button></body></html>";
	}

	private static int button(Order o) {
		return o.state == 1 ? 1 : o.state == 2 ? 2 : 0;
	}

	private Order byPackage(Call c) {
		for (Order o : orders.values()) {
			if (o.packageId == c.intParam("orderid", 0) && o.user == c.user() && c.user() != null) {
				return o;
			}
		}
		return null;
	}

	/** The user's cart lines with these ids. */
	private List<Cart.Line> lines(Accounts.User u, String ids) {
		List<String> wanted = Arrays.asList(ids.split(","));
		List<Cart.Line> lines = new ArrayList<>();
		for (Cart.Line l : cart().lines(u)) {
			if (wanted.contains(String.valueOf(l.id))) {
				lines.add(l);
			}
		}
		return lines;
	}

	private double shipment(List<Cart.Line> lines) throws JSONException {
		for (Cart.Line l : lines) {
			if (topic(l).optInt("PromotionsType") != 2) {
				return 10;
			}
		}
		return 0;
	}

	private double discount(List<Cart.Line> lines) throws JSONException {
		Map<String, Double> byTopic = new LinkedHashMap<>();
		for (Cart.Line l : lines) {
			String promotion = topic(l).optString("Promotions");
			byTopic.put(promotion, byTopic.getOrDefault(promotion, 0.0) + cart().price(l) * l.count);
		}
		double discount = 0;
		for (Map.Entry<String, Double> t : byTopic.entrySet()) {
			Matcher m = FULL_CUT.matcher(t.getKey());
			if (m.find() && t.getValue() >= Integer.parseInt(m.group(1))) {
				discount += Integer.parseInt(m.group(2));
			}
		}
		return discount;
	}

	private JSONObject topic(Cart.Line l) throws JSONException {
		String id = server.product(l.saleProductId).get("TopicID").toString();
		JSONArray topics = server.seed().getJSONArray("topics");
		for (int i = 0; i < topics.length(); i++) {
			if (topics.getJSONObject(i).get("TopicID").toString().equals(id)) {
				return topics.getJSONObject(i);
			}
		}
		return new JSONObject();
	}

	/** Changes the seed stock of a product's option by delta. */
	private void stock(String saleProductId, int optionStockId, int delta) throws JSONException {
		JSONObject skus = server.product(saleProductId).getJSONObject("skus");
		for (Iterator<String> k = skus.keys(); k.hasNext();) {
			JSONObject sku = skus.getJSONObject(k.next());
			if (sku.getInt("id") == optionStockId) {
				sku.put("stock", sku.getInt("stock") + delta);
			}
		}
	}

	private Cart cart() {
		return server.area(Cart.class);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
