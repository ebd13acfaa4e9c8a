/*
 * Stand-in for the shop web service's flash sale (特卖, the real service can't be had), from the
 * seed's "temai" lists of QHMSaleProductSNs: "0" today's sale, which ends at midnight, and "1"
 * tomorrow's, which starts then (its products have IsSale 2).
 * - GetProductsForTemai typeid (0 or 1), index (from 1): {totalPage, TopicProductList:[the product
 *   rows, as ShopServer.row]}, PAGE rows a page; another typeid: no rows
 */
package stubserver;

import static stubserver.ShopServer.obj;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sale {
	static final int PAGE = 4;

	private final ShopServer server;

	Sale(ShopServer s) {
		server = s;
		s.on("GetProductsForTemai", this::list);
	}

	private Object list(Call c) throws Exception {
		JSONArray ids = server.seed().getJSONObject("temai").optJSONArray(c.param("typeid", ""));
		int n = ids == null ? 0 : ids.length(), index = Math.max(1, c.intParam("index", 1));
		JSONArray rows = new JSONArray();
		for (int i = (index - 1) * PAGE; i < Math.min(n, index * PAGE); i++) {
			JSONObject p = server.product(ids.getString(i));
			if (p != null) {
				rows.put(ShopServer.row(p));
			}
		}
		return obj("totalPage", (n + PAGE - 1) / PAGE, "TopicProductList", rows);
	}
}
