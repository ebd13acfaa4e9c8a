/*
 * Shows the search screen: a list of past search terms read from SearchHistoryManager, with an
 * inflated header and a footer that holds a clear-history button. It also requests the theme and
 * brand lists through the shared Volley queue. bindViews wires the text field, clear-text icon,
 * back button and submit area to listener objects built with this activity, and refresh and
 * showHistory rebuild the history list from storage.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索类
 *
 */
public class SearchActivity extends Activity {
	
	private RelativeLayout backLayout; //返回的布局按钮
	ImageView clearTextButton;
	EditText searchEdit;
	private RelativeLayout searchLayout;	
	LinearLayout searchTopLayout;
	LinearLayout searchBottomLayout;
	com.nostra13.universalimageloader.core.DisplayImageOptions  displayOptions;
	
	private ListView historyList;
	private View footView;
	private View headView;
	/**
	 * Backing list shared with historyAdapter; showHistory clears and refills this same instance
	 * rather than replacing it.
	 */
	ArrayList<String> history;
	private SearchHistoryAdapter historyAdapter; //操作记录
	private Button clearHistoryButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		
		//初始化控件
		displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.common_default)
		.showImageForEmptyUri(R.drawable.common_default)
		.showImageOnFail(R.drawable.common_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		//获取历史记录
		historyList = (ListView) this.findViewById(R.id.listSearchScene);     
		historyList.setFocusable(true);
		historyList.setFooterDividersEnabled(false); //去掉listview的分隔符
		history = new ArrayList<String>();
		// The adapter is created over the still-empty list before any history is read.
		historyAdapter = new SearchHistoryAdapter(this,history); //历史记录的适配器
		
		//初始化列表数据
		initHeader();
		initFooter();
		// The header and footer are added before showHistory can attach the adapter.
		historyList.addHeaderView(headView);
		historyList.addFooterView(footView);
		reloadHistory();
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this)); //点击事件的代理类处理
        
        //初始化搜索页面的数据
        loadTopics();
        loadBrands();
        
        bindViews();
	}
	
	
	private void bindViews() {		
		backLayout = (RelativeLayout) this.findViewById(R.id.search_back_btn);
		backLayout.setVisibility(View.VISIBLE);		
		clearTextButton =  (ImageView) this.findViewById(R.id.ivDeleteText);		
		searchEdit = (EditText)this.findViewById(R.id.etSearch);
		searchLayout = (RelativeLayout) this.findViewById(R.id.search_rl);
		
		//监听搜索事件、输入文本等
		backLayout.setOnClickListener(new SearchBackClickListener(this));
		clearTextButton.setOnClickListener(new SearchClearTextClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchLayout.setOnClickListener(new SearchSubmitClickListener(this));
	}
	
	//初始化主题数据
	private void loadTopics() {
		String url="http://www.shop.example/V3/QHMProduct.asmx/GetTopicList?&brandid=0";
		HttpHelper.sendRequest(this, url, new SearchThemeCallback(this),
				new SearchThemeFailureCallback(this),VolleyManager.getInstance(this).getRequestQueue());
	}
	
	//初始化品牌列表
	private void loadBrands() {
		String url = "http://www.shop.example/V3/QHMProduct.asmx/GetBrandList?&topicid=0";
		HttpHelper.sendRequest(this, url, new SearchBrandCallback(this),
				new SearchFailureCallback(this),VolleyManager.getInstance(this).getRequestQueue());
	}
	
	//刷新	
	final void refresh(){
		reloadHistory();
	}
		
	//加载历史数据
	private void reloadHistory() {
		showHistory();		
	}
	
	//显示历史记录
	final void showHistory(){
		// The list is cleared first so that repeated calls do not duplicate entries; empty strings
		// from storage are skipped.
		history.clear();
        List<String> list = SearchHistoryManager.getInstance(this).getHistoryList();
        // When stored entries exist, the adapter is attached again and the list re-reads it; when
        // there are none, only notifyDataSetChanged runs, so the cleared list draws as empty.
        if (list.size() != 0) {
        		for (int i = 0; i < list.size(); i++) {
        			String item = list.get(i);
        			if (!item.equals(""))
        				history.add(item);
        		}
        		//listview 设置适配器
        		historyList.setAdapter(historyAdapter);        		
        } else {
        	//刷新适配器
            historyAdapter.notifyDataSetChanged();
        }
        // Height is recomputed after the data changes, and the list is then hidden when no
        // non-empty entry is left, for example when storage holds only empty strings.
        AppUtils.setListViewHeight(historyList);
        if (history.size() > 0)
        {
            historyList.setVisibility(View.VISIBLE);
        }
        else
        {
        	historyList.setVisibility(View.GONE);
        }
		
	}
	
	//初始化数据	
    private void initFooter() {
    	footView = LayoutInflater.from(this).inflate(R.layout.search_history_footview, null);
    	clearHistoryButton = (Button)footView.findViewById(R.id.btnClearSearchHistory);
    	clearHistoryButton.setOnClickListener(new SearchClearClickListener(this));
    }
    
  //初始化数据	
    private void initHeader() {
    	headView = LayoutInflater.from(this).inflate(R.layout.search_history_headerview, null);
    }
    
	/**
	 * Created with this activity during construction, before onCreate runs.
	 */
	Handler handler = new SearchHandler(this);
    
    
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
