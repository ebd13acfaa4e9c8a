// Stands in for Umeng's feedback SDK (com.umeng.fb), which can't be had: it keeps one default
// conversation id for the app, in its preferences.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;

import java.util.UUID;

public class FeedbackAgent {

	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public Conversation getDefaultConversation() {
		SharedPreferences preferences = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
		String id = preferences.getString("default_conversation", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("default_conversation", id).commit();
		}
		return new Conversation(id);
	}
}
