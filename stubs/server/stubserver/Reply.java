/*
 * Part of the shop server stand-in (the app's shop web service can't be had): a whole HTTP reply,
 * for a method that needs more than {"info": ...}.
 */
package stubserver;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class Reply {
	final int status;
	final String type;
	final byte[] body;

	Reply(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	/** The given JSON as the whole reply, e.g. {"state":1,"msg":...} with no "info". */
	public static Reply json(Object whole) {
		return new Reply(200, "application/json; charset=utf-8",
				JSONObject.wrap(whole).toString().getBytes(StandardCharsets.UTF_8));
	}

	public static Reply html(String page) {
		return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	/** A reply with this status, e.g. 404 or 500: the app's error callback runs. */
	public static Reply status(int code) {
		return new Reply(code, "text/plain", String.valueOf(code).getBytes(StandardCharsets.UTF_8));
	}
}
