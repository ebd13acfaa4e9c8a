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
	private Button confirmButton;
	private TextView contentText;
	private String message;
	OrderPromptCallback callback;
	EditText inputField;
	private View.OnClickListener clickListener = new OrderPromptClickListener(this);

	public OrderPromptDialog(Context context,String message,OrderPromptCallback callback)
	{
		super(context);
		this.message = message;
		this.callback = callback;
		setTitle(null);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.order_prompt_dialog);
		setCancelable(false);
		confirmButton = (Button)findViewById(R.id.clickbtn);
		confirmButton.setOnClickListener(this.clickListener);
		contentText = (TextView)findViewById(R.id.content_tv);
		contentText.setText(message);
	}
	
	public interface OrderPromptCallback
	{
		void onConfirm();
	}
}
