/*
 * Lists help entries received in the detail_list parcelable extra, showing each entry's title and
 * content. initData fills HelpListAdapter. initListeners wires the back button and
 * HelpItemClickListener, which reads the package-visible adapter to open the tapped entry in
 * HelpDetailActivity.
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
 * 帮助
 */
public class HelpListActivity extends BaseActivity {

    private ActionBar actionBar;
    private ListView listView;
    /**
     * Package-visible so HelpItemClickListener can fetch the entry at a clicked position.
     */
    HelpListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        listView = findView(R.id.list_view);
    }

    private void initData() {
        actionBar.setTitle(R.string.setting_help);
        // This extra is required; a null list makes setItems throw on addAll.
        ArrayList<DetailItem> detailItemList = getIntent().getParcelableArrayListExtra("detail_list");
        adapter = new HelpListAdapter();
        adapter.setItems(detailItemList);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        actionBar.setLeftListener(new HelpListBackListener(this));
        listView.setOnItemClickListener(new HelpItemClickListener(this));
    }

    class HelpListAdapter extends BaseAdapter {

        private List<DetailItem> items = new ArrayList<>();
        private LayoutInflater inflater = LayoutInflater.from(HelpListActivity.this);

        public HelpListAdapter() {
        }

        /**
         * Clears before copying, so the adapter holds exactly the given entries, in the given
         * order.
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
            // Ids carry no meaning here; HelpItemClickListener uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HelpListViewHolder holder;
            // Holder pattern: the two text views are looked up once per inflated row and then
            // reused from the tag when the list recycles that row.
            if (convertView == null) {
                holder = new HelpListViewHolder();
                convertView = inflater.inflate(R.layout.item_help_list, parent, false);
                holder.titleView = HelpListActivity.this.findView(convertView, R.id.title);
                holder.contentView = HelpListActivity.this.findView(convertView, R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (HelpListViewHolder) convertView.getTag();
            }
            DetailItem item = getDetailItem(position);
            if (item != null) {
                // For each non-null item, both fields are overwritten, with empty strings for null
                // or empty values, so a recycled row never keeps an earlier entry's text.
                holder.titleView.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
                holder.contentView.setText(TextUtils.isEmpty(item.content) ? "" : item.content);
            }
            return convertView;
        }

        class HelpListViewHolder {
            public TextView titleView;
            public TextView contentView;
        }
    }
}
