package com.ixrerel.dravifen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravifen.android.R;

/*
 * 订单提示弹出框。
 */
public class OrderPromptDialog extends Dialog
{
	private Button mbtnSelectSex;
	private TextView TextView;
	private String nickname;
	OrderPromptCallback callback;
	EditText inputField;
	private View.OnClickListener clickListener = new OrderPromptClickListener(this);

	public OrderPromptDialog(Context paramContext,String nickname,OrderPromptCallback callback)
	{
		super(paramContext);
		this.nickname = nickname;
		this.callback = callback;
		setTitle(null);
	}
	
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_prompt_dialog);
		setCancelable(false);
		mbtnSelectSex = (Button)findViewById(R.id.clickbtn);
		mbtnSelectSex.setOnClickListener(this.clickListener);
		TextView = (TextView)findViewById(R.id.content_tv);
		TextView.setText(nickname);
	}
	
	public interface OrderPromptCallback
	{
		void onConfirm();
	}
}
