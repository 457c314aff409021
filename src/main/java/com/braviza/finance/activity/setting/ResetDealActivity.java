/*
 * Screen for resetting the deal password with a verification code. It shows the stored account's
 * mobile number as read-only text and drives the get-code view with a CountdownUtil, whose resend
 * callback calls requestCheckCode. Submission is left to ResetDealClickListener, which reads the
 * package-visible inputs. The screen starts as RESULT_CANCELED, and DealPasswordActivity reacts
 * only to a RESULT_OK result.
 */
package com.braviza.finance.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.CountdownUtil;
import com.braviza.finance.view.ActionBar;

/**
 * 通过重置修改交易密码
 */
public class ResetDealActivity extends BaseActivity {

    private ActionBar actionBar;
    private TextView mobileView;
    TextView dealPasswordView;
    EditText checkCodeInput;
    private TextView getCheckCodeView;
    EditText idCardNoInput;
    EditText nameInput;
    private TextView submitView;

    /**
     * Shared with ResetDealBackListener, which resets it before closing the screen.
     */
    CountdownUtil checkCodeSender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_deal_password);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        mobileView = findView(R.id.mobile);
        dealPasswordView = findView(R.id.deal_password);
        checkCodeInput = findView(R.id.check_code);
        getCheckCodeView = findView(R.id.get_check_code);
        idCardNoInput = findView(R.id.id_card_no);
        nameInput = findView(R.id.name);
        submitView = findView(R.id.submit);
    }

    private void initData() {
        setResult(RESULT_CANCELED);
        actionBar.setTitle(R.string.setting_change_deal_password);
        checkCodeSender = new CountdownUtil(this, "resetDealPassword", getCheckCodeView);
        // A null key listener blocks keyboard editing, so the mobile field only displays the
        // stored number.
        mobileView.setKeyListener(null);
        AccountResp accountResp = BaseResponse.load(this, AccountResp.class);
        // Without a stored, non-empty account, the mobile field is left as the layout defines it.
        if (accountResp != null && !accountResp.isEmpty()) {
            mobileView.setText(accountResp.getMobile());
        }
    }

    private void initListeners() {
        actionBar.setLeftListener(new ResetDealBackListener(this));
        checkCodeSender.setResendListener(new ResetDealCheckCodeCallback(this));
        submitView.setOnClickListener(new ResetDealClickListener(this));
    }

    /**
     * Sends the verification-code request through CardPayApi; ResetDealSendCodeCallback handles
     * the reply.
     */
    void requestCheckCode(Context context) {
        CardPayApi.sendMessage(context, new ResetDealSendCodeCallback(this));
    }
}
