/*
 * Receives the messages OrderPayRunnable posts after a payment attempt, on the thread whose Looper
 * was current when the handler was built. Message what 1 carries the pay SDK's result string,
 * which PayResult parses. Message what 2 is posted when the pay-string request returned state 0.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.PayResult;

class OrderDetailPayHandler extends Handler {
    final OrderDetailActivity activity;
    OrderDetailPayHandler(OrderDetailActivity activity) { this.activity = activity; }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // On "9000", status is set to 0 before refreshViews so the redraw uses the new
                // value, and MyApplication.needRefreshOther is set. "8000" shows only a pending
                // toast, and every other status shows a failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.status = 0;
                    activity.refreshViews();
                    MyApplication.needRefreshOther = true;
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                Toast.makeText(activity, "订单已关闭", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
