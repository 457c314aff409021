/*
 * Shows the card payment log as an expandable list whose groups are built from each entry's title,
 * with pull-to-refresh from both ends and a popup picker for the log type. loadLogs sends the
 * shared page and optType fields to CardPayApi.queryPayLog with a MyDetailsLogCallback that holds
 * this activity. The adapter's setLogs appends the returned items into groups and expands every
 * group, and clearGroups empties it. initData must create the adapter before its first loadLogs
 * call, because the results are written into that adapter.
 */
package com.braviza.finance.activity.property;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.CardPayItem;
import com.braviza.finance.data.response.cardpay.CardPayLogResp;
import com.braviza.finance.view.ActionBar;
import com.braviza.finance.view.DetailPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class MyDetailsActivity extends BaseActivity {

    ActionBar actionBar;

    PullToRefreshExpandableListView listView;

    /**
     * Created in initData rather than initViews, and null until then.
     */
    CardPayLogAdapter adapter;

    DetailPopupWindow typePicker;

    /**
     * page and optType are sent unchanged to queryPayLog.
     */
    int page = 1;

    /**
     * Starts at TYPE_ALL, so the first query asks for every log type.
     */
    int optType = CardPayItem.TYPE_ALL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_details);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        listView = findView(R.id.list_view);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_list_empty, null);
        listView.setEmptyView(emptyView);
        typePicker = new DetailPopupWindow(this, new MyDetailsTabListener(this));
    }

    private void initData() {
        adapter = new CardPayLogAdapter();
        // BOTH enables pull-down and pull-up, which the refresh listener receives.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ExpandableListView expandableListView = (ExpandableListView) listView.getRefreshableView();
        // A null indicator removes the default expand arrow, and the transparent selector removes
        // the press highlight.
        expandableListView.setGroupIndicator(null);
        expandableListView.setSelector(android.R.color.transparent);
        expandableListView.setAdapter(adapter);
        // The first query passes true for refresh, using page 1 and TYPE_ALL.
        loadLogs(true);
    }


    /**
     * Expands every group each time it runs, so groups created by a new page also open.
     */
    private void expandAllGroups() {
        ExpandableListView expandableListView = (ExpandableListView) listView.getRefreshableView();
        int count = adapter.getGroupCount();
        for (int position = 0; position < count; position++) {
            expandableListView.expandGroup(position);
        }
    }

    private void bindListeners() {
        actionBar.setLeftListener(new MyDetailsBackListener(this));
        actionBar.setTitleWithIcon(R.drawable.my_detail_title_tri, getString(R.string.property_my_detail),
                new MyDetailsToggleClickListener(this));
        listView.setOnRefreshListener(new MyDetailsRefreshListener(this));
    }


    /**
     * Does not change page or optType itself; callers set them before calling.
     */
    void loadLogs(boolean refresh) {
        CardPayApi.queryPayLog(this, page, optType, refresh, new MyDetailsLogCallback(this));
    }


    /**
     * One header row in the list: all entries that share a title.
     */
    class LogGroup {
        public String title;

        public List<LogEntry> entries;

        public LogGroup() {
            entries = new ArrayList<LogEntry>();
        }
    }

    class LogEntry {
        public String type;

        public String time;

        public String number;

        public String msg;
    }

    class CardPayLogAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;

        private List<LogGroup> groups;

        private CardPayLogAdapter() {
            inflater = LayoutInflater.from(MyDetailsActivity.this);
            groups = new ArrayList<LogGroup>();
        }


        public void clearGroups() {
            groups.clear();
            notifyDataSetChanged();
        }

        // Appends the log items, grouped by their title
        public void setLogs(CardPayLogResp resp) {
            // A null response or an empty item list still reaches notifyDataSetChanged and
            // expandAllGroups below.
            if (resp != null) {
                List<CardPayItem> items = resp.getItems();
                if (items != null && !items.isEmpty()) {
                    // Titles "A", "B", "A" give group A with two entries and group B with one, in
                    // first-seen order; a later call with title "A" adds to that same group.
                    for (CardPayItem item : items) {
                        String title = item.getTitle();
                        LogEntry entry = toEntry(item);
                        // toEntry returns null only for a null item, so null items are skipped.
                        if (entry != null) {
                            // A null or empty title never matches, so each such item gets its own
                            // new group.
                            LogGroup group = findGroupByTitle(title);
                            if (group == null) {
                                group = new LogGroup();
                                group.title = title;
                                groups.add(group);
                            }
                            group.entries.add(entry);
                        }
                    }
                }
            }
            notifyDataSetChanged();
            expandAllGroups();
        }


        /**
         * Linear search over existing groups; the first group with an equal title wins.
         */
        private LogGroup findGroupByTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                for (LogGroup group : groups) {
                    if (TextUtils.equals(group.title, title)) {
                        return group;
                    }
                }
            }
            return null;
        }

        private LogEntry toEntry(CardPayItem item) {
            LogEntry entry = null;
            if (item != null) {
                entry = new LogEntry();
                entry.type = item.getType(MyDetailsActivity.this);
                entry.msg = item.getMsg();
                entry.time = item.getTime();
                entry.number = item.getNumber();
            }
            return entry;
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItem(groupPosition);
        }

        public LogGroup getGroupItem(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are simply their positions.
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            LogGroup group = getGroupItem(groupPosition);
            // A null group or entry list counts as zero children.
            return group == null || group.entries == null ? 0 : group.entries.size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        public LogEntry getChildItem(int groupPosition, int childPosition) {
            LogGroup group = getGroupItem(groupPosition);
            // A childPosition outside the entry list makes get throw.
            return group == null || group.entries == null ? null : group.entries.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder = null;
            // Group and child rows use separate holder classes because they come from different
            // layouts.
            if (convertView == null) {
                holder = new GroupHolder();
                convertView = inflater.inflate(R.layout.item_my_detail_group, parent, false);
                holder.titleView = findView(convertView, R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            LogGroup group = getGroupItem(groupPosition);
            if (group != null) {
                holder.titleView.setText(group.title);
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            ChildHolder holder = null;
            if (convertView == null) {
                holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.item_my_detail_child, parent, false);
                holder.titleView = findView(convertView, R.id.title);
                holder.timeView = findView(convertView, R.id.time);
                holder.moneyView = findView(convertView, R.id.money);
                holder.statusView = findView(convertView, R.id.status);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            LogEntry entry = getChildItem(groupPosition, childPosition);
            if (entry != null) {
                holder.titleView.setText(entry.type);
                holder.timeView.setText(entry.time);
                holder.moneyView.setText(entry.number);
                holder.statusView.setText(entry.msg);
            }
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupHolder {
            TextView titleView;
        }

        private class ChildHolder {
            TextView titleView;

            TextView timeView;

            TextView moneyView;

            TextView statusView;
        }
    }
}
