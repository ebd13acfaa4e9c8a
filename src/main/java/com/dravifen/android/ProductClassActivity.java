/*
 * Shows the products of the second-level class given by the "tid" intent extra, grouped into
 * plates in a pinned-header pull-to-refresh list. Above the plates sit a header image and an
 * optional promotion strip. onCreate builds the views and starts two separate requests:
 * loadProducts for the class data and loadHeadImage for the header. parseClassInfo sets the title
 * and promotions and builds Plate objects whose products are numbered from 1. It replaces the
 * whole plate list each time, since there is no paging. loadMode 0 makes a parse failure show the
 * full error overlay.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.ProductClassAdapter;
import com.ixrerel.dravifen.model.Plate;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PinnedHeaderListView;
import com.lee.pullrefresh.ui.PullToRefreshPHListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductClassActivity extends Activity implements
		PullToRefreshPHListView.a_2 {
	PullToRefreshPHListView pullListView;
	private PinnedHeaderListView pinnedListView;
	private List<Plate> plates;
	private ProductClassAdapter plateAdapter;
	private RelativeLayout listLayout;
	private RelativeLayout backLayout;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private String classId;
	private TextView titleText;
	private View headView;
	ImageView headImage;
	RelativeLayout headLayout;
	/**
	 * Built in loadHeadImage, with caching in memory and on disk. RGB_565 uses 2 bytes per pixel
	 * instead of the 4 that ARGB_8888 uses, and images are decoded with integer sample scaling.
	 */
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
	private TextView promotionsTitleText;
	private LinearLayout promotionsLayout;
	private TextView promotionsTypeText;
	/**
	 * Set to 0 in onCreate; when 0, a parse failure shows the error overlay.
	 */
	int loadMode;
	private SimpleDateFormat dateFormat;
	String className;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These fields are set here rather than where they are declared, before any view or
		// request uses them.
		dateFormat = new SimpleDateFormat("MM-dd HH:mm");
		loadMode = 0;
		className = "";
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_class);
		titleText = (TextView) findViewById(R.id.tv_pclass_title);
		classId = getIntent().getStringExtra("tid");
		RelativeLayout.LayoutParams pullListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		listLayout = (RelativeLayout) findViewById(R.id.rl_pclass_list);
		backLayout = (RelativeLayout) findViewById(R.id.rl_pclass_back);
		pullListView = new PullToRefreshPHListView(this);
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setmOnScrollStateListener(this);
		// There is no next page, so scroll loading is enabled but never finds more data.
		pullListView.setHasMoreData(false);
		pullListView.n();
		pinnedListView = pullListView.getRefreshableView();
		pinnedListView.setVerticalScrollBarEnabled(false);
		pinnedListView.setDividerHeight(0);
		pinnedListView.setCacheColorHint(Color.TRANSPARENT);
		pinnedListView.setSelector(R.color.gray4);
		headView = LayoutInflater.from(this).inflate(R.layout.productclass_head, null);
		// Passing false makes the header row unselectable; it is added before setAdapter, as older
		// list views require.
		pinnedListView.addHeaderView(headView, null, false);
		headLayout = (RelativeLayout) headView.findViewById(R.id.rl_pclass_head);
		headImage = (ImageView) headView.findViewById(R.id.tv_pclass_head);
		listLayout.addView(pullListView, pullListParams);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		promotionsLayout = (LinearLayout) headView.findViewById(R.id.ll_pclass_PromotionsTitle);
		promotionsTitleText = (TextView) headView.findViewById(R.id.tv_pclass_PromotionsTitle);
		promotionsTypeText = (TextView) headView.findViewById(R.id.tv_pclass_test);
		// Starts empty so that plates is never null before the first response is parsed.
		plates = new ArrayList();
		// The two requests are independent; neither depends on the other's result.
		loadProducts();
		loadHeadImage();
		pullListView.setOnRefreshListener(new ProductClassRefreshListener(this));
		backLayout.setOnClickListener(new ProductClassBackClickListener(this));
		errorLayout.setOnClickListener(new ProductClassRetryClickListener(this));
	}

	final void loadHeadImage() {
		String param = "tid=" + this.classId;
		// The options are rebuilt each time this method runs, not just once.
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).
				cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).build();
		String url = "http://www.shop.example/V3/QHMProduct.asmx/GetTwoClassImage?" + param;
		HttpHelper.sendRequest(this, url, new ProductClassFocusLoadCallback(this),
				new ProductClassEmptyFailCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}

	final void loadProducts() {
		// The query string is "&tid=" followed by classId, placed straight after the "?".
		String param = "&tid=" + this.classId;
		String url = "http://www.shop.example/V3/QHMProduct.asmx/GetTwoClassProducts?" + param;
		HttpHelper.sendRequest(this, url, new ProductClassLoadSuccessCallback(this),
				new ProductClassLoadFailCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}

	/**
	 * Has no paging: every successful parse replaces all plates at once.
	 */
	void parseClassInfo(String response) {
		JSONObject info;
		try {
			ArrayList loadedPlates;
			info = new JSONObject(response).getJSONObject("info");
			className= info.getString("twoclassname");
			titleText.setText(className);
			// An empty Promotions value hides the strip; otherwise the title and type texts are
			// filled.
			if(info.getString("Promotions").equals("")){
				promotionsLayout.setVisibility(View.GONE);
			}else{
				promotionsLayout.setVisibility(View.VISIBLE);
				promotionsTitleText.setText(info.getString("Promotions"));
				promotionsTypeText.setText(info.getString("PromotionsType"));
			}
			JSONArray platesJson = info.getJSONArray("plates");
			loadedPlates = new ArrayList();
			// Each plate gets its pid, name and subtitle, plus its own products array; a missing
			// key in any plate aborts the whole parse.
			for (int i = 0; i < platesJson.length(); i++) {
				Plate plate = new Plate();
				JSONObject plateInfo = platesJson.getJSONObject(i);
				plate.setPid(plateInfo.getInt("pid"));
				plate.setPname(plateInfo.getString("pname"));
				plate.setSubtitle(plateInfo.getString("subtitle"));
				JSONArray productsJson = plateInfo.getJSONArray("products");
				List<ProductItem> products = new ArrayList<ProductItem>();
				for (int j = 0; j < productsJson.length(); j++) {
					ProductItem item = new ProductItem();
					JSONObject product = productsJson.getJSONObject(j);
					item.setSaleProductSn(product.getString("QHMSaleProductSN"));
					item.setProductSn(product.getString("ProductSN"));
					item.setTitle(product.getString("Title"));
					item.setImageSn(product.getString("ImageSN"));
					item.setPrice(product.getDouble("Price"));
					item.setEbbPrice(product.getDouble("EbbPrice"));
					item.setShortPrice(product.getDouble("ShortPrice"));
					item.setStock(product.getString("Stock"));
					item.setWebSiteLogo(product.getString("WebSiteLogo"));
					item.setLimitSaleNum(product.getString("LimitSaleNum"));
					item.setTop(product.getBoolean("IsTop"));
					item.setIsActivity(product.getInt("IsActivity"));
					// The index is one-based and restarts for each plate, so a plate's third
					// product gets 3.
					item.setIndex(j+1);
					products.add(item);
				}
				plate.setProducts(products);
				loadedPlates.add(plate);
			}
			// Plates are replaced only after every plate has parsed, so a failure leaves the
			// previous list on screen.
			plates=loadedPlates;
			// With zero plates the adapter is left as it was and no empty view is shown.
			if (plates.size() > 0) {
				if(plateAdapter!=null){
					plateAdapter.productClasses=plates;
					plateAdapter.notifyDataSetChanged();
				}else{
					plateAdapter= new ProductClassAdapter(this,plates);
					pinnedListView.setAdapter(plateAdapter);
				}
			}
			// Unlike the request-time stamps elsewhere, the label here is updated only after a
			// successful parse.
			updateRefreshTime();
		} catch (JSONException e) {
			e.printStackTrace();
			// Only in mode 0 is the overlay shown with the spinner hidden and the error layout
			// visible; d() and e() on the list run in every mode.
			if(loadMode==0){
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			pullListView.d();
			pullListView.e();
		}
	}
	
	private void updateRefreshTime() {
		String upTime = formatTime(System.currentTimeMillis());
		pullListView.setLastUpdatedLabel(upTime);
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
	public void a(int scrollState) {
	}
}
