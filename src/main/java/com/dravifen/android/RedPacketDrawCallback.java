/*
 * Success callback for claiming a red packet at a given list position. It parses info.state; on
 * success it marks that prize as claimed, refreshes the list and shows a prompt with the amount
 * that can lead to the wallet. The loading dialog is dismissed afterwards in every case.
 */
package com.dravifen.android;

import android.text.Html;
import android.widget.Toast;

import com.ixrerel.dravifen.view.DialogLoading;
import com.ixrerel.dravifen.view.LuckyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领取红包，成功回调
 */
class RedPacketDrawCallback implements com.ixrerel.dravifen.utils.HttpHelper.SuccessCallback {
    final MyLuckyActivity activity;
    private final int position;
    private final DialogLoading loading;

    RedPacketDrawCallback(MyLuckyActivity activity, int position,
                                   DialogLoading loading) {
        this.activity = activity;
        this.position = position;
        this.loading = loading;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject object = new JSONObject(json);
            JSONObject info = object.getJSONObject("info");
            // State 0 reports a timeout; any value other than 0 and 1 shows nothing.
            switch (info.getInt("state")) {
                case 0:
                    Toast.makeText(activity, "红包领取超时", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The prize is updated in place before notifyDataSetChanged so its row redraws
                    // with state 1; position must still index the same list entry.
                    activity.prizes.get(position).setState(1);
                    activity.prizeAdapter.notifyDataSetChanged();
                    MyApplication.needRefreshUserCenter = true;
                    final LuckyPromptDialog dialog = new LuckyPromptDialog(activity,
                            "恭喜您抽到一个红包", Html.fromHtml("红包金额："
                            + "￥" + activity.prizes.get(position).getMoney()
                            + "<br>使用范围：全场通用<br>"
                            + "<font color='#999999'>红包可在下单时抵扣部分订单金额</font>"), "查看我的钱包",
                            new RedPacketDialogListener(this));
                    dialog.show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loading.dismiss();
    }
}
