/*
 * Stand-in for the shop web service's lucky draws (the real service can't be had):
 * - product draws (seed "activities": a lottery product's QHMSaleProductSN, its draw time as
 *   seconds after the start, winners, the consolation packet's money, the rules). Each user joins
 *   once and gets a lottery number; at the draw time the server picks the winners at random among
 *   the entries, the others get a consolation red packet to open.
 * - the wheel (seed "lotteries", slot i+1 = the i-th): a daily count per user; each spin picks a
 *   slot at random by weight; a "coupon" slot puts a red packet worth money into the wallet.
 * Replies are {"info": ...}:
 * - GetQHMActivitySaleProductByID QHMSaleProductSN: {SaleProductForOne: {ProductSN, Title, Price,
 *   Stock, ProductHtml, WebSitName, WebSiteLogo, LimitSaleNum, EbbPrice, ShortPrice, SmallImageSN,
 *   IsSale (0 once drawn), CountdownTime (s to the draw), ActivityRule}, SaleProductForOption,
 *   SaleProductForStock {key: "optionstockid,stock,price"}, ImageList [{ImageSN}]}
 * - SubmitActivity userid, token, addid, saleproductsn (ProductSN): {state: 1 joined with
 *   prizeinfo {prizenum, prizetime}, 2 ended or sold out, 3 already joined, 0 bad token}
 * - GetMyActivity userid, token, index (from 1, 10 a page): {totalpage, prizelist: [{imageurl,
 *   title, prizenum, prizetime, activitystate (1 drawn), isgetproduct (1 won), prizestate (1
 *   packet opened), prizemoneyid, prizemoney}]}, newest first
 * - SubmitPrizeMoney userid, token, prizemoneyid: 1 the lost entry's packet is in the wallet, 0 not
 * - GetLotteryList userid, token: {count (left today), remark, list: [{imgurl}] (slot i+1 = the i-th)}
 * - SubmitLottery userid, token: {state: 0 bad token or no count left, 2 no prize, 3 red packet,
 *   4 a prize to ship; lotteryid (the slot), title}
 * For other areas: prizeCount(u), the lost entries whose packet is not opened (UserCenter).
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Lucky {
	static final int DAILY = 1;
	static final int PAGE = 10;
	static final String REMARK = "<p>1. 每位用户每天有" + DAILY + "次抽奖机会；</p><p>2. 抽中的红包直接放入“我的钱包”；</p>"
			+ "<p>3. 抽中的实物奖品将于3个工作日内寄出。</p>";

	public static class Entry {
		public final int id, user;
		public final String sn, prizenum, addid;
		public boolean drawn, won, opened;

		Entry(int id, int user, String sn, String prizenum, String addid) {
			this.id = id;
			this.user = user;
			this.sn = sn;
			this.prizenum = prizenum;
			this.addid = addid;
		}
	}

	private final ShopServer server;
	private final Random random = new Random();
	private final List<Entry> entries = new ArrayList<>();
	/** Draw time of each activity product (by QHMSaleProductSN), and those already drawn. */
	private final Map<String, Long> drawTimes = new HashMap<>();
	private final List<String> drawn = new ArrayList<>();
	/** Spins of each user on the day: "userid/yyyy-MM-dd". */
	private final Map<String, Integer> spins = new HashMap<>();

	Lucky(ShopServer s) throws JSONException {
		server = s;
		JSONArray a = s.seed().getJSONArray("activities");
		for (int i = 0; i < a.length(); i++) {
			drawTimes.put(a.getJSONObject(i).getString("QHMSaleProductSN"), System.currentTimeMillis() + a.getJSONObject(i).getLong("drawin") * 1000);
		}
		s.on("GetQHMActivitySaleProductByID", this::product);
		s.on("SubmitActivity", this::join);
		s.on("GetMyActivity", this::mine);
		s.on("SubmitPrizeMoney", this::open);
		s.on("GetLotteryList", this::lotteryList);
		s.on("SubmitLottery", this::spin);
		s.page("/v3/activityhtml/", c -> {
			JSONObject p = s.product(c.path.substring(c.path.lastIndexOf('/') + 1));
			return p == null ? null : "<html><body><h3>" + p.getString("Title") + "</h3><img src=\"" + p.getString("ImageSN") + "\"></body></html>";
		});
	}

	private JSONObject activity(String sn) throws JSONException {
		JSONArray a = server.seed().getJSONArray("activities");
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("QHMSaleProductSN").equals(sn)) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/** Moves the draw of this product to now (the countdown ends); the next look draws it. */
	public synchronized void endNow(String sn) {
		drawTimes.put(sn, System.currentTimeMillis());
	}

	/** Draws each product whose time has come: winners at random, the others lose. */
	private void settle() throws JSONException {
		for (Map.Entry<String, Long> d : drawTimes.entrySet()) {
			if (d.getValue() > System.currentTimeMillis() || drawn.contains(d.getKey())) {
				continue;
			}
			drawn.add(d.getKey());
			List<Entry> joined = new ArrayList<>();
			for (Entry e : entries) {
				if (e.sn.equals(d.getKey())) {
					joined.add(e);
				}
			}
			Collections.shuffle(joined, random);
			int winners = activity(d.getKey()).getInt("winners");
			for (int i = 0; i < joined.size(); i++) {
				joined.get(i).drawn = true;
				joined.get(i).won = i < winners;
			}
		}
	}

	private static int stock(JSONObject p) throws JSONException {
		int stock = 0;
		JSONObject skus = p.getJSONObject("skus");
		for (Iterator<String> k = skus.keys(); k.hasNext();) {
			stock += skus.getJSONObject(k.next()).getInt("stock");
		}
		return stock;
	}

	private synchronized Object product(Call c) throws JSONException {
		String sn = c.param("QHMSaleProductSN", "");
		JSONObject p = server.product(sn), a = activity(sn);
		if (p == null || a == null) {
			return null;
		}
		long left = Math.max(0, (drawTimes.get(sn) - System.currentTimeMillis()) / 1000);
		JSONObject one = obj("ProductSN", p.get("ProductSN"), "Title", p.get("Title"), "Price", p.get("Price"),
				"Stock", stock(p), "ProductHtml", "http://www.shop.example/v3/activityhtml/" + sn, "WebSitName", p.get("WebSitName"),
				"WebSiteLogo", p.get("WebSiteLogo"), "LimitSaleNum", p.get("LimitSaleNum"), "EbbPrice", p.get("EbbPrice"),
				"ShortPrice", p.get("ShortPrice"), "SmallImageSN", p.get("ImageSN"), "IsSale", left > 0 ? p.getInt("IsSale") : 0,
				"CountdownTime", left, "ActivityRule", a.getString("rule"));
		JSONObject stocks = new JSONObject(), skus = p.getJSONObject("skus");
		for (Iterator<String> k = skus.keys(); k.hasNext();) {
			String key = k.next();
			JSONObject sku = skus.getJSONObject(key);
			stocks.put(key, sku.getInt("id") + "," + sku.getInt("stock") + "," + sku.optDouble("price", p.getDouble("Price")));
		}
		JSONArray images = new JSONArray();
		for (int i = 0; i < p.getJSONArray("images").length(); i++) {
			images.put(obj("ImageSN", p.getJSONArray("images").getString(i)));
		}
		return obj("SaleProductForOne", one, "SaleProductForOption", p.getJSONArray("options"), "SaleProductForStock", stocks,
				"ImageList", images);
	}

	/** u joins the draw of the activity product whose ProductSN (or QHMSaleProductSN) is sn: the state SubmitActivity answers. */
	public synchronized JSONObject join(Accounts.User u, String sn, String addid) throws JSONException {
		JSONArray products = server.products();
		JSONObject p = null;
		for (int i = 0; i < products.length(); i++) {
			JSONObject q = products.getJSONObject(i);
			if (sn.equals(q.getString("ProductSN")) || sn.equals(q.getString("QHMSaleProductSN"))) {
				p = q;
			}
		}
		String id = p == null ? "" : p.getString("QHMSaleProductSN");
		if (p == null || !drawTimes.containsKey(id) || drawTimes.get(id) <= System.currentTimeMillis() || stock(p) <= 0) {
			return state(2);
		}
		int count = 0;
		for (Entry e : entries) {
			if (e.sn.equals(id) && e.user == u.id) {
				return state(3);
			}
			count += e.sn.equals(id) ? 1 : 0;
		}
		Entry e = new Entry(entries.size() + 1, u.id, id, id + String.format("%04d", count + 1), addid);
		entries.add(e);
		return obj("state", 1, "prizeinfo", obj("prizenum", e.prizenum, "prizetime", time(drawTimes.get(id))));
	}

	private Object join(Call c) throws JSONException {
		Accounts.User u = c.user();
		return u == null ? state(0) : join(u, c.param("saleproductsn", ""), c.param("addid", ""));
	}

	public synchronized List<Entry> entries(Accounts.User u) throws JSONException {
		settle();
		List<Entry> mine = new ArrayList<>();
		for (Entry e : entries) {
			if (e.user == u.id) {
				mine.add(0, e);
			}
		}
		return mine;
	}

	private synchronized Object mine(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		List<Entry> mine = entries(u);
		int index = Math.max(1, c.intParam("index", 1));
		JSONArray list = new JSONArray();
		for (int i = (index - 1) * PAGE; i < Math.min(mine.size(), index * PAGE); i++) {
			Entry e = mine.get(i);
			JSONObject p = server.product(e.sn);
			list.put(obj("imageurl", p.get("ImageSN"), "title", p.get("Title"), "prizenum", e.prizenum,
					"prizetime", time(drawTimes.get(e.sn)), "activitystate", e.drawn ? 1 : 0, "isgetproduct", e.won ? 1 : 0,
					"prizestate", e.opened ? 1 : 0, "prizemoneyid", e.id, "prizemoney", activity(e.sn).getDouble("consolation")));
		}
		return obj("totalpage", Math.max(1, (mine.size() + PAGE - 1) / PAGE), "prizelist", list);
	}

	private synchronized Object open(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		for (Entry e : entries(u)) {
			if (String.valueOf(e.id).equals(c.param("prizemoneyid")) && e.drawn && !e.won && !e.opened) {
				e.opened = true;
				server.area(Wallet.class).add(u, "抽奖红包", activity(e.sn).getDouble("consolation"), Wallet.day(30), "全场通用", "");
				return state(1);
			}
		}
		return state(0);
	}

	/** The lost entries of u whose red packet is not opened yet. */
	public synchronized int prizeCount(Accounts.User u) throws JSONException {
		int n = 0;
		for (Entry e : entries(u)) {
			n += e.drawn && !e.won && !e.opened ? 1 : 0;
		}
		return n;
	}

	/** Spins left today for u (the daily count for a visitor). */
	public synchronized int spinsLeft(Accounts.User u) {
		Integer used = u == null ? null : spins.get(u.id + "/" + Wallet.day(0));
		return DAILY - (used == null ? 0 : used);
	}

	private synchronized Object lotteryList(Call c) throws JSONException {
		JSONArray list = new JSONArray(), slots = server.seed().getJSONArray("lotteries");
		for (int i = 0; i < slots.length(); i++) {
			list.put(obj("imgurl", slots.getJSONObject(i).get("imgurl")));
		}
		return obj("count", spinsLeft(c.user()), "remark", REMARK, "list", list);
	}

	/** One spin of u's: the state SubmitLottery answers. */
	public synchronized JSONObject spin(Accounts.User u) throws JSONException {
		if (spinsLeft(u) <= 0) {
			return state(0);
		}
		spins.put(u.id + "/" + Wallet.day(0), DAILY - spinsLeft(u) + 1);
		JSONArray slots = server.seed().getJSONArray("lotteries");
		int total = 0;
		for (int i = 0; i < slots.length(); i++) {
			total += slots.getJSONObject(i).getInt("weight");
		}
		int pick = random.nextInt(total), slot = 0;
		while (pick >= slots.getJSONObject(slot).getInt("weight")) {
			pick -= slots.getJSONObject(slot++).getInt("weight");
		}
		JSONObject s = slots.getJSONObject(slot);
		int state = 2;
		if ("coupon".equals(s.getString("kind"))) {
			server.area(Wallet.class).add(u, s.getString("title"), s.getDouble("money"), Wallet.day(30), "全场通用", "");
			state = 3;
		} else if ("prize".equals(s.getString("kind"))) {
			state = 4;
		}
		return obj("state", state, "lotteryid", slot + 1, "title", s.getString("title"));
	}

	private Object spin(Call c) throws JSONException {
		Accounts.User u = c.user();
		return u == null ? state(0) : spin(u);
	}
}
