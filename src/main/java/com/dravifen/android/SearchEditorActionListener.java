/*
 * Submits a search from the keyboard, doing the same work as SearchSubmitClickListener. A
 * non-blank query is saved to history, SearchHandler is sent a message to refresh the history
 * list, and SearchResultActivity opens with the text.
 */
package com.dravifen.android;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixrerel.dravifen.utils.SearchHistoryManager;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity owner;

    SearchEditorActionListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Accepts the IME search action or an Enter key event. The event can be null for plain IME
        // actions, so it is checked first.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String content = owner.searchEdit.getText().toString();
            // Whitespace-only input starts no search; the box is emptied instead.
            if (!content.trim().equalsIgnoreCase("")) {
                SearchHistoryManager.getInstance(owner).addHistory(content);
                Message msg = Message.obtain();
                msg.what = 1;
                // Sent through the handler instead of calling showHistory directly, so the refresh
                // runs later on the handler's thread.
                owner.handler.sendMessage(msg);
                Intent intent = new Intent(owner, SearchResultActivity.class);
                intent.putExtra("content", content);
                owner.startActivity(intent);
            } else {
                owner.searchEdit.setText("");
            }
            // Returning true consumes the action, so default editor handling is skipped. Other
            // actions return false.
            return true;
        }
        return false;
    }
}
