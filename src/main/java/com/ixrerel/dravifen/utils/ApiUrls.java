/*
 * Central list of the web-service endpoints the app calls, held as string constants with no logic.
 * Most entries are complete method addresses used as they stand. Entries ending in "?" or "=" are
 * prefixes that a caller finishes by appending a query string or a single value. baseUrl and
 * alipayBaseUrl are bare roots that a caller joins to a method or path name. The scheme differs
 * from entry to entry, so each one must be copied exactly when an address is added or changed.
 */
package com.ixrerel.dravifen.utils;

/**
 * Only static constants live here, so the class is read through its fields and never needs an
 * instance.
 */
public class ApiUrls {
	
	/**
	 * The address and favourite-product entries below are complete addresses; any parameters go
	 * outside the URL, since none ends in a query separator.
	 */
	public static final String delAddressUrl="https://www.mall.example/V3/QHMProduct.asmx/DelAddress";
	
	public static final String setDefaultAddressUrl="https://www.mall.example/V3/QHMProduct.asmx/SetDefaultAddress";
	
	public static final String addMyLikeProductUrl="https://www.mall.example/V3/QHMProduct.asmx/AddMyLikeProduct";
	
	public static final String getMyLikeProductListUrl="https://www.mall.example/V3/QHMProduct.asmx/GetMyLikeProductList";
	
	public static final String isMyLikeProductUrl="https://www.mall.example/V3/QHMProduct.asmx/IsMyLikeProduct";
	
	public static final String delMyLikeProductUrl="https://www.mall.example/V3/QHMProduct.asmx/DelMyLikeProduct";
	
	public static final String addCartUrl="https://www.mall.example/V3/QHMProduct.asmx/AddCart";
	
	public static final String getCartInfoUrl="https://www.mall.example/V3/QHMProduct.asmx/GetCartInfo";
	
	/**
	 * Unlike its neighbours this entry uses the http scheme, so copying a neighbour's address when
	 * editing it would change the scheme.
	 */
	public static final String getOptionStocksUrl="http://www.mall.example/V3/QHMProduct.asmx/GetOptionStocksBySaleProductIDs";
	
	public static final String checkTokenUrl="https://www.mall.example/V3/QHMProduct.asmx/CheckToken";
	
	public static final String addTuanGouUrl="http://www.mall.example/V3/QHMProduct.asmx/AddTuanGou";
	
	public static final String uploadImgUrl="https://www.mall.example/V3/QHMProduct.asmx/UploadImg";
	
	/**
	 * This payment entry sits under a different service path from the product methods, the same
	 * root that alipayBaseUrl holds.
	 */
	public static final String getPayStringUrl="https://www.mall.example/v3/alipay/alipayservice.asmx/GetPayString";
	
	/**
	 * Ends with "QHMSaleProductSN=", so the caller must append only the product serial value;
	 * adding another "?" would break the query.
	 */
	public static final String getActivitySaleProductByIdUrl="http://www.mall.example/V3/QHMProduct.asmx/GetQHMActivitySaleProductByID?QHMSaleProductSN=";
	
	public static final String submitActivityUrl="https://www.mall.example/V3/QHMProduct.asmx/SubmitActivity";
	
	public static final String getMyActivityUrl="https://www.mall.example/V3/QHMProduct.asmx/GetMyActivity";
	
	public static final String submitPrizeMoneyUrl="https://www.mall.example/V3/QHMProduct.asmx/SubmitPrizeMoney";
	
	public static final String getAllPrizeMoneyUrl="https://www.mall.example/V3/QHMProduct.asmx/GetAllPrizeMoney";
	
	public static final String getPrizeMoneyByUseUrl="https://www.mall.example/V3/QHMProduct.asmx/GetPrizeMoneyByUse";
	
	public static final String getPrivilegesUrl="https://www.mall.example/V3/QHMProduct.asmx/GetPrivileges";
	
	public static final String submitPrivilegeUrl="https://www.mall.example/V3/QHMProduct.asmx/SubmitPrivilege";
	
	public static final String prizeMoneyInstructionsUrl="http://www.mall.example/V3/QHMProduct.asmx/PrizeMoneyInstructionsForUse";
	
	public static final String usePrivilegeUrl="https://www.mall.example/V3/QHMProduct.asmx/UsePrivilege";
	
	public static final String bindPhoneSendCodeUrl="https://www.mall.example/V3/QHMProduct.asmx/BindPhoneSendCode";
	
	public static final String bindPhoneCheckCodeUrl="https://www.mall.example/V3/QHMProduct.asmx/BindPhoneCheckCode";
	
	public static final String getMyPrizeMoneyMaxUrl="http://www.mall.example/V3/QHMProduct.asmx/GetMyPrizeMoneyMax";
	
	/**
	 * A bare root ending in "/": a caller appends a method name such as "HomeData" to get the same
	 * address as the full constants below.
	 */
	public static final String baseUrl="http://www.mall.example/V3/QHMProduct.asmx/";
	
	/**
	 * The trailing "?" means the caller appends "name=value" pairs joined by "&", with no leading
	 * separator.
	 */
	public static final String getCartListTempUrl="http://www.mall.example/V3/QHMProduct.asmx/GetCartListTemp?";
	
	public static final String addCartTempToCartUrl="https://www.mall.example/V3/QHMProduct.asmx/AddCartTempToCart";
	
	public static final String delCartTempUrl="http://www.mall.example/V3/QHMProduct.asmx/DelCartTemp";
	
	public static final String modifyCartTempUrl="http://www.mall.example/V3/QHMProduct.asmx/ModifyCartTemp";
	
	public static final String userCenterUrl="https://www.mall.example/V3/QHMProduct.asmx/UserCenter";
	
	public static final String getTwoClassProductsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTwoClassProducts";
	
	public static final String getTwoClassImageUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTwoClassImage";
	
	public static final String getTwoClassBigImageUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTwoClassBigImage";
	
	public static final String getDiscountPriceAndShipmentUrl="http://www.mall.example/V3/QHMProduct.asmx/GetDiscountpriceAndShipment";
	
	public static final String getUserSignUrl="https://www.mall.example/V3/QHMProduct.asmx/GetUserSign";
	
	public static final String signUrl="https://www.mall.example/V3/QHMProduct.asmx/Sign";
	
	public static final String handWorkMyCodeUrl="https://www.mall.example/V3/QHMProduct.asmx/HandWorkMyCode";
	
	public static final String handWorkAboutUsUrl="http://www.mall.example/V3/QHMProduct.asmx/HandWorkAboutUs";
	
	public static final String getLotteryListUrl="https://www.mall.example/V3/QHMProduct.asmx/GetLotteryList";
	
	public static final String submitLotteryUrl="https://www.mall.example/V3/QHMProduct.asmx/SubmitLottery";
	
	public static final String homeAdvImageUrl="http://www.mall.example/V3/QHMProduct.asmx/HomeAdvImage";
	
	/**
	 * The listing entries from here to getBrandListUrl all end in "?" and expect a query string
	 * appended in the same way.
	 */
	public static final String getAllBuyListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetAllBuyList?";
	
	public static final String getProductsForIndexUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductsForIndex?";
	
	public static final String getProductsForTemaiUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductsForTemai?";
	
	public static final String getTodayProductsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTodayProducts?";
	
	public static final String getProductListByBrandIdUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductListByBrandId?";
	
	public static final String getTopicListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTopicList?";
	
	public static final String getBrandListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetBrandList?";
	
	public static final String findPasswordSendCodeUrl="http://www.mall.example/V3/QHMProduct.asmx/FindPasswordSendCode";
	
	public static final String findPasswordModifyUrl="https://www.mall.example/V3/QHMProduct.asmx/FindPasswordModifyPasswd";
	
	public static final String modifyPasswordUrl="https://www.mall.example/V3/QHMProduct.asmx/ModifyPassword";
	
	public static final String subscriptionUrl="https://www.mall.example/V3/QHMProduct.asmx/Subscription";
	
	/**
	 * An https entry that still ends in "?", so its query parameters go into the URL rather than a
	 * request body.
	 */
	public static final String getMessageIsReadUrl="https://www.mall.example/V3/QHMProduct.asmx/GetMessageIsRead?";
	
	public static final String getMessageListUrl="https://www.mall.example/V3/QHMProduct.asmx/GetMessageList";
	
	public static final String addCartTempUrl="http://www.mall.example/V3/QHMProduct.asmx/AddCartTemp";
	
	/**
	 * A root for the payment service ending in "/", joined to a path the same way baseUrl is
	 * joined to a method name.
	 */
	public static final String alipayBaseUrl="https://www.mall.example/v3/alipay/";
	
	public static final String getAllTopicsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetAllQHMTopics";
	
	public static final String homeDataUrl="http://www.mall.example/V3/QHMProduct.asmx/HomeData";
	
	public static final String homeFocusImageUrl="http://www.mall.example/V3/QHMProduct.asmx/HomeFocusImage";
	
	/**
	 * Another "?"-terminated prefix for topic products; the caller supplies every parameter after
	 * it.
	 */
	public static final String getProductForTopicsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductForTopics?";
	
	/**
	 * The cart and order entries from here to getOrderTrackUrl mostly end in "?" and take their
	 * parameters appended to the URL; submitOrderUrl is the exception and is used whole.
	 */
	public static final String getCartListUrl="https://www.mall.example/V3/QHMProduct.asmx/GetCartList?";
	
	public static final String getPromotionsByProductIdsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetPromotionsByProductIDs?";
	
	public static final String delCartUrl="https://www.mall.example/V3/QHMProduct.asmx/DelCart?";
	
	public static final String getPrivilegeUrl="http://www.mall.example/V3/QHMProduct.asmx/GetPrivilege?";
	
	public static final String getOrderListUrl="https://www.mall.example/V3/QHMProduct.asmx/GetOrderList?";
	
	public static final String submitOrderUrl="https://www.mall.example/V3/QHMProduct.asmx/SubmitOrder";
	
	/**
	 * The search prefix ends in "?", so the keyword and paging parameters are appended by the
	 * caller.
	 */
	public static final String searchSaleProductUrl="http://www.mall.example/V3/QHMProduct.asmx/GetQHMSaleProductBySearch?";
	
	public static final String getSaleProductByIdUrl="https://www.mall.example/V3/QHMProduct.asmx/GetQHMSaleProductByID?";
	
	/**
	 * Changing a cart count goes through a "?"-terminated URL, so the item and new count are
	 * carried in the query string.
	 */
	public static final String modifyCartCountUrl="https://www.mall.example/V3/QHMProduct.asmx/ModifyCartCount?";
	
	public static final String getOrderDetailUrl="https://www.mall.example/V3/QHMProduct.asmx/GetOrderDetail?";
	
	public static final String abortOrderUrl="https://www.mall.example/V3/QHMProduct.asmx/AbortOrder?";
	
	public static final String getOrderTrackUrl="https://www.mall.example/V3/QHMProduct.asmx/GetOrderTrack?";
	
	/**
	 * The account entries from here on are complete addresses with no query separator.
	 */
	public static final String registerUrl="https://www.mall.example/V3/QHMProduct.asmx/Register";
	
	public static final String loginUrl="https://www.mall.example/V3/QHMProduct.asmx/Login";
	
	/**
	 * A second login address kept next to loginUrl; both stay available and each caller chooses
	 * one.
	 */
	public static final String loginNewUrl="https://www.mall.example/V3/QHMProduct.asmx/LoginNew";
	
	public static final String logoutUrl="https://www.mall.example/V3/QHMProduct.asmx/Logout";
	
	public static final String addAddressUrl="https://www.mall.example/V3/QHMProduct.asmx/AddAddress";
	
	public static final String modifyAddressUrl="https://www.mall.example/V3/QHMProduct.asmx/ModifyAddress";
	
	public static final String getAddressListUrl="https://www.mall.example/V3/QHMProduct.asmx/GetAddressList";
	
	/**
	 * The batch add-to-cart entry uses the http scheme like addCartTempUrl, unlike the single-item
	 * addCartUrl.
	 */
	public static final String addCartBatchUrl="http://www.mall.example/V3/QHMProduct.asmx/AddCartBatch";
}
