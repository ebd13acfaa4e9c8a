// Stands in for Umeng's social SDK configuration (com.umeng.socialize.bean): no platform app
// signs in for this one, so there is no single-sign-on handler for any request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	public UMSsoHandler getSsoHandler(int requestCode) {
		// Always null here, while Umeng's config gives the handler registered for that code.
		return null;
	}
}
