/*
 * Handles the server reply to an avatar upload: reads info.state and info.imgurl, and on state 1
 * stores the new URL in the fragment's user, saves it through userSession and refreshes the
 * session; any other state only shows a failure toast.
 */
package com.ixrerel.dravifen.fragment;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpHelper;

class AvatarUploadResponseCallback implements HttpHelper.SuccessCallback {
	   final UserCenterFragment userCenterFragment;
	   
	   AvatarUploadResponseCallback(UserCenterFragment fragment) {
		   userCenterFragment = fragment;
	   }
	   
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject obj = new JSONObject(response).getJSONObject("info");
                int state = obj.getInt("state");
                // imgurl is read even when state is not 1, so a reply lacking info, state or
                // imgurl goes to the JSONException branch and shows no toast at all.
                String url = obj.getString("imgurl");

                if (state == 1) {
                    // 更新用户记录
                	userCenterFragment.user.setAvatar(url);
                	userCenterFragment.userSession.saveUserInfo(userCenterFragment.user);
                	userCenterFragment.userSession.refresh();

                    // 提示信息
                    Toast.makeText(userCenterFragment.context, "上传头像成功", Toast.LENGTH_SHORT).show();
                } else {
                    // 提示信息
                    Toast.makeText(userCenterFragment.context, "上传头像失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
