/*
 * Shows a removal-failed toast on the collection screen when the unlike request fails. The list is
 * left unchanged, so the item stays visible.
 */
package com.dravifen.android;

import android.widget.Toast;

import com.ixrerel.dravifen.utils.HttpHelper;

class UnlikeErrorListener implements HttpHelper.ErrorCallback {
	final CollectionUnlikeDialogListener parent;

	UnlikeErrorListener(CollectionUnlikeDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onError(String errorInfo) {
		Toast.makeText(parent.activity, "删除我喜欢失败", Toast.LENGTH_SHORT).show();
	}
}
