/*
 * Collects a count, password and optional SMS check code for a transfer to the account and address
 * from the intent, and titles itself by the type extra. The countdown helper is built in initData
 * before bindListeners attaches its resend listener, so that order must stay.
 */
package com.braviza.finance.activity.pay;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.util.CountdownUtil;
import com.braviza.finance.view.ActionBar;

public class PhonePayActivity extends BaseActivity {

  private ActionBar actionBar;
  private TextView getCheckCodeView;
  private EditText passwordInput;
  private RelativeLayout checkCodeLayout;
  private View bottomDivider;
  private TextView submitView;

  EditText countInput;
  EditText checkCodeInput;
  String account;
  String address;

  CountdownUtil verifyCodeTimer;
  /**
   * Defaults to 3. initData replaces it with the "type" extra, which also falls back to 3 when
   * absent.
   */
  private int payType = 3;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_pay_phone);

    initViews();
    initData();
    bindListeners();
  }

  private void initViews() {
    actionBar = findView(R.id.action_bar);
    countInput = findView(R.id.count);
    passwordInput = findView(R.id.password);
    checkCodeInput = findView(R.id.check_code);
    getCheckCodeView = findView(R.id.get_check_code);
    checkCodeLayout = findView(R.id.check_code_layout);
    bottomDivider = findView(R.id.bottom_divider);
    submitView = findView(R.id.submit);
  }

  private void initData() {
    account = getIntent().getStringExtra("account");
    address = getIntent().getStringExtra("address");
    payType = getIntent().getIntExtra("type", 3);
    // Only type 2 gets the SAK title; every other type, including the default 3, is titled as a
    // phone payment.
    if (payType == 2) {
      actionBar.setTitle(R.string.pay_sak);
    } else {
      actionBar.setTitle(R.string.pay_phone);
    }
    // Same check-code rule as the business pay screen: the row is shown unless the account is
    // non-empty and all digits.
    if (TextUtils.isEmpty(account) || !TextUtils.isDigitsOnly(account)) {
      checkCodeLayout.setVisibility(View.VISIBLE);
      bottomDivider.setVisibility(View.VISIBLE);
    } else {
      checkCodeLayout.setVisibility(View.GONE);
      bottomDivider.setVisibility(View.GONE);
    }
    verifyCodeTimer = new CountdownUtil(this, "transfer", getCheckCodeView);
  }

  private void bindListeners() {
    actionBar.setLeftListener(new PhonePayExitListener(this));
    countInput.addTextChangedListener(new PhonePayTextWatcher(this));
    verifyCodeTimer.setResendListener(new PhonePayResendListener(this));
    submitView.setOnClickListener(new PhonePayConfirmListener(this));
  }

  void sendCode(Context ctx, String mobile) {
    SakApi.sendSakSms(ctx, mobile, new PhonePayCodeCallback(this));
  }
}
