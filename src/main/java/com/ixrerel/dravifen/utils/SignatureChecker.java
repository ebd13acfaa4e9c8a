package com.ixrerel.dravifen.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * 签名校验：比较安装包的签名证书与发布版签名是否一致
 */
public class SignatureChecker {

	/**
	 * 发布版签名。代码中没有给出，所以任何安装包的签名都与之不符
	 */
	private static final String RELEASE_SIGNATURE = null;

	private Activity activity;

	public SignatureChecker(Activity activity) {
		this.activity = activity;
	}

	/**
	 * @return 安装包签名与发布版签名一致时为true
	 */
	public boolean checkSignature() {
		try {
			PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures != null) {
				for (Signature signature : info.signatures) {
					if (signature.toCharsString().equals(RELEASE_SIGNATURE)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
}
