/*
 * Screen titled as a SAK payment with rate, RMB amount and password views. onCreate looks up the
 * views, sets the title, then binds a back listener and TransferPayCloseListener on the submit
 * view.
 */
package com.braviza.finance.activity.pay;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

public class TransferPayActivity extends BaseActivity {
  private ActionBar actionBar;
  private TextView rateView;
  private EditText rmbInput;
  private EditText passwordInput;
  private TextView submitView;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_pay_transfer);

    initViews();
    initData();
    bindListeners();
  }

  /**
   * The lookups must run before initData and bindListeners, which use the action bar and the
   * submit view found here.
   */
  private void initViews() {
    actionBar = findView(R.id.action_bar);
    rateView = findView(R.id.rate);
    rmbInput = findView(R.id.money_in_rmb);
    passwordInput = findView(R.id.password);
    submitView = findView(R.id.submit);
  }

  private void initData() {
    actionBar.setTitle(R.string.pay_sak);
  }

  private void bindListeners() {
    actionBar.setLeftListener(new TransferPayBackListener(this));
    submitView.setOnClickListener(new TransferPayCloseListener(this));
  }
}
