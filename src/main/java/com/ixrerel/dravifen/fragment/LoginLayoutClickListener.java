/*
 * Click handler for the user center's login area. It starts UserLoginActivity for a result from
 * the fragment itself, so the result comes back to the fragment's onActivityResult rather than the
 * activity's, then swaps the transition on the fragment's activity.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.view.View;

import com.dravifen.android.R;
import com.dravifen.android.UserLoginActivity;

class LoginLayoutClickListener implements View.OnClickListener {

    final UserCenterFragment userCenterFragment;

    LoginLayoutClickListener(UserCenterFragment fragment) {
        userCenterFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 登录
        Intent i = new Intent(userCenterFragment.context, UserLoginActivity.class);
        // A login returns RESULT_OK under code 10020, and the fragment then shows the account.
        userCenterFragment.startActivityForResult(i, 10020);
        userCenterFragment.activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
    }

}
