package com.ixrerel.dravifen.view;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.MessageListActivity;
import com.dravifen.android.R;

/**
 * Message Icon Click Listener
 */
class MessageEntryClickListener implements View.OnClickListener
{
	final MessageEntryView messageEntryView;

	MessageEntryClickListener(MessageEntryView messageEntryView)
	{
		this.messageEntryView = messageEntryView;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(messageEntryView.context, MessageListActivity.class);        
		messageEntryView.context.startActivity(intent);
		messageEntryView.activity.overridePendingTransition(R.anim.fade_right_in,
				R.anim.fade_left_out);
	}
}
