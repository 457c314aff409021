/*
 * Opens the detail screen for a tapped help entry: it looks the entry up in HelpListActivity's
 * adapter by position and passes it as a one-element detail_list.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braviza.finance.data.DetailItem;

import java.util.ArrayList;

class HelpItemClickListener implements AdapterView.OnItemClickListener {

    final HelpListActivity activity;

    HelpItemClickListener(HelpListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DetailItem detailItem = activity.adapter.getDetailItem(position);
        ArrayList<DetailItem> detailItemList = new ArrayList<>();
        detailItemList.add(detailItem);
        Intent intent = new Intent(activity, HelpDetailActivity.class);
        // No title extra is sent, so HelpDetailActivity shows its default help title. The list is
        // an ArrayList of parcelable items, as the receiver reads it.
        intent.putExtra("detail_list", detailItemList);
        activity.startActivity(intent);
    }
}
