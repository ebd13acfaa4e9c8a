/*
 * Lists the products of the topic named by the "themeid" intent extra in a swipe pull-to-refresh
 * list. Its header shows an optional promotion strip. loadProducts requests the current pageIndex,
 * and parseProducts turns the response into ProductItem rows. Page 1 replaces the list and later
 * pages append, and either the list or the empty layout is shown. decrementPage steps the index
 * back without going below 1, and loadMode decides whether a parse failure shows the full-screen
 * error overlay or only calls d() and e() on the list.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshSwipeListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherActivity extends Activity implements PullToRefreshSwipeListView.a_2{
	PullToRefreshSwipeListView swipeList;
	private RelativeLayout topLayout;
	private RelativeLayout backLayout;
	private ListView listView;
	private ProductAdapter adapter;
	List<ProductItem> products;
	
	/**
	 * Read once from the intent; a missing extra is concatenated into the query as the text
	 * "null".
	 */
	private String themeId;
	
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private LinearLayout emptyLayout;
	private TextView promotionsTitleText;
	private LinearLayout promotionsLayout;
	private TextView promotionsTypeText;
	
	/**
	 * One-based page index sent as index; totalPage is overwritten by each parsed response.
	 */
	int pageIndex=1;
	int totalPage=1;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");	
	private View headerView;
	/**
	 * When 0, a parse failure shows the loading overlay with the error layout; any other value
	 * skips that.
	 */
	int loadMode=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏 
		setContentView(R.layout.activity_other);
		Intent intent=getIntent();
		themeId=intent.getStringExtra("themeid");
		RelativeLayout.LayoutParams swipeListParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		topLayout=(RelativeLayout)this.findViewById(R.id.rl_other_top);
		backLayout=(RelativeLayout)this.findViewById(R.id.rl_other_back);
		swipeList= new PullToRefreshSwipeListView(this);
		swipeList.setPullLoadEnabled(false);
		swipeList.setScrollLoadEnabled(true);
		// Pull-up loading is off and loading on scroll to the bottom is on; scroll-state changes
		// are reported to a().
		swipeList.setmOnScrollStateListener(this);			
		listView=swipeList.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setSelector(R.color.white);
		headerView = LayoutInflater.from(this).inflate(R.layout.other_top, null);
		promotionsLayout = (LinearLayout) headerView.findViewById(R.id.ll_other_PromotionsTitle);
		promotionsTitleText = (TextView) headerView.findViewById(R.id.tv_other_PromotionsTitle);
		promotionsTypeText = (TextView) headerView.findViewById(R.id.tv_other_test);
		// The header is added before any adapter is set, which older Android versions require; the
		// adapter is only attached later in parseProducts.
		listView.addHeaderView(headerView);
		topLayout.addView(swipeList,swipeListParams);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout=(LinearLayout) this.findViewById(R.id.ll_error);
		loadingLayout=(RelativeLayout) this.findViewById(R.id.rl_loading);
		emptyLayout = (LinearLayout) this.findViewById(R.id.ll_collection_null);
		// Starts the first request before the click, refresh and retry listeners are attached.
		loadProducts();
		listView.setOnItemClickListener(new OtherItemClickListener(this));
		swipeList.setOnRefreshListener(new OtherRefreshListener(this));
		backLayout.setOnClickListener(new OtherBackClickListener(this));
		errorLayout.setOnClickListener(new OtherRetryClickListener(this));
	}
	
	final void loadProducts() {
		// For themeId "12" and pageIndex 2 the query becomes topicID=12&brandid=0&index=2; brandid
		// is always 0.
		String param="";
		param=param+"topicID="+
				themeId;
		param=param+"&brandid="+0;
		StringBuilder url = new StringBuilder().append("http://www.shop.example/V3/QHMProduct.asmx/GetProductForTopics?").append(param)
				.append("&index=").append(pageIndex);
		HttpHelper.sendRequest(this, url.toString(),
				new OtherDataLoadedCallback(this),
				new OtherDataFailedCallback(this),
				VolleyManager.getInstance(this).getRequestQueue());
		// The label is stamped when the request is sent, whether or not it later succeeds.
		updateRefreshTime();
	}

	/**
	 * Never goes below 1: 3 becomes 2, while 1 stays 1.
	 */
	final void decrementPage() {
		if (pageIndex > 1) {
			pageIndex -= 1;
		}
	}
	
	void parseProducts(String response) {
		List<ProductItem> list = new ArrayList<ProductItem>();
		try {
			JSONObject info = new JSONObject(response).getJSONObject("info");
			JSONArray productList = info.getJSONArray("TopicProductList");
			// Read before the products; if it is missing, the whole page is rejected.
			totalPage = info.getInt("totalPage");
			// An empty Promotions value hides the header strip; otherwise the title and type texts
			// are filled.
			if(info.getString("Promotions").equals("")){
				promotionsLayout.setVisibility(View.GONE);
			}else{
				promotionsLayout.setVisibility(View.VISIBLE);
				promotionsTitleText.setText(info.getString("Promotions"));
				promotionsTypeText.setText(info.getString("PromotionsType"));
			}
			// Every listed key must be present; one missing key throws and drops the whole page,
			// and products is left unchanged.
			for (int i = 0; i < productList.length(); i++) {
				JSONObject json = productList.getJSONObject(i);
				ProductItem itemProduct = new ProductItem();
				itemProduct.setProductSn(json.getString("ProductSN"));
				itemProduct.setSaleProductSn(json.getString("QHMSaleProductSN"));
				itemProduct.setTitle(json.getString("Title"));
				itemProduct.setImageSn(json.getString("ImageSN"));
				itemProduct.setPrice(json.getDouble("Price"));
				itemProduct.setEbbPrice(json.getDouble("EbbPrice"));
				itemProduct.setShortPrice(json.getDouble("ShortPrice"));
				itemProduct.setStock(json.getString("Stock"));
				itemProduct.setWebSiteLogo(json.getString("WebSiteLogo"));
				itemProduct.setLimitSaleNum(json.getString("LimitSaleNum"));
				itemProduct.setTop(json.getBoolean("IsTop"));
				itemProduct.setIsActivity(json.getInt("IsActivity"));
				list.add(itemProduct);
			}
			// A pageIndex of 1 or less replaces the list; later pages append to the list from
			// earlier loads, which must already exist.
			if(pageIndex<=1){
				products=list;
			}else{
				products.addAll(list);
			}
			if (products.size() > 0) {
				// Reuses the adapter by swapping its items and notifying, so setAdapter runs only
				// once.
				if(adapter!=null){
					adapter.items=products;
					adapter.notifyDataSetChanged();
				}else{
					adapter = new ProductAdapter(this, products);
					listView.setAdapter(adapter);
				}
				listView.setVisibility(View.VISIBLE);
				emptyLayout.setVisibility(View.GONE);
			}else{
				listView.setVisibility(View.GONE);
				emptyLayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Only in mode 0 is the overlay shown with the spinner hidden and the error layout
			// visible; d() and e() on the list run in every mode.
			if(loadMode==0){
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			swipeList.d();
            swipeList.e();
		}
	}
	
	private void updateRefreshTime() {
		String upTime = formatTime(System.currentTimeMillis());
		swipeList.setLastUpdatedLabel(upTime);
	}

	private String formatTime(long updateTime) {
		// Only a time of 0 gives an empty label.
		return 0 == updateTime ? "" : dateFormat.format(new Date(updateTime));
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
	
	@Override
	public void a(int state) {
	}
}
