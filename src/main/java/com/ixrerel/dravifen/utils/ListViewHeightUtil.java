/*
 * Delegates to AppUtils.setListViewHeight, so both names size a list identically.
 */
package com.ixrerel.dravifen.utils;

import android.widget.ListView;

public class ListViewHeightUtil {

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		AppUtils.setListViewHeight(listView);
	}
}
