/*
 * Stand-in for the shop web service's messages to a user (the real service can't be had): the
 * server writes one on the user's events (other areas call add, e.g. when an order is placed);
 * the app shows an unread dot and lists them. Replies, all {"info":{...}}:
 * - GetMessageIsRead userid, token: state 1 when an unread message waits, else 0
 * - GetMessageList userid, token: list [{MsgType, MsgTypeName, MsgInfo, MsgParam1..3,
 *   MsgDateTime}] newest first (empty for a bad token); the listed messages become read
 * MsgType and its parameters say what a tap opens: 1 logistics (order id, price, order number),
 * 2 wallet, 3/4 product (-, shelves id), 5 a link (url type, two values), 6 my lucky draws,
 * 7 order detail (order number), 8 sign-in, 9 lucky draw.
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Messages {
	private static class Message {
		final JSONObject json;
		boolean read;

		Message(JSONObject json) {
			this.json = json;
		}
	}

	private final Map<Integer, List<Message>> messages = new HashMap<>();

	Messages(ShopServer s) {
		s.on("GetMessageIsRead", this::isRead);
		s.on("GetMessageList", this::list);
	}

	/** A new unread message to this user (call it on the server thread, e.g. from a method). */
	public void add(int userId, int type, String typeName, String info, String param1, String param2, String param3) {
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, new Message(obj("MsgType", type,
				"MsgTypeName", typeName, "MsgInfo", info, "MsgParam1", param1, "MsgParam2", param2, "MsgParam3", param3,
				"MsgDateTime", time)));
	}

	private Object isRead(Call c) {
		Accounts.User u = c.user();
		if (u != null) {
			for (Message m : messages.getOrDefault(u.id, new ArrayList<>())) {
				if (!m.read) {
					return state(1);
				}
			}
		}
		return state(0);
	}

	private Object list(Call c) {
		Accounts.User u = c.user();
		JSONArray list = new JSONArray();
		for (Message m : u == null ? new ArrayList<Message>() : messages.getOrDefault(u.id, new ArrayList<>())) {
			m.read = true;
			list.put(m.json);
		}
		return obj("list", list);
	}
}
