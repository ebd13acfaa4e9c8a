/*
 * Handles taps on the draw bar of the lottery product page. Once the countdown is over, it shows
 * an ended dialog whose confirm closes the page. Otherwise it opens LuckyConfirmActivity with the
 * product attached.
 */
package com.dravifen.android;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.ixrerel.dravifen.view.LuckyPromptDialog;

class LuckyDrawBarClickListener implements View.OnClickListener {
    final ProductContentLucky lucky;

    LuckyDrawBarClickListener(ProductContentLucky lucky) {
        this.lucky = lucky;
    }

    @Override
    public void onClick(View v) {
        // All three parts must be zero or less. For example, 0:0:5 still opens the confirm screen,
        // while 0:0:0 shows the dialog.
        if ((lucky.hours <= 0L) && (lucky.minutes <= 0L) && (lucky.seconds <= 0L)) {
            LuckyPromptDialog dialog = new LuckyPromptDialog(lucky, "温馨提示",
                    Html.fromHtml("本次抽奖活动已结束！"), "", new LuckyDrawBarEndedDialogCallback(this));
            dialog.show();
            return;
        }
        Intent intent = new Intent(lucky, LuckyConfirmActivity.class);
        intent.putExtra("product", lucky.productInfo);
        lucky.startActivity(intent);
        lucky.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }
}
