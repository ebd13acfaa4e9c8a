/*
 * Handles clicks from the avatar popup: it closes the popup, then starts either a gallery pick of
 * any image type or a camera capture. Both results return to UserCenterActivity through
 * onActivityResult under the request codes below.
 */
package com.dravifen.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class AvatarPickerClickListener implements View.OnClickListener {
	final UserCenterActivity activity;

	AvatarPickerClickListener(UserCenterActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The popup is dismissed on every click, including ids that match no case.
		this.activity.promptDialog.dismiss();
		switch (view.getId()) {
		default:
			return;
		case R.id.btn_pick_photo:
			Intent pickIntent = new Intent("android.intent.action.GET_CONTENT", null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// REQUEST_GALLERY marks a gallery pick and REQUEST_CAMERA a camera capture. Results
			// come back under these codes.
			activity.startActivityForResult(pickIntent, UserCenterActivity.REQUEST_GALLERY);
			return;
		case R.id.btn_take_photo:
				Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				// With this output extra the camera writes its picture to temp.jpg in external
				// storage instead of returning only a small bitmap.
				captureIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
	            activity.startActivityForResult(captureIntent, UserCenterActivity.REQUEST_CAMERA);
	                
		}
	}
}
