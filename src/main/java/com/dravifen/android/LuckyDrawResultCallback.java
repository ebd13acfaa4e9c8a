/*
 * Turns the draw-submit response on LuckyConfirmActivity into feedback. After the loading dialog
 * is dismissed, info.state selects one of three prompt dialogs, each with its own confirm
 * listener. Any other state gets a toast instead.
 */
package com.dravifen.android;

import android.text.Html;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.view.LuckyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

// 抽奖成功
class LuckyDrawResultCallback implements HttpHelper.SuccessCallback
{
	final LuckyConfirmActivity activity;
	
	LuckyDrawResultCallback(LuckyConfirmActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String result)
	{
		activity.loadingDialog.dismiss();
		try
		{
			JSONObject jsonObject = new JSONObject(result);
			jsonObject = jsonObject.getJSONObject("info");
			// 抽奖结果,1成功,2活动结束,3已经抽奖,其他为人数过多
			int state = jsonObject.getInt("state");
			switch (state)
			{
				case 1:
					// 成功
					jsonObject = jsonObject.getJSONObject("prizeinfo");
					String prizeNum = jsonObject.getString("prizenum"); 
					String prizeTime = jsonObject.getString("prizetime");
					// Confirming this dialog runs LuckyDrawWinDialogListener, which opens
					// MyLuckyActivity; the end and joined dialogs only finish the activity.
					LuckyPromptDialog successDialog = new LuckyPromptDialog(activity, "恭喜你成功参与抽奖", Html.fromHtml("抽&nbsp;&nbsp;奖&nbsp;&nbsp;号：" + prizeNum + "<br>开奖时间：" + prizeTime + "<br><font color='#999999'>您可以在会员中心“我的抽奖”查看抽奖结果</font>"), "", new LuckyDrawWinDialogListener(this));
					successDialog.show();
					break;
				case 2:
					// 活动结束
					LuckyPromptDialog endDialog = new LuckyPromptDialog(activity, "温馨提示", Html.fromHtml("本次抽奖活动已结束！"), "", new LuckyDrawEndDialogListener(this));
					endDialog.show();
					break;
				case 3: 
					// 已经抽奖
					LuckyPromptDialog joinDialog = new LuckyPromptDialog(activity, "温馨提示", Html.fromHtml("亲已经参与抽奖啦！"), "", new LuckyDrawJoinedDialogListener(this));
					joinDialog.show();
					break;
				default:
					// 人过多
					Toast.makeText(activity, "抽奖人数过多，请稍后再试", Toast.LENGTH_SHORT).show();
					break;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		activity.loadingDialog.dismiss();
	}
}
