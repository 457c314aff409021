/*
 * Click handler for the feedback row on the About screen; each click creates a FeedbackAgent for
 * the activity and opens its feedback screen.
 */
package com.braviza.finance.activity.setting;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

class FeedbackListener implements View.OnClickListener {

    final AboutActivity activity;

    FeedbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FeedbackAgent feedbackAgent = new FeedbackAgent(activity);
        feedbackAgent.startFeedbackActivity();
    }
}
