/*
 * Settings screen. onCreate finds the views, initData uses the locally stored AccountResp to
 * decide what to show, and initListeners hands each row to its own listener class. Without a
 * stored, non-empty account, the password section and logout are hidden. Otherwise the
 * deal-password hint shows set or unset depending on isNameAuthEmpty. A RESULT_OK return for
 * request code 100 switches the hint to set.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.ActionBar;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private ActionBar actionBar;
    private LinearLayout passwordLayout;
    private RelativeLayout changePayLayout;
    private RelativeLayout changeDealLayout;
    private RelativeLayout changeLoginLayout;
    private TextView changeDealDesc;
    private TextView changeDealHint;
    private RelativeLayout aboutLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout upgradeLayout;
    private TextView logoutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        passwordLayout = findView(R.id.password_layout);
        changePayLayout = findView(R.id.change_pay_layout);
        changeDealLayout = findView(R.id.change_deal_layout);
        changeLoginLayout = findView(R.id.change_login_layout);
        aboutLayout = findView(R.id.about_layout);
        helpLayout = findView(R.id.help_layout);
        upgradeLayout = findView(R.id.upgrade_layout);
        changeDealDesc = findView(R.id.change_deal_desc);
        changeDealHint = findView(R.id.change_deal_hint);
        logoutView = findView(R.id.logout);
    }

    private void initData() {
        actionBar.setTitle(R.string.setting);

        // A null or empty stored response takes the else branch below.
        AccountResp accountResp = BaseResponse.load(this, AccountResp.class);
        if (accountResp != null && !accountResp.isEmpty()) {
            // The hint follows name authentication: when isNameAuthEmpty is true it shows unset,
            // and when false it shows set.
            if (accountResp.isNameAuthEmpty()) {
                updateDealPasswordState(false);
            } else {
                updateDealPasswordState(true);
            }
        } else {
            // Hides the password section and logout, but still sets the hint to unset.
            passwordLayout.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            updateDealPasswordState(false);
        }
    }

    /**
     * Only the hint changes with isSet; the description is the same change-deal-password string in
     * both cases.
     */
    private void updateDealPasswordState(boolean isSet) {
        changeDealDesc.setText(R.string.setting_change_deal_password);
        if (isSet) {
            changeDealHint.setText(R.string.setting_set);
        } else {
            changeDealHint.setText(R.string.setting_unset);
        }
    }

    private void initListeners() {
        actionBar.setLeftListener(new BackClickListener(this));
        logoutView.setOnClickListener(new LogoutClickListener(this));
        changePayLayout.setOnClickListener(new NoOpClickListener(this));
        changeDealLayout.setOnClickListener(new DealPasswordClickListener(this));
        changeLoginLayout.setOnClickListener(new LoginPasswordClickListener(this));
        aboutLayout.setOnClickListener(new OpenAboutListener(this));
        helpLayout.setOnClickListener(new OpenHelpListener(this));
        upgradeLayout.setOnClickListener(new UpgradeListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK counts; a canceled return leaves the hint
        // unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            updateDealPasswordState(true);
        }
    }
}
