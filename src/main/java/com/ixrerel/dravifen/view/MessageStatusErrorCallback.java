package com.ixrerel.dravifen.view;

import com.ixrerel.dravifen.utils.HttpHelper;

/**
 * Reader status error callback
 */
class MessageStatusErrorCallback implements HttpHelper.ErrorCallback
{
	final MessageEntryView messageEntryView;

	MessageStatusErrorCallback(MessageEntryView messageEntryView){
		this.messageEntryView = messageEntryView;
	}

	@Override
	public void onError(String errorMessage){
		return;
	}
}
