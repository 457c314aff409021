// Stand-in for the Umeng feedback SDK's conversation screen: there is no feedback service behind it, so it
// only says so.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConversationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("意见反馈服务暂不可用");
		setContentView(text);
	}
}
