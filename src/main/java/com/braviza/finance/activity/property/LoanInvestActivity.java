/*
 * Shows loan and investment figures loaded from TradeApi through a LoanInvestInfoCallback, with
 * buttons for buying or selling and for repaying. The invest and repay actions both finish in an
 * InvestFinishCallback that holds this activity, so both end the same way. The data request is
 * sent from initData, before the click listeners are bound.
 */
package com.braviza.finance.activity.property;

import android.os.Bundle;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

public class LoanInvestActivity extends BaseActivity {
    private ActionBar actionBar;

    TextView rmbView;

    TextView sakView;

    TextView profitView;

    TextView buySellButton;

    TextView repaymentButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_invest);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        rmbView = findView(R.id.loan_rmb);
        sakView = findView(R.id.loan_sak);
        profitView = findView(R.id.loan_profit);
        buySellButton = findView(R.id.buy_sell);
        repaymentButton = findView(R.id.repayment);
    }

    private void initData() {
        actionBar.setTitle(R.string.property_my_borrow);
        loadData();
    }

    private void bindListeners() {
        actionBar.setLeftListener(new InvestCloseClickListener(this));
        actionBar.setRightText(R.string.my_borrow_request_desc, new HelpDetailClickListener(this));
        buySellButton.setOnClickListener(new BuySellClickListener(this));
        repaymentButton.setOnClickListener(new RepaymentClickListener(this));
    }

    private void loadData() {
        TradeApi.loadLoanInvestInfo(this, new LoanInvestInfoCallback(this));
    }

    /**
     * Passes type to TradeApi unchanged; this method does not check its value.
     */
    final void investLoan(int type) {
        TradeApi.investLoan(this, type, new InvestFinishCallback(this));
    }

    /**
     * Shares InvestFinishCallback with investLoan, so a repayment finishes through the same path
     * as an investment.
     */
    final void repayLoan() {
        TradeApi.repayLoan(this, new InvestFinishCallback(this));
    }
}
