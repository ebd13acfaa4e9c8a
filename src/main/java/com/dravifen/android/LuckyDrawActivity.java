/*
 * Runs a nine-cell lottery board: slotImage0 is the start button, and slotImage1 to slotImage8
 * show prize images, each with a mask view slotView1 to slotView8. onCreate looks up the views and
 * posts GetLotteryList. showLotteryInfoFor lets other classes in the package pass a response to
 * showLotteryInfo, which sets the remaining-draws text, the rule text and up to eight slot images.
 * startDraw submits a draw on a background thread for signed-in users. spinFor/spin masks every
 * cell, picks selectedIndex and starts an animation thread. The handler and the MSG constants give
 * worker threads a shared set of message codes for talking back to this activity.
 */
package com.dravifen.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 公开抽奖
 */
public class LuckyDrawActivity extends Activity {
	/** 抽中哪个商品 */
	int selectedIndex = 0;
	/** 顶部“<”返回按钮 */
	private RelativeLayout backLayout;
	/** 图片加载配置 */
	private DisplayImageOptions imageOptions;
	/** loading状态时进度条 */
	ProgressBar loadingBar;
	/** 错误提示 */
	LinearLayout errorLayout;
	/** loading状态页面 */
	RelativeLayout loadingLayout;
	private UserInfo userAccount;// 当前用户信息
	private UserSession userSession;// 用户session
	private TextView remarkText;// 备注（规则说明）
	/**
	 * Shows the countRemaining value taken from the lottery list response.
	 */
	TextView countText;//抽奖次数

	/**
	 * Acts as the start button; a click starts a draw through LuckyDrawStartDrawListener.
	 */
	ImageView slotImage0;//抽奖按钮
	private ImageView slotImage1;//第二张
	private ImageView slotImage2;
	private ImageView slotImage3;
	private ImageView slotImage4;
	private ImageView slotImage5;
	private ImageView slotImage6;
	private ImageView slotImage7;
	private ImageView slotImage8;//第九张

	/**
	 * Mask views that spin makes visible over the eight prize cells.
	 */
	View slotView1;//遮罩
	View slotView2;
	View slotView3;
	View slotView4;
	View slotView5;
	View slotView6;
	View slotView7;
	View slotView8;
	String prizeTitle = "";
	String prizeMessage = "";

	/** 剩余抽奖次数 */
	int countRemaining = 0;

	/** 抽奖异步消息 */
	public static final int MSG_1 = 1;
	/**
	 * Public so other classes, such as the handler below, can use the same message codes.
	 */
	public static final int MSG_2 = 2;
	public static final int MSG_3 = 3;
	public static final int MSG_4 = 4;
	public static final int MSG_5 = 5;
	public static final int MSG_6 = 6;
	public static final int MSG_7 = 7;
	public static final int MSG_8 = 8;
	public static final int MSG_DRAW_RESULT = 9;
	public static final int MSG_SPIN_END = 10;
	/**
	 * Created together with the activity and handed this activity.
	 */
	Handler handler = new LuckyDrawHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lucky_draw);

		// Loading, empty-URI and failure all use the same default drawable; RGB_565 halves memory
		// per pixel compared with ARGB_8888.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.common_default)
				.showImageForEmptyUri(R.drawable.common_default)
				.showImageOnFail(R.drawable.common_default)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT) // 设置图片缩放方式
				.bitmapConfig(Bitmap.Config.RGB_565).build();// 设置图片的解码类型
		userSession = new UserSession(this);
		// Read even when signed out; loadLotteryList checks isLoggedIn before it uses this value.
		userAccount = userSession.getUser();

		loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

		countText = (TextView) findViewById(R.id.tv_luckydraw_count);
		remarkText = (TextView) findViewById(R.id.tv_luckydraw_text);

		slotImage0 = (ImageView) findViewById(R.id.iv0);
		slotImage1 = (ImageView) findViewById(R.id.iv1);
		slotImage2 = (ImageView) findViewById(R.id.iv2);
		slotImage3 = (ImageView) findViewById(R.id.iv3);
		slotImage4 = (ImageView) findViewById(R.id.iv4);
		slotImage5 = (ImageView) findViewById(R.id.iv5);
		slotImage6 = (ImageView) findViewById(R.id.iv6);
		slotImage7 = (ImageView) findViewById(R.id.iv7);
		slotImage8 = (ImageView) findViewById(R.id.iv8);
		slotView1 = findViewById(R.id.v1);
		slotView2 = findViewById(R.id.v2);
		slotView3 = findViewById(R.id.v3);
		slotView4 = findViewById(R.id.v4);
		slotView5 = findViewById(R.id.v5);
		slotView6 = findViewById(R.id.v6);
		slotView7 = findViewById(R.id.v7);
		slotView8 = findViewById(R.id.v8);

		// The first cell works as the start button rather than as a prize slot.
		slotImage0.setOnClickListener(new LuckyDrawStartDrawListener(this));

		// 顶部返回按钮点击事件
		backLayout = (RelativeLayout) findViewById(R.id.rl_luckydraw_back);
		backLayout.setOnClickListener(new LuckyDrawCloseListener(this));
		// 重试按钮的监听器
		errorLayout.setOnClickListener(new LuckyDrawRetryLoadListener(this));

		// Called last so that every view its callbacks might touch has already been found.
		loadLotteryList();
	}

	/**
	 * 初始化抽奖界面信息，初始化数据并显示
	 */
	final void loadLotteryList() {
		Map<String, String> params = new HashMap<String, String>();
		// Signed-out users still get the board, sent as userid "0" with an empty token.
		if (userSession.isLoggedIn()) {
			params.put("userid", String.valueOf(userAccount.getUserId()));
			params.put("token", userAccount.getToken());
		}else {
			params.put("userid", "0");
			params.put("token", "");
		}

		HttpHelper.post(
				this,
				"https://www.shop.example/V3/QHMProduct.asmx/GetLotteryList",
				params, new LuckyDrawLotteryCallback(this),
				new LuckyDrawErrorCallback(this), VolleyManager.getInstance(
						this).getRequestQueue());
	}

	/**
	 * 供其他类调用私有的showLotteryInfo
	 */
	static void showLotteryInfoFor(LuckyDrawActivity activity, String status) {
		// Static and package-private so callback classes can pass in a response without
		// showLotteryInfo being made public.
		activity.showLotteryInfo(status);
	}

	/**
	 * 显示抽奖信息
	 * 
	 * @param status
	 */
	private void showLotteryInfo(String status) {
		try {
			// Expects a response shaped like
			// {"info":{"count":..,"remark":..,"list":[{"imgurl":..},...]}}.
			JSONObject json = new JSONObject(status).getJSONObject("info");
			//剩余抽奖次数
			countRemaining = json.getInt("count");
			countText.setText("今天还有" + countRemaining + "次抽奖机会哦");
			// The remark is HTML, rendered into styled text by Html.fromHtml.
			remarkText.setText(Html.fromHtml(json.getString("remark")));

			JSONArray list = json.getJSONArray("list");
			// List entry i goes to slotImage(i+1), for example entry 0 goes to slotImage1. Entries
			// past index 7 match no case and are skipped, and if there are fewer than eight, the
			// remaining slots keep their current image.
			for (int i = 0; i < list.length(); i++) {
				JSONObject slotItem = list.getJSONObject(i);
				// slotImage0 is never filled here, because it is the start button.
				switch (i) {//显示8个位置

				case 0:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage1, imageOptions);
					break;

				case 1:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage2, imageOptions);
					break;

				case 2:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage3, imageOptions);
					break;

				case 3:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage4, imageOptions);
					break;

				case 4:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage5, imageOptions);
					break;

				case 5:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							this.slotImage6, imageOptions);
					break;

				case 6:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage7, imageOptions);
					break;

				case 7:
					ImageLoader.getInstance().displayImage(slotItem.getString("imgurl"),
							slotImage8, imageOptions);
					break;
				}
			}

		} catch (JSONException e) {

		}

	}

	/**
	 * 开始抽奖
	 */
	final void startDraw() {
		// Only signed-in users can draw; otherwise the login prompt is shown and nothing is sent.
		if (userSession.isLoggedIn()) {
			// 重新加载user信息
			userAccount = userSession.getUser();
			//封装请求参数
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid", String
					.valueOf(userAccount.getUserId())));
			params.add(new BasicNameValuePair("token", userAccount.getToken()));
			// The same "source" value "4" that the prize confirmation screen sends.
			params.add(new BasicNameValuePair("source", "4"));
			//启动提交线程
			LuckyDrawSubmitTask task = new LuckyDrawSubmitTask(this,params);
			// The submit runs on its own thread instead of the Volley queue; the task gets this
			// activity and the parameter list.
			new Thread(task).start();
		} else {
			userSession.requestLogin();
		}

	}

	/**
	 * 供其他类调用私有的spin
	 */
	static void spinFor(LuckyDrawActivity activity, int source) {
		// Static and package-private so the handler or tasks can start the animation while spin
		// stays private.
		activity.spin(source);
	}

	/**
	 * 展示抽奖动画，线程方式刷新UI
	 */
	private void spin(int source) {
		// Clicks on the start cell are turned off while the spin runs.
		slotImage0.setClickable(false);// 关闭点击事件,防止重复点击
		slotView1.setVisibility(View.VISIBLE);
		slotView2.setVisibility(View.VISIBLE);
		slotView3.setVisibility(View.VISIBLE);
		slotView4.setVisibility(View.VISIBLE);
		slotView5.setVisibility(View.VISIBLE);
		slotView6.setVisibility(View.VISIBLE);
		slotView7.setVisibility(View.VISIBLE);
		slotView8.setVisibility(View.VISIBLE);
		// nextInt(8) gives 0 to 7, so adding 1 yields 1 to 8, the same numbering as slotView1 to
		// slotView8; for example 0 becomes 1 and 7 becomes 8.
		selectedIndex = new Random().nextInt(8)+1;
		LuckyDrawAnimationTask animationTask = new LuckyDrawAnimationTask(this, source);
		// The animation runs on its own thread and gets this activity and the source value passed
		// to spin.
		new Thread(animationTask).start();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below so the analytics library can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
