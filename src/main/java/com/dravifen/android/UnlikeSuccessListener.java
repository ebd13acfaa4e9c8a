/*
 * Applies a successful unlike reply. On state 1 it resets the row view, drops the entry at the
 * saved position from the activity's collections, and refreshes the adapter. When the list becomes
 * empty, it swaps the list for the empty layout.
 */
package com.dravifen.android;

import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

class UnlikeSuccessListener implements HttpHelper.SuccessCallback {
	final CollectionUnlikeDialogListener parent;
	private final View view;
	private final int position;

	UnlikeSuccessListener(CollectionUnlikeDialogListener parent, View view, int position) {
		this.parent = parent;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			JSONObject info = json.getJSONObject("info");
			if (info.getInt("state") == 1) {
				// The row's scroll offset is reset to 0,0 and redrawn before the entry is removed.
				view.scrollTo(0, 0);
				view.invalidate();
				parent.activity.collections.remove(position);
				parent.activity.adapter.notifyDataSetChanged();
				// Removing the last item hides the list and shows nullLayout in its place.
				if (parent.activity.collections.size() <= 0) {
					parent.activity.listView.setVisibility(View.GONE);
					parent.activity.nullLayout.setVisibility(View.VISIBLE);
				}
			} else {
				Toast.makeText(parent.activity, "删除我喜欢失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
