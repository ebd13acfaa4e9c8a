package com.ixrerel.dravifen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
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
import com.ixrerel.dravifen.adapter.AllBuyAdapter;
import com.dravifen.android.MainActivity;
import com.dravifen.android.MessageListActivity;
import com.dravifen.android.MyApplication;
import com.dravifen.android.ProductContent;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.FocusImage;
import com.ixrerel.dravifen.model.HomeItem;
import com.ixrerel.dravifen.model.Topic;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.MessageView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshBase.OnRefreshListener;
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

public class HomeFragment extends Fragment implements PullToRefreshListView.b_2 {
 
	private View rootView;
	private TabPageIndicator tabIndicator;
	private ViewPager pager;
	private DisplayImageOptions brandOptions;
	private DisplayImageOptions imageOptions;
	Context context;
	private View headerView;
	private LinearLayout themeLayout;
	private LinearLayout brandLayout;
	static ArrayList<Topic> topicList;
	PullToRefreshListView refreshListView;
	ListView listView;
	Activity activity;
	SharedPreferences userPreferences;
	SharedPreferences appPreferences;
	private MessageView messageView;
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
	int adWidth;
	int adHeight;
	float touchStartX,touchStartY;
	private ImageView advIcon;
	RelativeLayout loadingLayout;
	
	private ImageView focusImage;
	CirclePageIndicator circleIndicator;
	AutoScrollViewPager autoScrollPager;
	private ImageView[] dots = null;
	List<FocusImage> focusImages;
	List<ImageView> focusImageViews;
    private FragmentStatePagerAdapter pagerAdapter; 
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	
	LinearLayout errorLayout;
	ProgressBar loadingBar;
	int pageIndex = 1,loadedCount = 0;
	LinearLayout allBuyLayout;
	private ImageView searchIcon;
	private RelativeLayout contentLayout;
	private LinearLayout messageLayout;
	private ImageView backToTopView;
	private long countdownDays;
	long countdownHours;
	long countdownMinutes;
	TextView hoursView, minutesView, secondsView;
	long countdownSeconds;
	private Thread thread;
	List<HomeItem> homeItems;
	AllBuyAdapter allBuyAdapter;
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		context = getActivity();
		activity = getActivity();
		rootView = inflater.inflate(R.layout.home_main, container, false);
		headerView = inflater.inflate(R.layout.home_view, null);
		loadingBar= (ProgressBar) rootView.findViewById(R.id.loading_bar);
		errorLayout= (LinearLayout) rootView.findViewById(R.id.ll_error);
		loadingLayout= (RelativeLayout) rootView.findViewById(R.id.rl_loading);
		errorLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				errorLayout.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.VISIBLE);
				requestHomeData();
				requestFocusImages();
				initTopicPager();
				requestAllBuyList();
			}
		});
		searchIcon = (ImageView) rootView.findViewById(R.id.iv_index_search);
		searchIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				((MainActivity)activity).openSearch();
			}
		});
		messageView = new MessageView(context);
		messageLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_message);
		messageLayout.addView(messageView);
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
		refreshListView.setBackToTopView(backToTopView);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setmOnScrollStateListener(this);
		refreshListView.n();
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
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
		
		brandOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.common_default)
			.showImageForEmptyUri(R.drawable.common_default)
			.showImageOnFail(R.drawable.common_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						requestHomeData();
						requestFocusImages();
						requestAllBuyList();
						initTopicPager();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					}
				});
		initFocusPager(); // 焦点图
		requestHomeData(); // 首页数据
		requestAllBuyList(); // 抢购列表
		initCountdown(); // 倒计时与商品
		contentLayout.addView(refreshListView,contentParams);
		contentLayout.addView(backToTopView, backTopParams);
		return rootView;
	}

	/**
	 * 请求首页数据
	 */
	final void requestHomeData() {
		HashMap<String, String> map = new HashMap<String, String>();
		HttpHelper.request(context, "http://www.shop.example/V3/QHMProduct.asmx/HomeData", map, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				parseHomeTopicImages(response);
				refreshUpdateTime();
			}
		}, new ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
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
						adIcon1.setOnClickListener(new HomeTileClickListener(urlType,param1,param2));
					}
						break;
					case 1:{
						adIcon2.setVisibility(View.VISIBLE);
						horizontalLine1.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon2, imageOptions);
						adIcon2.setOnClickListener(new HomeLinkClickListener(urlType,param1,param2));
					}
					break;
					case 2:{
						adIcon3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon3, imageOptions);
						adIcon3.setOnClickListener(new HomePromoClickListener(urlType,param1,param2));
					}
					break;
					case 3:{
						adIcon4.setVisibility(View.VISIBLE);
						horizontalLine2.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon4, imageOptions);
						adIcon4.setOnClickListener(new HomeSectionClickListener(urlType,param1,param2));
					}
					break;
					case 4:{
						adIcon5.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon5, imageOptions);
						adIcon5.setOnClickListener(new HomeBannerClickListener(urlType,param1,param2));
					}
					break;
					case 5:{
						adIcon6.setVisibility(View.VISIBLE);
						horizontalLine3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon6, imageOptions);
						adIcon6.setOnClickListener(new HomeEntryClickListener(urlType,param1,param2));
					}
					break;
					case 6:{
						adIcon7.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon7, imageOptions);
						adIcon7.setOnClickListener(new HomeSlotClickListener(urlType,param1,param2));
					}
					break;
					case 7:{
						adIcon8.setVisibility(View.VISIBLE);
						horizontalLine4.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon8, imageOptions);
						adIcon8.setOnClickListener(new HomeChannelClickListener(urlType,param1,param2));
					}
					break;
					case 8:{
						adIcon9.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(topicObject.getString("ImageSN"), adIcon9, imageOptions);
						adIcon9.setOnClickListener(new HomeCategoryClickListener(urlType,param1,param2));
					}
					break;
				}
			}
			if(arrayJson.length()>0){
				horizontalLine5.setVisibility(View.VISIBLE);
			}
			if(arrayJson.length() > 1 && arrayJson.length()<=3){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 140);
			}else if(arrayJson.length()>3 && arrayJson.length()<=5){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 210);
			}else if(arrayJson.length()>5 && arrayJson.length()<=7){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 280);
			}else if(arrayJson.length()>7 && arrayJson.length()<=9){
				lineHeight =  com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 350);
			}
			RelativeLayout.LayoutParams verticalLineParam = new RelativeLayout.LayoutParams(com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 0.5f),lineHeight);
			verticalLineParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			verticalLine.setLayoutParams(verticalLineParam);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**Image ViewPager*/
	final void initFocusPager(){
		circleIndicator =  (CirclePageIndicator) headerView.findViewById(R.id.viewGroup);
		circleIndicator.setFillColor(0xffb3cf46);//设置指示器内部的颜色
		autoScrollPager = (AutoScrollViewPager) headerView.findViewById(R.id.mviewpager);
		
		requestFocusImages();
	}
	
	/**
	 * 请求焦点图
	 */
	private void requestFocusImages(){	
		HttpHelper.request(context, "http://www.shop.example/V3/QHMProduct.asmx/HomeFocusImage", new HomeAdvertLoadedListener(),
				new HomeIgnoreErrorListener(), VolleyManager.getInstance(context).getRequestQueue());
	}
	/**
	 * 解析焦点广告
	 */
	private List<FocusImage> parseFocusImages(String result){
		focusImages = new ArrayList<FocusImage>();
		focusImageViews = new ArrayList<ImageView>();
		try {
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
				focusImage.setScaleType(ImageView.ScaleType.FIT_XY);
				ImageLoader.getInstance().displayImage(focusImages.get(i).getImageSN(), focusImage, options);
				focusImageViews.add(focusImage);
			}
			// 实时添加指示器  
			dots = new ImageView[focusImages.size()];// 把ImageView的小圆点加入imageView数组  
			for (int i = 0; i < dots.length; i++) {  
				dots[i] = new ImageView(context); 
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
				DisplayMetrics dm2 = getResources().getDisplayMetrics();//得到屏幕宽度  
				int screenW = dm2.widthPixels;//屏幕宽度  
				int screenH = dm2.heightPixels - 50;//屏幕高度  
				advIcon.setOnTouchListener(new FloatingViewTouchListener(screenW,screenH,urlType,param1,param2));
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
		LinearLayout currentLinerLayout = new LinearLayout(context);		
		int screenWidth = com.ixrerel.dravifen.utils.AppUtils.getScreenWidth(activity);
		int currentViewWidth = screenWidth / 3;
		LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(currentViewWidth,com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 130));
		currentLinerLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams topicViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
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
				if(topicObj.getString("RedTag").equals("")){
					redTagLayout.setVisibility(View.GONE);
				}else {
					redTagLayout.setVisibility(View.VISIBLE);
				}
				currentLinerLayout.addView(itemView, rowLayoutParams);
				if((i+1) % 3 == 0){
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
				if((i+1) % 3 == 0){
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
				itemView.setOnClickListener(new BrandEntryClickListener(brandId,brandName));
			}
		}
		catch(JSONException e){
			e.printStackTrace();
		}
	}
	
	/**
	 *  获取抢购列表
	 */
	final void requestAllBuyList(){
		allBuyLayout = (LinearLayout) headerView.findViewById(R.id.ll_home_allbuy);
		HttpHelper.requestJson(context, "http://www.shop.example/V3/QHMProduct.asmx/GetAllBuyList?topicID=-1", new Listener<JSONObject>(){
			@Override
			public void onResponse(JSONObject response) {
				try {
					JSONArray infoArray = response.getJSONArray("info");
					if(infoArray.length() >0){
						allBuyNameView.setText(infoArray.getJSONObject(0).getString("Title"));
						for(int i=0;i<4 && i<infoArray.length();i++){
							TextView allBuyTxt = new TextView(context);
							LinearLayout.LayoutParams buTxtParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							buTxtParams.setMargins(com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 10), com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 1), com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 10), com.ixrerel.dravifen.utils.AppUtils.dp2px(context, 1));
							allBuyTxt.setText(infoArray.getJSONObject(i).getString("Param1Name"));
							allBuyTxt.setTextColor(Color.BLACK);
							allBuyTxt.setTextSize(16f);
							allBuyTxt.setTag(i);
							final String url = infoArray.getJSONObject(i).getString("Param1Url");
							allBuyTxt.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									((MainActivity)activity).openSpecialGoods(url);
								}
							});
							
							allBuyTxt.setLayoutParams(buTxtParams);
							allBuyLayout.addView(allBuyTxt);
						}
						View lineView = new View(context);
						LinearLayout.LayoutParams currentLineViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,com.ixrerel.dravifen.utils.AppUtils.dp2px(context, Float.parseFloat("0.5")));
	 					lineView.setBackgroundColor(Color.parseColor("#e0e0e0"));
	 					allBuyLayout.addView(lineView, currentLineViewParams);
					}else{
						Toast.makeText(context, "无限时抢购的品牌", Toast.LENGTH_SHORT).show();
					}
					
					initTopicPager();
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


		}, new HomeQuietErrorListener(), VolleyManager.getInstance(context).getRequestQueue());
	}


	final void initTopicPager(){
		pagerAdapter = new TopicPagerAdapter(getActivity().getSupportFragmentManager());
		pager = (ViewPager) headerView.findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) headerView.findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setOnPageChangeListener(new OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int index, float ratio, int arg2) {

			}

			@Override
			public void onPageSelected(int index) {

			}
				
		});
	}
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
		requestProducts();
	}
	
	final void requestProducts() {
		String requestUrl = "http://www.shop.example/V3/QHMProduct.asmx/GetProductsForIndex?index=" + pageIndex;
		HttpHelper.request(context, requestUrl, new Listener<String>() {	
			@Override
			public void onResponse(String response) {
				try {
					JSONObject data = new JSONObject(response);
					if (data.getString("status").equals("success")) {
						errorLayout.setVisibility(View.GONE);
						loadingBar.setVisibility(View.GONE);
					} else {
						errorLayout.setVisibility(View.VISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		},new ProductListErrorCallback(),VolleyManager.getInstance(context).getRequestQueue());
		refreshUpdateTime();
	}
	
	/**
	 * 查找类型对应的标签位置
	 * @param topicID 标签类型
	 */
	private int findTopicPosition(int topicID) {
		int index = 0;
		for (int i = 0; i < topicList.size(); i++) {
			Topic item = new Topic();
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
		long countdownMilis = calendar.getTimeInMillis() - new Date().getTime();
		countdownDays = countdownMilis / 1000 / 60 / 60 / 24;
		countdownHours = countdownMilis / 1000 / 60 / 60 - countdownDays * 24;
		countdownMinutes = countdownMilis / 1000 / 60 - countdownDays * 24 * 60 - countdownHours * 60;
		countdownSeconds = countdownMilis / 1000 - countdownDays * 24 * 60 * 60 - countdownHours * 60 * 60 - countdownMinutes * 60;
	}
	
	class TimerHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:
				String minutesStr = countdownMinutes + "";
				String hoursStr = countdownHours + "";
				String secondsStr = countdownSeconds + "";
				if(countdownMinutes < 10){
					minutesStr = "0" + countdownMinutes;
				}
				if(countdownHours < 10){
					hoursStr = "0" + countdownHours;
				}
				if(countdownSeconds < 10){
					secondsStr = "0" + countdownSeconds;
				}
				hoursView.setText(hoursStr);
				minutesView.setText(minutesStr);
				secondsView.setText(secondsStr);
				
				break;
			}
		}
	}
	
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
	
	Handler handler = new TimerHandler();
	/*
	 * 开始记时器
	 */
	private void startCountdownThread() {
		new Thread(new TimerRunnable()).start();
	}
	
	class TimerRunnable implements Runnable {
		
		@Override
		public void run() {
			while (!Thread.currentThread().isInterrupted()) {
				Message message = new Message();
				message.what = 1;
				tickCountdown();
				handler.sendMessage(message);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
	/*
	 * 刷新时间
	 */
	final void refreshUpdateTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}
	
	private String formatTime(long time) {
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}
	
	@Override
	public void a(int currentLoadedCount) {

	}

	public void refreshUnreadStatus() {
		messageView.refreshUnreadStatus();
	}

	@Override
	public void onPause() {
		super.onPause();
		autoScrollPager.b();
	}

	@Override
	public void onResume() {
		super.onResume();
		autoScrollPager.a();
	}

	
	/**
	 * 处理推送跳转
	 */
	final void handlePushIntent() {
		Bundle data = activity.getIntent().getBundleExtra(MyApplication.pushTag);
		if (data != null) {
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

	public class HomeAdvertLoadedListener implements Listener<String>{

		@Override
		public void onResponse(String arg0) {
			loadingLayout.setVisibility(View.GONE);
			focusImages = parseFocusImages(arg0);				
	    	autoScrollPager.setAdapter(new AdsPagerAdapter(focusImageViews));
			circleIndicator.setViewPager(autoScrollPager);
			int role = 800;
			autoScrollPager.a(role);
			autoScrollPager.a();//开始滚动
		}
		
	}
	
	public class HomeQuietErrorListener implements ErrorListener{

		@Override
		public void onErrorResponse(VolleyError arg0) {
			
		}
		
	}
	
	public class HomeIgnoreErrorListener implements ErrorListener {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			
		}
		
	}
	
	public class ProductListErrorCallback implements ErrorListener {

		@Override
		public void onErrorResponse(VolleyError arg0) {
			loadingBar.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	public class BrandEntryClickListener implements OnClickListener {
		int brandId;
		String brandName;
		
		public BrandEntryClickListener(int brandId, String brandName) {
			this.brandId = brandId;
			this.brandName = brandName;
		}
		
		@Override
		public void onClick(View v) {
			((MainActivity)activity).openBrand(brandId, brandName);
		}
		
	}
	
	public class HomeTileClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeTileClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View v) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).getProductID(param1);
			}
				break;
			}
		}
		
	}
	
	public class HomeLinkClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeLinkClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View v) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
		
	}
	
	class HomePromoClickListener implements OnClickListener {
		
		int type;
		String param1, param2;
		
		public HomePromoClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 3:{
				((MainActivity)activity).getProductID(param1);
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
	}
	public class HomeSectionClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeSectionClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			}
			
		}
	}
	public class HomeBannerClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeBannerClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 3:{
				((MainActivity)activity).getProductID(param1);
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
	}
	public class HomeEntryClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeEntryClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
	}
	public class HomeSlotClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeSlotClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
	}
	public class HomeChannelClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeChannelClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 3:{
				((MainActivity)activity).getProductID(param1);
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
	}
	public class HomeCategoryClickListener implements OnClickListener {
		int type;
		String param1, param2;
		
		public HomeCategoryClickListener(int type, String param1, String param2) {
			this.type = type;
			this.param1 = param1;
			this.param2 = param2;
		}
		
		@Override
		public void onClick(View arg0) {
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 3:{
				((MainActivity)activity).getProductID(param1);
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
	}
	
/**
* 小图标浮动
*/
public class FloatingViewTouchListener implements OnTouchListener{
	int screenW,screenH;
	int type;
	String param1, param2;
	
	public FloatingViewTouchListener(int screenW,int screenH,int type, String param1, String param2) {
		this.screenW = screenW;
		this.screenH = screenH;
		this.type = type;
		this.param1 = param1;
		this.param2 = param2;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:{
			touchStartX = event.getX();
			touchStartY = event.getY();
		}
			break;
		case MotionEvent.ACTION_MOVE:{
			int left = (int) (event.getRawX() - touchStartX);
			int top = (int) (event.getRawY() - touchStartY);
			int right = (int) (event.getRawX() + (advIcon.getWidth()/2));
			int bottom = (int) (event.getRawY() + (advIcon.getHeight()/2));
			if(left < 0){
				advIcon.layout(0, top, advIcon.getWidth()-30, bottom);
			}
			else if(right > screenW){
				advIcon.layout(left, top, right+30, bottom);
			}else{
				advIcon.layout(left, top, right, bottom);
			}
			if(top < 0){
				advIcon.layout(left, 0, right, advIcon.getHeight()+30);
			}
			else if(bottom > screenH){
				advIcon.layout(left, top, right, bottom+30);
			}else{
				advIcon.layout(left, top, right, bottom);
			}
			advIcon.postInvalidate();
		}
			break;
		case MotionEvent.ACTION_UP:{
			switch(type){
			case 1:{
				((MainActivity)activity).getShareId(Integer.parseInt(param2));
			}
				break;
			case 3:{
				((MainActivity)activity).getProductID(param1);
			}
				break;
			case 4:{
				((MainActivity)activity).openLink(param1);
			}
				break;
			case 5:{
				((MainActivity)activity).openSpecialGoods(param1);
			}
				break;
			case 6:{
				((MainActivity)activity).getTitle(param1,param2);
			}
				break;
			case 7:{
				((MainActivity)activity).openWebProductList(param1,param2);
			}
				break;
			}
		}
			break;
		}
		return true;
	}

};

}
