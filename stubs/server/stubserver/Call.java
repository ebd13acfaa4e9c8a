/*
 * Part of the shop server stand-in (the app's shop web service can't be had): one request to a
 * method, with its parameters from the query string and a form POST body.
 */
package stubserver;

import java.util.Map;

public final class Call {
	public final ShopServer server;
	/** The request path, e.g. /V3/QHMProduct.asmx/Login. */
	public final String path;
	private final Map<String, String> params;

	Call(ShopServer server, String path, Map<String, String> params) {
		this.server = server;
		this.path = path;
		this.params = params;
	}

	/** The parameter (names match in any case), or null when it wasn't sent. */
	public String param(String name) {
		return params.get(name);
	}

	public String param(String name, String def) {
		String v = params.get(name);
		return v == null ? def : v;
	}

	/** The parameter as a number, or def when it is missing or not a number. */
	public int intParam(String name, int def) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** The user whose userid and token were sent, or null when they don't match a login. */
	public Accounts.User user() {
		return server.area(Accounts.class).user(intParam("userid", 0), param("token"));
	}
}
