package com.ixrerel.dravifen.utils;

public class ApiUrls {
	
	public static final String delAddressUrl="http://www.mall.example/V3/QHMProduct.asmx/DelAddress";
	
	public static final String setDefaultAddressUrl="http://www.mall.example/V3/QHMProduct.asmx/SetDefaultAddress";
	
	public static final String addMyLikeProductUrl="http://www.mall.example/V3/QHMProduct.asmx/AddMyLikeProduct";
	
	public static final String getMyLikeProductListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetMyLikeProductList";
	
	public static final String isMyLikeProductUrl="http://www.mall.example/V3/QHMProduct.asmx/IsMyLikeProduct";
	
	public static final String delMyLikeProductUrl="http://www.mall.example/V3/QHMProduct.asmx/DelMyLikeProduct";
	
	public static final String addCartUrl="http://www.mall.example/V3/QHMProduct.asmx/AddCart";
	
	public static final String getCartInfoUrl="http://www.mall.example/V3/QHMProduct.asmx/GetCartInfo";
	
	public static final String getOptionStocksUrl="http://www.mall.example/V3/QHMProduct.asmx/GetOptionStocksBySaleProductIDs";
	
	public static final String checkTokenUrl="http://www.mall.example/V3/QHMProduct.asmx/CheckToken";
	
	public static final String addTuanGouUrl="http://www.mall.example/V3/QHMProduct.asmx/AddTuanGou";
	
	public static final String uploadImgUrl="http://www.mall.example/V3/QHMProduct.asmx/UploadImg";
	
	public static final String getPayStringUrl="http://www.mall.example/v3/alipay/alipayservice.asmx/GetPayString";
	
	public static final String getActivitySaleProductByIdUrl="http://www.mall.example/V3/QHMProduct.asmx/GetQHMActivitySaleProductByID?QHMSaleProductSN=";
	
	public static final String submitActivityUrl="http://www.mall.example/V3/QHMProduct.asmx/SubmitActivity";
	
	public static final String getMyActivityUrl="http://www.mall.example/V3/QHMProduct.asmx/GetMyActivity";
	
	public static final String submitPrizeMoneyUrl="http://www.mall.example/V3/QHMProduct.asmx/SubmitPrizeMoney";
	
	public static final String getAllPrizeMoneyUrl="http://www.mall.example/V3/QHMProduct.asmx/GetAllPrizeMoney";
	
	public static final String getPrizeMoneyByUseUrl="http://www.mall.example/V3/QHMProduct.asmx/GetPrizeMoneyByUse";
	
	public static final String getPrivilegesUrl="http://www.mall.example/V3/QHMProduct.asmx/GetPrivileges";
	
	public static final String submitPrivilegeUrl="http://www.mall.example/V3/QHMProduct.asmx/SubmitPrivilege";
	
	public static final String prizeMoneyInstructionsUrl="http://www.mall.example/V3/QHMProduct.asmx/PrizeMoneyInstructionsForUse";
	
	public static final String usePrivilegeUrl="http://www.mall.example/V3/QHMProduct.asmx/UsePrivilege";
	
	public static final String bindPhoneSendCodeUrl="http://www.mall.example/V3/QHMProduct.asmx/BindPhoneSendCode";
	
	public static final String bindPhoneCheckCodeUrl="http://www.mall.example/V3/QHMProduct.asmx/BindPhoneCheckCode";
	
	public static final String getMyPrizeMoneyMaxUrl="http://www.mall.example/V3/QHMProduct.asmx/GetMyPrizeMoneyMax";
	
	public static final String baseUrl="http://www.mall.example/V3/QHMProduct.asmx/";
	
	public static final String getCartListTempUrl="http://www.mall.example/V3/QHMProduct.asmx/GetCartListTemp?";
	
	public static final String addCartTempToCartUrl="http://www.mall.example/V3/QHMProduct.asmx/AddCartTempToCart";
	
	public static final String delCartTempUrl="http://www.mall.example/V3/QHMProduct.asmx/DelCartTemp";
	
	public static final String modifyCartTempUrl="http://www.mall.example/V3/QHMProduct.asmx/ModifyCartTemp";
	
	public static final String userCenterUrl="http://www.mall.example/V3/QHMProduct.asmx/UserCenter";
	
	public static final String getTwoClassProductsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTwoClassProducts";
	
	public static final String getTwoClassImageUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTwoClassImage";
	
	public static final String getTwoClassBigImageUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTwoClassBigImage";
	
	public static final String getDiscountPriceAndShipmentUrl="http://www.mall.example/V3/QHMProduct.asmx/GetDiscountpriceAndShipment";
	
	public static final String getUserSignUrl="http://www.mall.example/V3/QHMProduct.asmx/GetUserSign";
	
	public static final String signUrl="http://www.mall.example/V3/QHMProduct.asmx/Sign";
	
	public static final String handWorkMyCodeUrl="http://www.mall.example/V3/QHMProduct.asmx/HandWorkMyCode";
	
	public static final String handWorkAboutUsUrl="http://www.mall.example/V3/QHMProduct.asmx/HandWorkAboutUs";
	
	public static final String getLotteryListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetLotteryList";
	
	public static final String submitLotteryUrl="http://www.mall.example/V3/QHMProduct.asmx/SubmitLottery";
	
	public static final String homeAdvImageUrl="http://www.mall.example/V3/QHMProduct.asmx/HomeAdvImage";
	
	public static final String getAllBuyListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetAllBuyList?";
	
	public static final String getProductsForIndexUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductsForIndex?";
	
	public static final String getProductsForTemaiUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductsForTemai?";
	
	public static final String getTodayProductsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTodayProducts?";
	
	public static final String getProductListByBrandIdUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductListByBrandId?";
	
	public static final String getTopicListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetTopicList?";
	
	public static final String getBrandListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetBrandList?";
	
	public static final String findPasswordSendCodeUrl="http://www.mall.example/V3/QHMProduct.asmx/FindPasswordSendCode";
	
	public static final String findPasswordModifyUrl="http://www.mall.example/V3/QHMProduct.asmx/FindPasswordModifyPasswd";
	
	public static final String modifyPasswordUrl="http://www.mall.example/V3/QHMProduct.asmx/ModifyPassword";
	
	public static final String subscriptionUrl="http://www.mall.example/V3/QHMProduct.asmx/Subscription";
	
	public static final String getMessageIsReadUrl="http://www.mall.example/V3/QHMProduct.asmx/GetMessageIsRead?";
	
	public static final String getMessageListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetMessageList";
	
	public static final String addCartTempUrl="http://www.mall.example/V3/QHMProduct.asmx/AddCartTemp";
	
	public static final String alipayBaseUrl="http://www.mall.example/v3/alipay/";
	
	public static final String getAllTopicsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetAllQHMTopics";
	
	public static final String homeDataUrl="http://www.mall.example/V3/QHMProduct.asmx/HomeData";
	
	public static final String homeFocusImageUrl="http://www.mall.example/V3/QHMProduct.asmx/HomeFocusImage";
	
	public static final String getProductForTopicsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetProductForTopics?";
	
	public static final String getCartListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetCartList?";
	
	public static final String getPromotionsByProductIdsUrl="http://www.mall.example/V3/QHMProduct.asmx/GetPromotionsByProductIDs?";
	
	public static final String delCartUrl="http://www.mall.example/V3/QHMProduct.asmx/DelCart?";
	
	public static final String getPrivilegeUrl="http://www.mall.example/V3/QHMProduct.asmx/GetPrivilege?";
	
	public static final String getOrderListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetOrderList?";
	
	public static final String submitOrderUrl="http://www.mall.example/V3/QHMProduct.asmx/SubmitOrder";
	
	public static final String searchSaleProductUrl="http://www.mall.example/V3/QHMProduct.asmx/GetQHMSaleProductBySearch?";
	
	public static final String getSaleProductByIdUrl="http://www.mall.example/V3/QHMProduct.asmx/GetQHMSaleProductByID?";
	
	public static final String modifyCartCountUrl="http://www.mall.example/V3/QHMProduct.asmx/ModifyCartCount?";
	
	public static final String getOrderDetailUrl="http://www.mall.example/V3/QHMProduct.asmx/GetOrderDetail?";
	
	public static final String abortOrderUrl="http://www.mall.example/V3/QHMProduct.asmx/AbortOrder?";
	
	public static final String getOrderTrackUrl="http://www.mall.example/V3/QHMProduct.asmx/GetOrderTrack?";
	
	public static final String registerUrl="http://www.mall.example/V3/QHMProduct.asmx/Register";
	
	public static final String loginUrl="http://www.mall.example/V3/QHMProduct.asmx/Login";
	
	public static final String loginNewUrl="http://www.mall.example/V3/QHMProduct.asmx/LoginNew";
	
	public static final String logoutUrl="http://www.mall.example/V3/QHMProduct.asmx/Logout";
	
	public static final String addAddressUrl="http://www.mall.example/V3/QHMProduct.asmx/AddAddress";
	
	public static final String modifyAddressUrl="http://www.mall.example/V3/QHMProduct.asmx/ModifyAddress";
	
	public static final String getAddressListUrl="http://www.mall.example/V3/QHMProduct.asmx/GetAddressList";
	
	public static final String addCartBatchUrl="http://www.mall.example/V3/QHMProduct.asmx/AddCartBatch";
}
