// Stand-in for the Umeng feedback SDK, which no registry serves: there is no feedback service, so
// asking for the feedback screen does nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity2() {
	}
}
