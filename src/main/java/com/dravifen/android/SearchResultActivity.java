/*
 * Lists the products that match the search keyword passed in the "content" intent extra, and
 * builds its whole layout in code: an inflated title bar on top and, below it, a frame holding a
 * pull-to-refresh list with an empty/loading view over it. While firstPage is true, loadResults
 * requests page 1; otherwise it requests the next page, and it stops once pageIndex passes
 * totalPages. parseResults turns a response into ProductItem objects and records totalPages.
 * Responses, refreshes and clicks are handled by listener objects built with this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果商品列表
 *
 */
public class SearchResultActivity extends Activity implements PullToRefreshListView.b_2{
		
	PullToRefreshListView refreshListView; //刷新列表
	ListView listView;//列表框
	private FrameLayout contentLayout;//内容区域布局容器
	private RelativeLayout rootLayout;
	private RelativeLayout backLayout;//返回的布局按钮
	private View resultView;
	View emptyView; //无结果视图
	private TextView titleView; //标题
	/**
	 * One-based; loadResults sets it to 1 on a first load and increments it on each later load.
	 */
	private int pageIndex; //当前页码
	com.ixrerel.dravifen.adapter.ProductAdapter resultAdapter; //结果配置器
	List<ProductItem> results; //产品列表
	ProgressBar loadingBar;
	LinearLayout emptyLayout; //空布局
	private ImageView backButton;	
	private String keyword = "";
	/**
	 * Chooses between the first-page and next-page branches of loadResults; it starts true.
	 */
	boolean firstPage  = true;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Set from each parsed response; it is 0 before any response arrives, so a next-page load
	 * before then reports no more data.
	 */
	private int totalPages = 0; //一共多少页
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		keyword = getIntent().getStringExtra("content"); //获取搜索内容
		initViews();
	}
	
	//视图加载初始化
	private void initViews() {
		rootLayout = new RelativeLayout(this); //初始化布局容器
		contentLayout = new FrameLayout(this);//内容区域布局容器
		//初始化空的布局器
		emptyView = LayoutInflater.from(this).inflate(R.layout.nothing_search, null);
		loadingBar = (ProgressBar)emptyView.findViewById(R.id.loading_bar);
		emptyLayout = (LinearLayout)emptyView.findViewById(R.id.nothing_layout);
		backButton = (ImageView)emptyView.findViewById(R.id.sback_iv);
		
		//初始化布局
		resultView = LayoutInflater.from(this).inflate(R.layout.activity_search_result, null);
		backLayout = (RelativeLayout)resultView.findViewById(R.id.result_back_btn);
		titleView= (TextView)resultView.findViewById(R.id.search_result_title);
		titleView.setText(keyword); //设置标题
		// The fixed id 4001 lets contentLayout be placed BELOW this view in rootLayout, so the two
		// values must stay equal.
		resultView.setId(4001);		
		//初始化配置视图属性
		refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false); // 关闭上拉加载
		refreshListView.setScrollLoadEnabled(true); //滚动到底部加载更多
		refreshListView.setmOnScrollStateListener(this);
		refreshListView.setBackgroundColor(getResources().getColor(R.color.white));
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);//去掉ListView点击下出现的黄色背景而变为白色
		
		RelativeLayout.LayoutParams rootLayoutParams =  new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rootLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rootLayout.addView(resultView,rootLayoutParams);
		
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);	
		contentLayoutParams.addRule(RelativeLayout.BELOW, 4001);
		rootLayout.addView(contentLayout,contentLayoutParams);		
		contentLayout.addView(refreshListView);
		// emptyView is added after the list, so it draws on top of it in the FrameLayout.
		contentLayout.addView(emptyView);		
		
		this.setContentView(rootLayout);
		// The first request is sent before the listeners below are attached.
		loadResults(); //初始化产品列表
		refreshListView.setOnRefreshListener(new SearchResultRefreshListener(this)); //下拉刷新上拉加载监听器
		backLayout.setOnClickListener(new SearchResultBackClickListener(this)); //返回
		backButton.setOnClickListener(new SearchResultCloseClickListener(this)); //返回		
		listView.setOnItemClickListener(new SearchResultItemClickListener(this)); //列表点击监听事件
		
	}
	
	
	// 根据首次拉取，以及拉取到底后的状态进行相应的拉取操作
	final void loadResults()
	{	
		boolean hasMoreData = true;
		if (firstPage)
		{	//首页
			pageIndex = 1;
			// URLEncoder.encode without a charset uses the platform's default charset to escape
			// the keyword.
			String url = "http://www.shop.example/V3/QHMProduct.asmx/GetQHMSaleProductBySearch?Title="+URLEncoder.encode(keyword)+"&Index="+pageIndex;
			HttpHelper.sendRequest(this, url, new SearchResultLoadListener(this),
					new SearchResultErrorListener(this),VolleyManager.getInstance(this).getRequestQueue());
		}
		else
		{//滑动到底部
			// The increment happens before the check: with totalPages 3 and pageIndex 3, pageIndex
			// becomes 4 and no request is sent; it stays at 4, so each further call goes one
			// higher and still sends nothing.
			pageIndex = pageIndex + 1;
			if (pageIndex > totalPages)
			{
				hasMoreData = false;
			}
			else
			{
				String url = "http://www.shop.example/V3/QHMProduct.asmx/GetQHMSaleProductBySearch?Title="+URLEncoder.encode(keyword)+"&Index="+pageIndex;
				// Later pages go to a different pair of callbacks than the first page.
				HttpHelper.sendRequest(this, url,new SearchResultParser(this),
						new SearchEmptyListener(this),VolleyManager.getInstance(this).getRequestQueue());
			}
		}
		// Runs after either branch; it is false only when the requested page is past totalPages.
		refreshListView.setHasMoreData(hasMoreData);
		updateRefreshTime();
	}

	//解析产品的一些信息 
	List<ProductItem> parseResults(String result)
	{
		// Each call builds a fresh list, so the result holds only this response's items.
		results = new ArrayList<ProductItem>();
		try
		{						
			JSONObject jsonObject = new JSONObject(result);
			JSONObject infoObject = jsonObject.getJSONObject("info");
			JSONArray arrayObject = infoObject.getJSONArray("SaleProductForNameList");	
			// totalPages is read before the items, so a failure inside an item still leaves it
			// updated, and the items parsed before the failing one are returned.
			totalPages=infoObject.getInt("totalPage");
			for (int i = 0; i < arrayObject.length(); i++)
			{				
				JSONObject saleObject = arrayObject.getJSONObject(i);
				ProductItem product = new ProductItem();
				product.setProductSN(saleObject.getString("ProductSN")); //产品Id
				product.setSaleProductSN(saleObject.getString("QHMSaleProductSN")); //商品编号
				product.setTitle(saleObject.getString("Title"));//商品标题
				product.setImageSN(saleObject.getString("ImageSN"));//图片编号
				// The three prices are read as doubles, while stock, site logo and sale limit stay
				// strings.
				product.setPrice(saleObject.getDouble("Price"));	//原价
				product.setEbbPrice(saleObject.getDouble("EbbPrice"));//团购价
				product.setShortPrice(saleObject.getDouble("ShortPrice"));//特价 				
				product.setStock(saleObject.getString("Stock"));//库存
				product.setWebSiteLogo(saleObject.getString("WebSiteLogo"));//网站 
				product.setLimitSaleNum(saleObject.getString("LimitSaleNum"));//限卖数
				results.add(product);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return results;
	}
	
	//更新刷新的时间
	private void updateRefreshTime()
	{
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}
	
	//格式化时间
	private String formatTime(long time)
	{
		// A time of 0 gives an empty label; any other value is formatted as month-day hour:minute.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}



	@Override
	public void a(int state) {
		
	}
	
	@Override
    public void onResume() {
        super.onResume();
		// Paired with MobclickAgent.onPause in onPause for Umeng analytics session timing.
		MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
		MobclickAgent.onPause(this);
    }
}
