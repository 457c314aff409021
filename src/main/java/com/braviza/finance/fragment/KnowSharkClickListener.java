/*
 * Builds three help entries from string resources and opens HelpListActivity with them as a list
 * of Parcelable items in the detail_list extra.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.activity.setting.HelpListActivity;
import com.braviza.finance.data.DetailItem;

import java.util.ArrayList;

/**
 * Opens the help list with the introduction to SAK, dealing and recharging.
 */
class KnowSharkClickListener implements View.OnClickListener {
    final DealFragment fragment;

    KnowSharkClickListener(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Entries appear in the order added: SAK introduction, dealing, then recharging.
        ArrayList<DetailItem> list = new ArrayList<DetailItem>();
        list.add(createItem(R.string.help_what_is_sak, R.string.help_sak_intro));
        list.add(createItem(R.string.help_deal_title, R.string.help_deal_content));
        list.add(createItem(R.string.help_recharge_title, R.string.help_recharge_content));
        Intent intent = new Intent(fragment.getActivity(), HelpListActivity.class);
        // The receiving screen has to read the list under this same detail_list key.
        intent.putExtra("detail_list", list);
        fragment.startActivity(intent);
    }

    /**
     * Resolves both strings through the fragment, which must still be attached to an activity when
     * the click arrives.
     */
    private DetailItem createItem(int titleId, int contentId) {
        DetailItem item = new DetailItem();
        item.title = fragment.getString(titleId);
        item.content = fragment.getString(contentId);
        return item;
    }
}
