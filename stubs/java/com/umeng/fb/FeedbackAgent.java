// Stand-in for the Umeng feedback SDK, which no registry serves: asking for the feedback screen opens the
// stand-in's ConversationActivity, as the SDK opens its own.
package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, ConversationActivity.class));
	}
}
