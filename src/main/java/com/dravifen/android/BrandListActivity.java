/*
 * Brand page showing a header, brand topics and a paged product list for the brandid passed in the
 * intent. onCreate builds a PullToRefreshListView in code, with scroll-to-bottom loading on and
 * pull-up loading off. It attaches a back-to-top image and a header view, then requests the topics
 * and the first product page. Requests go through HttpHelper on the shared Volley queue, with
 * callback objects that get this activity. pageIndex, totalPages and loadMode are package-visible,
 * so other classes in the package can change them between loadProducts calls.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 品牌详情页面
 *  
 */
public class BrandListActivity extends Activity implements PullToRefreshListView.b_2{

	RelativeLayout loadingLayout;
	private RelativeLayout contentLayout;
	//刷新View父布局
	PullToRefreshListView refreshListView;
	//刷新View子布局
	ListView listView;
	/**
	 * brandId defaults to 0 when the intent has no brandid extra, and that 0 is still sent in both
	 * request URLs.
	 */
	int brandId;
	String brandName;
	ProgressBar loadingBar;
	
	View headerView;
	TextView titleView;
	LinearLayout errorLayout;
	ProductAdapter productAdapter;
	List<ProductItem> products;
	
	private ImageView toTopImageView;
	LinearLayout titleLayout;
	
	private RelativeLayout backLayout;
	TextView brandTextView;
	
	LinearLayout themeLayout;
	/**
	 * The first request asks for index=1. loadProducts reads this field at call time, so it must
	 * be advanced before calling it for the next page.
	 */
	int pageIndex = 1;
	int totalPages = 0;
	int loadMode = 0;
	
	/**
	 * The pattern gives month-day hour:minute with no year, and is used only for the refresh
	 * label.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat( "MM-dd HH:mm" );
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_brand_list);

		brandId = this.getIntent().getIntExtra("brandid", 0);
		
		loadingBar = (ProgressBar)findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout)findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		// The header is inflated with a null root, so layout parameters on the root of
		// brand_head_view are not applied.
		headerView = LayoutInflater.from(this).inflate(R.layout.brand_head_view, null);
		
		RelativeLayout.LayoutParams toTopParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The right and bottom margins are given as 10 and 50 dp and converted to pixels, keeping
		// the button clear of the screen edges at any density.
		toTopParams.setMargins(0, 0, AppUtils.dp2px(this, 10.0F), AppUtils.dp2px(this, 50.0F));
		toTopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		toTopParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		toTopImageView = new ImageView(this);
		toTopImageView.setLayoutParams(toTopParams);
		toTopImageView.setImageResource(R.drawable.common_top);
		
		RelativeLayout.LayoutParams eventParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		contentLayout = (RelativeLayout)findViewById(R.id.rl_brand_content);
		
		// The list is created in code rather than in the layout, and it is added to contentLayout
		// only after it is fully configured.
		refreshListView = new PullToRefreshListView(this);
		//在refreshListView中设置返回顶部的View
		refreshListView.setBackToTopView(toTopImageView);
		//关闭上拉加载
		refreshListView.setPullLoadEnabled(false);
		//refreshListView底部自动加载数据
		refreshListView.setScrollLoadEnabled(true);
		// This activity receives the list's scroll-state callbacks; its a(int) implementation is
		// empty.
		refreshListView.setmOnScrollStateListener(this);
		
		refreshListView.n();
		
		//获取refreshableView设置相关操作
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);
		// The header is added before any adapter is set on the list, an order older ListView
		// versions require.
		listView.addHeaderView(headerView);
		
		// The title views come from the inflated header, while brandTextView and backLayout come
		// from the activity layout.
		titleView = (TextView)headerView.findViewById(R.id.tv_brand_title);
		titleLayout = (LinearLayout)headerView.findViewById(R.id.ll_brand_title);
		brandTextView = (TextView)findViewById(R.id.tv_brand_text);
		
		backLayout = (RelativeLayout)findViewById(R.id.rl_brand_back);
		backLayout.setOnClickListener( new BrandListBackListener(this) );
		
		// Both requests are queued before the list is added to contentLayout. Volley delivers
		// responses on the main thread, so the addView calls below always run before any callback.
		loadTopics();
		loadProducts();
		
		contentLayout.addView(refreshListView, eventParams);
		// The back-to-top image is added after the list, so it draws on top of it.
		contentLayout.addView(toTopImageView, toTopParams);
		
		refreshListView.setOnRefreshListener(new BrandListRefreshListener(this));
		errorLayout.setOnClickListener(new BrandListRetryClickListener(this));
	}
	
	// 加载品牌主题
		private void loadTopics() {
			// Topic failures go to a separate error callback from the one product loading uses.
			String url = "http://api.shop.example/V3/QHMProduct.asmx/GetTopicList?&brandid="+ brandId;
			
			HttpHelper.sendRequest(this, url, 
					new BrandThemeLoadCallback(this), new BrandListNoopCallback(this), 
					VolleyManager.getInstance(this).getRequestQueue());
		}
	
	// 加载品牌下产品列表
		final void loadProducts() {
			
			// The URL combines brandId with the current pageIndex. For example, brand 7 on page 2
			// ends with brandid=7&index=2.
			String url = "http://api.shop.example/V3/QHMProduct.asmx/GetProductListByBrandId?&brandid="+ brandId
					+ "&index=" + pageIndex;
			
			HttpHelper.sendRequest(this, url, 
					new BrandListLoadCallback(this), new BrandListErrorCallback(this), 
					VolleyManager.getInstance(this).getRequestQueue());
			
			// The label is set when the request is sent, not when the response arrives.
			updateRefreshTime();			
		}
		
		final void updateRefreshTime()
		{
			String refreshTime = formatTime(System.currentTimeMillis());
			
				refreshListView.setLastUpdatedLabel(refreshTime);
		}

		private String formatTime(long timestamp) {
			
			// A 0 timestamp yields an empty label; updateRefreshTime always passes the current
			// time.
			if (0 == timestamp) {
				return "";
			}
			
			return dateFormat.format(new Date(timestamp));
		}

		@Override
		public void a(int id) {
			
		}
				
		@Override
		protected void onResume() {
			super.onResume();    
			MobclickAgent.onResume(this);
		}

		@Override
		public void onPause() {
			super.onPause();
			MobclickAgent.onPause(this);
		}

}
