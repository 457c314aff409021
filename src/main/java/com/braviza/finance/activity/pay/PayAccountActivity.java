/*
 * Shows a pay account and wallet address taken from the intent, with the title and field setup
 * chosen by an integer payType. For types other than 3, it also asks the server which mobile
 * belongs to the address; MobileLookupCallback handles the answer. The back, account-edit and
 * next-button listeners are bound last.
 */
package com.braviza.finance.activity.pay;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

public class PayAccountActivity extends BaseActivity {
  private ActionBar actionBar;

  EditText accountInput;
  TextView addressView;
  TextView nextView;

  int payType;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_pay_address);

    initViews();
    initData();
    bindListeners();
  }

  private void initViews() {
    actionBar = findView(R.id.action_bar);
    accountInput = findView(R.id.account);
    addressView = findView(R.id.address);
    nextView = findView(R.id.next);
  }

  private void initData() {
    // A missing "payType" extra counts as 1. Types 1 and 2 lock the account field and grey its
    // text, while type 3 keeps it editable and relabels the next button. Any other value changes
    // neither the title nor the field.
    payType = getIntent().getIntExtra("payType", 1);
    if (payType == 1) {
      actionBar.setTitle(R.string.pay_business);
      accountInput.setEnabled(false);
      accountInput.setTextColor(getResources().getColor(R.color.common_semi_trans_black));
    } else if (payType == 2) {
      actionBar.setTitle(R.string.pay_sak);
      accountInput.setEnabled(false);
      accountInput.setTextColor(getResources().getColor(R.color.common_semi_trans_black));
    } else if (payType == 3) {
      actionBar.setTitle(R.string.pay_phone);
      nextView.setText(R.string.pay_get_purse_address);
    }
    // The account comes from the "phone" extra, and the address from the "address" extra.
    String account = getIntent().getStringExtra("phone");
    accountInput.setText(account);
    String address = getIntent().getStringExtra("address");
    addressView.setText(address);
    if (payType != 3) {
      queryAddress(address);
    }
  }

  private void bindListeners() {
    actionBar.setLeftListener(new PayAccountBackListener(this));
    accountInput.addTextChangedListener(new PayAccountTextWatcher(this));
    nextView.setOnClickListener(new PayAccountNextListener(this));
  }

  private void queryAddress(String address) {
    SakApi.mobileFromWallet(this, address, new MobileLookupCallback(this));
  }
}
