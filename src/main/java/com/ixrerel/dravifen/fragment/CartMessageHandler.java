/*
 * Handles cart request results on its Looper's thread; both cases parse the JSON in msg.obj and
 * act only when info.state is 1. Message 1 reloads the whole cart. Message 2 removes one deleted
 * item and refreshes the cart count, price and empty view.
 */
package com.ixrerel.dravifen.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dravifen.android.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

class CartMessageHandler extends Handler {
	final CartFragment cartFragment;
	CartMessageHandler(CartFragment cartFragment) {
		this.cartFragment = cartFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			try {
				JSONObject obj = new JSONObject(String.valueOf(msg.obj));
				JSONObject info = obj.getJSONObject("info");
				if (info.getInt("state") == 1) {
					cartFragment.loadCartData();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// arg1 is the group index and arg2 the item index within that group; both must still match
		// cartGroups when the message arrives.
		case 2:
			try {
				JSONObject obj = new JSONObject(String.valueOf(msg.obj));
				JSONObject info = obj.getJSONObject("info");
				if (info.getInt("state") == 1) {
					// the list is changed here, on the main thread, as the list view reads it
					cartFragment.cartGroups.get(msg.arg1).getItems().remove(msg.arg2);
					// Drop the group once its last item is gone
					if (cartFragment.cartGroups.get(msg.arg1).getItems().size() <= 0) {
						// Removing a group shifts the indexes of every group after it.
						cartFragment.cartGroups.remove(msg.arg1);
					}
					((MainActivity) cartFragment.getActivity()).loadCartCount();
					Toast.makeText(cartFragment.context, "删除成功！",
							Toast.LENGTH_SHORT).show();
					// The adapter is notified first, then price and empty view are recomputed from
					// the already updated list.
					cartFragment.cartAdapter.notifyDataSetChanged();
					cartFragment.recalculatePrice();
					cartFragment.updateEmptyView();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
		}
	}
}
