/*
 * Builds a search screen with a list of stored search history framed by a header and a
 * clear-history footer, plus a search box, and requests the topic and brand lists. onCreateView
 * sets up image display options, inflates the layout, attaches the header and footer, fills the
 * history and starts both requests. historyList is handed to the adapter and refilled in place by
 * updateHistoryList, which onResume calls again so history saved elsewhere appears.
 */
package com.ixrerel.dravifen.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixrerel.dravifen.adapter.SearchHistoryAdapter;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.SearchHistoryManager;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.dravifen.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends Fragment {
	Context context;
	Activity activity;
	View rootView;
	/**
	 * Shows the default drawable while loading, for an empty URI and on failure. It caches in
	 * memory and on disk, and uses RGB_565 to halve per-pixel memory compared with ARGB_8888.
	 */
	DisplayImageOptions imageOptions;
	/**
	 * Passed to the adapter once and then cleared and refilled, never replaced.
	 */
	ArrayList<String> historyList;
	private SearchHistoryAdapter searchAdapter;

	// view
	private ListView searchListView;
	private View headerView;
	private View footerView;
	private Button clearHistoryButton;
	private RelativeLayout searchLayout;
	EditText searchEdit;
	ImageView deleteTextButton;
	LinearLayout themeLayout;

	LinearLayout brandLayout;

	Handler handler = new RefreshHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		context = getActivity();
		activity = getActivity();

		// 项目图片显示设定
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		rootView = inflater.inflate(R.layout.activity_search, container, false);

		searchListView = (ListView) rootView.findViewById(R.id.listSearchScene);
		searchListView.setFocusable(true);
		searchListView.setFooterDividersEnabled(false);

		// search history
		historyList = new ArrayList<String>();
		searchAdapter = new SearchHistoryAdapter(context, historyList);

		// Header and footer are added before any setAdapter call, which older ListView versions
		// require.
		initHeaderView();
		initFooterView();
		searchListView.addHeaderView(headerView);
		searchListView.addFooterView(footerView);
		refreshHistory();
		searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		// 加载主题和品牌
		loadTopics();
		loadBrands();
		// 搜索模块初始化
		initSearchViews();
		return rootView;
	}

	private void initSearchViews() {
		deleteTextButton = (ImageView) rootView.findViewById(R.id.ivDeleteText);
		searchEdit = (EditText) rootView.findViewById(R.id.etSearch);
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_rl);
		// 设置监听器
		deleteTextButton.setOnClickListener(new ClearTextClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchLayout.setOnClickListener(new SearchClickListener(this));
	}

	private void loadTopics() {
		// 获取所有的主题
		HttpHelper.request(context,
				"http://www.shop.example/V3/QHMProduct.asmx/GetTopicList?&brandid=0",
				new ThemeListCallback(this), new ClassListSilentErrorCallback(this),
				VolleyManager.getInstance(context).getRequestQueue());
	}

	private void loadBrands() {
		// 获取所有的品牌
		HttpHelper.request(context,
				"http://www.shop.example/V3/QHMProduct.asmx/GetBrandList?&topicid=0",
				new BrandListCallback(this), new ClassListSilentErrorCallback(this),
				VolleyManager.getInstance(context).getRequestQueue());
	}

	/**
	 * Both wrappers only delegate to updateHistoryList.
	 */
	private void reloadHistory() {
		refreshHistory();
	}

	private void refreshHistory() {
		updateHistoryList();
	}

	/**
	 * Skips empty entries, so stored history of "a", "", "b" shows two rows. When nothing is
	 * stored, the adapter is only notified and not attached.
	 */
	final void updateHistoryList() {
		historyList.clear();
		List<String> storedHistory = SearchHistoryManager.getInstance(context)
				.getHistoryList();

		if (storedHistory.size() == 0) {
			searchAdapter.notifyDataSetChanged();
		} else {
			for (int i = 0; i < storedHistory.size(); i++) {
				String entry = storedHistory.get(i);
				if (!entry.equals("")) {
					historyList.add(entry);
				}
			}
			searchListView.setAdapter(searchAdapter);
		}

		// The height is recalculated whether or not any entries were added.
		AppUtils.setListViewHeight(searchListView);
		// history list is not empty; display search list view
		if (historyList.size() > 0)
			searchListView.setVisibility(View.VISIBLE);
		else
			searchListView.setVisibility(View.GONE);
	}

	/**
	 * Inflated without a parent. Its button carries the clear-history listener.
	 */
	private void initFooterView() {
		footerView = LayoutInflater.from(context).inflate(
				R.layout.search_history_footview, null);
		clearHistoryButton = (Button) footerView
				.findViewById(R.id.btnClearSearchHistory);
		clearHistoryButton.setOnClickListener(new ClearSearchClickListener(this));
	}

	private void initHeaderView() {
		headerView = LayoutInflater.from(context).inflate(
				R.layout.search_history_headerview, null);
	}

	/**
	 * Re-reads stored history each time the fragment becomes visible.
	 */
	@Override
	public void onResume() {
		super.onResume();
		updateHistoryList();
	}

}
