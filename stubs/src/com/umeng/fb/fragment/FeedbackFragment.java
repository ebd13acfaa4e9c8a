// Stands in for Umeng's feedback SDK screen (com.umeng.fb.fragment), which can't be had: a plain
// support-v4 fragment where the user writes feedback; what is sent shows above the input and goes
// nowhere else, as there is no feedback service.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedbackFragment extends Fragment {

	public static FeedbackFragment newInstance(String conversationId) {
		FeedbackFragment fragment = new FeedbackFragment();
		Bundle arguments = new Bundle();
		arguments.putString("conversation_id", conversationId);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		final TextView sentView = new TextView(getActivity());
		final EditText inputView = new EditText(getActivity());
		inputView.setHint("请输入您的意见");
		Button sendButton = new Button(getActivity());
		sendButton.setText("发送");
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = inputView.getText().toString().trim();
				if (text.length() > 0) {
					// The text only shows here, while Umeng's screen sends it as a reply. The
					// conversation id that newInstance stores is never read.
					sentView.append(text + "\n");
					inputView.setText("");
				}
			}
		});
		layout.addView(sentView);
		layout.addView(inputView);
		layout.addView(sendButton);
		return layout;
	}
}
