/*
 * Stand-in for the shop web service's catalogue (the real service can't be had): the lists the app
 * browses, made from the seed's products, topics, brands and categories. Product rows are
 * ShopServer.row(p), in seed order; paged lists send PAGE rows a page (index from 1) and totalPage.
 * - GetTopicList brandid (0 = all): {list:[{TopicID, TopicName}]}, the topics holding the brand
 * - GetBrandList topicid (0 = all): {list:[{BrandId, BrandName, BrandImageAndroid}]}, the brands
 *   in the topic
 * - GetProductForTopics topicID, brandid (0 = all), index: {TopicName, BrandName, totalPage,
 *   Promotions, PromotionsType, Privileges:[{id, title}], TopicProductList, twoclass:[{tid,
 *   twoclassname, focusimage}]}: the topic's products of the brand
 * - GetAllBuyList topicID (-1 = every topic): {list:[{TopicID, TopicName, list}]}, one group a
 *   topic with its products
 * - GetTodayProducts topicid: {title (the topic's Title), list}: its products, newest first
 * - GetProductListByBrandId brandid, index: {BrandName, totalPage, list}
 * - GetTwoClassProducts tid: {twoclassname, Promotions, PromotionsType (its topic's), plates:
 *   [{pid (BrandId), pname (BrandName), subtitle, products}]}: the category's products by brand
 * - GetTwoClassImage tid: [{focusimageid (= tid), focusimageurl, bigimages:[url]}], [] if unknown
 * - GetTwoClassBigImage linkurl (a focusimageid): [{bigimageurl}], its products' pictures
 * - GetQHMSaleProductBySearch Title, Index: {totalPage, SaleProductForNameList}: the products
 *   whose title holds the word (any case)
 */
package stubserver;

import static stubserver.ShopServer.obj;
import static stubserver.ShopServer.row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Catalog {
	static final int PAGE = 10;

	private final ShopServer server;

	Catalog(ShopServer s) {
		server = s;
		s.on("GetTopicList", this::topicList);
		s.on("GetBrandList", this::brandList);
		s.on("GetProductForTopics", this::productsForTopic);
		s.on("GetAllBuyList", this::allBuyList);
		s.on("GetTodayProducts", this::todayProducts);
		s.on("GetProductListByBrandId", this::productsOfBrand);
		s.on("GetTwoClassProducts", this::classProducts);
		s.on("GetTwoClassImage", this::classImage);
		s.on("GetTwoClassBigImage", this::classBigImages);
		s.on("GetQHMSaleProductBySearch", this::search);
	}

	/** The seed entry of section whose key is id, or null. */
	private JSONObject find(String section, String key, int id) throws JSONException {
		JSONArray a = server.seed().getJSONArray(section);
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getInt(key) == id) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** The products whose key is id (any when id is 0). */
	private List<JSONObject> products(String key, int id) throws JSONException {
		List<JSONObject> found = new ArrayList<>();
		JSONArray a = server.products();
		for (int i = 0; i < a.length(); i++) {
			if (id == 0 || a.getJSONObject(i).getInt(key) == id) {
				found.add(a.getJSONObject(i));
			}
		}
		return found;
	}

	private static JSONArray rows(List<JSONObject> products) throws JSONException {
		JSONArray rows = new JSONArray();
		for (JSONObject p : products) {
			rows.put(row(p));
		}
		return rows;
	}

	/** Puts totalPage and page index of products (as rows) under key into reply. */
	private static JSONObject page(JSONObject reply, String key, List<JSONObject> products, int index)
			throws JSONException {
		int from = (Math.max(index, 1) - 1) * PAGE;
		reply.put("totalPage", (products.size() + PAGE - 1) / PAGE);
		reply.put(key, rows(products.subList(Math.min(from, products.size()), Math.min(from + PAGE, products.size()))));
		return reply;
	}

	private Object topicList(Call c) throws Exception {
		int brand = c.intParam("brandid", 0);
		JSONArray list = new JSONArray();
		JSONArray topics = server.seed().getJSONArray("topics");
		for (int i = 0; i < topics.length(); i++) {
			JSONObject t = topics.getJSONObject(i);
			for (JSONObject p : products("TopicID", t.getInt("TopicID"))) {
				if (brand == 0 || p.getInt("BrandId") == brand) {
					list.put(obj("TopicID", t.getInt("TopicID"), "TopicName", t.getString("TopicName")));
					break;
				}
			}
		}
		return obj("list", list);
	}

	private Object brandList(Call c) throws Exception {
		int topic = c.intParam("topicid", 0);
		JSONArray list = new JSONArray();
		JSONArray brands = server.seed().getJSONArray("brands");
		for (int i = 0; i < brands.length(); i++) {
			JSONObject b = brands.getJSONObject(i);
			for (JSONObject p : products("BrandId", b.getInt("BrandId"))) {
				if (topic == 0 || p.getInt("TopicID") == topic) {
					list.put(b);
					break;
				}
			}
		}
		return obj("list", list);
	}

	private Object productsForTopic(Call c) throws Exception {
		JSONObject t = find("topics", "TopicID", c.intParam("topicID", 0));
		if (t == null) {
			return null;
		}
		int brandId = c.intParam("brandid", 0);
		JSONObject brand = find("brands", "BrandId", brandId);
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject p : products("TopicID", t.getInt("TopicID"))) {
			if (brandId == 0 || p.getInt("BrandId") == brandId) {
				found.add(p);
			}
		}
		JSONArray classes = new JSONArray();
		JSONArray categories = server.seed().getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject k = categories.getJSONObject(i);
			if (k.getInt("TopicID") == t.getInt("TopicID")) {
				classes.put(obj("tid", k.getInt("tid"), "twoclassname", k.getString("twoclassname"),
						"focusimage", k.getString("focusimage")));
			}
		}
		JSONObject reply = obj("TopicName", t.getString("TopicName"), "BrandName",
				brand == null ? "" : brand.getString("BrandName"), "Promotions", t.getString("Promotions"),
				"PromotionsType", Cart.promotionType(t), "Privileges", t.getJSONArray("Privileges"),
				"twoclass", classes);
		return page(reply, "TopicProductList", found, c.intParam("index", 1));
	}

	private Object allBuyList(Call c) throws Exception {
		int topic = c.intParam("topicID", -1);
		JSONArray list = new JSONArray();
		JSONArray topics = server.seed().getJSONArray("topics");
		for (int i = 0; i < topics.length(); i++) {
			JSONObject t = topics.getJSONObject(i);
			if (topic == -1 || t.getInt("TopicID") == topic) {
				list.put(obj("TopicID", t.getInt("TopicID"), "TopicName", t.getString("TopicName"), "list",
						rows(products("TopicID", t.getInt("TopicID")))));
			}
		}
		return obj("list", list);
	}

	private Object todayProducts(Call c) throws Exception {
		JSONObject t = find("topics", "TopicID", c.intParam("topicid", 0));
		if (t == null) {
			return null;
		}
		List<JSONObject> found = products("TopicID", t.getInt("TopicID"));
		Collections.reverse(found);
		return obj("title", t.getString("Title"), "list", rows(found));
	}

	private Object productsOfBrand(Call c) throws Exception {
		JSONObject b = find("brands", "BrandId", c.intParam("brandid", 0));
		if (b == null) {
			return null;
		}
		return page(obj("BrandName", b.getString("BrandName")), "list", products("BrandId", b.getInt("BrandId")),
				c.intParam("index", 1));
	}

	private Object classProducts(Call c) throws Exception {
		JSONObject k = find("categories", "tid", c.intParam("tid", 0));
		if (k == null) {
			return null;
		}
		JSONObject t = find("topics", "TopicID", k.getInt("TopicID"));
		List<JSONObject> found = products("tid", k.getInt("tid"));
		JSONArray plates = new JSONArray();
		JSONArray brands = server.seed().getJSONArray("brands");
		for (int i = 0; i < brands.length(); i++) {
			JSONObject b = brands.getJSONObject(i);
			List<JSONObject> ofBrand = new ArrayList<>();
			for (JSONObject p : found) {
				if (p.getInt("BrandId") == b.getInt("BrandId")) {
					ofBrand.add(p);
				}
			}
			if (!ofBrand.isEmpty()) {
				plates.put(obj("pid", b.getInt("BrandId"), "pname", b.getString("BrandName"), "subtitle",
						"共" + ofBrand.size() + "件", "products", rows(ofBrand)));
			}
		}
		return obj("twoclassname", k.getString("twoclassname"), "Promotions", t.getString("Promotions"),
				"PromotionsType", Cart.promotionType(t), "plates", plates);
	}

	/** The pictures of the category's products. */
	private JSONArray pictures(int tid) throws JSONException {
		JSONArray urls = new JSONArray();
		for (JSONObject p : products("tid", tid)) {
			JSONArray images = p.getJSONArray("images");
			for (int i = 0; i < images.length(); i++) {
				urls.put(images.getString(i));
			}
		}
		return urls;
	}

	private Object classImage(Call c) throws Exception {
		JSONObject k = find("categories", "tid", c.intParam("tid", 0));
		JSONArray info = new JSONArray();
		if (k != null) {
			info.put(obj("focusimageid", k.getInt("tid"), "focusimageurl", k.getString("focusimage"), "bigimages",
					pictures(k.getInt("tid"))));
		}
		return info;
	}

	private Object classBigImages(Call c) throws Exception {
		JSONArray info = new JSONArray();
		JSONArray urls = pictures(c.intParam("linkurl", 0));
		for (int i = 0; i < urls.length(); i++) {
			info.put(obj("bigimageurl", urls.getString(i)));
		}
		return info;
	}

	private Object search(Call c) throws Exception {
		String word = c.param("Title", "").trim().toLowerCase();
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject p : products("TopicID", 0)) {
			if (!word.isEmpty() && p.getString("Title").toLowerCase().contains(word)) {
				found.add(p);
			}
		}
		return page(new JSONObject(), "SaleProductForNameList", found, c.intParam("Index", 1));
	}
}
