/*
 * Stand-in for the shop web service's delivery addresses (the real service can't be had): each
 * user's addresses, in the order added; a user's first address is the default. Replies, all
 * {"info":{"state":n,...}}, each needing userid and token:
 * - GetAddressList isusually (1: the default only, else all): 1 with list[]{addid, city1..city4,
 *   address, name, telnum, zipcode, isusually}; 0 bad token (and an empty list)
 * - AddAddress telnum, name, city1..city4, address, zipcode: 1 with addid, isusually;
 *   0 not a phone number; 2 bad token
 * - ModifyAddress the same + addid: 1 with addid, isusually; 0 bad token, not a phone number or
 *   not the user's address
 * - DelAddress addid: 1 deleted (the next one becomes the default if it was), 0 bad token or not
 *   the user's address
 * - SetDefaultAddress addid: 1 it is the default now, 0 bad token or not the user's address
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Addresses {
	public static class Address {
		public final int id;
		public String name, phone, zipcode, city1, city2, city3, city4, detail;
		public int isDefault;

		Address(int id) {
			this.id = id;
		}

		JSONObject json() {
			return obj("addid", id, "city1", city1, "city2", city2, "city3", city3, "city4", city4, "address", detail,
					"name", name, "telnum", phone, "zipcode", zipcode, "isusually", isDefault);
		}
	}

	private final Map<Accounts.User, List<Address>> byUser = new HashMap<>();
	private int lastId;

	Addresses(ShopServer s) {
		s.on("GetAddressList", this::list);
		s.on("AddAddress", this::add);
		s.on("ModifyAddress", this::modify);
		s.on("DelAddress", this::delete);
		s.on("SetDefaultAddress", this::setDefault);
	}

	/** The user's addresses (tests read them through ShopServer.onServer). */
	public List<Address> of(Accounts.User u) {
		return byUser.computeIfAbsent(u, k -> new ArrayList<>());
	}

	/** A new address of the user's, the default if it is the first. */
	public Address add(Accounts.User u) {
		Address a = new Address(++lastId);
		a.isDefault = of(u).isEmpty() ? 1 : 0;
		of(u).add(a);
		return a;
	}

	/** The user's address with this id, or null. */
	public Address find(Accounts.User u, int id) {
		for (Address a : of(u)) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	/** The user whose address this is, or null. */
	public Accounts.User owner(int addid) {
		for (Map.Entry<Accounts.User, List<Address>> e : byUser.entrySet()) {
			if (find(e.getKey(), addid) != null) {
				return e.getKey();
			}
		}
		return null;
	}

	private Object list(Call c) {
		Accounts.User u = c.user();
		JSONArray list = new JSONArray();
		if (u == null) {
			return obj("state", 0, "list", list);
		}
		for (Address a : of(u)) {
			if (a.isDefault == 1 || !"1".equals(c.param("isusually"))) {
				list.put(a.json());
			}
		}
		return obj("state", 1, "list", list);
	}

	private Object add(Call c) {
		Accounts.User u = c.user();
		if (u == null) {
			return state(2);
		} else if (!c.param("telnum", "").matches("1\\d{10}")) {
			return state(0);
		}
		Address a = add(u);
		fill(a, c);
		return obj("state", 1, "addid", a.id, "isusually", a.isDefault);
	}

	private Object modify(Call c) {
		Accounts.User u = c.user();
		Address a = u == null ? null : find(u, c.intParam("addid", 0));
		if (a == null || !c.param("telnum", "").matches("1\\d{10}")) {
			return state(0);
		}
		fill(a, c);
		return obj("state", 1, "addid", a.id, "isusually", a.isDefault);
	}

	private Object delete(Call c) {
		Accounts.User u = c.user();
		Address a = u == null ? null : find(u, c.intParam("addid", 0));
		if (a == null) {
			return state(0);
		}
		of(u).remove(a);
		if (a.isDefault == 1 && !of(u).isEmpty()) {
			of(u).get(0).isDefault = 1;
		}
		return state(1);
	}

	private Object setDefault(Call c) {
		Accounts.User u = c.user();
		Address a = u == null ? null : find(u, c.intParam("addid", 0));
		if (a == null) {
			return state(0);
		}
		for (Address other : of(u)) {
			other.isDefault = other == a ? 1 : 0;
		}
		return state(1);
	}

	private static void fill(Address a, Call c) {
		a.name = c.param("name", "");
		a.phone = c.param("telnum");
		a.zipcode = c.param("zipcode", "");
		a.city1 = c.param("city1", "");
		a.city2 = c.param("city2", "");
		a.city3 = c.param("city3", "");
		a.city4 = c.param("city4", "");
		a.detail = c.param("address", "");
	}
}
