/*
 * Shows a scrollable list of large images for one category named by the launching intent. onCreate
 * builds a pull-to-refresh list in code, adds it to the list container and calls loadImages.
 * loadImages sends the intent's "focusimageid" as the "linkurl" parameter through HttpHelper on
 * the shared Volley queue, with success and failure callback objects that each hold this activity.
 * parseImages turns the response's "info" array into a list of "bigimageurl" strings. It creates
 * the adapter on the first success and swaps the adapter's list on later ones. loadMode decides
 * whether a parse failure switches to the full-screen error and retry view.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.adapter.ProductImageAdapter;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductClassImageActivity  extends Activity implements PullToRefreshListView.b_2{
	private TextView titleView = null;
	private List<String> imageUrls;
	private ListView listView;
	private ProductImageAdapter adapter;
	private String focusImageId = null;
	PullToRefreshListView refreshListView;
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	/**
	 * Starts at 0, and parseImages shows the full-screen error state only while it is still 0.
	 */
	int loadMode= 0;
	/**
	 * One shared formatter used only by formatTime, producing labels such as "03-07 14:05".
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private RelativeLayout listContainer,backContainer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_product_class_image);

		titleView = (TextView) this.findViewById(R.id.tv_pclassimg_title);
		Intent intent = this.getIntent();
		focusImageId = intent.getStringExtra("focusimageid");
		titleView.setText(intent.getStringExtra("pclasstitle"));
		// Both dimensions fill the parent, so the list built in code takes the whole of
		// listContainer.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		
		listContainer = (RelativeLayout) this
				.findViewById(R.id.rl_pclassimg_list);
		backContainer = (RelativeLayout) this
				.findViewById(R.id.rl_pclassimg_back);

		refreshListView = new PullToRefreshListView(this);
		refreshListView.setPullLoadEnabled(false);
		refreshListView.setScrollLoadEnabled(true);
		refreshListView.setmOnScrollStateListener(this);
		// The list starts with no further data flagged, even though scroll loading is enabled.
		refreshListView.setHasMoreData(false);
		refreshListView.n();
		listView = refreshListView.getRefreshableView();
		listView.setVerticalScrollBarEnabled(false);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.gray4);
		listContainer.addView(refreshListView, params);
		
		loadingBar = (ProgressBar) this.findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		
		// The list starts empty, so imageUrls is non-null before the first response replaces it.
		imageUrls = new ArrayList<String>();
		loadImages();
		refreshListView.setOnRefreshListener(new ProductClassImageRefreshListener(this));
		backContainer.setOnClickListener(new ProductClassImageBackClickListener(this));

		errorLayout.setOnClickListener(new ProductClassImageRetryClickListener(this));
	}

	final void loadImages() {
		Map<String, String> params = new HashMap<String, String>();
		// If the intent has no "focusimageid" extra, this parameter is null.
		params.put("linkurl", focusImageId);
		HttpHelper.sendRequestWithParams(this,
				"http://www.newbuy.cc/V3/QHMProduct.asmx/GetTwoClassBigImage",
				params, new ProductClassImageLoadSuccessCallback(this),
				new ProductClassImageLoadFailCallback(this),VolleyManager.getInstance(this).getRequestQueue());
		// The label records when the request was sent, because it runs right after the send and
		// not in a callback.
		updateLastUpdatedLabel();

	}

	void parseImages(String jsonRaw)
	{
		try {
			JSONObject data = new JSONObject(jsonRaw);
			JSONArray infos = data.getJSONArray("info");
			// Results collect in a temporary list, so a JSONException partway through leaves
			// imageUrls and the adapter unchanged.
			List<String> temp = new ArrayList<String>();
			for(int i=0;i<infos.length();i++)
			{
				JSONObject image = infos.getJSONObject(i);
				temp.add(image.getString("bigimageurl"));
			}
		
			imageUrls = temp;
			// Reusing the existing adapter keeps the list's adapter in place across reloads; only
			// its data is replaced and redrawn.
			if(adapter != null)
			{
				adapter.imagePaths = imageUrls;
				adapter.notifyDataSetChanged();
			}
			else
			{
				adapter = new ProductImageAdapter(this, imageUrls);
				listView.setAdapter(adapter);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (loadMode == 0) {
				loadingBar.setVisibility(View.GONE);
				errorLayout.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
			}
			refreshListView.d();
			refreshListView.e();
		}
		
	
	}
	
	private void updateLastUpdatedLabel() {
		String label = formatTime(System.currentTimeMillis());
		refreshListView.setLastUpdatedLabel(label);
	}

	private String formatTime(long time) {
		// A time of 0 gives an empty label; any other millisecond value is formatted as month-day
		// and hour:minute.
		return 0 == time ? "" : dateFormat.format(new Date(time));
	}

	@Override
	public void a(int scrollState) {
		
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
}
