package com.ixrerel.dravifen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravifen.android.R;

/*
 * 提示弹出框。
 */
public class LuckyPromptDialog extends Dialog
{
	private String title;
	private CharSequence content;
	private String buttonText;
	private TextView titleText;//标题
	private TextView contentText;//描述内容
	private Button confirmButton;//确认按钮
	LuckyPromptCallback callback;
	private View.OnClickListener clickListener = new LuckyPromptClickListener(this);

	public LuckyPromptDialog(Context context, String title, CharSequence content, String buttonText, LuckyPromptCallback callback)
	{
		super(context);
		this.title = title;
		this.content = content;
		this.buttonText = buttonText;
		this.callback = callback;
		setTitle(null);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lucky_prompt_dialog);
		setCancelable(false);
		confirmButton = (Button)findViewById(R.id.btn_luckydialog);//确认按钮
		confirmButton.setOnClickListener(this.clickListener);
		
		titleText = (TextView)findViewById(R.id.tv_luckydialog_title);//标题赋值
		titleText.setText(title);
		contentText = (TextView)findViewById(R.id.tv_luckydialog_content);//内容赋值
		contentText.setText(content);
		
		if(!buttonText.equals(""))//自定义按钮文字
		{
			confirmButton.setText(buttonText);
		}
	}
	
	public interface LuckyPromptCallback
	{
		void onConfirm();
	}
}
