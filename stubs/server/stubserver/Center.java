/*
 * Stand-in for the shop web service's user-centre texts and daily sign-in (the real service can't
 * be had). Data from seed.json: "aboutus" [{title, content}], "referral" {reward (per referred
 * user), rule}, "sign" {remark (HTML), gifts {"<streak day>": money}}. Replies:
 * - HandWorkAboutUs: list [{title, content}] of "aboutus"
 * - HandWorkMyCode userid, token: list [{title, content}]: the rule; for a logged-in user also
 *   the user's own referral code and the users who registered with it, with their reward
 * - GetUserSign userid, token (0, "" logged out): remark, issign (1 signed today), list of the
 *   7 days from today [{havegift (1 when the streak reaches a gift day on it), text}]
 * - Sign userid, token: 1 signed (text: the streak and a gift on a gift day, whose money lands in
 *   the wallet as a red packet), 2 already signed today, 0 bad token. One sign-in a day; the
 *   streak counts consecutive days.
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class Center {
	private final ShopServer server;
	private final Map<Integer, Set<LocalDate>> signs = new HashMap<>();

	Center(ShopServer s) {
		server = s;
		s.on("HandWorkAboutUs", c -> obj("list", s.seed().getJSONArray("aboutus")));
		s.on("HandWorkMyCode", this::myCode);
		s.on("GetUserSign", this::userSign);
		s.on("Sign", this::sign);
	}

	private Object myCode(Call c) throws Exception {
		JSONObject referral = server.seed().getJSONObject("referral");
		JSONArray list = new JSONArray();
		Accounts.User u = c.user();
		if (u != null) {
			int n = server.area(Accounts.class).referrals(u);
			list.put(obj("title", "我的推荐码：" + u.code, "content", "您的推荐码是 " + u.code + "，请好友注册时填写。"));
			list.put(obj("title", "我的推荐奖励", "content",
					"已推荐 " + n + " 位好友注册，获得奖励 " + n * referral.getInt("reward") + " 元。"));
		}
		list.put(obj("title", "推荐规则", "content", referral.getString("rule")));
		return obj("list", list);
	}

	private Object userSign(Call c) throws Exception {
		JSONObject sign = server.seed().getJSONObject("sign");
		Accounts.User u = c.user();
		LocalDate today = LocalDate.now();
		boolean signed = u != null && days(u).contains(today);
		// the streak on today if the user signs today
		int streak = (u == null ? 0 : streak(u, today.minusDays(1))) + 1;
		JSONArray list = new JSONArray();
		for (int i = 0; i < 7; i++) {
			LocalDate day = today.plusDays(i);
			list.put(obj("havegift", sign.getJSONObject("gifts").has(String.valueOf(streak + i)) ? 1 : 0,
					"text", i == 0 ? "今天" : day.getMonthValue() + "." + day.getDayOfMonth()));
		}
		return obj("remark", sign.getString("remark"), "issign", signed ? 1 : 0, "list", list);
	}

	private Object sign(Call c) throws Exception {
		Accounts.User u = c.user();
		LocalDate today = LocalDate.now();
		if (u == null) {
			return state(0);
		} else if (!days(u).add(today)) {
			return state(2);
		}
		int streak = streak(u, today);
		JSONObject gifts = server.seed().getJSONObject("sign").getJSONObject("gifts");
		String text = "签到成功，已连续签到" + streak + "天";
		if (gifts.has(String.valueOf(streak))) {
			int money = gifts.getInt(String.valueOf(streak));
			server.area(Wallet.class).add(u, "签到红包", money, Wallet.day(30), "全场通用", "");
			text += "\n获得" + money + "元优惠券";
		}
		return obj("state", 1, "text", text);
	}

	private Set<LocalDate> days(Accounts.User u) {
		Set<LocalDate> d = signs.get(u.id);
		if (d == null) {
			d = new TreeSet<>();
			signs.put(u.id, d);
		}
		return d;
	}

	/** Consecutive days signed, ending on day. */
	private int streak(Accounts.User u, LocalDate day) {
		int n = 0;
		while (days(u).contains(day.minusDays(n))) {
			n++;
		}
		return n;
	}
}
