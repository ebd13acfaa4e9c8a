/*
 * Implements HttpHelper.ErrorCallback for UserCenterFragment, keeping the fragment it was built
 * with in a final field.
 */
package com.ixrerel.dravifen.fragment;

import com.ixrerel.dravifen.utils.HttpHelper;

class AvatarUploadErrorCallback implements HttpHelper.ErrorCallback {
	   final UserCenterFragment userCenterFragment;
	   
	   AvatarUploadErrorCallback(UserCenterFragment fragment) {
		   userCenterFragment = fragment;
	   }
	   
        /**
         * Failures of this request are ignored. The screen keeps its current state.
         */
        @Override
        public void onError(String error) {}
    }
