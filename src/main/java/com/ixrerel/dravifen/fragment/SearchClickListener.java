/*
 * Runs a search from the class fragment's search box. Non-blank text is saved to search history,
 * message 1 is sent to the fragment's handler, and SearchResultActivity opens with the text under
 * "content".
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.dravifen.android.SearchResultActivity;
import com.ixrerel.dravifen.utils.SearchHistoryManager;

class SearchClickListener implements View.OnClickListener {
	final ClassFragment fragment;
	SearchClickListener(ClassFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		String content = fragment.searchEdit.getText()
				.toString();
		// Text that is empty after trimming only clears the box; otherwise the untrimmed text is
		// what gets saved and sent.
		if (!content.trim().equalsIgnoreCase("")) {
			SearchHistoryManager.getInstance(
					fragment.context).addHistory(content);
			Message msg = Message.obtain();
			msg.what = 1;
			fragment.handler.sendMessage(msg);
			Intent i = new Intent(fragment.context,
					SearchResultActivity.class);
			i.putExtra("content", content);
			fragment.startActivity(i);
		} else {
			fragment.searchEdit.setText("");
		}
	}
}
