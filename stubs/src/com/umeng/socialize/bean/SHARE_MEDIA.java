// Stands in for Umeng's social SDK platform names (com.umeng.socialize.bean): the ones the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Only three platforms are listed here; Umeng's enum has many more.
	 */
	QQ, WEIXIN, SINA
}
