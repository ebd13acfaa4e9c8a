/*
 * Submit-button counterpart of SearchEditorActionListener with the same steps. Non-blank text is
 * added to history, a what = 1 message makes SearchHandler call showHistory, and
 * SearchResultActivity opens with the text as "content".
 */
package com.dravifen.android;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.ixrerel.dravifen.utils.SearchHistoryManager;

class SearchSubmitClickListener implements View.OnClickListener {
    final SearchActivity owner;

    SearchSubmitClickListener(SearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String content = owner.searchEdit.getText().toString();
        // trim() is used only for this check, so the saved and sent text keeps its spaces. Blank
        // input just empties the box.
        if (!content.trim().equalsIgnoreCase("")) {
            SearchHistoryManager.getInstance(owner).addHistory(content);
            Message msg = Message.obtain();
            msg.what = 1;
            owner.handler.sendMessage(msg);
            Intent intent = new Intent(owner, SearchResultActivity.class);
            intent.putExtra("content", content);
            owner.startActivity(intent);
        } else {
            owner.searchEdit.setText("");
        }
    }
}
