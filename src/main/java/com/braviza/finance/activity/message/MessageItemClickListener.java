/*
 * Opens the tapped message's url in WebShowActivity. The deal message string is passed as the page
 * title, under the extras "title" and "url".
 */
package com.braviza.finance.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braviza.finance.R;
import com.braviza.finance.activity.WebShowActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
  final MessageActivity activity;

  MessageItemClickListener(MessageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes the adapter's list directly, since MessageActivity adds no header rows
    // to the ListView.
    MessageActivity.MessageItem item = activity.adapter.getMessage(position);
    Intent intent = new Intent(activity, WebShowActivity.class);
    intent.putExtra("title", activity.getString(R.string.deal_message));
    intent.putExtra("url", item.url);
    activity.startActivity(intent);
  }
}
