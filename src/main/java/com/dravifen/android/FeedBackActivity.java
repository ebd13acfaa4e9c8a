/*
 * Hosts a feedback fragment for the conversation id passed in the intent, with a back button wired
 * to FeedBackBackClickListener.
 */
package com.dravifen.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.RelativeLayout;

import com.umeng.fb.fragment.FeedbackFragment;

// 意见反馈，使用友盟的FeedbackFragment
public class FeedBackActivity extends FragmentActivity {
    private RelativeLayout backButton;
    private FeedbackFragment feedbackFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Called before super.onCreate and setContentView, as window features must be.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Added only on first creation; after recreation the fragment manager restores it, so
        // feedbackFragment then stays null.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Null if the extra is absent, and passed on unchanged.
            String conversationId = intent.getStringExtra("conversation_id");
            // You can use this convenient method to get a FeedbackFragment instance.
            feedbackFragment= FeedbackFragment.newInstance(conversationId);
            getSupportFragmentManager().beginTransaction().add(R.id.container, feedbackFragment).commit();
        }
        backButton = (RelativeLayout) findViewById(R.id.rl_back_btn);
        backButton.setOnClickListener(new FeedBackBackClickListener(this));
    }
}
