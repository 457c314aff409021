/*
 * Opens HelpDetailActivity with a one-item detail list that holds the borrow-request introduction
 * text, titled with the request description string.
 */
package com.braviza.finance.activity.property;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.activity.setting.HelpDetailActivity;
import com.braviza.finance.data.DetailItem;

import java.util.ArrayList;

class HelpDetailClickListener implements View.OnClickListener {

    final LoanInvestActivity activity;

    HelpDetailClickListener(LoanInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<DetailItem> list = new ArrayList<DetailItem>();
        DetailItem detailItem = new DetailItem();
        // The empty title leaves the single item showing only its content text.
        detailItem.title = "";
        detailItem.content = activity.getString(R.string.my_borrow_request_intro);
        list.add(detailItem);
        Intent intent = new Intent(activity, HelpDetailActivity.class);
        intent.putExtra("title", activity.getString(R.string.my_borrow_request_desc));
        // The ArrayList goes through the Serializable overload of putExtra, so each DetailItem in
        // it must be serializable when the intent is marshalled.
        intent.putExtra("detail_list", list);
        activity.startActivity(intent);
    }
}
