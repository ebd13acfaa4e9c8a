/*
 * Stand-in for the shop web service's user centre (the real service can't be had): the account
 * summary, avatar uploads and want-to-buy requests. Replies, all {"info":{...}}:
 * - UserCenter userid, token: 1 with walletmoney (the usable red packets' sum, Wallet) and
 *   prizemoneynum (the lost draws' packets not yet opened, Lucky); 0 bad token
 * - UploadImg userid, token, imgstream (a Base64 PNG): 1 with imgurl, where the image is served
 *   from then on and which becomes the user's avatar; 0 (imgurl "") for a bad token or no image
 * - SubmitWantBuy userid, token, title, content, source: 1 kept, 0 bad token, 2 no title
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UserCentre {
	/** One want-to-buy request as submitted. */
	public static class WantBuy {
		public final int user;
		public final String title, content;

		WantBuy(int user, String title, String content) {
			this.user = user;
			this.title = title;
			this.content = content;
		}
	}

	private final ShopServer server;
	private final Map<String, byte[]> images = new HashMap<>();
	/** The want-to-buy requests, oldest first (read them through onServer). */
	public final List<WantBuy> wantBuys = new ArrayList<>();

	UserCentre(ShopServer s) {
		server = s;
		s.on("UserCenter", this::userCenter);
		s.on("UploadImg", this::uploadImg);
		s.on("SubmitWantBuy", this::submitWantBuy);
		s.page("/avatar/", c -> images.containsKey(c.path) ? new Reply(200, "image/png", images.get(c.path)) : null);
	}

	private Object userCenter(Call c) throws JSONException {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		}
		double money = 0;
		for (Wallet.Packet p : server.area(Wallet.class).packets(u)) {
			money += p.used || p.expired() ? 0 : p.money;
		}
		return obj("state", 1, "walletmoney", money, "prizemoneynum", server.area(Lucky.class).prizeCount(u));
	}

	private Object uploadImg(Call c) {
		Accounts.User u = c.user();
		byte[] png;
		try {
			png = Base64.getMimeDecoder().decode(c.param("imgstream", ""));
		} catch (IllegalArgumentException e) {
			png = new byte[0];
		}
		if (u == null || png.length == 0) {
			return obj("state", 0, "imgurl", "");
		}
		String path = "/avatar/" + u.id + "-" + (images.size() + 1) + ".png";
		images.put(path, png);
		u.avatar = "http://www.shop.example" + path;
		return obj("state", 1, "imgurl", u.avatar);
	}

	private Object submitWantBuy(Call c) {
		Accounts.User u = c.user();
		if (u == null) {
			return state(0);
		} else if (c.param("title", "").trim().isEmpty()) {
			return state(2);
		}
		wantBuys.add(new WantBuy(u.id, c.param("title"), c.param("content", "")));
		return state(1);
	}
}
