/*
 * Shows the daily sale list: a pull-to-refresh list whose header holds two tabs and a countdown to
 * the coming midnight, plus a back-to-top button, a search button and a message entry. Products
 * are fetched page by page through HttpHelper. The response and error are handled by separate
 * callback objects that write into this fragment's package-visible fields. A background thread
 * started from initViews drives the countdown through timerHandler and is interrupted in
 * onDestroyView.
 */
package com.ixrerel.dravifen.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.ProductAdapter;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.ProductItem;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.MessageEntryView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SaleListFragment extends Fragment implements PullToRefreshListView.OnScrollStateListener {
	Context context;
	Activity activity;
	private View rootView;
	private RelativeLayout contentLayout;
	PullToRefreshListView refreshListView;
	ListView listView;
	ProductAdapter productAdapter;
	List<ProductItem> products;
	private ImageView backToTopView;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	RelativeLayout emptyLayout;
	private MessageEntryView messageView;
	private ImageView searchButton;
	private LinearLayout messageLayout;
	private View headerView;
	ImageView tab1View;
	ImageView tab2View;
	TextView tab1TextView;
	TextView tab2TextView;
	TextView describeView;
	TextView remainingHoursView;
	TextView remainingMinutesView;
	TextView remainingSecondsView;
	private SimpleDateFormat updateTimeSdf = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Private and set only by initCountdown; tickCountdown never borrows from it.
	 */
	private long remainingDays;
	long remainingHours;
	long remainingMinutes;
	long remainingSeconds;
	/**
	 * Page sent with the next loadProducts request; starts at 1.
	 */
	int pageIndex = 1;
	int totalPage;
	int sortType = 0;
	int tabIndex;
	/**
	 * Created with the fragment object, before any view exists.
	 */
	Handler timerHandler = new SaleTimerHandler(this);
	private Thread timerThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		activity = getActivity();
		rootView = inflater.inflate(R.layout.fragment_sale_list, container,
				false);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) rootView.findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_loading);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_sale_empty);
		searchButton = (ImageView) rootView
				.findViewById(R.id.iv_salelist_search);
		searchButton.setOnClickListener(new SaleSearchClickListener(this));
		messageView = new MessageEntryView(context);
		messageLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_sale_message);
		messageLayout.addView(messageView);

		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_salelist_content);
		RelativeLayout.LayoutParams backTopParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		backTopParams.setMargins(0, 0, AppUtils.dp2px(context, 10),
				AppUtils.dp2px(context, 50));
		backTopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		backTopParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		backToTopView = new ImageView(context);
		backToTopView.setLayoutParams(backTopParams);
		backToTopView.setImageResource(R.drawable.common_top);

		refreshListView = new PullToRefreshListView(context);
		// The list is given the button before either is added. contentLayout adds the button after
		// the list, so RelativeLayout draws it on top.
		refreshListView.setBackToTopView(backToTopView);
		// Only scroll loading is enabled; pulling up at the bottom does not load more.
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setmOnScrollStateListener(this);
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);

		headerView = LayoutInflater.from(context).inflate(
				R.layout.detail_view_top, null);
		// The header is added before setAdapter, which older ListView versions require. Passing
		// false keeps the header from being selectable.
		listView.addHeaderView(headerView, null, false);
		products = new ArrayList<ProductItem>();
		productAdapter = new ProductAdapter(context, products);
		listView.setAdapter(productAdapter);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(refreshListView, contentParams);
		contentLayout.addView(backToTopView, backTopParams);

		// Must run before the tab listeners below, since it assigns tab1View and tab2View; it also
		// starts the countdown thread.
		initViews();
		// The first load uses tab type 0 and page 1.
		loadProducts(0);

		tab1View.setOnClickListener(new SaleFirstTabClickListener(this));
		tab2View.setOnClickListener(new SaleSecondTabClickListener(this));
		refreshListView.setOnRefreshListener(new SaleListRefreshListener(this));
		return rootView;
	}

	private void initViews() {
		tab1View = (ImageView) headerView.findViewById(R.id.tab1);
		tab2View = (ImageView) headerView.findViewById(R.id.tab2);
		tab1TextView = (TextView) headerView.findViewById(R.id.tvtab1);
		tab2TextView = (TextView) headerView.findViewById(R.id.tvtab2);
		describeView = (TextView) headerView.findViewById(R.id.describe_tv);
		remainingHoursView = (TextView) headerView.findViewById(R.id.hours_tv);
		remainingMinutesView = (TextView) headerView
				.findViewById(R.id.minutes_tv);
		remainingSecondsView = (TextView) headerView
				.findViewById(R.id.seconds_tv);

		initCountdown();
		startTimer();
	}

	/**
	 * The URL carries the given tab type and the current pageIndex. The reply arrives later
	 * through SaleListResponseCallback or SaleListErrorCallback.
	 */
	final void loadProducts(int tabType) {
		String url = "http://www.store.example/V3/QHMProduct.asmx/GetProductsForTemai?typeid="
				+ tabType + "&index=" + pageIndex;
		HttpHelper.request(context, url, new SaleListResponseCallback(this),
				new SaleListErrorCallback(this), VolleyManager.getInstance(
						context).getRequestQueue());
		// The label records when the request was sent, not when it finished.
		updateRefreshTime();
	}

	private void updateRefreshTime() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}

	private String formatTime(long time) {
		// A time of 0 gives an empty label.
		return 0L == time ? "" : updateTimeSdf.format(new Date(time));
	}

	// Splits the time left until the coming midnight into days, hours, minutes and seconds
	final void initCountdown() {
		Calendar calendar = Calendar.getInstance();
		// Day + 1 at 00:00:00 is the coming midnight; the lenient Calendar rolls the last day of a
		// month into the next month.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE) + 1, 0, 0, 0);
		long remainingSecondsTotal = (calendar.getTimeInMillis() - new Date()
				.getTime()) / 1000;
		// Example: at 21:30:15 the total is 8985 s. That gives 0 days, 8985 / 3600 = 2 hours, 1785
		// / 60 = 29 minutes and 45 seconds.
		remainingDays = remainingSecondsTotal / 86400;
		remainingHours = (remainingSecondsTotal - remainingDays * 86400) / 3600;
		remainingMinutes = (remainingSecondsTotal - remainingDays * 86400 - remainingHours * 3600) / 60;
		remainingSeconds = remainingSecondsTotal - remainingDays * 86400
				- remainingHours * 3600 - remainingMinutes * 60;
	}

	// Counts the countdown down by one second
	final void tickCountdown() {
		// Borrows like a clock, so 1:00:00 becomes 0:59:59. A tick at 0:00:00 gives -1:59:59, and
		// onSaleEnded sets the final zero state.
		remainingSeconds--;
		if (remainingSeconds < 0) {
			remainingMinutes--;
			remainingSeconds = 59;
			if (remainingMinutes < 0) {
				remainingMinutes = 59;
				remainingHours--;
			}
		}
	}

	// 本场特卖结束：倒计时停在0:0:0
	final void onSaleEnded() {
		remainingHours = 0;
		remainingMinutes = 0;
		remainingSeconds = 0;
		describeView.setText("本场特卖已结束");
	}

	private void startTimer() {
		// The thread is kept so onDestroyView can interrupt it; each call starts a new one.
		timerThread = new Thread(new SaleTimerThread(this));
		timerThread.start();
	}

	/**
	 * Required by OnScrollStateListener; scroll states are ignored here.
	 */
	@Override
	public void onScrollStateChanged(int scrollState) {
	}

	/**
	 * Re-reads the unread state into the message entry; only valid after onCreateView has created
	 * messageView.
	 */
	public void refreshMessageEntry() {
		messageView.refreshUnreadStatus();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// a new view starts its own timer (initViews)
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Interrupting is the only stop signal this fragment gives the timer thread.
		timerThread.interrupt();
	}
}
