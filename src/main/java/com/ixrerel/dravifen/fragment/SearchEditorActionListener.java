/*
 * Keyboard counterpart of the search button on the class fragment. The IME search action or an
 * Enter key event runs the same steps: non-blank text is saved to history, the fragment's handler
 * gets message 1, and SearchResultActivity opens.
 */
package com.ixrerel.dravifen.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dravifen.android.SearchResultActivity;
import com.ixrerel.dravifen.utils.SearchHistoryManager;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final ClassFragment fragment;
	SearchEditorActionListener(ClassFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean handled = false;
		// event is null for plain IME actions, so it is checked before reading the key code.
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			String content = fragment.searchEdit.getText().toString();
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
			// Any search or Enter action is consumed, even when the text was blank; other actions
			// return false and fall through to default handling.
			handled = true;
		}
		return handled;
	}
}
