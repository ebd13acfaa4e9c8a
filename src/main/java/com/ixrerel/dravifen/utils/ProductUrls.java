/*
 * Builds request addresses for a second product and article service. Plain public static strings
 * serve as prefixes that callers finish by appending an id, keyword or page value. Helper methods
 * put together addresses that need several parameters, and getProductUrl picks between a sorted
 * multi-page form and a single-product form. The fields are static but not final, so code
 * elsewhere can reassign them at run time.
 */
package com.ixrerel.dravifen.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductUrls {

	public static String siteName = "IT168";
	
	public static String imageSuffix = ".jpg.it168";
	
	public static String sourceName = "pcpop";
	
	/**
	 * A shared page size of 20; several URLs below hard-code their own sizes (ps=30, pageSize=50
	 * or 30) and do not read this value.
	 */
	public static int pageSize = 20;
	
	public static String startPicUrl = "http://s.it168.com/tehumai/AppList.aspx?method=StartPic";
	
	public static String typeListUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetTypeList";
	
	public static String infoListUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetInfoListV2&ps=30";

	/**
	 * 搜索
	 */
	public static String searchUrl = "http://s.it168.com/service/InfoJson.aspx?method=SearchV2&kw=";

	/**
	 * 商城热点
	 */
	public static String graphicShopUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetGraphicShop&pn=";

	/**
	 * 产品图片
	 */
	public static String productImagesUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetProductImages&pn=";

	/**
	 * 默认排行json数据
	 */
	public static String defaultJsonUrl = "http://s.it168.com/service/DefaultJson.aspx";

	/**
	 * Gives the same result as concatenating productImagesUrl with productId, e.g. id "123" ends
	 * in "GetProductImages&pn=123".
	 */
	public static String getProductImagesUrl(String productId) {
		String imgUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetProductImages&pn=" + productId;
		return imgUrl;
	}

	/**
	 * 产品列表（商城）
	 */
	public static String pagedListUrl = "http://s.it168.com/service/ListJson.aspx?method=SelectDataForPage&pageSize=50";

	/**
	 * 搜索
	 */
	public static String keywordSearchUrl = "http://s.it168.com/service/SearchJson.aspx?method=V2&pageSize=30&keyword=";

	/**
	 * 商城产品列表
	 */
	public static String pagedDataV2Url = "http://s.it168.com/service/ListJson.aspx?method=SelectDataForPageV2&pageSize=30";

	/**
	 * Holds the same address as pagedListUrl, so changing one does not change the other.
	 */
	public static String pagedListAltUrl = "http://s.it168.com/service/ListJson.aspx?method=SelectDataForPage&pageSize=50";

	/**
	 * 产品列表2（搜索小类参数）
	 */
	public static String paramsUrl = "http://s.it168.com/service/ListJson.aspx?method=SelectParams&subCategory=";

	/**
	 * 产品详情
	 */
	public static String productDetailUrl = "http://s.it168.com/service/DetailJson.aspx?method=V3&productSn=";

	public static String newsHostUrl = "http://n.it168.com/";

	/**
	 * 产品商城商品列表<br/>
	 */
	public static String productLineUrl = "http://s.it168.com/service/InfoJson.aspx?method=GetProductLine";

	/**
	 * 统计文章的点击量
	 */
	public static String articleClickUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetArticleClick&IsArticle=1&articleId=";

	/**
	 * 获取文章点击量
	 */
	public static String articleUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetArticle&IsArticle=0&articleId=";

	/**
	 * 推送消息
	 */
	public static String pushMessageUrl = "http://s.it168.com/service/InfoJson.aspx?method=GetPushMessage";

	/**
	 * 按产品编号（逗号分隔）获取产品
	 */
	public static String popProductsUrl = "http://s.it168.com/service/ListJson.aspx?method=GetPopProductByProductSNsV2&productSns=";

	/**
	 * Ends with "mi=" and expects the id value appended.
	 */
	public static String dateByMoreIdUrl = "http://s.it168.com/service/InfoJson.aspx?method=GetDateByMoreId&mi=";

	/**
	 * 产品图文详情<br/>
	 */
	public static String productUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetProduct&";

	public static String helpYouPickIndexUrl = "http://m.it168.com/thm/HelpYouPickIndex.html";

	public static String helpYouPickProUrl = "http://m.it168.com/thm/HelpYouPickPro.html";

	public static String thmIndexUrl = "http://m.it168.com/thm/index.html";

	/**
	 * 相关推荐产品
	 */
	public static String getRelatedProductUrl(String productSn, Boolean isProduct) {
		String relatedProductUrl = "http://s.it168.com/tehumai/AppList.aspx?method=RelatedProduct";
		// isProduct is a Boolean unboxed by the ternary, so passing null throws
		// NullPointerException; true gives "&is=1", false gives "&is=0".
		relatedProductUrl += "&pn=" + productSn + "&is=" + (isProduct ? "1" : "0");
		return relatedProductUrl;
	}

	/**
	 * 投票
	 */
	public static String getThmVoteUrl(String productSn, int thmVote, String token) {
		String thmVoteUrl = "http://s.it168.com/tehumai/AppList.aspx?method=ThmVote";
		// Values are concatenated without URL encoding, so productSn and token must already be
		// URL-safe; e.g. ("P1", 2, "abc") adds "&pn=P1&t=2&uid=abc".
		thmVoteUrl += "&pn=" + productSn + "&t=" + thmVote + "&uid=" + token;
		return thmVoteUrl;
	}

	/**
	 * 商城图文
	 */
	public static String getGraphicShopUrl(String channel, String unixTimestamp) {
		// Reads the graphicShopUrl field, so a reassignment of that field changes this result; the
		// millisecond clock in "rom" makes calls at different times produce different URLs.
		String graphicShopUrl = ProductUrls.graphicShopUrl + channel + "&fid=" + unixTimestamp + "&rom=" + System.currentTimeMillis();
		return graphicShopUrl;
	}

	/**
	 * 产品图文详情 & 图文投票
	 * tids排序升序，id相关推荐产品
	 * 
	 * @param productId
	 *            产品id
	 * @param recommendProductId
	 *            相关推荐产品id
	 * @param pagess
	 *            产品拆分页面
	 * @param isVote
	 *            是否添加投票数据
	 * @return url地址
	 */
	public static String getProductUrl(String productId, String recommendProductId, String pagess, boolean isVote) {
		String contentUrl = "";
		// A null or empty pagess selects the single-product form further down; anything else is
		// treated as a comma-separated list of page ids.
		if (pagess != null && !pagess.equals("")) {
			String[] pagessTemp = pagess.split(",");
			List<Integer> pagessSortList = new ArrayList<Integer>();
			for (int i = 0; i < pagessTemp.length; i++) {
				// Each piece must be an integer: "3,,7" or a non-numeric id throws
				// NumberFormatException, because the empty or bad piece reaches parseInt.
				pagessSortList.add(Integer.parseInt(pagessTemp[i]));
			}
			// Sorting is numeric, not text order: "12,3,7" becomes 3,7,12, whereas a text sort
			// would give 12,3,7.
			Collections.sort(pagessSortList);
			String pagessString = "";
			for (int i = 0; i < pagessSortList.size(); i++) {
				pagessString += pagessSortList.get(i) + ",";
			}
			// Drops the one trailing comma added by the loop. A pagess of only commas splits to no
			// pieces, leaving an empty string, so this substring call then throws.
			pagessString = pagessString.substring(0, pagessString.length() - 1);// 去掉最后的逗号
			contentUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetProduct&" + "tids=" + pagessString;
			// With the page list, "id" is always present: the recommended product id, or 0 when
			// none is given.
			if (null != recommendProductId) {
				contentUrl += "&id=" + recommendProductId;
			} else {
				contentUrl += "&id=0";
			}
		} else {
			// productId is used only in this branch and recommendProductId only in the other, so
			// each call sends one or the other.
			contentUrl = "http://s.it168.com/tehumai/AppList.aspx?method=GetProduct&" + "pn=" + productId;
		}
		if (isVote) {
			// The vote flag is appended in both forms, e.g. "…&pn=55&un=1" when isVote is true.
			contentUrl += "&un=1";
		}
		return contentUrl;
	}

}
