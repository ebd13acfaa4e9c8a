/*
 * Shows a confirmation dialog with a title, a message and a single button. The constructor keeps
 * the texts and the listener, and onCreate applies them to the inflated views. Tapping the button
 * goes through PromptDialogClickListener, which calls onConfirm and then dismisses the dialog.
 * Because the dialog is not cancelable, the back key does not close it.
 */
package com.ixrerel.dravifen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dravifen.android.R;

/**
 * 
 * Confirmation tip Dialog
 * 
 */
public class PromptDialog extends Dialog {
	private Button confirmButton;
	private TextView titleView;
	private TextView contentView;
	//confirmation listener
	OnConfirmListener confirmListener;
	private View.OnClickListener clickListener=new PromptDialogClickListener(this);
	private String title;								//title
	private CharSequence content;				//content
	private String buttonText;                          //button hint


	public interface OnConfirmListener{
		void onConfirm();
	}
	public PromptDialog(Context context, String title, CharSequence content,String text,
			OnConfirmListener listener) {
		super(context);
		this.title=title;
		this.content=content;
		this.buttonText=text;
		confirmListener=listener;
		setTitle(null);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Hide the title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wallet_prompt_dialog);
		setCancelable(false);
		confirmButton=(Button) findViewById(R.id.btn_walletdialog);
		confirmButton.setOnClickListener(clickListener);
		titleView=(TextView) findViewById(R.id.tv_walletdialog_title);
		titleView.setText(title);
		contentView=(TextView) findViewById(R.id.tv_walletdialog_content);
		contentView.setText(content);
		// buttonText must be non-null; an empty string keeps the layout's own button label.
		if(!buttonText.equals("")){
			confirmButton.setText(buttonText);
		}
	}


}
