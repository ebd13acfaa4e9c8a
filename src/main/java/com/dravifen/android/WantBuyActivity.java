/*
 * Want-to-buy form. A tap on the submit button reaches submit through WantBuySubmitClickListener.
 * submit checks the title, reads the current user from UserSession, and posts the title, the
 * content and the user's id and token with a source of 4. Each submission creates and shows a new
 * DialogLoading and passes it to both callbacks, so once submit returns the dialog can be reached
 * only through them.
 */
package com.dravifen.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.DialogLoading;

import java.util.HashMap;
import java.util.Map;

// 求购页面：填写想买的商品提交给商城
public class WantBuyActivity extends Activity {
	private RelativeLayout backLayout;
	private EditText titleEdit;
	private EditText contentEdit;
	private Button submitButton;
	private UserSession userManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_want_buy);
		backLayout = (RelativeLayout) findViewById(R.id.rl_wantbuy_back);
		titleEdit = (EditText) findViewById(R.id.et_wantbuy_title);
		contentEdit = (EditText) findViewById(R.id.et_wantbuy_content);
		submitButton = (Button) findViewById(R.id.btn_wantbuy_submit);
		userManager = new UserSession(this);
		backLayout.setOnClickListener(new WantBuyBackClickListener(this));
		submitButton.setOnClickListener(new WantBuySubmitClickListener(this));
	}

	// 提交求购信息
	final void submit() {
		// Trimmed, so a title made only of spaces counts as empty and nothing is sent.
		String title = titleEdit.getText().toString().trim();
		if (title.equals("")) {
			Toast.makeText(this, "请填写想买的商品", Toast.LENGTH_SHORT).show();
			return;
		}
		UserInfo user = userManager.getUser();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", String.valueOf(user.getUserId()));
		params.put("token", user.getToken());
		params.put("title", title);
		// Content is optional and may be sent as an empty string.
		params.put("content", contentEdit.getText().toString().trim());
		params.put("source", "4");
		DialogLoading loading = new DialogLoading(this);
		loading.show();
		HttpHelper.post(this, "https://www.shop.example/V3/QHMProduct.asmx/SubmitWantBuy", params,
				new SubmitCallback(this, loading), new SubmitErrorCallback(this, loading),
				VolleyManager.getInstance(this).getRequestQueue());
	}
}
