/*
 * Error callback that ignores HttpHelper failures: onError has an empty body and the stored
 * activity is never read.
 */
package com.dravifen.android;

import com.ixrerel.dravifen.utils.HttpHelper;

class MainIgnoreCallback implements HttpHelper.ErrorCallback 
{	
	final MainActivity activity;
	
	MainIgnoreCallback(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onError(String error)
	{
	}
}
