/*
 * Shows the products of one theme, chosen by the "themeid" intent extra, as a pull-to-refresh list
 * whose header holds a paged category grid, promotion and wallet rows, a top-three list and a list
 * of today's new items. onCreate builds the views and then sends four HTTP requests through the
 * shared Volley queue. Each response goes to a separate callback object constructed with this
 * activity. parseTopics turns the category JSON into pages of up to eight tiles, in rows of four,
 * plus one indicator dot per page, and PageChangeListener keeps the dots in step with the pager.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrerel.dravifen.adapter.HeadViewPagerAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.model.PromoItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.ClassViewPager;
import com.ixrerel.dravifen.view.ListViewHeight;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 产品列表类
 *
 */
public class ProductListActivity extends Activity implements PullToRefreshListView.b_2 {
	private RelativeLayout backLayout; //返回的布局按钮
	private RelativeLayout contentLayout; //内容容器
	/**
	 * Created in code in onCreate, handed to the refresh list as its back-to-top view, and added
	 * to contentLayout at the bottom-right corner.
	 */
	private ImageView backToTopImage;
	View lineView;
	
	TextView titleView; //主题标题
	TextView textView; //主题标题2
	PullToRefreshListView refreshListView; //列表
	ListView listView;
	ListView top3ListView; //前3位显示
	com.ixrerel.dravifen.adapter.ProductListAdapter topAdapter;
	com.ixrerel.dravifen.adapter.HomeProductAdapter newAdapter;
	
	HeadViewPagerAdapter headAdapter;
	/**
	 * One-based page number that loadProducts reads when it builds its URL; it starts at 1.
	 */
	int pageIndex = 1; //页面ID
	/**
	 * Load mode: 0 first load or retry, 1 pull-down, 2 pull-up; the overlays change only at 0.
	 */
	int loadMode = 0;
	int totalPages = 0;
	int pageCount = 0;
	/**
	 * Comes from the "themeid" intent extra and is 0 when the extra is absent; every request URL
	 * built here appends it.
	 */
	int themeId = 0;
	String themeName = ""; //主题分类名称	
	/**
	 * Both lists are replaced on each parseTopics call; pageLayouts holds one vertical layout per
	 * pager page, and its size sets both the number of dots and the modulus used in
	 * onPageSelected.
	 */
	List<PromoItem> topicItems;
	List<LinearLayout> pageLayouts;

	View headView;
	
	LinearLayout allBuySection;
	//查询当天最新入库
	LinearLayout newSection; //版块
	ListViewHeight newListView; //版块列表
	TextView subtitleView;
	List<ProductItem> products; //产品列表
	com.ixrerel.dravifen.adapter.ProductAdapter productAdapter; //产品适配器
	
	/**
	 * 商品分类标签滑动
	 */
	ClassViewPager viewPager;
	private ViewGroup indicatorGroup;
	/**
	 * Holds one dot for each entry of pageLayouts, at the same index; it stays null until
	 * parseTopics runs.
	 */
	private ImageView[] indicators = null;
	/**
	 * Scratch containers that parseTopics uses while grouping tiles: the page and the row
	 * currently being filled.
	 */
	private LinearLayout currentPageLayout;
	private LinearLayout currentRowLayout;
	RelativeLayout promotionsLayout; //促销层
	TextView promotionsTypeView; //促销类型
	TextView promotionsTitleView; //促销标题
	RelativeLayout walletLayout; //钱包层
	private TextView walletTypeView; //钱包类型
	TextView walletTitleView; //钱包标题
	private RelativeLayout viewPagerContainer; //商品分类容器
	String privilegeTitles = "";
	String privilegeIds = "";

	LinearLayout sectionLayout;
	/**
	 * Options for list images: the common_default drawable while loading, on an empty URI and on
	 * failure, memory and disk caching, and RGB_565 bitmaps.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	
	/**
	 * Month-day hour:minute pattern for the pull-to-refresh last-updated label.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	LinearLayout errorLayout; //错误页面
	ProgressBar loadingBar;
	RelativeLayout loadingLayout; //加载页面
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects a window feature requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_list);
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.common_default)
		.showImageForEmptyUri(R.drawable.common_default)
		.showImageOnFail(R.drawable.common_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		themeId = getIntent().getIntExtra("themeid", 0); //初始化主题
		loadingBar = (ProgressBar) this.findViewById(R.id.loading_bar); //加载条
		errorLayout = (LinearLayout) this.findViewById(R.id.ll_error); //错误信息
		loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_loading); ///加载页面
		// Inflated without a parent so it can be added as the list header below; every header
		// widget is looked up inside headView, not in the activity layout.
		headView = LayoutInflater.from(this).inflate(
				R.layout.productlist_head_view, null);
		contentLayout = (RelativeLayout) this.findViewById(R.id.rl_productlist_content); //内容容器层
		RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Places the button 10dp from the right and 50dp from the bottom, converted to pixels for
		// the screen density.
		btnLayoutParams.setMargins(0, 0, AppUtils.dp2px(this, 10),
				AppUtils.dp2px(this, 50));

		btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		backToTopImage = new ImageView(this);
		backToTopImage.setLayoutParams(btnLayoutParams);
		backToTopImage.setImageResource(R.drawable.common_top);

		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Pull-up loading is off and scroll-to-bottom loading is on, so further pages are
		// requested when the user reaches the end; this activity receives scroll-state calls
		// through the b_2 interface.
		refreshListView = new PullToRefreshListView(this);
		refreshListView.setBackToTopView(backToTopImage);
		refreshListView.setPullLoadEnabled(false); // 关闭上拉加载
		refreshListView.setScrollLoadEnabled(true); //滚动到底部加载更多
		refreshListView.setmOnScrollStateListener(this);		
		listView = refreshListView.getRefreshableView(); //获取列表控件
		listView.setDividerHeight(0); //设置分割线高度
		// The header is added before any adapter is attached; on older Android versions,
		// addHeaderView after setAdapter throws.
		listView.addHeaderView(headView);
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);		
		listView.setFocusable(false);
		
		//初始化分类标签
		viewPagerContainer = (RelativeLayout) headView
				.findViewById(R.id.rl_productlist_mviewpager);
		viewPager = (ClassViewPager) headView
				.findViewById(R.id.productlist_mviewpager);
		indicatorGroup = (ViewGroup) headView
				.findViewById(R.id.productlist_viewGroup);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// Asks for item 5000 as the start position; onPageSelected maps any position back to a
		// page with position % pageLayouts.size().
		viewPager.setCurrentItem(5000);
		
		//促销与钱包层
		promotionsLayout = (RelativeLayout) headView.findViewById(R.id.rl_theme_Promotions);
		promotionsTypeView = (TextView) headView.findViewById(R.id.tv_theme_PromotionsType);
		promotionsTitleView = (TextView) headView.findViewById(R.id.tv_theme_PromotionsTitle);
		walletLayout = (RelativeLayout) headView.findViewById(R.id.rl_theme_wallet);
		walletTypeView = (TextView) headView.findViewById(R.id.tv_theme_walletType);
		walletTitleView = (TextView) headView.findViewById(R.id.tv_theme_walletTitle);
		
		titleView = (TextView) headView.findViewById(R.id.tv_productlist_title);
		textView = (TextView) this
				.findViewById(R.id.tv_productlist_text);
		backLayout = (RelativeLayout) this.findViewById(R.id.rl_productlist_back);
		
		//返回主界面
		backLayout.setOnClickListener(new ProductListBackClickListener(this));
		lineView = headView.findViewById(R.id.view_theme_line);

		//初始化加载数据列表 1品牌列表 2版块所有商品 3版块上新列表 4商品列表
		loadBrandList();
		loadAllBuyList();
		loadTodayProducts();
		loadProducts();
		
		//添加列表与返回顶部按钮
		contentLayout.addView(refreshListView, contentLayoutParams);
		contentLayout.addView(backToTopImage, btnLayoutParams);
		
		refreshListView.setOnRefreshListener(new ProductListRefreshListener(this));
		errorLayout.setOnClickListener(new ProductListRetryClickListener(this));
	}

	//品牌数据
	private void loadBrandList() {
		String url = "http://www.shop.example/V3/QHMProduct.asmx/GetBrandList?&topicid=" + themeId;
		HttpHelper.sendRequest(this, url,new ProductListBrandCallback(this),
				new ProductListEmptyCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
	}

	//版块所有数据
	private void loadAllBuyList() {
		// Looks up and styles the all-buy section and the top-three list (white background, no
		// dividers, white selector) before their request is sent.
		allBuySection = (LinearLayout) headView.findViewById(R.id.ll_theme_allbuy);
		top3ListView = (ListView) headView.findViewById(R.id.lv_productlist_top3);
		top3ListView.setBackgroundColor(getResources().getColor(R.color.white));
		top3ListView.setCacheColorHint(Color.TRANSPARENT);
		top3ListView.setDividerHeight(0);
		top3ListView.setSelector(R.color.white);//去掉ListView点击下出现的黄色背景而变为白色
		String url="http://www.shop.example/V3/QHMProduct.asmx/GetAllBuyList?topicID=" + themeId;
		HttpHelper.sendRequest(this, url,
				new ProductListGridCallback(this),
				new ProductListGridFailureCallback(this),VolleyManager.getInstance(this).getRequestQueue());
	}

	//初始化当天新上市的商品
	private void loadTodayProducts() {
		// Sets up today's-new section, its list and subtitle in the same way before requesting
		// that data.
		newSection = (LinearLayout) headView.findViewById(R.id.ll_theme_topnew);
		newListView = (ListViewHeight) headView.findViewById(R.id.lv_productlist_new);
		newListView.setBackgroundColor(getResources().getColor(R.color.white));
		newListView.setCacheColorHint(Color.TRANSPARENT);
		newListView.setDividerHeight(0);
		newListView.setSelector(R.color.white);//去掉ListView点击下出现的黄色背景而变为白色
		subtitleView = (TextView) headView.findViewById(R.id.tv_theme_subtitle);
		String url = "http://www.shop.example/V3/QHMProduct.asmx/GetTodayProducts?topicid=" + themeId;
		HttpHelper.sendRequest(this, url,
				new ProductListTitleCallback(this),
				new ProductListFailureCallback(this),VolleyManager.getInstance(this).getRequestQueue());
	}

	//查询所有商品
	final void loadProducts() {
		// pageIndex is read when this method is called, so loading a later page means changing
		// pageIndex first; brandid is always 0 here.
		String url="http://www.shop.example/V3/QHMProduct.asmx/GetProductForTopics?topicID="+themeId+"&brandid=0&index="+ pageIndex;
		HttpHelper.sendRequest(this, url,new ProductListTopicCallback(this),
				new ProductListLoadFailCallback(this),VolleyManager.getInstance(this).getRequestQueue());
		// The label is stamped when the request is sent, not when its response arrives.
		updateRefreshTime();
	}

	//生成标签
	List<PromoItem> parseTopics(String result)
	{
		topicItems = new ArrayList<PromoItem>();
		pageLayouts = new ArrayList<LinearLayout>();

		try
		{
			
			// This local set of options hides the field of the same name: it has no placeholder
			// images and uses ImageScaleType.NONE, so category icons are not downsampled.
			com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

			// A missing key or a wrong type throws, the catch below only prints the error, and the
			// method returns whatever topicItems holds by then.
			JSONObject jsonObject = new JSONObject(result);
			JSONObject infoObject = jsonObject.getJSONObject("info");
			JSONArray jsonArray = infoObject.getJSONArray("twoclass");

			// With zero categories the whole pager container is hidden; one page holds eight
			// tiles, so the dots show only for nine or more.
			if (jsonArray.length() == 0)
			{
				viewPagerContainer.setVisibility(View.GONE);
			}
			else
			{
				if (jsonArray.length() <= 8)
				{
					indicatorGroup.setVisibility(View.GONE);
				}
				else
				{
					indicatorGroup.setVisibility(View.VISIBLE);
				}

				viewPagerContainer.setVisibility(View.VISIBLE);
			}

			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject object = jsonArray.getJSONObject(i);
				PromoItem promoItem = new PromoItem();
				promoItem.setTid(object.getInt("tid"));//标签id
				promoItem.setName(object.getString("twoclassname"));
				promoItem.setFocusImage(object.getString("focusimage"));
				topicItems.add(promoItem);
			}

			// One pageLayoutParams object and one rowLayoutParams object are shared by every page
			// and row built below; rows get a 10dp margin on each side.
			int width = LayoutParams.MATCH_PARENT;
			int height = LayoutParams.WRAP_CONTENT;
			LayoutParams pageLayoutParams = new LayoutParams(width, height);
			LayoutParams rowLayoutParams = new LayoutParams(width, height);
			rowLayoutParams.leftMargin = AppUtils.dp2px(this, 10);
			rowLayoutParams.rightMargin = AppUtils.dp2px(this, 10);
			rowLayoutParams.topMargin = AppUtils.dp2px(this, 10);
			rowLayoutParams.bottomMargin = AppUtils.dp2px(this, 10);

			for (int i = 0; i < topicItems.size(); i++)
			{
				// A width of 0 with weight 1 splits a row evenly among its tiles: four tiles get a
				// quarter each, and a final row of two gets half each.
				LayoutParams itemLayoutParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT);
				itemLayoutParams.weight = 1f;

				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setLayoutParams(itemLayoutParams);
				layout.setGravity(Gravity.CENTER);		//居中			

				int itemWidth = AppUtils.dp2px(this, 65);
				int itemHeight = AppUtils.dp2px(this, 65);
				LayoutParams imageParams = new LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				imageParams.gravity = Gravity.CENTER;
				imageParams.width = itemWidth;
				imageParams.height = itemHeight;
				ImageView imageView = new ImageView(this);
				ImageLoader.getInstance().displayImage(topicItems.get(i).getFocusImage(), imageView, displayOptions);
				layout.addView(imageView, imageParams);

				LayoutParams titleParams = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				titleParams.gravity = Gravity.CENTER;
				TextView titleView = new TextView(this);
				titleView.setText(topicItems.get(i).getName());
				layout.addView(titleView, titleParams);

				final int tid = topicItems.get(i).getTid();
				final String categoryName = topicItems.get(i).getName();
				// tid and categoryName are captured per tile, so each click listener carries its
				// own category.
				layout.setOnClickListener(new ProductClassClickListener(this,tid,categoryName)); //商品分类点击事件

				// Tiles go four to a row and eight to a page. For 10 items, i=4 closes row 0-3,
				// i=8 closes row 4-7 and page one, and i=9 closes row 8-9 and page two, which
				// gives 2 pages.
				if (i == 0)
				{
					currentPageLayout = new LinearLayout(this);
					currentPageLayout.setOrientation(LinearLayout.VERTICAL);
					currentPageLayout.setLayoutParams(pageLayoutParams);

					currentRowLayout = new LinearLayout(this);
					currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
					currentRowLayout.setLayoutParams(rowLayoutParams);
				}
				else
				{
					// The row check runs before the page check, so the row just closed lands in
					// the old page before that page is stored.
					if (i % 4 == 0)
					{
						currentPageLayout.addView(currentRowLayout);
						currentRowLayout = new LinearLayout(this);
						currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
						currentRowLayout.setLayoutParams(rowLayoutParams);
					}

					if (i % 8 == 0)
					{
						pageLayouts.add(currentPageLayout);
						currentPageLayout = new LinearLayout(this);
						currentPageLayout.setOrientation(LinearLayout.VERTICAL);
						currentPageLayout.setLayoutParams(pageLayoutParams);
					}
				}

				currentRowLayout.addView(layout);

				// The last tile flushes the open row and page; with a single tile, i==0 both
				// creates and flushes them.
				if (i == topicItems.size() - 1)
				{
					currentPageLayout.addView(currentRowLayout);
					pageLayouts.add(currentPageLayout);
				}
			}

			// 生成指示器
			indicatorGroup.removeAllViews();		
			indicators = new ImageView[pageLayouts.size()];
			for (int i = 0; i < indicators.length; i++)
			{
				indicators[i] = new ImageView(this);
				// These sizes and margins are raw pixels, unlike the dp-converted values used
				// above.
				LayoutParams layoutParams = new LayoutParams(15, 15);
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				layoutParams.setMargins(6, 0, 6, 0);
				indicators[i].setLayoutParams(layoutParams);
				indicators[i].setPadding(20, 0, 20, 0);
				if (i == 0)
				{
					indicators[i].setBackgroundResource(R.drawable.topic_greenicon);
				}
				else
				{
					indicators[i].setBackgroundResource(R.drawable.topic_grayicon);
				}
				indicatorGroup.addView(indicators[i]);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return topicItems;
	}

    @Override
	public void a(int state) {
		
	}

    //更新刷新时间
    final void updateRefreshTime () {
        String label = formatTime(System.currentTimeMillis());
        refreshListView.setLastUpdatedLabel(label);
    }

    //格式化时间
    private String formatTime(long time) {
        // A time of 0 gives an empty label; any other value is formatted with dateFormat.
        return 0 == time ? "" : dateFormat.format(new Date(time));
    }

	//页面控制监听
	private class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		/**
		 * These values match ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
		 * SCROLL_STATE_SETTLING.
		 */
		public static final int STATE_IDLE = 0;
		public static final int STATE_DRAGGING = 1;
		public static final int STATE_SETTLING = 2;
		@Override
		public void onPageScrollStateChanged(int state)
		{
			switch (state)
			{
			case PageChangeListener.STATE_IDLE:
				break;
			case PageChangeListener.STATE_DRAGGING:

				break;
			case PageChangeListener.STATE_SETTLING:

				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels)
		{
			
		}

		@Override
		public void onPageSelected(int position)
		{
			// Maps the pager position to a page: with 3 pages, position 5000 gives 5000 % 3 = 2,
			// so dot 2 turns green and dots 0 and 1 turn gray.
			position = position % pageLayouts.size();
			for (int i = 0; i < pageLayouts.size(); i++)
			{
				indicators[position].setBackgroundResource(R.drawable.topic_greenicon);
				if (position != i)
				{
					indicators[i].setBackgroundResource(R.drawable.topic_grayicon);
				}
			}
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
		// Paired with MobclickAgent.onPause in onPause, so Umeng analytics can time each visit to
		// this screen.
		MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
		MobclickAgent.onPause(this);
    }
}
