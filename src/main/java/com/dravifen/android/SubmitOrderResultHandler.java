/*
 * Turns the order state sent by SubmitOrderTask into UI feedback. For message what 1, it always
 * dismisses the loading dialog first and then reads obj as an integer. State 0 clears the session
 * and closes the screen; state 1 marks the cart for refresh and shows the success dialog; states 2
 * to 6 show a toast. Any other value, including the -1 sent on a parse failure, does nothing more.
 */
package com.dravifen.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ixrerel.dravifen.view.OrderPromptDialog;

class SubmitOrderResultHandler extends Handler {
    final CartConfirmActivity activity;

    SubmitOrderResultHandler(CartConfirmActivity cartConfirmActivity) {
        super();
        this.activity = cartConfirmActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            this.activity.loadingDialog.dismiss();
            // obj carries an Integer, so toString followed by parseInt recovers the state.
            switch (Integer.parseInt(message.obj.toString())) {
                case 0:
                    // Every failure state resets cardIds to an empty string; the success state
                    // leaves it unchanged.
                    this.activity.cardIds = "";
                    Toast.makeText(this.activity, "账户失效请重新登陆", Toast.LENGTH_SHORT).show();
                    this.activity.userSession.clearUserInfo();
                    this.activity.userSession.clearLoginState();
                    this.activity.finish();
                    return;
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("isFinish", true);
                    // Result code 20 with isFinish set to true goes back to the caller; the
                    // activity itself closes only when the dialog is confirmed.
                    this.activity.setResult(20, intent);
                    MyApplication.needRefreshCart = true;
                    new OrderPromptDialog(this.activity, "下单成功，请在1小时内支付，您的订单我们会及时处理，如果您支付的商品第三方供应商告知缺货，客服会第一时间联系您并退款，感谢您对我们的支持。", new OrderSuccessDialogListener(this)).show();
                    return;
                case 2:
                    this.activity.cardIds = "";
                    Toast.makeText(this.activity, "该商品已下架", Toast.LENGTH_SHORT).show();
                    return;
                case 3:
                    this.activity.cardIds = "";
                    Toast.makeText(this.activity, "该商品已超出购买数量", Toast.LENGTH_SHORT).show();
                    return;
                case 4:
                    this.activity.cardIds = "";
                    Toast.makeText(this.activity, "该商品库存不足了", Toast.LENGTH_SHORT).show();
                    return;
                case 5:
                    this.activity.cardIds = "";
                    Toast.makeText(this.activity, "请检查地址是否有错", Toast.LENGTH_SHORT).show();
                    return;
                case 6:
                    this.activity.cardIds = "";
                    Toast.makeText(this.activity, "下单失败请重新下单", Toast.LENGTH_SHORT).show();
                    return;
                default:
                    return;
            }
        }
    }

}
