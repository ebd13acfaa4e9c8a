// Stands in for Umeng's social SDK single-sign-on handler (com.umeng.socialize.sso): hands a
// platform app's activity result back to the sign-in. The stand-in registers none.
package com.umeng.socialize.sso;

import android.content.Intent;

public interface UMSsoHandler {
	void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
