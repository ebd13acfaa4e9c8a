/*
 * Stand-in for the shop web service's start and home screens (the real service can't be had),
 * from the seed's "startad", "home" (section titles, floating icon), banners, tiles, topics, brands
 * and products. Replies, all {"info":{...}}:
 * - HomeAdvImage: the start ad {isHave (0 none), ImageSN (its "size" is the app's), UrlType,
 *   Param1, Param2}
 * - HomeFocusImage: {HomeFocusImage: the banners [{ImageSN, UrlType, Param1, Param2}]}
 * - HomeData: {HomeTopicImage: the tiles, TopicName, BrandName, AllBuyName, TopicsList [{TopicID,
 *   TopicName, Title, TopicImage, RedTag}], BrandsList [{BrandId, BrandName, BrandImageAndroid}],
 *   AdvIcon {isHave, ImageSN, UrlType, Param1, Param2}}
 * - GetProductsForIndex index (from 1): {totalPage, TopicProductList}: the products on sale (IsSale
 *   1), PAGE a page
 */
package stubserver;

import static stubserver.ShopServer.row;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Home {
	static final int PAGE = 5;

	private final ShopServer server;

	Home(ShopServer s) {
		server = s;
		s.on("HomeAdvImage", c -> server.seed().getJSONObject("startad"));
		s.on("HomeFocusImage", c -> ShopServer.obj("HomeFocusImage", server.seed().getJSONArray("banners")));
		s.on("HomeData", this::homeData);
		s.on("GetProductsForIndex", this::productsForIndex);
	}

	private Object homeData(Call c) throws Exception {
		JSONObject seed = server.seed();
		JSONObject info = new JSONObject(seed.getJSONObject("home").toString());
		info.put("HomeTopicImage", seed.getJSONArray("tiles"));
		JSONArray topics = new JSONArray();
		for (int i = 0; i < seed.getJSONArray("topics").length(); i++) {
			JSONObject t = seed.getJSONArray("topics").getJSONObject(i);
			topics.put(ShopServer.obj("TopicID", t.getInt("TopicID"), "TopicName", t.getString("TopicName"), "Title",
					t.getString("Title"), "TopicImage", t.getString("TopicImage"), "RedTag", t.getString("RedTag")));
		}
		info.put("TopicsList", topics);
		info.put("BrandsList", seed.getJSONArray("brands"));
		return info;
	}

	private Object productsForIndex(Call c) throws Exception {
		List<JSONObject> onSale = new ArrayList<>();
		for (int i = 0; i < server.products().length(); i++) {
			if (server.products().getJSONObject(i).getInt("IsSale") == 1) {
				onSale.add(server.products().getJSONObject(i));
			}
		}
		int from = (Math.max(c.intParam("index", 1), 1) - 1) * PAGE;
		JSONArray rows = new JSONArray();
		for (int i = from; i < Math.min(from + PAGE, onSale.size()); i++) {
			rows.put(row(onSale.get(i)));
		}
		return ShopServer.obj("totalPage", (onSale.size() + PAGE - 1) / PAGE, "TopicProductList", rows);
	}
}
