/*
 * Stand-in for the shop web service's wallet (the real service can't be had): each user's red
 * packets, the seeded codes (seed "codes", each good once) and privileges (seed "privileges", one
 * claim per user). A packet is usable until used or past its overtime (yyyy-MM-dd); a topicid ""
 * fits every order, else only orders with a product of that topic. Replies are {"info": ...}:
 * - GetAllPrizeMoney userid, token: {isuse, isnotuse (used), isover (expired)}, each a list of
 *   {prizemoneyid, title, prizemoney, overtime, topics, last ("N天" when 30 days or fewer are
 *   left, else ""), topicid}
 * - PrizeMoneyInstructionsForUse: {info: html}
 * - UsePrivilege userid, token, code: 1 packet added, 0 bad token, 2 unknown or used code
 * - GetPrivileges userid, token: {list: [{privilegethemeid, title, price, overtime, topics, state
 *   (0 not claimed, 1 claimed), topicid}]}
 * - SubmitPrivilege userid, token, privilegethemeid: 1 claimed (a packet worth price added),
 *   0 bad token, 2 unknown or already claimed
 * - GetPrizeMoneyByUse userid, token, cartids: {list: usable packets as above with state 1 when
 *   the packet fits the products of those cart lines, else 2}
 * Bad token on a list: {"state":0} (no list). For other areas: add(...) puts a packet in a
 * wallet, use(...) marks one used when an order takes it (SubmitOrder).
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Wallet {
	static final String INSTRUCTIONS = "<p>1. 红包可在提交订单时抵扣订单金额，每个订单限用一个红包；</p>"
			+ "<p>2. 标明专场的红包仅限该专场的商品使用；</p><p>3. 红包过期后不能使用，也不能兑换现金。</p>";

	public static class Packet {
		public final int id;
		public final String title, overtime, topics, topicid;
		public final double money;
		public boolean used;

		Packet(int id, String title, double money, String overtime, String topics, String topicid) {
			this.id = id;
			this.title = title;
			this.money = money;
			this.overtime = overtime;
			this.topics = topics;
			this.topicid = topicid;
		}

		boolean expired() {
			return overtime.compareTo(day(0)) < 0;
		}
	}

	private final ShopServer server;
	private final Map<Integer, List<Packet>> packets = new HashMap<>();
	private final Set<String> usedCodes = new HashSet<>();
	private final Map<Integer, Set<Integer>> claimed = new HashMap<>();
	private int nextId = 1;

	Wallet(ShopServer s) {
		server = s;
		s.on("GetAllPrizeMoney", this::all);
		s.on("PrizeMoneyInstructionsForUse", c -> obj("info", INSTRUCTIONS));
		s.on("UsePrivilege", this::usePrivilege);
		s.on("GetPrivileges", this::privileges);
		s.on("SubmitPrivilege", this::submitPrivilege);
		s.on("GetPrizeMoneyByUse", this::byUse);
	}

	/** The date days from today, as yyyy-MM-dd. */
	static String day(int days) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days)));
	}

	/** A new packet in u's wallet. */
	public synchronized Packet add(Accounts.User u, String title, double money, String overtime, String topics, String topicid) {
		Packet p = new Packet(nextId++, title, money, overtime, topics, topicid);
		packets(u).add(p);
		return p;
	}

	/** Marks u's packet used for an order and returns its money; 0 when it isn't u's or not usable. */
	public synchronized double use(Accounts.User u, String prizemoneyid) {
		for (Packet p : packets(u)) {
			if (String.valueOf(p.id).equals(prizemoneyid) && !p.used && !p.expired()) {
				p.used = true;
				return p.money;
			}
		}
		return 0;
	}

	public synchronized List<Packet> packets(Accounts.User u) {
		List<Packet> list = packets.get(u.id);
		if (list == null) {
			list = new ArrayList<>();
			packets.put(u.id, list);
		}
		return list;
	}

	private static JSONObject row(Packet p) {
		long left = 0;
		try {
			left = TimeUnit.MILLISECONDS.toDays(new SimpleDateFormat("yyyy-MM-dd").parse(p.overtime).getTime() - System.currentTimeMillis()) + 1;
		} catch (java.text.ParseException e) {
			// no time shown
		}
		return obj("prizemoneyid", p.id, "title", p.title, "prizemoney", p.money, "overtime", p.overtime,
				"topics", p.topics, "last", !p.used && left >= 0 && left <= 30 ? left + "天" : "", "topicid", p.topicid);
	}

	private synchronized Object all(Call c) {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		JSONArray isuse = new JSONArray(), isnotuse = new JSONArray(), isover = new JSONArray();
		for (Packet p : packets(u)) {
			(p.used ? isnotuse : p.expired() ? isover : isuse).put(row(p));
		}
		return obj("isuse", isuse, "isnotuse", isnotuse, "isover", isover);
	}

	private synchronized Object usePrivilege(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		String code = c.param("code", "").trim();
		JSONArray codes = server.seed().getJSONArray("codes");
		for (int i = 0; i < codes.length(); i++) {
			JSONObject k = codes.getJSONObject(i);
			if (k.getString("code").equalsIgnoreCase(code) && usedCodes.add(k.getString("code"))) {
				add(u, k.getString("title"), k.getDouble("prizemoney"), k.getString("overtime"), k.getString("topics"), k.getString("topicid"));
				return state(1);
			}
		}
		return state(2);
	}

	private Set<Integer> claimed(Accounts.User u) {
		Set<Integer> set = claimed.get(u.id);
		if (set == null) {
			set = new HashSet<>();
			claimed.put(u.id, set);
		}
		return set;
	}

	private synchronized Object privileges(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		JSONArray list = new JSONArray(), seed = server.seed().getJSONArray("privileges");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject p = new JSONObject(seed.getJSONObject(i).toString());
			p.put("state", claimed(u).contains(p.getInt("privilegethemeid")) ? 1 : 0);
			list.put(p);
		}
		return obj("list", list);
	}

	private synchronized Object submitPrivilege(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		int id = c.intParam("privilegethemeid", 0);
		JSONArray seed = server.seed().getJSONArray("privileges");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject p = seed.getJSONObject(i);
			if (p.getInt("privilegethemeid") == id && claimed(u).add(id)) {
				add(u, p.getString("title"), p.getDouble("price"), p.getString("overtime"), p.getString("topics"), p.getString("topicid"));
				return state(1);
			}
		}
		return state(2);
	}

	private synchronized Object byUse(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		List<String> ids = Arrays.asList(c.param("cartids", "").split(","));
		Set<String> topics = new HashSet<>();
		for (Cart.Line l : server.area(Cart.class).lines(u)) {
			if (ids.contains(String.valueOf(l.id))) {
				topics.add(server.product(l.saleProductId).get("TopicID").toString());
			}
		}
		return obj("list", usable(u, topics));
	}

	/** The usable packets, state 1 when the packet fits an order of products of these topics, else 2. */
	synchronized JSONArray usable(Accounts.User u, Set<String> topicIds) throws JSONException {
		JSONArray list = new JSONArray();
		for (Packet p : packets(u)) {
			if (!p.used && !p.expired()) {
				JSONObject r = row(p);
				r.put("state", p.topicid.isEmpty() || topicIds.contains(p.topicid) ? 1 : 2);
				list.put(r);
			}
		}
		return list;
	}
}
