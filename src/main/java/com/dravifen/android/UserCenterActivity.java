/*
 * Runs the signed-in user's account page. Guests go to login. For a signed-in user, the id and
 * token are checked with a GET through the shared Volley queue, and AccountStatusCallback handles
 * the answer. loadUserInfo, package-visible and not called within this class, requests the
 * user-centre data and fills the name, referral code and avatar; onResume repeats that request
 * each time the page returns. A new avatar comes from the camera or the gallery, is cropped to a
 * 170×170 square, shown at once, Base64-encoded and posted by uploadAvatar.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.BitmapCache;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.AvatarPopupWindow;
import com.ixrerel.dravifen.view.BadgeView;
import com.ixrerel.dravifen.view.CircularImage;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserCenterActivity extends Activity {

	public static final int MODE_NONE = 0;

	public static final int REQUEST_CAMERA = 1;// 摄像头请求码

	public static final int REQUEST_GALLERY = 2;// 相册请求码

	public static final int REQUEST_CROP = 3;// 裁剪请求码

	public static final String IMAGE_TYPE = "image/*";// 图片类型

	/**
	 * Built once when the class loads, from the external storage root. The camera branch of
	 * onActivityResult reads the same path.
	 */
	public static final String TEMP_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/temp.jpg";// 储存路径
	
	private RelativeLayout backButton;// 返回按钮

	private Button cartButton;
	private Button ordersButton;
	private Button collectionButton;
	private Button addressButton;
	private Button wantBuyButton;
	Button luckyButton;
	
	private RelativeLayout updateLayout, encourageLayout, feedbackLayout, aboutLayout, settingsLayout;//链接父布局
	
	private String userName;//用户昵称
	
	private TextView userNameText;//用户昵称文字
	
	private CircularImage headerIcon;//用户头像
	
	TextView updatePromptText;
	
	AvatarPopupWindow promptDialog;
	
	UserInfo userInfo;
	
	UserSession loginManager;
	
	private LinearLayout buttonLayout;
	
	private TextView codeText;
	
	
	private ImageLoader imageLoader;
	
	
	private BitmapCache imageCache;
	
	private ImageView walletImage;//钱包图标
	
	TextView walletBalanceText;//可用余额文字
	
	/**
	 * 徽章显示
	 */
	BadgeView badgeView;

	View.OnClickListener viewClickListener = new AvatarPickerClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_center_login);
		walletBalanceText = (TextView) findViewById(R.id.tv_usercenter_wallet_ye);//从id_tv_usercenter_wallet_ye页面接收可用余额文字
		buttonLayout = (LinearLayout) findViewById(R.id.ll_usercenter_btn);//从id_ll_usercenter_btn页面接收按钮父布局
		
		codeText = (TextView) findViewById(R.id.tv_userCenter_code);//从id_tv_userCenter_code页面接收推荐码
		
		backButton = (RelativeLayout) findViewById(R.id.rl_back_btn);// 从id对应页面接收返回按钮
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new UserCenterBackClickListener(this));
		
		walletImage = (ImageView) findViewById(R.id.iv_usercenter_mywallet);//从id_iv_usercenter_mywallet接收钱包图标
		badgeView = new BadgeView(this);
		
		// The blank UserInfo is replaced only for signed-in users. finish() lets onCreate run on,
		// so all the view wiring below happens on both paths.
		userInfo = new UserInfo();//实例化用户信息
		loginManager = new UserSession(this);//实例化Login
		if (!loginManager.isLoggedIn()) {//未登录进入登录页登录
			loginManager.goToLogin();//跳转到登录页
			finish();//关闭当前页面
		} else {
			userInfo = loginManager.getUser();//获取全局用户信息
			// For example, user 42 with token abc gives userid=42&token=abc on the CheckToken URL.
			// The token is concatenated without URL-encoding.
			String userid = "userid=" + userInfo.getUserId();
			String query = userid + "&token=" + userInfo.getToken();
			String url = "https://www.shop.example/V3/QHMProduct.asmx/CheckToken?" + query;
			HttpHelper.request(this, url, new AccountStatusCallback(this), new UserCenterEmptyCallback(this), VolleyManager.getInstance(this).getRequestQueue());
		}
		
		updateLayout = (RelativeLayout) findViewById(R.id.relative1);//从id_relative1页面接收父布局
		encourageLayout = (RelativeLayout) findViewById(R.id.relative2);//从id_relative2页面接收父布局
		feedbackLayout = (RelativeLayout) findViewById(R.id.relative3);//从id_relative3页面接收父布局
		aboutLayout = (RelativeLayout) findViewById(R.id.relative4);//从id_relative4页面接收父布局
		settingsLayout = (RelativeLayout) findViewById(R.id.relative5);//从id_relative5页面接收父布局
		// Each row, and each button below, gets its own instance of a shared listener class, built
		// with this activity.
		onLayoutClick(updateLayout);
		onLayoutClick(encourageLayout);
		onLayoutClick(feedbackLayout);
		onLayoutClick(aboutLayout);
		onLayoutClick(settingsLayout);
		
		cartButton = (Button) findViewById(R.id.btn1);//从id_btn1页面接收按钮1
		ordersButton = (Button) findViewById(R.id.btn2);//从id_btn2页面接收按钮2
		collectionButton = (Button) findViewById(R.id.btn3);//从id_btn3页面接收按钮3
		addressButton = (Button) findViewById(R.id.btn4);//从id_btn4页面接收按钮4
		wantBuyButton = (Button) findViewById(R.id.btn5);//从id_btn5页面接收按钮5
		luckyButton = (Button) findViewById(R.id.btn6);//从id_btn6页面接收按钮6
		onButtonClick(cartButton);//按钮点击事件
		onButtonClick(ordersButton);//按钮点击事件
		onButtonClick(collectionButton);//按钮点击事件
		onButtonClick(addressButton);//按钮点击事件
		onButtonClick(wantBuyButton);//按钮点击事件
		onButtonClick(luckyButton);//按钮点击事件
	}
	
	final void loadUserInfo() {
		// Starts the user-centre request first. The views below are filled from the userInfo
		// already held, not from that reply.
		loadUserCenter();
		walletImage.setOnClickListener(new WalletClickListener(this));//钱包图标点击事件

		userName = userInfo.getUserName();//获取用户信息昵称
		userNameText = (TextView) findViewById(R.id.user_name);//从id_user_name页面接收用户昵称
		headerIcon = (CircularImage) findViewById(R.id.user_header_icon);//从id_user_header_icon页面接收用户头像
		
		updatePromptText = (TextView) findViewById(R.id.tv_userCenter_updatePrompt);//从id_tv_userCenter_updatePrompt页面接收更新提示
		
		codeText.setText(userInfo.getUserCode());//显示用户推荐码
		
		imageCache = BitmapCache.getInstance();
		// getPortraitUrl must not return null, or equals throws. An empty URL skips loading and
		// leaves the default head image in place.
		if(!userInfo.getPortraitUrl().equals("")) {
			// Both the memory and disk copies for this URL are evicted, so the image is fetched
			// again instead of served from cache.
			imageCache.evictFromMemory(userInfo.getPortraitUrl());
			imageCache.removeFromDisk(userInfo.getPortraitUrl());
			imageLoader=new ImageLoader(VolleyManager.getInstance(this).getRequestQueue(), imageCache);
			// The same default drawable is shown while loading and if the load fails.
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(headerIcon, R.drawable.login_head_default,
					R.drawable.login_head_default);
			imageLoader.get(userInfo.getPortraitUrl(), imageListener);
		}
		
		userNameText.setText(userName);//昵称显示
		headerIcon.setOnClickListener(new AvatarMenuClickListener(this));//头像点击事件
	}

	/**
	 * 设置按钮点击事件
	 * @param view
	 */
	public void onButtonClick(View view) {
		view.setOnClickListener(new UserCenterMenuClickListener(this));
	}
	
	/**
	 * 布局点击资源
	 * @param view
	 */
	public void onLayoutClick(View view) {
		view.setOnClickListener(new UserCenterItemClickListener(this));
	}

	@SuppressWarnings("resource")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every result except RESULT_CANCELED is handled. For example, a camera reply with null
		// data still crops the temp file, because that branch never reads data.
		if (resultCode != RESULT_CANCELED) {
			// 1.相机请求码
			if (requestCode == REQUEST_CAMERA) {
				// The path is rebuilt here and matches TEMP_IMAGE_PATH.
				File picture = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
				cropImage(Uri.fromFile(picture));
			}
			// The gallery, crop and 10010 branches need data. When data is null,
			// super.onActivityResult is not reached either.
			if (data != null) {
				// 2.相册回调
				if (requestCode == REQUEST_GALLERY) {
					cropImage(data.getData());
				}
				// 3.裁剪回调
				if (requestCode == REQUEST_CROP) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// 拿到Bitmap
						try {

							// The bitmap arrives under "data" because cropImage asks for
							// return-data.
							Bitmap image = extras.getParcelable("data");
							ByteArrayOutputStream stream = new ByteArrayOutputStream();
							// PNG is lossless, so the quality of 100 has no effect. Closing a
							// ByteArrayOutputStream does nothing, so toByteArray still returns the
							// bytes afterwards.
							image.compress(Bitmap.CompressFormat.PNG, 100, stream);
							stream.close();
							byte[] bytes = stream.toByteArray();
							// 将图片流以字符串形式存储下来
							String imgStream = Base64.encodeToString(bytes, 0, bytes.length, Base64.DEFAULT);//调用imgStream（图片转字符串）
							// 为头像设置Bitmap
							headerIcon.setImageBitmap(image);
							// The new avatar is already on screen before the upload's reply
							// arrives.
							uploadAvatar(imgStream, image);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
				
				// Only the value 10010, used as both the request code and the result code, closes
				// this page.
				if (requestCode == 10010 && resultCode == 10010) {
					finish();
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	private void uploadAvatar(String imgStream, Bitmap bm) {
		// Posts only the Base64 PNG as imgstream, with the id and token. AvatarUploadCallback
		// receives the reply.
		Map<String, String> params = new HashMap<String, String>();
		 params.put("userid", String.valueOf(userInfo.getUserId()));
		 params.put("token", userInfo.getToken());
		 params.put("imgstream", imgStream);
		 String url = "https://www.shop.example/V3/QHMProduct.asmx/UploadImg";
		 HttpHelper.post(this, url, params, new AvatarUploadCallback(this), new UserCenterIgnoreCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}
	
	private void loadUserCenter() {
		// Called from loadUserInfo and from every onResume, so this request is repeated each time
		// the page comes into view.
		Map<String, String> params = new HashMap<String, String>();
		 params.put("userid", String.valueOf(userInfo.getUserId()));
		 params.put("token", userInfo.getToken());
		 String url = "https://www.shop.example/V3/QHMProduct.asmx/UserCenter";
		 HttpHelper.post(this, url, params, new UserInfoCallback(this), new UserInfoErrorCallback(this), VolleyManager.getInstance(this).getRequestQueue());
	}
	
	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	public void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, IMAGE_TYPE);

		// 这里使用X:Y=1:1的比例，截图出来是正方形头像

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// 指定输出图片的宽高
		intent.putExtra("outputX", 170);
		intent.putExtra("outputY", 170);
		// With return-data set to true, the cropped bitmap comes back in the result Intent's
		// extras rather than as a file.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Also runs right after onCreate on the first resume, so the user-centre request is sent
		// each time the page is shown.
		loadUserCenter();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
