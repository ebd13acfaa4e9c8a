/*
 * Shows one topic's products in a pull-to-refresh list inside a frame, with a header strip and a
 * loading/error overlay on top, and runs a countdown to the next midnight in that header.
 * onCreateView builds and wires the views, then calls loadProducts(0) to request the first page
 * over HTTP. The refreshing flag decides whether loadProducts requests page 1 or the next page.
 * The listener objects given this handle the responses. parseProducts sets totalPages from each
 * response, and that value bounds how far load-more may go. firstLoad decides whether the
 * overlay's spinner or error view is shown.
 */
package com.ixrerel.dravifen.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.ixrerel.dravifen.android.R;
import com.ixrerel.dravifen.model.Product;
import com.ixrerel.dravifen.utils.HttpUtils;
import com.ixrerel.dravifen.utils.JudgeNetIsConnectedReceiver;
import com.ixrerel.dravifen.utils.RequestConfig;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpecialFragment extends Fragment implements PullToRefreshListView.a_2 {
	private FrameLayout rootLayout;
	LinearLayout errorLayout;
	// listView
	PullToRefreshListView pullListView;
	List<Product> products;
	ProductAdapter productAdapter;
	ListView listView;
	int pageSize;
	/**
	 * One-based page index sent as the index parameter. It is reset to 1 on refresh, incremented
	 * on load-more, and rolled back by decrementPage.
	 */
	private int currentPage;
	View loadingView;
	private View headerView;
	private LinearLayout promotionsLayout;
	private TextView promotionsTitleText;
	private TextView promotionsTypeText;
	private String topicId = null;

    private ImageView reloadImage;
    ProgressBar loadingBar;

	// RefreshListView
	boolean refreshing = true;

	/**
	 * Formats the last-updated label as month-day hour:minute, for example 03-07 14:05.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	// Top
	ImageView tab1Image;
	ImageView tab2Image;
	TextView tab1Text;
	TextView tab2Text;
	TextView describeText;
    /**
     * Stays 0 until a response is parsed, so a load-more before then finds currentPage above it
     * and sends no request.
     */
    private int totalPages = 0;

    TextView hoursTextView;	
	TextView minutesTextView;
	TextView secondsTextView;
	/**
	 * These four fields are filled by initCountdown and decremented by tickCountdown.
	 */
	private long daysLeft;
	long secondsLeft;
	long minutesLeft;
	long hoursLeft;

	Handler handler = new FragmentHandler(this);

	/**
	 * While true, loadProducts drives the overlay's spinner and error views.
	 */
	boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Bundle.getInt returns 0 when "type" is absent, so topicId becomes "0". getArguments()
		// must be non-null here.
		topicId = getArguments().getInt("type") + "";

		// Inflated without a parent and added to rootLayout after the list, so it covers the list
		// while visible.
		loadingView = LayoutInflater.from(getActivity()).inflate(
				R.layout.error_loading, null);
		errorLayout = (LinearLayout) loadingView.findViewById(R.id.ll_error);
		reloadImage = (ImageView) loadingView.findViewById(R.id.rload_iv);
		loadingBar = (ProgressBar) loadingView.findViewById(R.id.loading_bar);

		rootLayout = new FrameLayout(getActivity());

		pullListView = new PullToRefreshListView(getActivity());
		// Pulling up does not load; reaching the bottom by scrolling triggers load-more instead.
		pullListView.setPullLoadEnabled(false);
		pullListView.setScrollLoadEnabled(true);
		pullListView.setmOnScrollStateListener(this);
		pullListView.setBackgroundColor(getResources().getColor(R.color.white));

		listView = pullListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(0);
		listView.setSelector(R.color.white);
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.detail_view_top, null);
		promotionsLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_Special_PromotionsTitle);
		promotionsTitleText = (TextView) headerView
				.findViewById(R.id.tv_Special_PromotionsTitle);
		promotionsTypeText = (TextView) headerView
				.findViewById(R.id.tv_Special_test);
		// Must run after headerView is inflated because it looks views up in it. It also starts
		// the countdown thread, so each onCreateView starts another one.
		findViews();
		// 点击事件
		tab1Image.setOnClickListener(new Tab1ClickListener(this));
		tab2Image.setOnClickListener(new Tab2ClickListener(this));
		// A non-selectable header takes list position 0, so item positions seen by the click
		// listener are shifted by one.
		listView.addHeaderView(headerView, null, false);
		listView.setOnItemClickListener(new ItemClickListener(this));
		pullListView.setOnRefreshListener(new RefreshListener(this));
		reloadImage.setOnClickListener(new ReloadClickListener(this));
		// show latest info
		updateRefreshTime();

		// Adding order matters: loadingView goes last so it draws above the list.
		rootLayout.addView(pullListView);
		rootLayout.addView(loadingView);

		// refreshing starts true, so this first call takes the page-1 branch with typeid 0.
		loadProducts(0); // 0 sortBy
		return rootLayout;
	}

	private void findViews() {
		
		
		tab1Image = (ImageView) headerView.findViewById(R.id.tab1);
		tab2Image = (ImageView) headerView.findViewById(R.id.tab2);
		tab1Text = (TextView) headerView.findViewById(R.id.tvtab1);
		tab2Text = (TextView) headerView.findViewById(R.id.tvtab2);
		describeText = (TextView) headerView.findViewById(R.id.describe_tv);

		hoursTextView = (TextView)headerView.findViewById(R.id.hours_tv);
		minutesTextView = (TextView)headerView.findViewById(R.id.minutes_tv);
		secondsTextView = (TextView)headerView.findViewById(R.id.seconds_tv);
		initCountdown();
		startCountdown();
		
	}

	@Override
	public void a(int scrollState) {
	}

	final void loadProducts(int sortBy) {
		// Only the load-more branch can clear this flag, when the page counter passes totalPages.
		boolean hasMore = true;
		if (firstLoad) {
			loadingView.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
		}

		// When offline, no request is sent, and on first load the overlay switches from spinner to
		// error view.
		boolean isConnected = JudgeNetIsConnectedReceiver.isNetworkConnected(getActivity());
		if (!isConnected) {
			Toast.makeText(getActivity(), "当前无网络", Toast.LENGTH_SHORT).show();
			pullListView.d();
			pullListView.e();
			if (firstLoad) {
				loadingView.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
			}
		} else if (refreshing) {
			currentPage = 1;
			String url = "http://api.example/QHMProduct.asmx/GetProductForTopics?"
					+ "&typeid="
					+ sortBy
					+ "&topicID=" + topicId + "&index=" + currentPage;

			Map<String, String> headerMap = RequestConfig.getInstance(getActivity())
					.getHeaders();
			HttpUtils.sendRequest(getActivity(), url, new FirstPageSuccessListener(this),
					new FirstPageErrorListener(this),headerMap);		
		} else {
			// With totalPages 3 and currentPage 3, the counter becomes 4, which is more than 3, so
			// hasMore turns false and nothing is sent. The load-more URL always sends typeid 0,
			// whatever sortBy is.
			currentPage++;
			if (currentPage > totalPages) { // 大于总页数了
				hasMore = false;
			} else {
				String url = "http://api.example/QHMProduct.asmx/GetProductForTopics?"
						+ "&typeid=" + 0 + "&topicID=" + topicId + "&index="
						+ currentPage;
				Map<String, String> headerMap = RequestConfig.getInstance(getActivity()).getHeaders();
				HttpUtils.sendRequest(getActivity(), url,
						new NextPageSuccessListener(this),
						new NextPageErrorListener(this),headerMap);				
			}
		}
		// Runs on every branch, including offline, so the list's has-more state always follows
		// hasMore.
		pullListView.setHasMoreData(hasMore);
		updateRefreshTime();
	}

	/**
	 * Undoes the load-more increment, so a later load-more asks for the same page again.
	 */
	final void decrementPage() {
		currentPage--;
	}

	/**
	 * Builds a fresh list on each call and also updates totalPages and the promotions header
	 * views, so it must run on the UI thread.
	 */
	private List<Product> parseProducts(String strResult) {
		products = new ArrayList<Product>();
		try {
			JSONObject jsonResponse = new JSONObject(strResult);
			JSONObject info = jsonResponse.getJSONObject("info");
			JSONArray topicProductList = info.getJSONArray("TopicProductList");
			totalPages = info.getInt("totalPage");
			// An empty Promotions string hides the strip. A missing key throws and lands in the
			// catch below.
			if (info.getString("Promotions").equals("")) {
				promotionsLayout.setVisibility(View.GONE);
			} else {
				promotionsLayout.setVisibility(View.VISIBLE);
				promotionsTitleText
						.setText(info.getString("Promotions"));
				promotionsTypeText.setText(info
						.getString("PromotionsType"));
			}
			// Every getter throws JSONException on a missing or mistyped field, which stops the
			// loop at that item.
			for (int i = 0; i < topicProductList.length(); i++) {
				JSONObject obj = topicProductList.getJSONObject(i);
				Product product = new Product();
				product.setProductSn(obj.getString("ProductSN"));
				product.setSaleProductSn(obj.getString("QHMSaleProductSN"));
				product.setTitle(obj.getString("Title"));
				product.setImageSn(obj.getString("ImageSN"));
				product.setPrice(obj.getDouble("Price"));
				product.setEbbPrice(obj.getDouble("EbbPrice"));
				product.setShortPrice(obj.getDouble("ShortPrice"));
				product.setStock(obj.getString("Stock"));
				product.setWebSiteLogo(obj.getString("WebSiteLogo"));
				product.setLimitSaleNum(obj.getString("LimitSaleNum"));
				product.setTop(obj.getBoolean("IsTop"));
				product.setActivity(obj.getInt("IsActivity"));
				products.add(product);
			}

		} catch (Exception e) {
			e.printStackTrace();
			pullListView.d();
			pullListView.e();
		}
		return products;

	}

	private void updateRefreshTime() {
		String currentTime = System.currentTimeMillis() + "";
		String text = formatTime(Long.parseLong(currentTime));
		pullListView.setLastUpdatedLabel(text);
	}

	private String formatTime(long time) {
		// A zero time gives an empty label. updateRefreshTime always passes the current time,
		// which is nonzero.
		if (0 == time) {
			return "";
		}
		return dateFormat.format(new Date(time));
	}

	// Time remaining until the next midnight
	final void initCountdown() {
		Calendar c =Calendar.getInstance();  
        c.set(c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DATE)+1,0,0,0);   
		long now = new Date().getTime();
        long delta = c.getTimeInMillis() - now;
        daysLeft = (delta / 1000) / (24*60*60);   
        hoursLeft =((delta / 1000) - daysLeft * (24*60*60)) / (60*60);   
        minutesLeft = ((delta / 1000)- daysLeft * (24*60*60) - hoursLeft * (60*60)) / 60;   
        secondsLeft = (delta / 1000) - daysLeft * (24*60*60) - hoursLeft * (60*60) - minutesLeft * 60;   
	}
	
	/**
	 * Borrows down the units. For example, 1:00:00 first makes seconds −1, then minutes −1 with
	 * seconds 59, then minutes 59 with hours 0, giving 0:59:59.
	 */
	final void tickCountdown() {
		secondsLeft --;
		if(secondsLeft < 0) {
			minutesLeft --;
			secondsLeft = 59;
			
			if(minutesLeft < 0) {
				minutesLeft = 59;
				hoursLeft --;
			}
		}
	}
	
	/**
	 * Each call starts a separate thread running CountdownTask with this fragment.
	 */
	private void startCountdown() {
		new Thread(new CountdownTask(this)).start();
	}
	
}
