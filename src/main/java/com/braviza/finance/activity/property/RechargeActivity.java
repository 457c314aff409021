/*
 * Recharges from a bank card described by Intent extras, in two steps driven by helper classes in
 * this package. Code requests go through the countdown's resend listener: the first calls
 * requestRecharge, whose RechargeTokenCallback stores serialNo, starts the countdown and locks the
 * amount, and later ones call resendRechargeCode with that serialNo. The submit button first
 * reveals the code field and sets confirming, and a second tap sends the code together with
 * serialNo. The package-private fields are the state these helpers share.
 */
package com.braviza.finance.activity.property;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.ActionBar;

//充值
public class RechargeActivity extends BaseActivity {

	private ActionBar actionBar;
	
	ImageView bankLogoView;
	private TextView bankNameView;
	private TextView bankDescView;
	private TextView descView;
	
	EditText moneyInput;
	
	RelativeLayout checkCodeLayout; //验证码布局，第一次点确定时出现
	EditText checkCodeInput;
	private TextView getCodeView;
	
	TextView submitView;
	
	private String mobile;
	
	/**
	 * Empty until RechargeTokenCallback sets it; RechargeTimerCallback uses that emptiness to
	 * choose between a new token request and a resend.
	 */
	String serialNo;
	com.braviza.finance.util.CountdownUtil countdownTimer;
	/**
	 * False until the first submit tap with a non-empty amount, after which RechargeSubmitListener
	 * takes the confirm branch.
	 */
	boolean confirming;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		
		findViews();
		setupViews();
		bindListeners();
	}
	
	private void findViews() {
		actionBar = findView(R.id.action_bar);
		
		bankLogoView = findView(R.id.bank_logo);
		bankNameView = findView(R.id.bank_name);
		bankDescView = findView(R.id.bank_desc);
		descView = findView(R.id.desc2);
		
		moneyInput = findView(R.id.money_in_rmb);
		checkCodeLayout = findView(R.id.check_code_layout);
		checkCodeInput = findView(R.id.check_code);
		getCodeView = findView(R.id.get_check_code);
		submitView = findView(R.id.submit);
	}
	
	private void setupViews() {
		actionBar.setTitle(R.string.property_recharge);
		SettingResp setting = SettingResp.load(this);
		if(setting != null) {
			descView.setText(setting.getMoneyInBonus());
		}
		
		// Must be created here, before bindListeners calls setResendListener on it, so the
		// findViews, setupViews, bindListeners order in onCreate matters.
		countdownTimer = new com.braviza.finance.util.CountdownUtil(this, "recharge", getCodeView);
		
		String bankLogo = getIntent().getStringExtra("bankLogo");
		String bankName = getIntent().getStringExtra("bankName");
		String bankNumber = getIntent().getStringExtra("bankNumber");
		String bankCardTypeName = getIntent().getStringExtra("bankCardTypeName");
		mobile = getIntent().getStringExtra("mobile");
		// onCreate runs on the UI thread, so runOnUiThread runs the loader immediately instead of
		// posting it.
		runOnUiThread(new RechargeBankLogoLoader(this, bankLogo));
		bankNameView.setText(bankName);
		
		if(!TextUtils.isEmpty(bankNumber)) {
			// Only the last four characters are kept, so "12345678" becomes "5678"; four or fewer
			// characters stay whole, and a null or empty number shows nothing.
			if(bankNumber.length() > 4) {
				bankNumber = bankNumber.substring(bankNumber.length() - 4);
			}
		}else {
			bankNumber = "";
		}
		bankDescView.setText("尾号 " + bankNumber + " " + bankCardTypeName);
	}
	
	private void bindListeners() {
		actionBar.setLeftListener(new RechargeBackListener(this));
		actionBar.setRightText(R.string.recharge_limit, new RechargeAgreementListener(this));
		
		moneyInput.addTextChangedListener(new RechargeMoneyWatcher(this));
		countdownTimer.setResendListener(new RechargeTimerCallback(this));
		submitView.setOnClickListener(new RechargeSubmitListener(this));
	}
	
	/**
	 * Converts yuan to whole cents through NumberUtils.formatAmount, so "12.5" is sent as "1250".
	 */
	void requestRecharge(Context context, String money) {
		money = NumberUtils.formatAmount(money);
		CardPayApi.fastPayToken(context, money, new RechargeTokenCallback(this));
	}
	
	/**
	 * Reuses the serial number from the first request; RechargeCodeCallback only restarts the
	 * countdown, so serialNo stays as it was.
	 */
	final void resendRechargeCode(Context context, String serialNo) {
		CardPayApi.resendFastPayCode(context, serialNo, new RechargeCodeCallback(this));
	}
}
