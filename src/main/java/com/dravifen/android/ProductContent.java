/*
 * Shows one sale product. onCreate binds the views, reads shelvesId from the intent and starts two
 * requests: the product detail and the cart count for the badge. bindProductData turns a detail
 * reply into product, fills the text, web and topic views, and wires the buy, cart, reminder and
 * collection buttons. It then shows either those buttons or a countdown driven by a ticker thread
 * over countdownHours, countdownMinutes and countdownSeconds. Collection requests go through
 * postFavorites, which clears canToggleLike until the reply arrives.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrerel.dravifen.adapter.MyViewPagerAdapter;
import com.ixrerel.dravifen.model.CartItem;
import com.ixrerel.dravifen.model.ProductAttribute;
import com.ixrerel.dravifen.model.ProductImage;
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.BadgeView;
import com.ixrerel.dravifen.view.ProductCartPopupWindow;
import com.ixrerel.dravifen.view.TopScrollView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class ProductContent extends Activity {
	/**
	 * Built in initGuidePages: one ImageView per entry of productImages, in the same order, and
	 * both are handed to the pager adapter.
	 */
	private List<ImageView> pageViews;
	private List<ProductImage> productImages;
	private MyViewPagerAdapter pagerAdapter;
	private ViewPager guidePager;
	private LinearLayout dotContainer;
	/**
	 * One indicator per image; the dot at the selected page index is green and the rest are gray.
	 */
	private ImageView[] dots;

	private TextView titleView, priceView, originalPriceView, stockView, limitView, siteView;
	private LinearLayout topicLayout;
	private RelativeLayout walletLayout, officialPriceLayout;
	private TextView walletTitleView;
	/**
	 * Taken from the intent extra shelvesId in onCreate and used as the product key in the detail
	 * request.
	 */
	private String shelvesId;

	/**
	 * Rebuilt from scratch on each bindProductData call, and null until the first reply is bound.
	 */
	ProductInfo product;
	UserSession loginHelper;
	/**
	 * Reloaded from loginHelper before every request that needs userid and token, so it follows
	 * the current login.
	 */
	UserInfo user;
	//收藏按钮可点（请求返回前不可再点）
	boolean canToggleLike = false;
	//已收藏
	boolean isCollected = false;
	View collectionButton;
	int cartCount = 0;
	BadgeView cartBadge;
	View bottomCartLayout;
	Handler timeHandler = new ProductContentMessageHandler(this);
	Handler dataHandler = new ProductContentReminderHandler(this);
	//倒计时进行中
	boolean countdownRunning = false;
	/**
	 * Remaining time until the sale starts. computeCountdown keeps minutes and seconds within 0 to
	 * 59, and tickCountdown lowers the total by one second.
	 */
	long countdownHours, countdownMinutes, countdownSeconds;
	TextView hoursText, minutesText, secondsText;
	View timeLayout, cartLayout, cartActionLayout;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	ProgressBar loadingBar;
	TextView priceNoticeButton;
	Button robNoticeButton;
	WebView webView;
	/**
	 * Set in bindProductData once the web view has been configured.
	 */
	boolean webReady = false;
	TopScrollView scrollView;
	ImageView topImage;
	UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_content);

		loginHelper = new UserSession(this);
		titleView = (TextView) findViewById(R.id.tv_pc_title);
		priceView = (TextView) findViewById(R.id.tv_pc_price0);
		originalPriceView = (TextView) findViewById(R.id.tv_pc_price1);
		stockView = (TextView) findViewById(R.id.tv_pc_stock);
		limitView = (TextView) findViewById(R.id.tv_pc_limit);
		siteView = (TextView) findViewById(R.id.tv_pc_site);
		topicLayout = (LinearLayout) findViewById(R.id.ll_pc_topic);
		walletLayout = (RelativeLayout) findViewById(R.id.rl_pc_wallet);
		walletTitleView = (TextView) findViewById(R.id.tv_pc_wallet);
		officialPriceLayout = (RelativeLayout) findViewById(R.id.rl_pc_officialprice);
		webView = (WebView) findViewById(R.id.wv_pc_web);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		timeLayout = findViewById(R.id.ll_pc_time);
		hoursText = (TextView) findViewById(R.id.tv_pc_hours);
		minutesText = (TextView) findViewById(R.id.tv_pc_minutes);
		secondsText = (TextView) findViewById(R.id.tv_pc_seconds);
		priceNoticeButton = (TextView) findViewById(R.id.btn_pc_pricenotice);
		robNoticeButton = (Button) findViewById(R.id.btn_pc_robnotice);
		cartLayout = findViewById(R.id.ll_pc_cart);
		cartActionLayout = findViewById(R.id.ll_pc_buy);
		bottomCartLayout = findViewById(R.id.rl_pc_cart);
		collectionButton = findViewById(R.id.iv_pc_collection);
		scrollView = (TopScrollView) findViewById(R.id.sv_pc_scroll);
		topImage = (ImageView) findViewById(R.id.iv_pc_top);
		cartBadge = new BadgeView(this);

		findViewById(R.id.tv_pc_back).setOnClickListener(new ProductContentBackClickListener(this));
		findViewById(R.id.tv_pc_share).setOnClickListener(new ShareClickListener(this));
		topImage.setOnClickListener(new ScrollToTopClickListener(this));
		scrollView.setOnBorderListener(new TopScrollVisibilityListener(this));
		errorLayout.setOnClickListener(new ProductContentRetryClickListener(this));

		// Read before loadProduct, which puts it in the request URL.
		this.shelvesId = this.getIntent().getStringExtra("shelvesId");
		// Both requests start together, so their replies can arrive in either order.
		loadProduct();
		loadCart();
	}

	final void loadProduct() {
		String url = "https://www.shop.example/V3/QHMProduct.asmx/GetQHMSaleProductByID?QHMSaleProductSN=" + shelvesId;
		// 登录后带上用户，返回该用户的提醒状态
		if (loginHelper.isLoggedIn()) {
			// user is refreshed here so the detail request carries the current login.
			user = loginHelper.getUser();
			url += "&userid=" + user.getUserId() + "&token=" + user.getToken();
		}
		// Reply and failure are handled by separate callback classes, and the request goes through
		// the shared Volley queue from VolleyManager.
		HttpHelper.sendRequest(this, url, new ProductContentLoadSuccessCallback(this),
				new ProductContentLoadFailCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}

	final void bindProductData(String jsonRes) {
		product = new ProductInfo();
		// product always takes shelvesId from this screen, not from the reply.
		product.setShelvesId(shelvesId);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setHorizontalScrollbarOverlay(true);
		// webReady is set before the JSON is parsed, so it is true even if the reply later fails
		// to parse.
		webReady = true;
		// Network images in the page start out blocked.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new ProductContentWebViewClient(this));
		webView.setWebChromeClient(new ProductContentWebChromeClient(this));

		try {
			// Any missing key below throws JSONException. That skips everything after it,
			// including the listeners, the countdown and the collection query.
			JSONObject rs = new JSONObject(jsonRes).getJSONObject("info");
			JSONObject info = rs.getJSONObject("SaleProductForOne");
			product.setProductSn(info.getString("ProductSN"));
			product.setTitle(info.getString("Title"));
			product.setPrice(info.getDouble("Price"));
			product.setStock(info.getInt("Stock"));
			product.setProductHtml(info.getString("ProductHtml"));
			product.setWebsiteName(info.getString("WebSitName"));
			product.setWebsiteLogo(info.getString("WebSiteLogo"));
			product.setLimitSaleNum(info.getInt("LimitSaleNum"));
			product.setEbbPrice(info.getDouble("EbbPrice"));
			product.setShortPrice(info.getDouble("ShortPrice"));
			product.setSmallImageSn(info.getString("SmallImageSN"));
			product.setIsSale(info.getInt("IsSale"));
			product.setPriceRemind(info.getInt("PriceRemind"));
			product.setRobRemind(info.getInt("RobRemind"));
			product.setOfficialUrl(info.getString("OfficialUrl"));
			// CountdownTime is a count of seconds; it is later loaded into countdownSeconds and
			// split up by computeCountdown.
			long countdown = info.getLong("CountdownTime");
			List<ProductAttribute> att = new ArrayList<ProductAttribute>();
			JSONArray attributes = rs.getJSONArray("SaleProductForOption");
			for (int i = 0; i < attributes.length(); i++) {
				ProductAttribute pa = new ProductAttribute();
				JSONObject sa = attributes.getJSONObject(i);
				pa.setOptionName(sa.getString("OptionName"));
				pa.setOptionValue(sa.getString("OptionValue"));
				att.add(pa);
			}
			product.setOptions(att);
			// 解析库存信息
			JSONObject skus = rs.getJSONObject("SaleProductForStock");
			// All stock values are stored as strings, whatever their JSON type, under the reply's
			// own keys.
			Map<String, Object> stockmap = new HashMap<String, Object>();
			Iterator keys = skus.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				stockmap.put(key, skus.getString(key));
			}
			product.setStockMap(stockmap);
			// 特权券：id逗号相连，交给领券页过滤
			String tid = "", titles = "";
			// Ids and titles are joined with commas and the trailing comma is cut. For example,
			// ids 12 and 15 give 12,15, which is stored as 12,15 without the final comma.
			JSONArray privileges = rs.getJSONArray("Privileges");
			for (int i = 0; i < privileges.length(); i++) {
				tid += privileges.getJSONObject(i).getString("id") + ",";
				titles += privileges.getJSONObject(i).getString("title") + ",";
			}
			// Only tid is checked for emptiness. titles is built in the same loop, so both are
			// empty or both are not.
			if (!tid.equals("")) {
				product.setTid(tid.substring(0, tid.length() - 1));
				walletTitleView.setText(titles.substring(0, titles.length() - 1));
				walletLayout.setVisibility(View.VISIBLE);
				walletLayout.setOnClickListener(new ProductContentWalletClickListener(this));
			} else {
				walletLayout.setVisibility(View.GONE);
			}
			// 所属专题
			topicLayout.removeAllViews();
			// Rows go into a layout that was just cleared, so a repeated bind shows each topic
			// once. Each row's click listener receives that row's topic JSON.
			JSONArray topics = rs.getJSONArray("Topics");
			for (int i = 0; i < topics.length(); i++) {
				JSONObject topic = topics.getJSONObject(i);
				View row = LayoutInflater.from(this).inflate(R.layout.product_content_topic_item, null);
				((TextView) row.findViewById(R.id.tv_pctopic_name)).setText(topic.getString("TopicName"));
				((TextView) row.findViewById(R.id.tv_pctopic_promotions)).setText(topic.getString("Promotions"));
				row.setOnClickListener(new ProductContentThemeClickListener(this, topic));
				topicLayout.addView(row);
			}

			// 界面设置
			titleView.setText(product.getTitle());
			priceView.setText("￥" + AppUtils.formatPrice(product.getPrice()));
			originalPriceView.setText("￥" + AppUtils.formatPrice(product.getOriginalPrice()));
			// setFlags replaces all paint flags, so anti-aliasing is set again along with
			// strike-through.
			originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			stockView.setText("库存：" + product.getStock());
			// A value of -1 means no purchase limit, and the limit view then keeps its layout
			// text.
			if (product.getLimitCount() != -1) {
				limitView.setText("限购" + product.getLimitCount() + "件");
			}
			// The site name is read straight from the reply, not from product.
			siteView.setText(info.getString("WebSitName"));
			priceNoticeButton.setText(product.getPriceRemind() == 1 ? "已提醒" : "降价提醒");
			// The rob button is only changed when a reminder already exists; otherwise it keeps
			// its layout look.
			if (product.getRobRemind() == 1) {
				robNoticeButton.setText("已提醒");
				robNoticeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.productcontent_notice_btn1));
			}
			webView.loadUrl(product.getProductHtml());

			// These listeners are attached only after parsing succeeds, so before a good reply the
			// buttons have none of them.
			priceNoticeButton.setOnClickListener(new ProductContentSubscribeClickListener(this));
			robNoticeButton.setOnClickListener(new ProductContentStartReminderClickListener(this));
			collectionButton.setOnClickListener(new ProductContentActionClickListener(this));
			bottomCartLayout.setOnClickListener(new ProductContentCartClickListener(this));
			findViewById(R.id.btn_pc_addcart).setOnClickListener(new ProductContentBuyClickListener(this));
			findViewById(R.id.btn_pc_buy).setOnClickListener(new ProductContentCheckoutClickListener(this));
			officialPriceLayout.setOnClickListener(new ProductContentOfficialPriceClickListener(this));

			// 未开抢：显示倒计时，到点后显示购买按钮
			if (product.getSaleStatus() == 2) {
				// The whole countdown goes into seconds with hours and minutes zeroed, and
				// computeCountdown then splits it. For example, 3725 gives 1, 2 and 5.
				countdownHours = 0;
				countdownMinutes = 0;
				countdownSeconds = countdown;
				computeCountdown();
				hoursText.setText(String.valueOf(countdownHours));
				minutesText.setText(String.valueOf(countdownMinutes));
				secondsText.setText(String.valueOf(countdownSeconds));
				timeLayout.setVisibility(View.VISIBLE);
				cartLayout.setVisibility(View.GONE);
				cartActionLayout.setVisibility(View.GONE);
				// Set before the ticker thread starts, so it is already true when that thread
				// runs.
				countdownRunning = true;
				new Thread(new ProductContentTickerRunnable(this)).start();
			} else {
				timeLayout.setVisibility(View.GONE);
				cartLayout.setVisibility(View.VISIBLE);
				cartActionLayout.setVisibility(View.VISIBLE);
			}
			// Called last because it needs the parsed product SN.
			loadCollectionState();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录后查询是否已收藏
	 */
	private void loadCollectionState() {
		// Before the first successful bind, product is null, and guests have no collection state,
		// so in either case nothing is requested.
		if (product == null || !loginHelper.isLoggedIn()) {
			return;
		}
		user = loginHelper.getUser();
		String url = "https://www.shop.example/V3/QHMProduct.asmx/IsMyLikeProduct?userid=" + user.getUserId()
				+ "&token=" + user.getToken() + "&productsn=" + product.getProductSn();
		HttpHelper.get(this, url, new ProductContentCollectionStateCallback(this),
				new ProductContentCollectionStateFailCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}

	final void initGuidePages(String jsonData) {
		// The views are looked up here rather than in onCreate, so this must run before the pager
		// or the dots are used.
		guidePager = (ViewPager) findViewById(R.id.guidePages);
		dotContainer = (LinearLayout) findViewById(R.id.viewGroup);
		productImages = new ArrayList<ProductImage>();
		pageViews = new ArrayList<ImageView>();
		try {
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.prouuct_default)
					.showImageForEmptyUri(R.drawable.prouuct_default)
					.showImageOnFail(R.drawable.prouuct_default).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			// Each ImageSN is used directly as the image URI for ImageLoader.
			JSONArray imgsjs = new JSONObject(jsonData).getJSONObject("info").getJSONArray("ImageList");
			for (int i = 0; i < imgsjs.length(); i++) {
				ProductImage imgItem = new ProductImage();
				imgItem.setImageSn(imgsjs.getJSONObject(i).getString("ImageSN"));
				productImages.add(imgItem);
			}
			for (int i = 0; i < productImages.size(); i++) {
				ImageView imageView = new ImageView(this);
				imageView.setScaleType(ScaleType.FIT_CENTER);
				ImageLoader.getInstance().displayImage(productImages.get(i).getImageSn(), imageView, options);
				pageViews.add(imageView);
			}
			dotContainer.removeAllViews();
			dots = new ImageView[productImages.size()];
			for (int i = 0; i < dots.length; i++) {
				dots[i] = new ImageView(this);
				// The dots are 15 by 15 with side margins of 6, all in pixels rather than density
				// units.
				LayoutParams params = new LayoutParams(15, 15);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.setMargins(6, 0, 6, 0);
				dots[i].setLayoutParams(params);
				dots[i].setBackgroundResource(i == 0 ? R.drawable.test_greenicon : R.drawable.test_grayicon);
				dotContainer.addView(dots[i]);
			}
		} catch (Exception e) {
			// Any failure is caught, and the pager still gets an adapter over whatever images were
			// parsed, possibly none.
			e.printStackTrace();
		}
		pagerAdapter = new MyViewPagerAdapter(pageViews, productImages);
		guidePager.setAdapter(pagerAdapter);
		guidePager.setOnPageChangeListener(new PageChangeListener());
	}

	/**
	 * 购物车数量（角标）
	 */
	final void loadCart() {
		String url;
		// Guests get a temporary cart keyed by the device UUID instead of userid and token.
		if (loginHelper.isLoggedIn()) {
			user = loginHelper.getUser();
			url = "https://www.shop.example/V3/QHMProduct.asmx/GetCartList?userid=" + user.getUserId() + "&token=" + user.getToken();
		} else {
			url = "http://www.shop.example/V3/QHMProduct.asmx/GetCartListTemp?machineid=" + AppUtils.getDeviceUuid(this);
		}
		HttpHelper.get(this, url, new ProductContentCartCountCallback(this), new ProductContentEmptyCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}

	/**
	 * 无规格商品直接加入购物车
	 */
	final void addToCart() {
		CartItem item = new CartItem();
		// One unit is added, with option stock id 0 for a product without options. Price and stock
		// come from product, so this needs a bound product.
		item.setCount(1);
		item.setSaleProductId(product.getSaleProductId());
		item.setProductSn(product.getProductSn());
		item.setOptionStockId("0");
		item.setPrice(product.getPrice());
		item.setStock(product.getStock());
		ShoppingCartHelper cartHelper = new ShoppingCartHelper(this);
		// The listener gets cartHelper as well as this activity.
		cartHelper.setCallback(new ProductContentCartUpdatedListener(this, cartHelper));
		cartHelper.addToCart(item);
	}

	/**
	 * 选择规格的弹出框
	 */
	final void showPurchasePopup() {
		View anchor = findViewById(R.id.product_content_ll);
		ProductCartPopupWindow popup = new ProductCartPopupWindow(this, product, anchor);
		popup.setListener(new ProductContentRefreshListener(this));
		popup.setOnDismissListener(new ProductContentPopupDismissListener(this));
		// Dims the window to 0.4 alpha behind the popup; alpha must be set back to 1.0 after
		// dismissal to undo it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.4f;
		getWindow().setAttributes(lp);
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	final void addToFavorites() {
		postFavorites("https://www.shop.example/V3/QHMProduct.asmx/AddMyLikeProduct",
				new ProductContentCollectCallback(this), new ProductContentCollectFailCallback(this));
	}

	final void removeFromFavorites() {
		postFavorites("https://www.shop.example/V3/QHMProduct.asmx/DelMyLikeProduct",
				new ProductContentUncollectCallback(this), new ProductContentUncollectFailCallback(this));
	}

	private void postFavorites(String url, HttpHelper.SuccessCallback success, HttpHelper.ErrorCallback error) {
		// canToggleLike is cleared before the post, so the collection toggle stays blocked until a
		// reply comes back.
		canToggleLike = false;
		// Requires a logged-in user. The same four parameters go to both add and remove; only the
		// URL and the callbacks differ.
		user = loginHelper.getUser();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(user.getUserId()));
		params.put("token", user.getToken());
		params.put("productsn", product.getProductSn());
		params.put("source", "4");
		HttpHelper.post(this, url, params, success, error, VolleyManager.getInstance(this).getRequestQueue());
	}

	final void tickCountdown() {
		// Borrows from minutes and then hours, so 1:00:00 becomes 0:59:59. It does not stop at
		// zero: 0:0:0 becomes -1:59:59, which computeCountdown turns back into 0:0:0 because the
		// total of -1 is clamped.
		countdownSeconds = countdownSeconds - 1;
		if (countdownSeconds < 0) {
			countdownMinutes = countdownMinutes - 1;
			countdownSeconds = 59;
			if (countdownMinutes < 0) {
				countdownMinutes = 59;
				countdownHours = countdownHours - 1;
			}
		}
	}

	/**
	 * 把剩余时间整理成时、分、秒，过了时间为0:0:0
	 */
	final void computeCountdown() {
		// For example, 0 h, 61 min and 70 s add up to 3730 s and become 1:2:10.
		long count = Math.max(countdownHours * 3600 + countdownMinutes * 60 + countdownSeconds, 0);
		countdownHours = count / 3600;
		countdownMinutes = count % 3600 / 60;
		countdownSeconds = count % 60;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从登录页回来：查询收藏状态，刷新购物车
		if (!canToggleLike) {
			// The collection state is queried again only while canToggleLike is false, while the
			// cart badge is reloaded on every restart.
			loadCollectionState();
		}
		loadCart();
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy, so the flag the ticker thread was started under is off
		// once the screen goes away.
		countdownRunning = false;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics resume and pause calls are paired so each visit to the screen is recorded
		// as a session.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Keeps the dot indicators in step with the pager.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// position indexes dots directly, since there is one dot per page.
			for (int i = 0; i < dots.length; i++) {
				dots[i].setBackgroundResource(i == position ? R.drawable.test_greenicon : R.drawable.test_grayicon);
			}
		}
	}
}
