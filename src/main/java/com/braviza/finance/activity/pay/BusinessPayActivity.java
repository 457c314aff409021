/*
 * Collects an RMB amount, shows it converted to SAK at the current rate, and submits it with a
 * password and, for some accounts, an SMS check code. onCreate finds the views, reads the account
 * and address extras, shows a zero rate and requests the real one, then binds listeners. The
 * listeners reach the package-private fields directly.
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
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.ActionBar;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BusinessPayActivity extends BaseActivity {
  private ActionBar actionBar;
  private TextView rateView;
  private TextView sakView;
  private TextView getCheckCodeView;
  private EditText passwordInput;
  private RelativeLayout checkCodeLayout;
  private View bottomDivider;
  private TextView submitView;

  EditText rmbInput;
  EditText checkCodeInput;
  String account;
  String address;

  /**
   * Countdown helper tied to the get-code view under the "transfer" key. The back listener resets
   * it before finishing.
   */
  CountdownUtil verifyCodeTimer;
  private float rate;

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_pay_business);

    initViews();
    initData();
    bindListeners();
  }

  private void initViews() {
    actionBar = findView(R.id.action_bar);
    rateView = findView(R.id.rate);
    rmbInput = findView(R.id.money_in_rmb);
    sakView = findView(R.id.money_in_sak);
    checkCodeInput = findView(R.id.check_code);
    getCheckCodeView = findView(R.id.get_check_code);
    passwordInput = findView(R.id.password);
    checkCodeLayout = findView(R.id.check_code_layout);
    bottomDivider = findView(R.id.bottom_divider);
    submitView = findView(R.id.submit);
  }

  private void initData() {
    account = getIntent().getStringExtra("account");
    address = getIntent().getStringExtra("address");
    actionBar.setTitle(R.string.pay_business);
    verifyCodeTimer = new CountdownUtil(this, "transfer", getCheckCodeView);
    // The check-code row is shown when the account is missing or not all digits, and hidden for an
    // all-digit account. SubmitClickListener applies the same test to decide whether a code is
    // required.
    if (TextUtils.isEmpty(account) || !TextUtils.isDigitsOnly(account)) {
      checkCodeLayout.setVisibility(View.VISIBLE);
      bottomDivider.setVisibility(View.VISIBLE);
    } else {
      checkCodeLayout.setVisibility(View.GONE);
      bottomDivider.setVisibility(View.GONE);
    }
    // Showing rate 0 first fills both the rate line and the converted line before the rate request
    // is made.
    showRate(0f);
    loadRate();
  }

  private void bindListeners() {
    actionBar.setLeftListener(new BusinessPayBackListener(this));
    rmbInput.addTextChangedListener(new AmountTextWatcher(this));
    verifyCodeTimer.setResendListener(new BusinessPayResendListener(this));
    submitView.setOnClickListener(new SubmitClickListener(this));
  }

  /**
   * Stores the rate before recomputing, because updateSakAmount reads the field through
   * getSakAmount.
   */
  void showRate(float rate) {
    this.rate = rate;
    String summary = String.format(getString(R.string.deal_rate), rate + "");
    rateView.setText(summary);
    updateSakAmount();
  }

  final void updateSakAmount() {
    // The result is cut to 4 decimals again for display; for example, 10 RMB at rate 3 shows
    // 3.3333.
    String sakText = NumberUtils.truncateDecimal((getSakAmount() + ""), 4);
    String summary = String.format(getString(R.string.pay_convert_to_sak), sakText);
    sakView.setText(summary);
  }

  /**
   * The amount is parsed only to test for zero; the division uses the typed text itself. Empty
   * text gives "0". For example, 100 at rate 2.5 gives 40.0000, which stripTrailingZeros and
   * toPlainString turn into "40".
   */
  final String getSakAmount() {
    float money = 0f;
    String moneyText = rmbInput.getText().toString();
    if (!TextUtils.isEmpty(moneyText)) {
      money = NumberUtils.parseAmount(this, moneyText);
    }
    // A rate of 0 or below gives 0 rather than dividing by zero or a negative. The typed text is
    // divided in decimal and cut to 4 places: in float, 10.65 / 2.5 gives 4.2599.
    if (rate > 0) {
      return new BigDecimal(money == 0f ? "0" : moneyText).divide(new BigDecimal(rate + ""), 4, RoundingMode.DOWN)
          .stripTrailingZeros().toPlainString();
    } else {
      return "0";
    }
  }

  private void loadRate() {
    SakApi.getSakRate(this, true, new RateLoadedCallback(this));
  }

  /**
   * Requests an SMS code for the given mobile; the resend listener calls this with the activity as
   * the context.
   */
  void sendCode(Context ctx, String mobile) {
    SakApi.sendSakSms(ctx, mobile, new BusinessPayCodeCallback(this));
  }
}
