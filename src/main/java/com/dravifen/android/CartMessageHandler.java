/*
 * Receives results from background cart tasks on the thread that owns the handler. Code 1 carries
 * a JSON reply and reloads the whole cart when info.state is 1. Code 2 carries a delete reply,
 * with the group index in arg1 and the item index in arg2, and removes that item on success.
 * Replies that fail to parse, or carry any other state, change nothing.
 */
package com.dravifen.android;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

class CartMessageHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            try {
                JSONObject j_obj = new JSONObject(String.valueOf(msg.obj));
                JSONObject j_obj_info = j_obj.getJSONObject("info");
                int state = j_obj_info.getInt("state");
                if (state == 1)
                    activity.loadCart();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 2:
            try {
                JSONObject j_obj = new JSONObject(String.valueOf(msg.obj));
                JSONObject j_obj_info = j_obj.getJSONObject("info");
                int state = j_obj_info.getInt("state");
                if (state == 1) {
                    // the list is changed here, on the main thread, as the list view reads it
                    activity.groups.get(msg.arg1).getItems().remove(msg.arg2);
                    // A group left empty is removed too; deleting the only item of group 2 removes
                    // group 2 and shifts later groups down by one.
                    if (activity.groups.get(msg.arg1).getItems().size() <= 0) {
                        activity.groups.remove(msg.arg1);
                    }
                    Toast.makeText(activity, "删除成功！", Toast.LENGTH_SHORT).show();
                    // After removal the adapter, total price and empty state are refreshed from
                    // the changed groups.
                    activity.cartAdapter.notifyDataSetChanged();
                    activity.recalculatePrice();
                    activity.updateEmptyState();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            break;
        }
    }

    CartMessageHandler(CartActivity activity) {
        this.activity = activity;
    }

    final CartActivity activity;
}
