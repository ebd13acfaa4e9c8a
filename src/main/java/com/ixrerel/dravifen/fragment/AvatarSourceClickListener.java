/*
 * Handles the buttons of the avatar popup: it closes the popup, then starts either the camera or
 * the gallery picker for a result, tagged REQUEST_CAMERA or REQUEST_GALLERY so the fragment's
 * onActivityResult can tell the two replies apart.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.dravifen.android.R;

import java.io.File;

class AvatarSourceClickListener implements View.OnClickListener {

        final UserCenterFragment userCenterFragment;

        AvatarSourceClickListener(UserCenterFragment fragment) {
            userCenterFragment = fragment;
        }

        @Override
        public void onClick(View v) {
            // Dismissed before the switch, so the popup closes whichever button was hit, including
            // an id that matches no case.
            userCenterFragment.avatarPopup.dismiss();

            switch (v.getId()) {
                case R.id.btn_take_photo:
					// 照相机
                    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // With EXTRA_OUTPUT set, the camera writes the picture to temp.jpg in the
                    // external storage root rather than returning it in the result intent.
                    i.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
                    userCenterFragment.startActivityForResult(i, UserCenterFragment.REQUEST_CAMERA);
                    break;
                case R.id.btn_pick_photo:
					// 从相册选择
                    Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    userCenterFragment.startActivityForResult(albumIntent, UserCenterFragment.REQUEST_GALLERY);
                    break;
            }
        }

    }
