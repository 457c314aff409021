/*
 * Shows the shared success layout titled with deal_buy_express, with the action bar's back control
 * and the next button handed to listeners built around this activity.
 */
package com.braviza.finance.activity.deal;

import android.os.Bundle;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

/**
 * 购买sak
 * 
 */
public class BuySuccActivity extends BaseActivity {

    private ActionBar actionBar;

    private TextView titleView;
    private TextView descView;
    private TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_succ);

        // Views must be found before initData sets the title and bindListeners attaches the
        // handlers.
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        titleView = findView(R.id.title);
        descView = findView(R.id.desc);
        nextButton = findView(R.id.next);
    }

    private void initData() {
        actionBar.setTitle(R.string.deal_buy_express);
    }

    private void bindListeners() {
        actionBar.setLeftListener(new BuySuccBackListener(this));
        nextButton.setOnClickListener(new BuySuccCloseListener(this));
    }
}
