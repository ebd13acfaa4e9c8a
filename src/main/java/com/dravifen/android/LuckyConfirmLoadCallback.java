/*
 * Fills LuckyConfirmActivity's address section from the address-list response. The loading views
 * are hidden and info.state is stored. A non-empty list shows the default address area with an
 * entry's fields, and an empty list shows addressLayout instead. A JSON error falls back to the
 * error layout, as LuckyConfirmFailCallback does.
 */
package com.dravifen.android;

import android.view.View;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 加载地址列表成功
class LuckyConfirmLoadCallback implements HttpHelper.SuccessCallback
{
	final LuckyConfirmActivity activity;
	
	LuckyConfirmLoadCallback(final LuckyConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result)
	{
		try
		{
			activity.loadingBar.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			
			// 获取请求结果信息
			JSONObject rootObject = new JSONObject(result);
			rootObject = rootObject.getJSONObject("info");
			activity.addressListState = rootObject.getInt("state");
			JSONArray jsonArray = rootObject.getJSONArray("list");
			if (jsonArray.length() != 0)
			{			
				activity.addressLayout.setVisibility(View.GONE);
				activity.defaultAddressArea.setVisibility(View.VISIBLE);

				// Each pass overwrites the same activity fields, so after the loop they hold the
				// last entry; with two entries, the second one is shown and its addid is kept as
				// addressId.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject addressObject = jsonArray.getJSONObject(i);

					// The parts are joined with no separator, city1 to city4 and then address, so
					// parts A, B, C, D and 12 give ABCD12.
					activity.address = addressObject.getString("city1");
					activity.address += addressObject.getString("city2");
					activity.address += addressObject.getString("city3");
					activity.address += addressObject.getString("city4");
					activity.address += addressObject.getString("address");
					activity.personName = addressObject.getString("name");
					activity.phone = addressObject.getString("telnum");
					activity.zipCode = addressObject.getString("zipcode");
					activity.addressId = addressObject.getString("addid");
				}
				activity.addressText.setText(activity.address);
				activity.personNameText.setText(activity.personName);
				activity.phoneText.setText(activity.phone);
				activity.codeText.setText(activity.zipCode);
			}
			else
			{
				activity.addressLayout.setVisibility(View.VISIBLE);
				activity.defaultAddressArea.setVisibility(View.GONE);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
	}
}
