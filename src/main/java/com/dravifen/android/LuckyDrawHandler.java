/*
 * Drives LuckyDrawActivity's prize wheel from posted messages. Frame messages from
 * LuckyDrawAnimationTask hide one slot at a time. The submit response from LuckyDrawSubmitTask
 * sets the prize texts and starts the spin. The spin-end message makes slotImage0 clickable again,
 * counts down the remaining draws and shows the prize dialog. prizeTitle and prizeMessage are
 * shared activity state, written on MSG_DRAW_RESULT and read on MSG_SPIN_END, so the result must
 * be handled before the spin ends. The worker tasks shown only post messages, and every view
 * change happens here.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

// 显示幸运轮盘动画
class LuckyDrawHandler extends Handler
{
	final LuckyDrawActivity activity;
	
	LuckyDrawHandler(LuckyDrawActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// MSG_1 to MSG_8 are animation frames, MSG_DRAW_RESULT is the submit response and
		// MSG_SPIN_END ends the animation.
		switch (msg.what)
		{
			// Each frame case hides one of the eight slot views and shows the other seven, so
			// MSG_n leaves slotViewn hidden; with the mod-8 mapping in LuckyDrawAnimationTask,
			// index 10 gives 10 % 8 = 2, so MSG_2 hides slotView2.
			case LuckyDrawActivity.MSG_1:
				activity.slotView1.setVisibility(View.GONE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_2:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.GONE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_3:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.GONE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_4:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.GONE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_5:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.GONE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_6:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.GONE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_7:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.GONE);
				activity.slotView8.setVisibility(View.VISIBLE);
				break;
			case LuckyDrawActivity.MSG_8:
				activity.slotView1.setVisibility(View.VISIBLE);
				activity.slotView2.setVisibility(View.VISIBLE);
				activity.slotView3.setVisibility(View.VISIBLE);
				activity.slotView4.setVisibility(View.VISIBLE);
				activity.slotView5.setVisibility(View.VISIBLE);
				activity.slotView6.setVisibility(View.VISIBLE);
				activity.slotView7.setVisibility(View.VISIBLE);
				activity.slotView8.setVisibility(View.GONE);
				break;
			case LuckyDrawActivity.MSG_DRAW_RESULT:
				try
				{
					// msg.obj is the raw post result string; a missing info, state, title or
					// lotteryid key throws JSONException, which is printed and ends the case
					// without a toast or a spin.
					JSONObject object = new JSONObject((String)msg.obj);
					object = object.getJSONObject("info");
					int state = object.getInt("state");
					// States 0 and 1 toast and break out of the switch, so the spin is never
					// called for them.
					if (state == 0)
					{
						Toast.makeText(activity, "抽奖失败请重新抽奖", Toast.LENGTH_SHORT).show();
						break;
					}
					else if (state == 1)
					{
						Toast.makeText(activity, "购物用户方可参与抽奖", Toast.LENGTH_SHORT).show();
						break;
					}
					else if (state == 2)
					{
						// prizeTitle becomes the dialog title and prizeMessage its HTML body when
						// MSG_SPIN_END is handled.
						activity.prizeTitle = "未中奖";
						activity.prizeMessage = "啊哦，没中奖，换根手指，再来一次";
					}
					else if (state == 3)
					{
						// Only the winning states 3 and 4 set the static
						// MyApplication.needRefreshUserCenter, and they set it before the spin
						// starts; state 2 leaves it untouched.
						MyApplication.needRefreshUserCenter = true;
						activity.prizeTitle = "恭喜您中奖";
						// The message holds HTML: the br tag breaks the line and the font tag
						// greys the note, which works because MSG_SPIN_END passes it through
						// Html.fromHtml.
						activity.prizeMessage = "您抽中了" + object.getString("title") + "<br><font color='#999999'>您可以在“我的优惠券”查看奖品</font>";
					}
					else if (state == 4)
					{
						MyApplication.needRefreshUserCenter = true;
						activity.prizeTitle = "恭喜您中奖";
						activity.prizeMessage = "您抽中了" + object.getString("title") + "<br><font color='#999999'>奖品将于3个工作日内寄出</font>";
					}					
					// States 2 to 4, and any other value above 1, reach the spin; an unknown
					// state keeps the previous prize texts.
					LuckyDrawActivity.spinFor(activity, object.getInt("lotteryid"));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				break;
			case LuckyDrawActivity.MSG_SPIN_END:
				// Clickability comes back before the dialog, whatever the prize outcome.
				activity.slotImage0.setClickable(true);
				// The counter stops at zero: with 2 left the text becomes 1, and at 0 it is
				// neither decremented nor rewritten.
				if (activity.countRemaining > 0)
				{
					activity.countRemaining--;
					activity.countText.setText("今天还有" + activity.countRemaining + "次抽奖机会哦");
				}
				// Title and body come from MSG_DRAW_RESULT.
				LuckyPromptDialog dialog = new LuckyPromptDialog(activity, activity.prizeTitle, Html.fromHtml(activity.prizeMessage), "", new LuckyDrawNoopDialogListener(this));
				// The dialog's confirm callback is LuckyDrawNoopDialogListener, whose onConfirm
				// does nothing, so confirming leaves LuckyDrawActivity open.
				dialog.show();
				break;
		}
	}
	
}
