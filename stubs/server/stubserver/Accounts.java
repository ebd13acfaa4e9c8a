/*
 * Stand-in for the shop web service's accounts (the real service can't be had): users come from
 * Register or a first third-party login, logins get tokens, SMS codes are "sent" to the log and
 * kept for tests (lastCode). Replies, all {"info":{"state":n,...}}:
 * - Register telnum, password, code (a referrer's code, may be empty), machineid, source:
 *   1 registered, 2 phone already registered, 3 unknown referral code, 4 not a phone number
 * - Login telnum, password: 1 with userid, token, imgurl, isBindPhone, code;
 *   2 no such user, 3 wrong password
 * - LoginNew uid, type (1 Sina, 2 QQ, 3 WeChat): 1 as Login (the user is made at the first
 *   login), 2 no uid
 * - CheckToken userid, token: 1 valid, 0 not. Logout userid, token: 1 logged out, 0 bad token
 * - FindPasswordSendCode telnum: 1 sent, 2 not a phone number, 3 not registered
 * - FindPasswordModifyPasswd telnum, code, newpasswd: 1 changed, 2 wrong or expired code
 * - ModifyPassword userid, oldpasswd, newpasswd (no token): 1 changed, 0 wrong old password
 * - BindPhoneSendCode userid, token, telnum: 1 sent, 0 bad token, 2 not a phone number,
 *   3 phone taken by another user
 * - BindPhoneCheckCode userid, token, code: 1 bound (isBindPhone 1), 0 bad token, 2 wrong code
 * A code is 6 digits, valid 120 s, good once.
 * - /v3/alipay/login.aspx (the Alipay login page, a sign-in service not rebuilt): a form asking
 *   for the Alipay account; sent with account=..., the account's user (made at its first login,
 *   like LoginNew with type 4) is logged in and the page's script hands it to the app's bridge:
 *   applogin.a('{"userid":..,"username":..,"token":..,"isBindPhone":..,"code":..}').
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Accounts {
	static final long CODE_LIFE = 120000;

	public static class User {
		public final int id;
		public String phone, password = "", name = "", avatar = "", code, uid, uidType;
		public int bindPhone, referrer;

		User(int id) {
			this.id = id;
		}
	}

	private static class Sms {
		final String phone, code;
		final int user;
		final long sent = System.currentTimeMillis();

		Sms(String phone, String code, int user) {
			this.phone = phone;
			this.code = code;
			this.user = user;
		}
	}

	private final ShopServer server;
	private final Map<Integer, User> users = new LinkedHashMap<>();
	private final Map<String, User> tokens = new HashMap<>();
	private final Map<String, Sms> codes = new ConcurrentHashMap<>();
	private final Random random = new Random();

	Accounts(ShopServer s) {
		server = s;
		s.on("Register", this::register);
		s.on("Login", this::login);
		s.on("LoginNew", this::loginNew);
		s.on("CheckToken", c -> state(c.user() != null ? 1 : 0));
		s.on("Logout", this::logout);
		s.on("FindPasswordSendCode", this::findPasswordSendCode);
		s.on("FindPasswordModifyPasswd", this::findPasswordModify);
		s.on("ModifyPassword", this::modifyPassword);
		s.on("BindPhoneSendCode", this::bindPhoneSendCode);
		s.on("BindPhoneCheckCode", this::bindPhoneCheckCode);
		s.page("/v3/alipay/login.aspx", this::alipayLogin);
	}

	/** The last SMS code sent to this phone, or null. */
	public String lastCode(String phone) {
		Sms s = codes.get(phone);
		return s == null ? null : s.code;
	}

	/** A new user who registered with this phone (for tests that need one without the app). */
	public synchronized User register(String phone, String password) {
		User u = add();
		u.phone = phone;
		u.name = phone;
		u.password = password;
		u.bindPhone = 1;
		return u;
	}

	/** Logs u in: a new token. */
	public synchronized String login(User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u);
		return token;
	}

	/** The user logged in with this id and token, or null. */
	public synchronized User user(int id, String token) {
		User u = token == null ? null : tokens.get(token);
		return u != null && u.id == id ? u : null;
	}

	/** How many users registered with u's referral code. */
	public synchronized int referrals(User u) {
		int n = 0;
		for (User r : users.values()) {
			if (r.referrer == u.id) {
				n++;
			}
		}
		return n;
	}

	public synchronized User byPhone(String phone) {
		for (User u : users.values()) {
			if (phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	private User add() {
		User u = new User(users.size() + 1);
		u.code = String.valueOf(860000 + u.id);
		users.put(u.id, u);
		return u;
	}

	private synchronized Object register(Call c) {
		String phone = c.param("telnum", ""), referral = c.param("code", "");
		User referrer = null;
		for (User u : users.values()) {
			if (u.code.equals(referral)) {
				referrer = u;
			}
		}
		if (!isPhone(phone)) {
			return state(4);
		} else if (byPhone(phone) != null) {
			return state(2);
		} else if (!referral.isEmpty() && referrer == null) {
			return state(3);
		}
		User u = register(phone, c.param("password", ""));
		u.referrer = referrer == null ? 0 : referrer.id;
		return state(1);
	}

	private synchronized Object login(Call c) {
		User u = byPhone(c.param("telnum", ""));
		if (u == null) {
			return state(2);
		} else if (!u.password.equals(c.param("password"))) {
			return state(3);
		}
		return session(u);
	}

	private synchronized Object loginNew(Call c) {
		String uid = c.param("uid", ""), type = c.param("type", "");
		if (uid.isEmpty()) {
			return state(2);
		}
		return session(byUid(uid, type));
	}

	private User byUid(String uid, String type) {
		for (User u : users.values()) {
			if (uid.equals(u.uid) && type.equals(u.uidType)) {
				return u;
			}
		}
		User u = add();
		u.uid = uid;
		u.uidType = type;
		return u;
	}

	private synchronized Object alipayLogin(Call c) {
		String account = c.param("account", "").trim();
		if (account.isEmpty()) {
			return "<html><head><meta charset=\"utf-8\"><title>支付宝登录</title></head><body>"
					+ "<form method=\"get\"><p>支付宝账户</p><input name=\"account\"/>"
					+ "<button type=\"submit\">登录</button></form></body></html>";
		}
		User u = byUid(account, "4");
		u.name = account;
		JSONObject user = obj("userid", u.id, "username", u.name, "token", login(u), "isBindPhone", u.bindPhone,
				"code", u.code);
		return "<html><head><meta charset=\"utf-8\"></head><body><script>applogin.a("
				+ JSONObject.quote(user.toString()) + ");</script></body></html>";
	}

	private JSONObject session(User u) {
		return obj("state", 1, "userid", u.id, "token", login(u), "imgurl", u.avatar,
				"isBindPhone", u.bindPhone, "code", u.code);
	}

	private synchronized Object logout(Call c) {
		User u = c.user();
		if (u != null) {
			tokens.remove(c.param("token"));
		}
		return state(u != null ? 1 : 0);
	}

	private synchronized Object findPasswordSendCode(Call c) {
		String phone = c.param("telnum", "");
		if (!isPhone(phone)) {
			return state(2);
		} else if (byPhone(phone) == null) {
			return state(3);
		}
		send(phone, 0);
		return state(1);
	}

	private synchronized Object findPasswordModify(Call c) {
		String phone = c.param("telnum", "");
		User u = byPhone(phone);
		if (u == null || !valid(codes.get(phone), c.param("code"), 0)) {
			return state(2);
		}
		codes.remove(phone);
		u.password = c.param("newpasswd", "");
		return state(1);
	}

	private synchronized Object modifyPassword(Call c) {
		User u = users.get(c.intParam("userid", 0));
		if (u == null || !u.password.equals(c.param("oldpasswd"))) {
			return state(0);
		}
		u.password = c.param("newpasswd", "");
		return state(1);
	}

	private synchronized Object bindPhoneSendCode(Call c) {
		User u = c.user();
		String phone = c.param("telnum", "");
		if (u == null) {
			return state(0);
		} else if (!isPhone(phone)) {
			return state(2);
		} else if (byPhone(phone) != null && byPhone(phone) != u) {
			return state(3);
		}
		send(phone, u.id);
		return state(1);
	}

	private synchronized Object bindPhoneCheckCode(Call c) {
		User u = c.user();
		if (u == null) {
			return state(0);
		}
		for (Sms s : codes.values()) {
			if (valid(s, c.param("code"), u.id)) {
				codes.remove(s.phone);
				u.phone = s.phone;
				u.bindPhone = 1;
				return state(1);
			}
		}
		return state(2);
	}

	private void send(String phone, int user) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, new Sms(phone, code, user));
		server.log("SMS to " + phone + ": code " + code);
	}

	private static boolean valid(Sms s, String code, int user) {
		return s != null && s.user == user && s.code.equals(code) && System.currentTimeMillis() - s.sent < CODE_LIFE;
	}

	private static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}
}
