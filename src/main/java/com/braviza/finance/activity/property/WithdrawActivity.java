/*
 * Withdrawal screen for the bank card named in the Intent extras, showing its logo, name, last
 * four characters and type, plus fee text from SettingResp. Submitting an amount goes through
 * WithdrawSubmitListener, which asks for the password in a popup; WithdrawPasswordCallback then
 * calls CardPayApi.withdraw, and WithdrawResultCallback closes the screen on success. bankLogoView
 * and moneyInput are package-private because those helper classes read them.
 */
package com.braviza.finance.activity.property;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.view.ActionBar;

//提现
public class WithdrawActivity extends BaseActivity {

	private ActionBar actionBar;
	
	ImageView bankLogoView;
	private TextView bankNameView;
	private TextView bankDescView;
	private TextView feeView;
	
	EditText moneyInput;
	
	private RelativeLayout dealPasswordLayout;
	private EditText dealPasswordInput;
	private TextView submitView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		
		findViews();
		setupViews();
		bindListeners();
	}
	
	private void findViews() {
		actionBar = findView(R.id.action_bar);
		
		bankLogoView = findView(R.id.bank_logo);
		bankNameView = findView(R.id.bank_name);
		bankDescView = findView(R.id.bank_desc);
		feeView = findView(R.id.desc2);
		
		moneyInput = findView(R.id.money_in_rmb);
		dealPasswordLayout = findView(R.id.deal_password_layout);
		dealPasswordInput = findView(R.id.deal_password);
		submitView = findView(R.id.submit);
	}
	
	private void setupViews() {
		actionBar.setTitle(R.string.property_cash);
		
		String bankLogo = getIntent().getStringExtra("bankLogo");
		String bankName = getIntent().getStringExtra("bankName");
		String bankNumber = getIntent().getStringExtra("bankNumber");
		String bankCardTypeName = getIntent().getStringExtra("bankCardTypeName");
		// Runs at once, as onCreate is already on the UI thread; the image itself arrives
		// asynchronously through Universal Image Loader.
		runOnUiThread(new WithdrawBankLogoLoader(this, bankLogo));
		bankNameView.setText(bankName);
		
		// Same masking as the recharge screen: "12345678" shows as "5678", four or fewer
		// characters stay whole, and null or empty shows nothing.
		if(!TextUtils.isEmpty(bankNumber)) {
			if(bankNumber.length() > 4) {
				bankNumber = bankNumber.substring(bankNumber.length() - 4);
			}
		}else {
			bankNumber = "";
		}
		bankDescView.setText("尾号 " + bankNumber + " " + bankCardTypeName);
		// Without settings the fee view keeps whatever text it already had.
		SettingResp setting = SettingResp.load(this);
		if(setting != null) {
			feeView.setText(setting.getMoneyOutFee());
		}
	}
	
	private void bindListeners() {
		actionBar.setLeftListener(new WithdrawBackListener(this));
		moneyInput.addTextChangedListener(new WithdrawMoneyWatcher(this));
		submitView.setOnClickListener(new WithdrawSubmitListener(this));
	}
}
