/*
 * Shows a list of messages under an action bar. Tapping a row opens that item's url in a web
 * screen, and the left button closes the screen. onCreate sets the layout, finds the views, fills
 * them and attaches listeners, in that order, because each step uses views the earlier one looked
 * up. The list content comes from an adapter that builds its items in its constructor.
 */
package com.braviza.finance.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
  private ActionBar actionBar;
  private ListView listView;

  /**
   * Package-private so that MessageItemClickListener can look up the tapped item's url through it.
   */
  MessageAdapter adapter;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_message);

    initViews();
    initData();
    bindListeners();
  }

  private void initViews() {
    actionBar = findView(R.id.action_bar);
    listView = findView(R.id.list_view);
  }

  private void initData() {
    actionBar.setTitle(R.string.deal_message);
    adapter = new MessageAdapter();
    listView.setAdapter(adapter);
  }

  private void bindListeners() {
    actionBar.setLeftListener(new MessageBackListener(this));
    listView.setOnItemClickListener(new MessageItemClickListener(this));
  }

  class MessageItem {
    public String imageUrl;
    public String title;
    public String content;
    public String url;
  }

  class MessageAdapter extends BaseAdapter {
    private List<MessageItem> items = new ArrayList<>();
    private LayoutInflater inflater;

    /**
     * The list is filled here with three fixed entries that have empty image urls. Nothing else in
     * this class adds to or changes it.
     */
    public MessageAdapter() {
      inflater = LayoutInflater.from(MessageActivity.this);
      MessageItem item = new MessageItem();
      item.imageUrl = "";
      item.title = "test1";
      item.content = "test1 test1 test1 test1";
      item.url = "www.baidu.com";
      items.add(item);
      item = new MessageItem();
      item.imageUrl = "";
      item.title = "test2";
      item.content = "test1 test1 test1 test1";
      item.url = "www.baidu.com";
      items.add(item);
      item = new MessageItem();
      item.imageUrl = "";
      item.title = "test3";
      item.content = "test1 test1 test1 test1";
      item.url = "www.baidu.com";
      items.add(item);
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public Object getItem(int position) {
      return getMessage(position);
    }

    public MessageItem getMessage(int position) {
      return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart; click handling relies on the position
     * instead.
     */
    @Override public long getItemId(int position) {
      return 0;
    }

    /**
     * A new row is inflated, and its child views are cached in a ViewHolder tag, only when no
     * recycled view is offered. Later calls just read the tag back.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_message_list, parent, false);
        holder.image = findView(convertView, R.id.image);
        holder.title = (TextView) findView(convertView, R.id.title);
        holder.content = (TextView) findView(convertView, R.id.content);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      MessageItem message = getMessage(position);
      if (message != null) {
        // Null or empty text becomes an empty string, so a reused row never keeps the previous
        // item's text.
        holder.title.setText(TextUtils.isEmpty(message.title) ? "" : message.title);
        holder.content.setText(TextUtils.isEmpty(message.content) ? "" : message.content);
      }
      return convertView;
    }

    class ViewHolder {
      public ImageView image;
      public TextView title;
      public TextView content;
    }
  }
}
