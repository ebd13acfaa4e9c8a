/*
 * Registers a stub-server user, or takes an existing one, and logs it in on the server. It then
 * saves the resulting id, token and bound phone in the app's UserSession, so screens built
 * afterwards act as that user. call posts to a server method with the same userid and token
 * through HttpUtils and returns the reply's info object. addToCart builds on call, while address
 * works directly on the server.
 */
package testutil;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpUtils;
import com.ixrerel.dravifen.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.Addresses;
import stubserver.ShopServer;

/** A registered user logged in to the app, with calls to the shop server stand-in in that user's name. */
public final class Buyer {
	public final ShopServer server;
	public final Accounts.User user;
	public final String token;

	public Buyer(ShopServer server, String phone) {
		// Registers with a fixed password inside onServer, then passes the new user to the other
		// constructor.
		this(server, server.onServer(() -> server.area(Accounts.class).register(phone, "pw")));
	}

	/** A user already registered, logged in to the app as a login leaves it. */
	public Buyer(ShopServer server, Accounts.User user) {
		this.server = server;
		this.user = user;
		// Logging in on the server issues the token that the app's requests must carry.
		token = server.onServer(() -> server.area(Accounts.class).login(user));
		UserInfo info = new UserInfo();
		info.setUserId(user.id);
		info.setToken(token);
		info.setBindPhone(user.bindPhone);
		// Saving the session here means later screens find a logged-in user without going through
		// the login screen.
		new UserSession(RuntimeEnvironment.getApplication()).saveUser(info);
	}

	/** The server method's "info" object, called with userid, token and the given names and values. */
	public JSONObject call(String method, String... namesAndValues) throws Exception {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userid", String.valueOf(user.id)));
		params.add(new BasicNameValuePair("token", token));
		// Names and values alternate. An odd count throws ArrayIndexOutOfBoundsException when it
		// reaches the last name.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		// The token is sent over https, which the plain-HTTP check in Shop.idleUntil does not
		// flag.
		return new JSONObject(HttpUtils.post("https://www.shop.example/V3/QHMProduct.asmx/" + method, params)).getJSONObject("info");
	}

	/** A new address of the user's (the first one is the default). */
	public Addresses.Address address(String name, String city1, String city2, String city3, String city4) {
		return server.onServer(() -> {
			// add creates the entry, and its fields are filled in place within the same onServer
			// call.
			Addresses.Address a = server.area(Addresses.class).add(user);
			a.name = name;
			a.phone = "13912345678";
			a.zipcode = "100022";
			a.city1 = city1;
			a.city2 = city2;
			a.city3 = city3;
			a.city4 = city4;
			a.detail = "1号";
			return a;
		});
	}

	/** Puts count of a product's option in the cart. */
	public void addToCart(String saleProductId, String optionStockId, int count) throws Exception {
		call("AddCart", "saleproductid", saleProductId, "optionstockid", optionStockId, "num", String.valueOf(count));
	}
}
