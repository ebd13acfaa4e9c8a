/*
 * Builds the shop home screen: a pull-to-refresh list whose header holds a focus-image pager, a
 * grid of up to nine ad tiles, rows of theme and brand cards, a flash-sale block with a countdown
 * to the next midnight, and a floating icon, with product pages below. onCreateView finds every
 * view first, then queues the network requests through HttpHelper on the shared Volley queue. The
 * package-private parse methods each read one key under the response's "info" object and fill
 * their part of the header. Fields set in onCreateView, mainly headerView, the display options and
 * refreshListView, must exist before any response is handled. A single background thread with
 * TimerHandler drives the countdown, and handleLaunchExtras opens a push target once.
 */
package com.ixrerel.dravifen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.view.autoscrollviewpager.AutoScrollViewPager;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.dravifen.android.MainActivity;
import com.dravifen.android.MessageListActivity;
import com.dravifen.android.MyApplication;
import com.dravifen.android.ProductContent;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.FocusImage;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.model.TopicItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.MessageEntryView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.TabPageIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment registers itself as the list's scroll-state listener for PullToRefreshListView.b_2,
 * whose a(int) is left empty below.
 */
public class HomeFragment extends Fragment implements PullToRefreshListView.b_2 {
 
	/**
	 * Outer layout from home_main; the loading and error views, search icon, message slot, content
	 * container and floating icon are looked up here rather than in the header.
	 */
	private View rootView;
	private TabPageIndicator tabIndicator;
	private ViewPager pager;
	private DisplayImageOptions brandOptions;
	private DisplayImageOptions imageOptions;
	Context context;
	/**
	 * Inflated without a parent and added as the list header; every banner, tile, theme, brand,
	 * flash-sale and countdown view is found inside it, so those lookups only work after
	 * onCreateView inflates it.
	 */
	private View headerView;
	private LinearLayout themeLayout;
	private LinearLayout brandLayout;
	/**
	 * Static, so it is shared by every instance; TopicPagerAdapter reads it but nothing here
	 * assigns it, so it must be filled before the adapter is used.
	 */
	static ArrayList<TopicItem> topicList;
	PullToRefreshListView refreshListView;
	ListView listView;
	Activity activity;
	SharedPreferences userPreferences;
	SharedPreferences appPreferences;
	private MessageEntryView messageView;
	/** 专题广告view */
	private RelativeLayout advertisingLayout;
	private View verticalLine;
	private View horizontalLine1;
	private View horizontalLine2;
	private View horizontalLine3;
	private View horizontalLine4;
	private View horizontalLine5;
	private ImageView adIcon1;
	private ImageView adIcon2;
	private ImageView adIcon3;
	private ImageView adIcon4;
	private ImageView adIcon5;
	private ImageView adIcon6;
	private ImageView adIcon7;
	private ImageView adIcon8;
	private ImageView adIcon9;
	TextView themeNameView, brandNameView,allBuyNameView;
	int lastRawX;
	int lastRawY;
	float touchStartX,touchStartY;
	private ImageView advIcon;
	RelativeLayout loadingLayout;
	
	private ImageView focusImage;
	CirclePageIndicator circleIndicator;
	AutoScrollViewPager autoScrollPager;
	/**
	 * Rebuilt by parseBannerData with one entry per focus image; the first dot gets the green
	 * background and the rest gray.
	 */
	private ImageView[] dots = null;
	/**
	 * Filled by parseBannerData together with focusImageViews, one view per image at the same
	 * index.
	 */
	List<FocusImage> focusImages;
	List<ImageView> focusImageViews;
    private FragmentStatePagerAdapter pagerAdapter; 
	/**
	 * Formats the last-updated label as month-day then 24-hour hour:minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	LinearLayout errorLayout;
	ProgressBar loadingBar;
	/**
	 * pageIndex is sent as the index query parameter by loadProducts and starts at the first page.
	 */
	int pageIndex = 1,totalPage = 0;
	LinearLayout allBuyLayout;
	private ImageView searchIcon;
	private RelativeLayout contentLayout;
	private LinearLayout messageLayout;
	private ImageView backToTopView;
	/**
	 * The countdown fields are set by computeCountdown and then decremented by tickCountdown;
	 * because the target is the next midnight, the day count comes out as 0.
	 */
	private long countdownDays;
	long countdownHours;
	long countdownMinutes;
	TextView hoursView, minutesView, secondsView;
	long countdownSeconds;
	/**
	 * Created at most once by startCountdownThread and interrupted in onDestroy.
	 */
	private Thread thread;
	List<ProductItem> homeItems;
	ProductAdapter allBuyAdapter;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Order matters: views are found before any request is queued, and the list is added to
	 * contentLayout last, so the header is complete by then. Volley delivers responses on the main
	 * thread after this method returns.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Both fields hold the host activity; the click handlers cast it to MainActivity, so the
		// host must be one.
		context = getActivity();
		activity = getActivity();
		rootView = inflater.inflate(R.layout.home_main, container, false);
		// Inflated with a null parent because the ListView supplies its layout params once it is
		// added as a header.
		headerView = inflater.inflate(R.layout.home_view, null);
		loadingBar= (ProgressBar) rootView.findViewById(R.id.loading_bar);
		errorLayout= (LinearLayout) rootView.findViewById(R.id.ll_error);
		loadingLayout= (RelativeLayout) rootView.findViewById(R.id.rl_loading);
		errorLayout.setOnClickListener(new RetryClickListener(this));
		searchIcon = (ImageView) rootView.findViewById(R.id.iv_index_search);
		searchIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				((MainActivity)activity).openSearch();
			}
		});
		messageView = new MessageEntryView(context);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_message);
		messageLayout.addView(messageView);
		// The back-to-top button is pinned to the bottom-right corner with a 10dp right margin and
		// a 50dp bottom margin, converted to pixels by dp2px.
		RelativeLayout.LayoutParams backTopParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int dp10 = com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 10);
		int dp50 = com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 50);
		backTopParams.setMargins(0, 0, dp10, dp50);
		backTopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backTopParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		backToTopView = new ImageView(context);
		backToTopView.setLayoutParams(backTopParams);
		backToTopView.setImageResource(R.drawable.common_top);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);  
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.rl_index_content);
		refreshListView = new PullToRefreshListView(context);
		// The list only keeps a reference to the button; the button is attached to contentLayout
		// later, after the list.
		refreshListView.setBackToTopView(backToTopView);
		// Pull-up loading is off and loading on scroll is on, so further pages come from scrolling
		// to the end.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setmOnScrollStateListener(this);
		refreshListView.n();
		// The header is added before any adapter is set on this ListView, which older Android
		// versions require.
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);
		listView.addHeaderView(headerView);
		/** 广告 */
		advertisingLayout = (RelativeLayout) headerView.findViewById(R.id.rl_home_advertising);
		verticalLine = (View)headerView.findViewById(R.id.v_homevertical_line);
		horizontalLine1 = (View) headerView.findViewById(R.id.v_homehorizontal_line1);
		horizontalLine2 = (View) headerView.findViewById(R.id.v_homehorizontal_line2);
		horizontalLine3 = (View) headerView.findViewById(R.id.v_homehorizontal_line3);
		horizontalLine4 = (View) headerView.findViewById(R.id.v_homehorizontal_line4);
		horizontalLine5 = (View) headerView.findViewById(R.id.v_homehorizontal_line5);
		adIcon1 = (ImageView) headerView.findViewById(R.id.iv_home_gg1);
		adIcon2 = (ImageView) headerView.findViewById(R.id.iv_home_gg2);
		adIcon3 = (ImageView) headerView.findViewById(R.id.iv_home_gg3);
		adIcon4 = (ImageView) headerView.findViewById(R.id.iv_home_gg4);
		adIcon5 = (ImageView) headerView.findViewById(R.id.iv_home_gg5);
		adIcon6 = (ImageView) headerView.findViewById(R.id.iv_home_gg6);
		adIcon7 = (ImageView) headerView.findViewById(R.id.iv_home_gg7);
		adIcon8 = (ImageView) headerView.findViewById(R.id.iv_home_gg8);
		adIcon9 = (ImageView) headerView.findViewById(R.id.iv_home_gg9);
		
		/** 新品主题 */
		themeNameView = (TextView) headerView.findViewById(R.id.tv_home_themename);
		/** 热卖品牌 */
		brandNameView = (TextView) headerView.findViewById(R.id.tv_home_brandname);
		/**限时抢购*/
		allBuyNameView = (TextView) headerView.findViewById(R.id.tv_home_allBuyName);	
		
		// Brand logos show the default drawable while loading, for an empty URI and on failure.
		// RGB_565 stores 2 bytes per pixel instead of 4, and IN_SAMPLE_INT decodes at a
		// power-of-two or integer reduced size.
		brandOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.common_default)
			.showImageForEmptyUri(R.drawable.common_default)
			.showImageOnFail(R.drawable.common_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		// Unlike brandOptions, this has no placeholder, so tiles, theme images and the floating
		// icon stay blank until their image arrives.
		imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		refreshListView.setOnRefreshListener(new HomeRefreshListener(this));
		// These calls only queue asynchronous requests, so the list can be added below before any
		// data comes back.
		initPageIndicator(); // 焦点图
		loadHomeData(); // 首页数据
		loadAllBuy(); // 抢购列表
		// Runs loadProducts, which calls updateRefreshTime on refreshListView, so it must come
		// after the list is created.
		initCountdown(); // 倒计时与商品
		// The list is added before the back-to-top button so that the button, as the later child,
		// is drawn on top of it.
		contentLayout.addView(refreshListView,contentParams);
		contentLayout.addView(backToTopView, backTopParams);
		return rootView;
	}

	/**
	 * 请求首页数据
	 */
	final void loadHomeData() {
		// An empty parameter map; the focus-image request below passes none at all.
		HashMap<String, String> map = new HashMap<String, String>();
		HttpHelper.request(context, "http://www.shop.example/V3/QHMProduct.asmx/HomeData", map, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The same raw response first fills the ad tiles, then updates the refresh label,
				// and is then passed whole to TopicDetailCallback.
				parseHomeTopicImages(response);
				updateRefreshTime();
				new TopicDetailCallback(HomeFragment.this).onSuccess(response);
			}
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the failure path ends the pull-down refresh state here.
				refreshListView.onPullDownRefreshComplete();
			}
		}, VolleyManager.getInstance(context).getRequestQueue());
	}
	
	/**解析主页广告*/
	private void parseHomeTopicImages(String result){
		try {
			int lineHeight = 0;
			JSONObject rs = new JSONObject(result);
			JSONObject info = rs.getJSONObject("info");
			JSONArray arrayJson = info.getJSONArray("HomeTopicImage");
			int topicCount = arrayJson.length();
			for(int i=0;i<topicCount;i++){
				JSONObject topicObject = arrayJson.getJSONObject(i);
				int urlType = topicObject.getInt("UrlType");
				String param1 = topicObject.getString("Param1");
				String param2 = topicObject.getString("Param2");
				switch(i){
					case 0:{
						adIcon1.setVisibility(View.VISIBLE);
						verticalLine.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon1, imageOptions);
						adIcon1.setOnClickListener(new HomeTileClickListener(this, urlType,param1,param2));
					}
						break;
					case 1:{
						adIcon2.setVisibility(View.VISIBLE);
						horizontalLine1.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon2, imageOptions);
						adIcon2.setOnClickListener(new HomeLinkClickListener(this, urlType,param1,param2));
					}
					break;
					case 2:{
						adIcon3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon3, imageOptions);
						adIcon3.setOnClickListener(new HomePromoClickListener(this, urlType,param1,param2));
					}
					break;
					case 3:{
						adIcon4.setVisibility(View.VISIBLE);
						horizontalLine2.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon4, imageOptions);
						adIcon4.setOnClickListener(new HomeSectionClickListener(this, urlType,param1,param2));
					}
					break;
					case 4:{
						adIcon5.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon5, imageOptions);
						adIcon5.setOnClickListener(new HomeBannerClickListener(this, urlType,param1,param2));
					}
					break;
					case 5:{
						adIcon6.setVisibility(View.VISIBLE);
						horizontalLine3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon6, imageOptions);
						adIcon6.setOnClickListener(new HomeEntryClickListener(this, urlType,param1,param2));
					}
					break;
					case 6:{
						adIcon7.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon7, imageOptions);
						adIcon7.setOnClickListener(new HomeSlotClickListener(this, urlType,param1,param2));
					}
					break;
					case 7:{
						adIcon8.setVisibility(View.VISIBLE);
						horizontalLine4.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon8, imageOptions);
						adIcon8.setOnClickListener(new HomeChannelClickListener(this, urlType,param1,param2));
					}
					break;
					case 8:{
						adIcon9.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon9, imageOptions);
						adIcon9.setOnClickListener(new HomeCategoryClickListener(this, urlType,param1,param2));
					}
					break;
				}
			}
			if(arrayJson.length()>0){
				horizontalLine5.setVisibility(View.VISIBLE);
			}
			// The vertical divider grows 70dp per row of two tiles: 2–3 tiles give 140dp, 4–5 give
			// 210dp, 6–7 give 280dp, 8–9 give 350dp. For example, 5 tiles give 210dp. A count of
			// 0, 1 or more than 9 leaves the height at 0.
			if(arrayJson.length() > 1 && arrayJson.length()<=3){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 140);
			}else if(arrayJson.length()>3 && arrayJson.length()<=5){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 210);
			}else if(arrayJson.length()>5 && arrayJson.length()<=7){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 280);
			}else if(arrayJson.length()>7 && arrayJson.length()<=9){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 350);
			}
			// The divider is 0.5dp wide, converted to pixels, and centered horizontally between
			// the two tile columns.
			RelativeLayout.LayoutParams verticalLineParam = new RelativeLayout.LayoutParams(com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 0.5f),lineHeight);
			verticalLineParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			verticalLine.setLayoutParams(verticalLineParam);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**Image ViewPager*/
	final void initPageIndicator(){
		// The pager is only looked up here; requestFocusImages runs after it is assigned, and
		// onPause and onResume call it later, which relies on this running in onCreateView.
		circleIndicator =  (CirclePageIndicator) headerView.findViewById(R.id.viewGroup);
		circleIndicator.setFillColor(0xffb3cf46);//设置指示器内部的颜色
		autoScrollPager = (AutoScrollViewPager) headerView.findViewById(R.id.mviewpager);
		
		requestFocusImages();
	}
	
	/**
	 * 请求焦点图
	 */
	private void requestFocusImages(){	
		// No parameter map is passed, unlike loadHomeData; success goes to
		// HomeAdvertLoadedListener and failure to HomeIgnoreErrorListener.
		HttpHelper.request(context, "http://www.shop.example/V3/QHMProduct.asmx/HomeFocusImage", new HomeAdvertLoadedListener(this),
				new HomeIgnoreErrorListener(this), VolleyManager.getInstance(context).getRequestQueue());
	}
	/**
	 * 解析焦点广告
	 */
	final List<FocusImage> parseBannerData(String result){
		focusImages = new ArrayList<FocusImage>();
		focusImageViews = new ArrayList<ImageView>();
		try {
			// Built locally with placeholders, so focus images show the default drawable while
			// loading or after a failure, unlike the ad tiles.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			JSONObject rs = new JSONObject(result);
			JSONObject info = rs.getJSONObject("info");
			JSONArray arrayJson = info.getJSONArray("HomeFocusImage");
			FocusImage focusImageItem;
			for (int i = 0; i < arrayJson.length(); i++) {
				JSONObject data = arrayJson.getJSONObject(i);
				focusImageItem = new FocusImage();
				focusImageItem.setImageSN(data.getString("ImageSN"));
				focusImageItem.setParam1(data.getString("Param1"));
				focusImageItem.setUrlType(data.getInt("UrlType"));
				focusImageItem.setParam2(data.getString("Param2"));
				focusImages.add(focusImageItem);
			}	
			for(int i=0;i<focusImages.size();i++){
				focusImage = new ImageView(context);
				// FIT_XY stretches each image to fill the pager page whatever its aspect ratio.
				focusImage.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(focusImages.get(i).getImageSN(), focusImage, options);
				focusImageViews.add(focusImage);
			}
			// 实时添加指示器  
			dots = new ImageView[focusImages.size()];// 把ImageView的小圆点加入imageView数组  
			for (int i = 0; i < dots.length; i++) {  
				dots[i] = new ImageView(context); 
				// Dot sizes, margins and padding are raw pixels, not dp, so dots look smaller on
				// denser screens.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);  
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				//设置间距   
				layoutParams.setMargins(6, 0, 6, 0);  
				dots[i].setLayoutParams(layoutParams);
				// 使显示的圆点出现在指示器内部  
				dots[i].setPadding(20, 0, 20, 0);  
				if (i == 0) {  
					dots[i].setBackgroundResource(R.drawable.test_greenicon);  
				} else {  
					dots[i].setBackgroundResource(R.drawable.test_grayicon);  
				}  

			}  		} catch (Exception e) {
			e.printStackTrace();
		}
		return focusImages;
	}
	
	
	
	
	/**
	 * 小图标浮动
	 */
	final void parseAdvIcon(String result) {
		advIcon = (ImageView) rootView.findViewById(R.id.iv_home_advicon);
		try {
			JSONObject rs = new JSONObject(result);
			JSONObject info = rs.getJSONObject("info");
			JSONObject advObject = info.getJSONObject("AdvIcon");
			int isHave = advObject.getInt("isHave");//0-无此图标 1-有此图标
				if(advObject.getString("ImageSN").equals("") && isHave == 0){  
					advIcon.setVisibility(View.GONE);
				}else{
					advIcon.setVisibility(View.VISIBLE);
				}
				if(isHave == 1){
				ImageLoader.getInstance().displayImage(advObject.getString("ImageSN"), advIcon, imageOptions);
				int urlType = advObject.getInt("UrlType");
				String param1 = advObject.getString("Param1");
				String param2 = advObject.getString("Param2");
				// The screen height is reduced by 50 pixels before it is passed on, so on a
				// 1920-pixel-high display FloatingViewTouchListener receives 1870.
				DisplayMetrics metrics = getResources().getDisplayMetrics();//得到屏幕宽度  
				int screenW = metrics.widthPixels;//屏幕宽度  
				int screenH = metrics.heightPixels - 50;//屏幕高度  
				advIcon.setOnTouchListener(new FloatingViewTouchListener(this, screenW,screenH,urlType,param1,param2));
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * theme
	 */
	final void parseThemes(String result){
		themeLayout = (LinearLayout) headerView.findViewById(R.id.ll_index_theme);
		// 重试时重新加载：先清掉上次的
		themeLayout.removeAllViews();
		LinearLayout currentLinerLayout = new LinearLayout(context);		
		int screenWidth = com.ixrerel.dravifen.utils.AppUtils.getScreenWidth(activity);
		int currentViewWidth = screenWidth / 3;
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(currentViewWidth,com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 130));
		currentLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams topicViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Float.parseFloat("0.5") is just 0.5f, giving a half-dp line height.
		LinearLayout.LayoutParams currentLineViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,com.ixrerel.dravifen.utils.AppUtils.dp2px(context, Float.parseFloat("0.5")));
		
		try{
			JSONObject rs = new JSONObject(result);
			JSONObject info = rs. getJSONObject("info");
			JSONArray arrayJson = info.getJSONArray("TopicsList");
			for(int i=0;i<arrayJson.length();i++){
				JSONObject topicObj = arrayJson.getJSONObject(i);
				View itemView = LayoutInflater.from(context).inflate(R.layout.home_theme_item, null);
				TextView topicNameTxt = (TextView) itemView.findViewById(R.id.tv_theme_title);
				TextView subNameTxt = (TextView) itemView.findViewById(R.id.tv_theme_subtitle);
				topicNameTxt.setText(topicObj.getString("TopicName"));
				subNameTxt.setText(topicObj.getString("Title"));
				ImageView topImage = (ImageView) itemView.findViewById(R.id.iv_themeitem);
				ImageLoader.getInstance().displayImage(topicObj.getString("TopicImage"), topImage, imageOptions);
				TextView redTag = (TextView) itemView.findViewById(R.id.tv_themeitem_RedTag);
				redTag.setText(topicObj.getString("RedTag"));
				LinearLayout redTagLayout = (LinearLayout) itemView.findViewById(R.id.ll_themeitem_RedTag);
				// An empty RedTag hides the tag container so no empty badge is shown.
				if(topicObj.getString("RedTag").equals("")){
					redTagLayout.setVisibility(View.GONE);
				}else {
					redTagLayout.setVisibility(View.VISIBLE);
				}
				currentLinerLayout.addView(itemView, rowLayoutParams);
				// A row is closed every third item or at the last item; the new LinearLayout then
				// collects the next row.
				if((i+1) % 3 == 0 || i == arrayJson.length()-1){
						View lineView = new View(context);
	 					lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
						themeLayout.addView(lineView, currentLineViewParams);
						themeLayout.addView(currentLinerLayout, topicViewParams);
						currentLinerLayout = new LinearLayout(context);
						currentLinerLayout.setOrientation(LinearLayout.HORIZONTAL);	
				}
				if(i == arrayJson.length()-1){
					View lineView = new View(context);
					lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
					themeLayout.addView(lineView, currentLineViewParams);
				}
				// TopicID is read after the card is already added, so a missing key leaves that
				// card without a click listener and stops the loop.
				final int topicID = topicObj.getInt("TopicID");
				itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						((MainActivity)activity).startThemeProductList(topicID);
					}
				});
			}
		}
			catch (JSONException e) {
				e.printStackTrace();
			}
	}

	/**
	 * brand
	 */
	final void parseBrands(String result){
		brandLayout = (LinearLayout) headerView.findViewById(R.id.ll_index_brand);
		// 重试时重新加载：先清掉上次的
		brandLayout.removeAllViews();
		LinearLayout currentLinerLayout = new LinearLayout(context);		
		int screenWidth = com.ixrerel.dravifen.utils.AppUtils.getScreenWidth(activity);
		int currentViewWidth = screenWidth / 3;
		LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(currentViewWidth,com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 35));
		currentLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams brandViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams currentLineViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,com.ixrerel.dravifen.utils.AppUtils.dp2px(context, Float.parseFloat("0.5")));
		
		try{
			JSONObject rs = new JSONObject(result);
			JSONObject info = rs.getJSONObject("info");
			JSONArray arrayJson = info.getJSONArray("BrandsList");
			for(int i=0;i<arrayJson.length();i++){
				JSONObject brandObj = arrayJson.getJSONObject(i);
				
				View itemView = LayoutInflater.from(context).inflate(R.layout.home_brand_item, null);
				ImageView brandLogo = (ImageView) itemView.findViewById(R.id.iv_branditem);
				ImageLoader.getInstance().displayImage(brandObj.getString("BrandImageAndroid"),brandLogo, brandOptions);
				
				currentLinerLayout.addView(itemView, itemLayoutParams);
				if((i+1) % 3 == 0 || i == arrayJson.length()-1){
						View lineView = new View(context);
	 					lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
						brandLayout.addView(lineView, currentLineViewParams);
						brandLayout.addView(currentLinerLayout, brandViewParams);
						currentLinerLayout = new LinearLayout(context);
						currentLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
				}
				if(i == arrayJson.length()-1){
					View lineView = new View(context);
					lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
					brandLayout.addView(lineView, currentLineViewParams);
				}
				
				int brandId = brandObj.getInt("BrandId");//品牌ID
				String brandName = brandObj.getString("BrandName");//品牌名称
				itemView.setOnClickListener(new BrandEntryClickListener(this, brandId,brandName));
			}
		}
		catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	/**
	 *  获取抢购列表
	 */
	final void loadAllBuy(){
		allBuyLayout = (LinearLayout) headerView.findViewById(R.id.ll_home_allbuy);
		HttpHelper.request(context, "http://www.shop.example/V3/QHMProduct.asmx/GetAllBuyList?topicID=-1", new TopicTitlesCallback(this),
				new HomeQuietErrorListener(this), VolleyManager.getInstance(context).getRequestQueue());
	}

	/**
	 * The adapter uses the activity's support FragmentManager rather than a child manager. It
	 * reads the static topicList, so this must run after that list is filled. The page-change
	 * callbacks do nothing.
	 */
	final void initPager(){
		pagerAdapter = new TopicPagerAdapter(getActivity().getSupportFragmentManager());
		pager = (ViewPager) headerView.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) headerView.findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setOnPageChangeListener(new OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int index, float ratio, int offsetPixels) {

			}

			@Override
			public void onPageSelected(int index) {

			}
				
		});
	}
	/**
	 * Each page is a new OtherFragment whose arguments carry that topic's type and title; the page
	 * count is topicList.size().
	 */
	class TopicPagerAdapter extends FragmentStatePagerAdapter {
		
		public TopicPagerAdapter(FragmentManager fm) {
			super(fm);

		}
		@Override
		public Fragment getItem(int position) {
			Bundle arg = new Bundle();
			Fragment topicFragment = new OtherFragment();
			arg.putInt("type", topicList.get(position).getType());
			arg.putString("title", topicList.get(position).getTitle());
			topicFragment.setArguments(arg);
			return topicFragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// For any position below the count, the modulo returns the position unchanged.
			return topicList.get(position % topicList.size()).getTitle();
		}

		@Override
		public int getCount() {
			return topicList.size();
		}
	}
	
	/**
	 * 初始化倒计时与商品列表
	 */
	final void initCountdown() {
		hoursView = (TextView) headerView.findViewById(R.id.hours_tv);
		minutesView = (TextView) headerView.findViewById(R.id.minutes_tv);
		secondsView = (TextView) headerView.findViewById(R.id.seconds_tv);
		computeCountdown();
		startCountdownThread();
		loadProducts();
	}
	
	final void loadProducts() {
		// The current pageIndex goes into the index query parameter.
		String requestUrl = "http://www.shop.example/V3/QHMProduct.asmx/GetProductsForIndex?index=" + pageIndex;
		HttpHelper.request(context, requestUrl, new ProductListCallback(this), new ProductListErrorCallback(this),
				VolleyManager.getInstance(context).getRequestQueue());
		// The label is updated when the request is queued, not when its response arrives.
		updateRefreshTime();
	}
	
	/**
	 * 查找类型对应的标签位置
	 * @param topicID 标签类型
	 */
	private int findTopicPosition(int topicID) {
		int index = 0;
		for (int i = 0; i < topicList.size(); i++) {
			if (topicList.get(i).getType() == topicID) {
				index = i;
				break;
			}
		}
		return index;
	}
	private int getFlaggedTopicType(){
		int position = 0;
		for(int i=0;i<topicList.size();i++){
			if(topicList.get(i).getFlag() == 1){
				position = topicList.get(i).getType();
				break;
			}
		}
		return position;
	}
	
	/*
	 * 计时器: 距离次日零点的剩余时间
	 */
	final void computeCountdown() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) + 1, 0, 0, 0);
		// The millisecond field is not reset, so the difference is whole seconds. At 22:30:15.400
		// it is 5,385,000 ms, giving 0 days, 1 hour, 29 minutes and 45 seconds.
		long countdownMilis = calendar.getTimeInMillis() - new Date().getTime();
		countdownDays = countdownMilis / 1000 / 60 / 60 / 24;
		countdownHours = countdownMilis / 1000 / 60 / 60 - countdownDays * 24;
		countdownMinutes = countdownMilis / 1000 / 60 - countdownDays * 24 * 60 - countdownHours * 60;
		countdownSeconds = countdownMilis / 1000 - countdownDays * 24 * 60 * 60 - countdownHours * 60 * 60 - countdownMinutes * 60;
	}
	
	/**
	 * Decrements one second and borrows downward: 1:00:00 becomes 0:59:59, as seconds wrap to 59,
	 * then minutes wrap to 59 and hours drop to 0.
	 */
	final void tickCountdown() {
		countdownSeconds--;
		if (countdownSeconds < 0) {
			countdownMinutes--;
			countdownSeconds = 59;
			if (countdownMinutes < 0) {
				countdownMinutes = 59;
				countdownHours--;
			}
		}
	}
	
	/**
	 * TimerHandler and TimerRunnable both receive this fragment; the handler is created when the
	 * fragment is constructed.
	 */
	Handler handler = new TimerHandler(this);
	/*
	 * 开始记时器
	 */
	private void startCountdownThread() {
		// 一个计时线程就够了：重试时不再另起
		if (thread == null) {
			// TimerRunnable gets this fragment, and the thread is started only once per instance.
			thread = new Thread(new TimerRunnable(this));
			thread.start();
		}
	}
	
	/*
	 * 刷新时间
	 */
	final void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}
	
	private String formatTime(long time) {
		// A time of 0 yields an empty label; any other value is formatted with dateFormat.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}
	
	/**
	 * Called by the list for scroll-state changes because of setmOnScrollStateListener(this); it
	 * does nothing.
	 */
	@Override
	public void a(int scrollState) {

	}

	/**
	 * 保存首页数据（与专题标题一样存于PAGE_TITLE）
	 */
	final void saveFocusTitle(String result) {
		appPreferences = activity.getSharedPreferences("PAGE_TITLE", Context.MODE_PRIVATE);
		appPreferences.edit().putString("focustitle", result).commit();
	}

	/**
	 * messageView is created in onCreateView, so this must not be called before the view exists.
	 */
	public void refreshUnreadStatus() {
		messageView.refreshUnreadStatus();
	}

	@Override
	public void onPause() {
		super.onPause();
		// autoScrollPager is assigned by initPageIndicator during onCreateView, which comes before
		// onResume and onPause.
		autoScrollPager.b();
	}

	@Override
	public void onResume() {
		super.onResume();
		autoScrollPager.a();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 计时线程随页面结束
		thread.interrupt();
	}

	
	/**
	 * 处理推送跳转
	 */
	final void handleLaunchExtras() {
		Bundle data = activity.getIntent().getBundleExtra(MyApplication.pushTag);
		if (data != null) {
			// 只打开一次：以后各页加载完不再打开
			activity.getIntent().removeExtra(MyApplication.pushTag);
			int type = data.getInt("type");
			String id = data.getString("shelvesId");
			switch (type) {
			case 1:
				Intent intent = new Intent(context, ProductContent.class);
				intent.putExtra("shelvesId", id);
				startActivity(intent);
				activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
				break;
			case 2:
				startActivity(new Intent(context, MessageListActivity.class));
				activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
				break;
			}
		}
	}
}
