/*
 * Applies reminder-toggle results to ProductContent: what 1 carries the price reminder result and
 * what 2 the rob reminder result, with msg.obj holding the result as text or number. Result 0
 * shows a failure toast; result 1 flips the product's remind flag between 0 and 1, updating the
 * button text and, for the rob reminder, its background. Turning a reminder on opens a
 * RemindDialog, and turning it off shows a toast.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrerel.dravifen.view.RemindDialog;

class ProductContentReminderHandler extends Handler {
    final ProductContent activity;

    ProductContentReminderHandler(ProductContent activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // obj goes through toString and parseInt, so a non-numeric value throws
            // NumberFormatException and a null obj throws NullPointerException; results other than
            // 0 or 1 match no case and change nothing.
            switch (Integer.parseInt(msg.obj.toString())) {
                case 0:
                    Toast.makeText(activity, "降价提醒设置失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // Result 1 toggles from the current flag: 0 turns the reminder on, 1 turns it
                    // off, and any other flag value changes nothing.
                    if (activity.product.getPriceRemind() == 0) {
                        activity.product.setPriceRemind(1);
                        activity.priceNoticeButton.setText("已提醒");
                        RemindDialog dialog = new RemindDialog(activity, "已设置降价提醒<br>两个月内您关注的商品降价，将在通知栏提醒您",
                                new ProductContentPriceReminderDialogCallback(this));
                        dialog.show();
                    } else if (activity.product.getPriceRemind() == 1) {
                        activity.priceNoticeButton.setText("降价提醒");
                        activity.product.setPriceRemind(0);
                        Toast.makeText(activity, "降价提醒已关闭", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else if (msg.what == 2) {
            switch (Integer.parseInt(msg.obj.toString())) {
                case 0:
                    Toast.makeText(activity, "开奖提醒设置失败", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The rob reminder follows the same toggle and also swaps the button
                    // background between the notice drawable and the border drawable.
                    if (activity.product.getRobRemind() == 0) {
                        activity.product.setRobRemind(1);
                        activity.robNoticeButton.setText("已提醒");
                        activity.robNoticeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.productcontent_notice_btn1));
                        RemindDialog dialog = new RemindDialog(activity, "已设置提醒<br>将于开抢前1分钟提醒您",
                                new ProductContentFlashReminderDialogCallback(this));
                        dialog.show();
                    } else if (activity.product.getRobRemind() == 1) {
                        activity.robNoticeButton.setText("开抢提醒");
                        activity.product.setRobRemind(0);
                        activity.robNoticeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.product_content_border));
                        Toast.makeText(activity, "提醒已关闭，您可能会抢不到哟", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
