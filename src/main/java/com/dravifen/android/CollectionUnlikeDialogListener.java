/*
 * Runs when the user confirms removing an item from the liked list. It reads the item at the saved
 * position and posts a removal request with the current user's id and token. The reply goes to
 * UnlikeSuccessListener or UnlikeErrorListener. The same position and row view are handed to the
 * success listener so it can drop that entry and reset the row.
 */
package com.dravifen.android;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.ixrerel.dravifen.model.CollectionItem;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.VolleyManager;

import java.util.HashMap;
import java.util.Map;

class CollectionUnlikeDialogListener implements DialogInterface.OnClickListener {
	final CollectionActivity activity;
	private final int position;
	private final View view;
	
	CollectionUnlikeDialogListener(CollectionActivity activity, int position, View view) {
		this.activity = activity;
		this.position = position;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Toast.makeText(activity, "取消我喜欢...", Toast.LENGTH_SHORT).show();
		// The user is read again from the session when the dialog is confirmed and stored on the
		// activity, so the request carries the current token.
		activity.user = activity.sessionManager.getUser();
		CollectionItem collectionItem = new CollectionItem();
		// position must still index collections at confirm time, or get will throw.
		collectionItem = activity.collections.get(position);
		String productSn = collectionItem.getProductSn();
		Map<String, String> postParams = new HashMap<String, String>();
		postParams.put("userid", String.valueOf(activity.user.getUserId()));
		postParams.put("token", activity.user.getToken());
		postParams.put("productsn", productSn);
		postParams.put("source", "4");
		// The request goes through the shared Volley queue. Both callbacks keep a reference to
		// this listener and reach the activity through it.
		HttpHelper.sendRequest(activity,
				"https://www.store.example/V3/QHMProduct.asmx/DelMyLikeProduct",
				postParams, new UnlikeSuccessListener(this, view, position),
				new UnlikeErrorListener(this), VolleyManager
						.getInstance(activity).getRequestQueue());
	}
	
}
