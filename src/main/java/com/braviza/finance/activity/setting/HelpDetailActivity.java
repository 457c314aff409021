/*
 * Shows one or more help entries in a list. The caller passes the entries in the detail_list
 * parcelable extra, with an optional title extra. initData chooses the title, copies the entries
 * into HelpDetailAdapter and attaches it to the list view, and initListeners wires the back
 * button. HelpItemClickListener opens this screen with a single entry and no title.
 */
package com.braviza.finance.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.DetailItem;
import com.braviza.finance.view.ActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助详情
 */
public class HelpDetailActivity extends BaseActivity {

    private ActionBar actionBar;
    private ListView listView;
    private HelpDetailAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        listView = findView(R.id.list_view);
    }

    private void initData() {
        // A missing or empty title falls back to the generic help title.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            actionBar.setTitle(R.string.setting_help);
        } else {
            actionBar.setTitle(title);
        }
        // The detail_list extra is required: setItems calls addAll, which throws
        // NullPointerException for a null list.
        ArrayList<DetailItem> detailItemList = getIntent().getParcelableArrayListExtra("detail_list");
        adapter = new HelpDetailAdapter();
        adapter.setItems(detailItemList);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        actionBar.setLeftListener(new HelpDetailBackListener(this));
    }

    /**
     * Adapter over a private copy of the entries; each row shows an optional title and a content
     * text.
     */
    class HelpDetailAdapter extends BaseAdapter {

        private List<DetailItem> items = new ArrayList<>();
        private LayoutInflater inflater = LayoutInflater.from(HelpDetailActivity.this);

        public HelpDetailAdapter() {
        }

        /**
         * Replaces the contents rather than appending, so calling it again does not duplicate
         * rows.
         */
        public void setItems(List<DetailItem> detailItemList) {
            items.clear();
            items.addAll(detailItemList);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getDetailItem(position);
        }

        public DetailItem getDetailItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so rows are told apart by position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HelpDetailViewHolder holder;
            // A new row inflates the layout once and caches its two text views in a holder tag.
            // Recycled rows reuse that holder, so each bind must set every field again.
            if (convertView == null) {
                holder = new HelpDetailViewHolder();
                convertView = inflater.inflate(R.layout.item_help_detail_list, parent, false);
                holder.titleView = HelpDetailActivity.this.findView(convertView, R.id.title);
                holder.contentView = HelpDetailActivity.this.findView(convertView, R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (HelpDetailViewHolder) convertView.getTag();
            }
            DetailItem item = getDetailItem(position);
            if (item != null) {
                // An empty title hides the title view. The VISIBLE branch is needed because a
                // recycled row may have been hidden for an earlier entry.
                if (TextUtils.isEmpty(item.title)) {
                    holder.titleView.setVisibility(View.GONE);
                } else {
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.titleView.setText(item.title);
                }
                // Null or empty content becomes an empty string, so stale text from a recycled row
                // is cleared.
                holder.contentView.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
            }
            return convertView;
        }

        class HelpDetailViewHolder {
            public TextView titleView;
            public TextView contentView;
        }
    }
}
