/*
 * Shows the user's bound bank card from the cached account and offers an unbind button, which
 * MyCardUnbindClickListener handles. onCreate binds views, fills them, then attaches listeners.
 * When no account is cached, the account is empty or it has no bank data, the views keep their
 * layout contents.
 */
package com.braviza.finance.activity.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.ActionBar;

public class MyCardActivity extends BaseActivity {

    private ActionBar actionBar;
    ImageView bankLogo;
    private TextView bankName;
    private TextView bankDesc;
    private TextView openButton;
    /**
     * A package-visible field, unlike the other card values, which are locals, so other classes in
     * this package can read it.
     */
    String bankNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        bankLogo = findView(R.id.bank_logo);
        bankName = findView(R.id.bank_name);
        bankDesc = findView(R.id.bank_desc);
        openButton = findView(R.id.open);
    }

    private void initData() {
        actionBar.setTitle(R.string.bind_my_card);

        AccountResp account = BaseResponse.load(this, AccountResp.class);
        if (account != null && !account.isEmpty()) {
            if (!account.isBankEmpty()) {
                String bankLogoUrl = account.getBankLogo();
                String bankNameExtra = account.getBankName();
                bankNumber = account.getBankNo();
                String bankCardTypeName = account.getBankCardType();
                // The logo URL is passed to the loader directly. Called from onCreate,
                // runOnUiThread runs the loader immediately.
                runOnUiThread(new MyCardImageLoader(this, bankLogoUrl));
                bankName.setText(bankNameExtra);
                String cardNumber = "";
                // The masking matches BindCardActivity: "1234567890" shows "7890", shorter numbers
                // are shown whole, and an empty number gives "".
                if (!TextUtils.isEmpty(bankNumber)) {
                    if (bankNumber.length() > 4) {
                        cardNumber = bankNumber.substring(bankNumber.length() - 4);
                    } else {
                        cardNumber = bankNumber;
                    }
                }
                bankDesc.setText("尾号 " + cardNumber + " " + bankCardTypeName);
            }
        }
    }

    private void initListeners() {
        actionBar.setLeftListener(new MyCardBackListener(this));
        openButton.setOnClickListener(new MyCardUnbindClickListener(this));
    }
}
