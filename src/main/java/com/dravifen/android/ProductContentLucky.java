/*
 * Shows one sale item with its images, its rules and a countdown. onCreate reads "shelvesId" and
 * "jpush" from the intent and calls loadDetail. loadDetail requests the item by shelvesId and
 * attaches the draw, draw-bar and retry listeners. parseDetail fills a new ProductInfo from
 * "info", configures the WebView, sets the text views and chooses which of the lucky or no-lucky
 * layouts is visible. It then seeds hours, minutes and seconds from "CountdownTime" and starts a
 * background thread. initGuidePages separately builds the image pager and its dot indicators from
 * "info.ImageList". tickCountdown steps the package-visible time fields down by one second.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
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
import com.ixrerel.dravifen.model.ProductAttribute;
import com.ixrerel.dravifen.model.ProductImage;
import com.ixrerel.dravifen.model.ProductInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.PriceFormatter;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.ExpandableTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductContentLucky extends Activity{
	private static final int DEFAULT_COUNT=3;
	private List<ImageView> pageViews;
	private List<ProductImage> productImages;

	private MyViewPagerAdapter pagerAdapter;
	private ViewPager guidePager;
	private LinearLayout dotContainer;
	/**
	 * The dots run parallel to the pager pages, and dots[i] is green when page i is selected.
	 */
	private ImageView[] dots;
	
	private TextView titleView, priceView,originalPriceView;
	TextView hoursView,minutesView,secondsView;
	private ImageView backButton;
	private ExpandableTextView ruleView;
	private LinearLayout luckyLayout,luckyActionLayout,noLuckyLayout,noLuckyActionLayout;
	private ImageView headerImage;
	private TextView noLuckyText,noLuckyText1;
	WebView webView;
	private ImageView tempImageView = null;
	
	private String shelvesId;
ProductInfo productInfo;
	private boolean dataLoaded = false;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	Handler countdownHandler = new LuckyCountdownHandler(this);
	private long days;
	/**
	 * hours holds the total number of hours, not hours modulo 24; days is stored separately by
	 * formatCountdown.
	 */
	long hours,minutes,seconds;
	boolean fromPush;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, because the platform throws if the
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_content_lucky);
		
		titleView = (TextView) this.findViewById(R.id.tv_pclucky_title);
		priceView = (TextView) this.findViewById(R.id.tv_pclucky_price0);
		originalPriceView = (TextView) this.findViewById(R.id.tv_pclucky_price1);
		backButton = (ImageView) this.findViewById(R.id.iv_pcl_back);
		webView = (WebView) this.findViewById(R.id.wv_pclucky_web);
		ruleView =  (ExpandableTextView) this.findViewById(R.id.expand_text_view);
		loadingBar = (ProgressBar) this.findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		luckyLayout = (LinearLayout) findViewById(R.id.ll_pc_lucky);
		luckyActionLayout = (LinearLayout) findViewById(R.id.ll_pc_lucky1);
		noLuckyLayout = (LinearLayout) findViewById(R.id.ll_pc_nolucky);
		noLuckyActionLayout = (LinearLayout) findViewById(R.id.ll_pc_nolucky1);
		noLuckyText = (TextView) findViewById(R.id.tv_pc_nolucky);
		noLuckyText1 = (TextView) findViewById(R.id.tv_pc_nolucky1);
		
		hoursView = (TextView) findViewById(R.id.tv_pcl_hours);
		minutesView = (TextView) findViewById(R.id.tv_pcl_minutes);
		secondsView = (TextView) findViewById(R.id.tv_pcl_seconds);
		fromPush = this.getIntent().getBooleanExtra("jpush", false);
		

		backButton.setOnClickListener(new LuckyBackClickListener(this));
		
		// The id is concatenated into the query string, so a missing extra becomes the text "null"
		// in the request.
		this.shelvesId = this.getIntent().getStringExtra("shelvesId");

		this.loadDetail();

	}
	
	final void loadDetail()
	{
		HttpHelper.sendRequest(this,
				"http://www.newbuy.cc/V3/QHMProduct.asmx/GetQHMActivitySaleProductByID?QHMSaleProductSN="+this.shelvesId, 

				new LuckyDataCallback(this), new LuckyErrorCallback(this),VolleyManager.getInstance(this).getRequestQueue());

		// These listeners are set again on every load or retry, which replaces the earlier ones
		// rather than adding to them.
		luckyLayout.setOnClickListener(new LuckyDrawClickListener(this));
		luckyActionLayout.setOnClickListener(new LuckyDrawBarClickListener(this));
		errorLayout.setOnClickListener(new LuckyRetryClickListener(this));
	}
	
	final void parseDetail(String jsonRes) {
		// A fresh ProductInfo is made on every parse, so a retry never mixes in values from an
		// earlier response.
		productInfo=new ProductInfo();
		productInfo.setShelvesId(shelvesId);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.setHorizontalScrollbarOverlay(true);
		// This flag is set before any JSON is read, so it is true even when parsing later fails.
		webReady = true;

		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new LuckyWebViewClient(this));
		webView.setWebChromeClient(new LuckyWebChromeClient(this));
		
		try {
			// Any missing key throws a JSONException that skips every later step, including the
			// layout choice and the countdown. Fields that were already set keep their values.
			JSONObject rs = new JSONObject(jsonRes).getJSONObject("info");
			JSONObject info= rs.getJSONObject("SaleProductForOne");
			productInfo.setProductSn(info.getString("ProductSN"));
			productInfo.setTitle(info.getString("Title"));
			productInfo.setPrice(info.getDouble("Price"));
			productInfo.setStock(info.getInt("Stock"));
			productInfo.setProductHtml(info.getString("ProductHtml"));
			productInfo.setWebsiteName(info.getString("WebSitName"));
			productInfo.setWebsiteLogo(info.getString("WebSiteLogo"));
			productInfo.setLimitSaleNum(info.getInt("LimitSaleNum"));
			productInfo.setEbbPrice(info.getDouble("EbbPrice"));
			productInfo.setShortPrice(info.getDouble("ShortPrice"));
			productInfo.setSmallImageSn(info.getString("SmallImageSN"));
			productInfo.setIsSale(info.getInt("IsSale"));
			// The value is treated as seconds; formatCountdown divides it by 3600 for hours.
			long countdown=info.getLong("CountdownTime");
			List<ProductAttribute>att=new ArrayList<ProductAttribute>();
			JSONArray attributes = rs.getJSONArray("SaleProductForOption");
			for (int i = 0; i < attributes.length(); i++) {

				ProductAttribute pa = new ProductAttribute();
				JSONObject sa = attributes.getJSONObject(i);
				pa.setOptionName(sa.getString("OptionName"));
				pa.setOptionValue(sa.getString("OptionValue"));
				att.add(pa);

			
			}
			productInfo.setOptions(att);
			// 解析库存信息
		JSONObject	skus = rs.getJSONObject("SaleProductForStock");
			// Every stock value is stored as a String through getString, even when the JSON holds
			// a number.
			Map<String,Object> stockmap=new HashMap<String,Object>();
			Iterator keys=skus.keys();;
			while (keys.hasNext()) {
				String key = (String) keys.next();
			stockmap.put(key, skus.getString(key));
		}
			productInfo.setStockMap(stockmap);
		// 界面设置
			titleView.setText(productInfo.getTitle());
			priceView.setText("￥" + PriceFormatter.formatPrice(productInfo
					.getPrice()));
			originalPriceView.setText("￥"
					+ PriceFormatter.formatPrice(productInfo.getOriginalPrice()));
			// setFlags replaces the paint's flags outright with strike-through plus anti-aliasing.
			originalPriceView.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG
							| Paint.ANTI_ALIAS_FLAG);
			webView.loadUrl(productInfo.getProductHtml());
			ruleView.setText(Html.fromHtml(info.getString("ActivityRule")));
			//隐藏界面
			if(productInfo.getStock()>0&&productInfo.getSaleStatus()!=0){	
					if(productInfo.getSaleStatus()==1){
						this.noLuckyLayout.setVisibility(View.GONE);
						this.noLuckyActionLayout.setVisibility(View.GONE);
						this.luckyLayout.setVisibility(View.VISIBLE);
						this.luckyActionLayout.setVisibility(View.VISIBLE);
					}else if(productInfo.getSaleStatus()==2){
						this.noLuckyLayout.setVisibility(View.VISIBLE);
						this.noLuckyActionLayout.setVisibility(View.VISIBLE);						
						this.noLuckyText.setText("即将上架");
						this.noLuckyText1.setText("即将上架");					
						this.luckyLayout.setVisibility(View.GONE);
						this.luckyActionLayout.setVisibility(View.GONE);
					}
				}else{	
					this.noLuckyLayout.setVisibility(View.VISIBLE);
					this.noLuckyActionLayout.setVisibility(View.VISIBLE);
					this.luckyLayout.setVisibility(View.GONE);
					this.luckyActionLayout.setVisibility(View.GONE);
							}
			// The fields are seeded before the thread starts, so the first tick counts down from
			// the response's value.
			formatCountdown(countdown);
					startCountdown();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	final void initGuidePages(String jsonData) {
		guidePager = (ViewPager) findViewById(R.id.guidePages_lucky);
		dotContainer = (LinearLayout) findViewById(R.id.viewGroup_lucky);
		// This must run before the adapter is built, because it assigns pageViews and
		// productImages. dotContainer must already be found, because this call fills it.
		loadPageImages(jsonData);
		pagerAdapter = new MyViewPagerAdapter(pageViews, productImages);

		guidePager.setAdapter(pagerAdapter);

		pagerAdapter.notifyDataSetChanged();
		guidePager.setOnPageChangeListener(new PageChangeListener());
	}

	boolean webReady = false;
	private List<ProductImage> loadPageImages(String jsonData) {
		productImages = new ArrayList<ProductImage>();
		pageViews = new ArrayList<ImageView>();
		try {
			// The same placeholder drawable covers loading, empty and failed images. RGB_565 uses
			// 2 bytes per pixel instead of 4 for ARGB_8888.
			DisplayImageOptions options=new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.prouuct_default)
					.showImageForEmptyUri(R.drawable.prouuct_default)
					.showImageOnFail(R.drawable.prouuct_default).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			
			// Failures are caught as a broad Exception, so a bad response can leave fewer pages,
			// and no dots, than there are images.
			JSONObject rs = new JSONObject(jsonData).getJSONObject("info");
			JSONArray imgsjs = rs.getJSONArray("ImageList");
			for (int i = 0; i < imgsjs.length(); i++) {
				JSONObject js = imgsjs.getJSONObject(i);
				ProductImage imgItem = new ProductImage();
				
				imgItem.setImageSn(js.getString("ImageSN"));
				productImages.add(imgItem);
			}
			for (int i = 0; i < productImages.size(); i++) {
				tempImageView = new ImageView(this);
				tempImageView.setScaleType(ScaleType.FIT_CENTER);
				// Each image's ImageSN string is passed to the loader directly as its image URI.
				ImageLoader.getInstance().displayImage(productImages.get(i).getImageSn(), tempImageView,options );
				pageViews.add(tempImageView);
			}
			// Clearing the container first stops a repeated call from adding a second row of dots.
			dotContainer.removeAllViews();
			dots = new ImageView[productImages.size()];
			for (int i = 0; i < dots.length; i++) {
				dots[i] = new ImageView(this);
				// Sizes are raw pixels: 15×15 dots with 6 px side margins.
				LayoutParams params = new LayoutParams(15, 15);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.setMargins(6, 0, 6, 0);
				dots[i].setLayoutParams(params);
				dots[i].setPadding(20, 0, 20, 0);
				// Only the first dot starts green, matching the pager's initial page 0.
				if (i == 0) {
					dots[i].setBackgroundResource(R.drawable.test_greenicon);
				} else {
					dots[i].setBackgroundResource(R.drawable.test_grayicon);
				}
				dotContainer.addView(dots[i]);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return productImages;
	}
	final void formatCountdown(long count)
	{
		
		
		// Example: count 7384 gives days 0, hours 2, minutes (7384 − 7200) / 60 = 3 and seconds
		// 7384 − 7200 − 180 = 4.
		days = count / (24 * 60 * 60);
		hours=count/3600;
		
		minutes = (count - hours*3600) / 60;
		seconds = count - hours * 3600 - minutes*60; // 秒
		
	}
	
	/**
	 * Borrows one unit from the next field when a field drops below zero. Example: 1:00:00 becomes
	 * 0:59:59. At 0:00:00 the result is hours −1 with 59:59, and days is never changed here.
	 */
	final  void tickCountdown() {
		seconds = seconds - 1;
		if(seconds < 0) {
			minutes = minutes - 1;
			seconds = 59;
			
			if(minutes < 0) {
				minutes = 59;
				hours = hours - 1;
			}
		}
	}

	private void startCountdown()
	{
		// Each call creates and starts a new thread around a LuckyCountdownRunnable bound to this
		// activity.
		Thread t = new Thread(new LuckyCountdownRunnable(this));
		t.start();
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		private int currentPosition = 0;

		@Override
		public void onPageSelected(int position) {
			// Marks the selected dot green and all others gray. With 3 dots and position 1,
			// dots[1] turns green and dots[0] and dots[2] turn gray. This relies on dots having
			// one entry per page.
			for (int i = 0; i < dots.length; i++) {
				dots[position].setBackgroundResource(R.drawable.test_greenicon);
				if (position != i) {
					dots[i].setBackgroundResource(R.drawable.test_grayicon);
				}
			}
			currentPosition = position;

		}

	}

}
