/*
 * Runs the user center screen. updateLoginState chooses between the login prompt and the logged-in
 * view, and for a session user sends the stored token to the server for checking. bindUserInfo
 * fills in name, code and avatar and starts the wallet request. A new avatar goes from camera or
 * gallery through a crop activity back to onActivityResult, where it is Base64-encoded and
 * uploaded. Clicks on menu buttons, settings rows, wallet, avatar and login area are handled by
 * separate listener classes that hold this fragment.
 */
package com.ixrerel.dravifen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.dravifen.android.MainActivity;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.BitmapCache;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.AvatarPopupWindow;
import com.ixrerel.dravifen.view.BadgeView;
import com.ixrerel.dravifen.view.CircularImage;
import com.ixrerel.dravifen.view.MessageEntryView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UserCenterFragment extends Fragment {
	Context context;
	Activity activity;
	View rootView;
	LinearLayout loginLayout;
	private RelativeLayout walletLayout;
	private CircularImage headerIcon;
	private TextView userNameView;
	private String userName;
	private ImageView walletIcon;

	private ImageLoader imageLoader;
	private BitmapCache bitmapCache;
	private TextView codeView;
	LinearLayout buttonLayout;
	Button luckyButton;
	private Button wantBuyButton;
	private Button addressButton;
	private Button collectionButton;
	private Button orderButton;
	private Button cartButton;
	private RelativeLayout settingsLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout encourageLayout;
	private RelativeLayout updateCheckLayout;
	private RelativeLayout referralLayout;
	TextView walletBalanceView;
	UserInfo user;
	UserSession userSession;
	BadgeView badgeView;
	TextView updatePromptView;
	private MessageEntryView messageView;
	private LinearLayout messageLayout;
	/**
	 * Request codes for startActivityForResult. REQUEST_NONE (0) is also compared against the
	 * result code, where 0 is Activity.RESULT_CANCELED.
	 */
	public static final int REQUEST_NONE = 0;
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_GALLERY = 2;
	public static final int REQUEST_CROP = 3;
	/**
	 * Built once, when the class loads, from the external storage directory; onActivityResult
	 * builds the same path again for camera results.
	 */
	public static final String TEMP_IMAGE_PATH = Environment
			.getExternalStorageDirectory() + "/temp.jpg";
	public static final String IMAGE_TYPE = "image/*";
	AvatarPopupWindow avatarPopup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	View.OnClickListener avatarSourceListener = new AvatarSourceClickListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		activity = getActivity();
		rootView = inflater.inflate(R.layout.user_center_login, container,
				false);
		messageLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_usercenter_message);
		messageView = new MessageEntryView(context);
		messageLayout.addView(messageView);

		walletBalanceView = (TextView) rootView
				.findViewById(R.id.tv_usercenter_wallet_ye);
		buttonLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_usercenter_btn);
		loginLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_usercenter_login);
		codeView = (TextView) rootView.findViewById(R.id.tv_userCenter_code);
		updatePromptView = (TextView) rootView
				.findViewById(R.id.tv_userCenter_updatePrompt);
		walletLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_usercenter_wallet);
		walletIcon = (ImageView) rootView.findViewById(R.id.iv_usercenter_mywallet);
		badgeView = new BadgeView(context);
		userNameView = (TextView) rootView.findViewById(R.id.user_name);
		headerIcon = (CircularImage) rootView.findViewById(R.id.user_header_icon);
		// Placeholder until updateLoginState loads the session user.
		user = new UserInfo();
		userSession = new UserSession(context);
		// Must come last, since it uses the views looked up above.
		updateLoginState();
		return rootView;
	}

	private void updateLoginState() {
		if (!userSession.isLoggedIn()) {
			codeView.setText("");
			userNameView.setText("");
			headerIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.login_head_default));
			loginLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			walletLayout.setVisibility(View.GONE);
		} else {
			loginLayout.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.VISIBLE);
			walletLayout.setVisibility(View.VISIBLE);
			user = userSession.getUser();
			// Logged in: user id and token go in the query string, and UserAccountStateCallback or
			// UserAccountStateErrorCallback receives the reply.
			String url = "https://www.store.example/V3/QHMProduct.asmx/CheckToken?";
			String params = "userid=" + user.getUserId();
			params += "&token=" + user.getToken();
			String postUrl = url + params;
			HttpHelper.request(context, postUrl,
					new UserAccountStateCallback(this),
					new UserAccountStateErrorCallback(this),
					VolleyManager.getInstance(context).getRequestQueue());
		}
		// Runs in both states on every call; setOnClickListener replaces the earlier listener, so
		// repeated calls do not stack listeners.
		loginLayout.setOnClickListener(new LoginLayoutClickListener(this));
		// relative0 to relative5 are referral, update check, encourage, feedback, about and
		// settings, and each gets its own UserSettingsClickListener.
		referralLayout = (RelativeLayout) rootView.findViewById(R.id.relative0);
		updateCheckLayout = (RelativeLayout) rootView.findViewById(R.id.relative1);
		encourageLayout = (RelativeLayout) rootView.findViewById(R.id.relative2);
		feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.relative3);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.relative4);
		settingsLayout = (RelativeLayout) rootView.findViewById(R.id.relative5);
		bindSettingsLayout(referralLayout);
		bindSettingsLayout(updateCheckLayout);
		bindSettingsLayout(encourageLayout);
		bindSettingsLayout(feedbackLayout);
		bindSettingsLayout(aboutLayout);
		bindSettingsLayout(settingsLayout);

		cartButton = (Button) rootView.findViewById(R.id.btn1);
		orderButton = (Button) rootView.findViewById(R.id.btn2);
		collectionButton = (Button) rootView.findViewById(R.id.btn3);
		addressButton = (Button) rootView.findViewById(R.id.btn4);
		wantBuyButton = (Button) rootView.findViewById(R.id.btn5);
		luckyButton = (Button) rootView.findViewById(R.id.btn6);
		bindMenuButton(cartButton);
		bindMenuButton(orderButton);
		bindMenuButton(collectionButton);
		bindMenuButton(addressButton);
		bindMenuButton(wantBuyButton);
		bindMenuButton(luckyButton);
	}

	/**
	 * Fills the logged-in view from user. It also calls loadUserCenter, so each call sends a
	 * wallet request.
	 */
	final void bindUserInfo() {
		loadUserCenter();
		walletIcon
				.setOnClickListener(new WalletOpenClickListener(this));

		userName = user.getUserName();
		codeView.setText(user.getCode());
		bitmapCache = BitmapCache.getInstance();
		// An empty avatar URL leaves whatever image headerIcon already shows.
		if (!this.user.getAvatarUrl().equals("")) {
			// Drop the cached avatar so the current one is loaded
			bitmapCache.evictFromMemory(user.getAvatarUrl());
			bitmapCache.removeFromDisk(user.getAvatarUrl());
			// A new Volley ImageLoader is built on each call, over the shared request queue and
			// BitmapCache.
			imageLoader = new ImageLoader(VolleyManager
					.getInstance(context).getRequestQueue(), bitmapCache);
			// The default head image is shown while loading and on error.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(headerIcon,
					R.drawable.login_head_default,
					R.drawable.login_head_default);
			imageLoader.get(user.getAvatarUrl(), listener);
		}

		userNameView.setText(userName);
		headerIcon.setOnClickListener(new AvatarPopupClickListener(this));
	}

	public void bindMenuButton(View view) {
		view.setOnClickListener(new UserMenuClickListener(this));
	}

	public void bindSettingsLayout(View view) {
		view.setOnClickListener(new UserSettingsClickListener(this));
	}

	/**
	 * Sends user id, token and the Base64 image text as request parameters;
	 * AvatarUploadResponseCallback or AvatarUploadErrorCallback handles the reply.
	 */
	private void uploadAvatar(String uploadBuffer, Bitmap bm) {
		String uploadUrl = "https://www.store.example/V3/QHMProduct.asmx/UploadImg";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(user.getUserId()));
		params.put("token", user.getToken());
		params.put("imgstream", uploadBuffer);
		HttpHelper.request(context, uploadUrl, params,
				new AvatarUploadResponseCallback(this),
				new AvatarUploadErrorCallback(this),
				VolleyManager.getInstance(context).getRequestQueue());
	}

	/**
	 * Wallet and user center data go to UserWalletResponseCallback or UserWalletErrorCallback.
	 */
	private void loadUserCenter() {
		String url = "https://www.store.example/V3/QHMProduct.asmx/UserCenter";
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(user.getUserId()));
		params.put("token", user.getToken());
		HttpHelper
				.request(context, url, params,
						new UserWalletResponseCallback(this),
						new UserWalletErrorCallback(this),
						VolleyManager.getInstance(context)
								.getRequestQueue());
	}

	/**
	 * Asks a crop activity for a square 170 x 170 image returned inline in the "data" extra.
	 * onActivityResult reads it under REQUEST_CROP.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 170);
		intent.putExtra("outputY", 170);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0, Activity.RESULT_CANCELED, ends handling here for every request.
		if (resultCode == REQUEST_NONE) {
			return;
		}
		// The camera writes to the temp file, so this case needs no data Intent and runs before
		// the null check.
		if (requestCode == REQUEST_CAMERA) {
			String cameraImagePath = Environment
					.getExternalStorageDirectory() + "/temp.jpg";
			Uri uri = Uri.fromFile(new File(cameraImagePath));
			cropImage(uri);
		}
		// Everything below needs a non-null data, including the 10020 and 10030 checks, which are
		// skipped when data is null.
		if (data == null) {
			return;
		}
		if (requestCode == REQUEST_GALLERY) {
			cropImage(data.getData());
		}
		if (requestCode == REQUEST_CROP) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				try {
					// The cropped bitmap is compressed to PNG, where the quality of 100 is
					// ignored. It is then Base64-encoded with DEFAULT flags, which insert line
					// breaks.
					Bitmap bm = (Bitmap) extras.getParcelable("data");
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					bm.compress(Bitmap.CompressFormat.PNG, 100,
							byteArrayOutputStream);
					byteArrayOutputStream.close();
					byte[] uploadBuffer = byteArrayOutputStream
							.toByteArray();
					String uploadStream = Base64.encodeToString(uploadBuffer, 0,
							uploadBuffer.length, Base64.DEFAULT);
					// Shown locally before the upload result is known.
					headerIcon.setImageBitmap(bm);
					uploadAvatar(uploadStream, bm);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		if (requestCode == 10020 && resultCode == Activity.RESULT_OK) {
			updateLoginState();
		}
		if (requestCode == 10030 && resultCode == 10030) {
			((MainActivity) getActivity()).loadCartCount();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both steps send requests: updateLoginState sends a token check when logged in, and
	 * loadUserCenter sends a wallet request in either state.
	 */
	public void refreshUserCenter() {
		updateLoginState();
		loadUserCenter();
	}

	/**
	 * Re-reads the unread state; only valid after onCreateView has set messageView.
	 */
	public void refreshMessageEntry() {
		messageView.refreshUnreadStatus();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
