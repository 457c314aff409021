/*
 * Screen for setting or changing the six-character deal password. onCreate finds the views,
 * initData picks the mode from the isFirstTime extra, and initListeners attaches separate listener
 * classes that read the package-visible password fields. Submission goes through
 * SubmitDealListener and ChangeDealResponseCallback. The forget link starts ResetDealActivity with
 * request code 100, and a successful reset is passed back to this screen's caller as RESULT_OK
 * with isSet=true.
 */
package com.braviza.finance.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

/**
 * 交易密码修改/设置
 */
public class DealPasswordActivity extends BaseActivity {

    private ActionBar actionBar;
    /**
     * Package-visible so that EyeToggleListener and SubmitDealListener can read it and change its
     * input type.
     */
    TextView originalPassword;
    TextView newPassword;
    private View divider;
    private RelativeLayout originalPasswordLayout;
    private ImageView eye;
    private TextView submit;
    private TextView forget;

    private boolean firstTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_password);

        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        originalPassword = findView(R.id.original_deal_password);
        newPassword = findView(R.id.new_deal_password);
        divider = findView(R.id.divider);
        originalPasswordLayout = findView(R.id.original_deal_password_layout);
        eye = findView(R.id.eye);
        submit = findView(R.id.submit);
        forget = findView(R.id.forget);
    }

    private void initData() {
        // Default result, so leaving through the back button, or finishing without a success,
        // reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        firstTime = getIntent().getBooleanExtra("isFirstTime", false);
        if (firstTime) {
            actionBar.setTitle(R.string.setting_set_deal_password);
            originalPasswordLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            actionBar.setTitle(R.string.setting_change_deal_password);
        }

        // Seeds the tag that EyeToggleListener casts to Boolean; without it, the first toggle
        // click would fail on a null tag.
        eye.setTag(true);
    }

    private void initListeners() {
        actionBar.setLeftListener(new DealPasswordBackListener(this));
        eye.setOnClickListener(new EyeToggleListener(this));
        submit.setOnClickListener(new SubmitDealListener(this));
        forget.setOnClickListener(new ResetDealOpenListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code ResetDealOpenListener uses, and a successful reset counts as the
        // password being set.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("isSet", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
