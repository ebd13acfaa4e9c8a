package com.ixrerel.dravifen.view;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reader status success callback
 */
class MessageStatusSuccessCallback implements HttpHelper.SuccessCallback
{
	final MessageEntryView messageEntryView;

	MessageStatusSuccessCallback(MessageEntryView messageEntryView){
		this.messageEntryView = messageEntryView;
	}

	@Override
	public void onSuccess(String response)
	{
		JSONObject resultJson;
		
		try
		{
			resultJson = new JSONObject(response);
			JSONObject infoJson = resultJson.getJSONObject("info");
			if(infoJson.getInt("state") == 0){
				messageEntryView.messageDot.setVisibility(View.GONE);
			} else {
				messageEntryView.messageDot.setVisibility(View.VISIBLE);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return;
	}
}
