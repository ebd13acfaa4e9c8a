/*
 * An activity whose behavior comes entirely from the Umeng WXCallbackActivity it extends.
 */
package com.ixrerel.dravifen.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
