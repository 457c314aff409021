/*
 * Shows the invite-code entry screen and the user's invitation history. onCreate runs initViews,
 * initData and bindListeners in that order, so every view exists before initData sets text and
 * visibility, and listeners are attached last. The "isInvited" intent extra decides whether the
 * code entry block is shown, and the description comes from stored SettingResp data. History is
 * requested through AccountApi with an InviteHistoryCallback that holds this activity. The adapter
 * starts empty and only changes through setItems.
 */
package com.braviza.finance.activity.property;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.InviteItem;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendActivity extends BaseActivity {
    private ActionBar actionBar;

    private TextView descView;

    private LinearLayout inviteLayout;

    private TextView submitButton;

    EditText inviteCodeInput;

    private PullToRefreshListView listView;

    InviteAdapter adapter;

    /**
     * Read from the "bonus" intent extra; it stays null when the caller sends none.
     */
    String bonus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        descView = findView(R.id.desc);
        inviteLayout = findView(R.id.invite_layout);
        inviteCodeInput = findView(R.id.invite_code);
        submitButton = findView(R.id.submit);
        listView = findView(R.id.list_view);
        // The item layout doubles as the column header row of the list
        View headView = LayoutInflater.from(this).inflate(R.layout.item_invite_list, null);
        // The common background colour sets the header row apart from the data rows, which use the
        // same layout.
        headView.setBackgroundColor(getResources().getColor(R.color.common_bg));
        ((ListView) listView.getRefreshableView()).addHeaderView(headView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_list_empty, null);
        // The empty view appears whenever the adapter reports a count of zero, including before
        // history arrives.
        listView.setEmptyView(emptyView);
        adapter = new InviteAdapter();
        listView.setAdapter(adapter);
    }

    private void initData() {
        actionBar.setTitle(R.string.invite_auth);
        bonus = getIntent().getStringExtra("bonus");
        // Defaults to false, so a missing extra leaves the code entry block visible.
        boolean isInvited = getIntent().getBooleanExtra("isInvited", false);
        updateInviteState(isInvited);
        loadInviteInfo();
    }

    /**
     * Hides the code entry block when already invited and shows it otherwise, then re-reads the
     * description from stored settings on every call; with no stored settings the description text
     * is left unchanged.
     */
    void updateInviteState(boolean isInvited) {
        if (isInvited) {
            inviteLayout.setVisibility(View.GONE);
        } else {
            inviteLayout.setVisibility(View.VISIBLE);
        }
        SettingResp resp = SettingResp.load(this);
        if (resp != null) {
            descView.setText(resp.getInvitationDescription());
        }
    }


    private void bindListeners() {
        actionBar.setLeftListener(new InviteFriendBackListener(this));
        actionBar.setRightText(R.string.invite_friend, new InviteFriendMyInviteListener(this));
        submitButton.setOnClickListener(new InviteFriendCodeSubmitListener(this));
    }

    private void loadInviteInfo() {
        AccountApi.getInvitationHistory(this, new InviteHistoryCallback(this));
    }


    /**
     * Backs the history list with its own list, so the ListView only sees items handed over
     * through setItems.
     */
    class InviteAdapter extends BaseAdapter {
        private List<InviteItem> items;

        private LayoutInflater inflater;

        public InviteAdapter() {
            items = new ArrayList<InviteItem>();
            inflater = LayoutInflater.from(InviteFriendActivity.this);
        }

        /**
         * Replaces the contents rather than keeping the caller's list, so later changes to the
         * argument do not reach the adapter; the argument must not be null because addAll needs a
         * collection.
         */
        public void setItems(List<InviteItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getInviteItem(position);
        }

        public InviteItem getInviteItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; BaseAdapter does not claim stable ids, so the ListView does
            // not rely on these values.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled row already carries its ViewHolder as its tag, so the lookups run only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_invite_list, parent, false);
                holder.accountView = findView(convertView, R.id.account);
                holder.sakView = findView(convertView, R.id.sak);
                holder.timeView = findView(convertView, R.id.time);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            InviteItem item = getInviteItem(position);
            if (item != null) {
                // A null or empty mobile number or amount is shown as an empty string rather than
                // leaving the recycled row's old text.
                holder.accountView.setText(TextUtils.isEmpty(item.mobile) ? "" : item.mobile);
                holder.sakView.setText(TextUtils.isEmpty(item.number) ? "" : item.number);
                holder.timeView.setText(item.getTime());
            }
            return convertView;
        }

        class ViewHolder {
            public TextView accountView;

            public TextView sakView;

            public TextView timeView;
        }
    }
}
