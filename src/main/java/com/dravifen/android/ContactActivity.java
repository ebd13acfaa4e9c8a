/*
 * Loads a list of title and content entries from a server and shows one tappable row per entry.
 * onCreate finds the views, starts loadAboutUs, and wires the back and retry clicks. loadAboutUs
 * posts an empty parameter map, and the success listener passes the response to parseAboutUs.
 * parseAboutUs clears contentLayout and rebuilds it, giving each row a listener that holds that
 * entry's title and content. loadingBar, errorLayout and loadingLayout are package-visible for the
 * listener objects.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 关于我们
public class ContactActivity extends Activity {
	ProgressBar loadingBar;
	LinearLayout errorLayout;
	RelativeLayout loadingLayout;
	private LinearLayout contentLayout;
	private RelativeLayout itemLayout;
	private RelativeLayout backButton;
	private TextView itemTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contact);
		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		contentLayout = (LinearLayout) findViewById(R.id.ll_contact_content);
		loadAboutUs(); // 加载关于我们项
		backButton = (RelativeLayout) findViewById(R.id.rl_back_btn);
		backButton.setOnClickListener(new ContactBackClickListener(this));
		// Retrying calls into this activity again, which is why parseAboutUs clears old rows
		// first.
		errorLayout.setOnClickListener(new ContactRetryClickListener(this)); // 加载失败时点击重新加载
	}

	final void loadAboutUs() { //加载关于我们项
		String url = "http://api.example/V3/QHMProduct.asmx/HandWorkAboutUs";
		Map<String, String> params = new HashMap<String, String>(); // 不需要传递参数
		HttpHelper.request(ContactActivity.this, url, params,
				new ContactLoadSuccessListener(this),
				new ContactLoadErrorListener(this), VolleyManager.getInstance(
						this).getRequestQueue()); // 成功由ContactLoadSuccessListener处理，失败由ContactLoadErrorListener处理
	}

	final void parseAboutUs(String text) { //解析取得的关于我们项
		contentLayout.removeAllViews(); // 重新加载时不重复添加条目
		try { // 返回的list中每个对象都有title和content两个键
			JSONObject jb = new JSONObject(text);
			JSONObject info = jb.getJSONObject("info"); // 获取info这个json
			JSONArray infos = info.getJSONArray("list"); // 获取list这个array
			// If a JSONException occurs partway, rows already added stay on screen and no error
			// view is shown.
			for (int i = 0; i < infos.length(); i++) {
				JSONObject temp = infos.getJSONObject(i); // 根据i，获取数组中的每一个对象
				View itemView = LayoutInflater.from(ContactActivity.this) // 为每一项加载条目视图
						.inflate(R.layout.center_item, null);
				// itemLayout and itemTitle are fields reused for each row; after the loop they
				// point at the last row, while each listener keeps its own strings.
				itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_center);
				itemTitle = (TextView) itemView
						.findViewById(R.id.tv_center_text);
				final String title = temp.getString("title"); // 获取对象的title的值
				String content = temp.getString("content"); // 获取对象的content的值
				itemTitle.setText(title); // 设置TextView的Title
				contentLayout.addView(itemView);// 将条目添加到contentLayout中
				itemLayout.setOnClickListener(new ContactDetailClickListener( // 点击条目查看content
						ContactActivity.this, title, content));
			}
		} catch (JSONException e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause for analytics page timing.
		MobclickAgent.onResume(ContactActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(ContactActivity.this);
	}
}
