/*
 * One screen serves both registration and password reset, chosen by the integer "type" extra: 1
 * means reset and any other value means register. The mode sets the title, whether the agreement
 * row is visible, the key the code countdown uses, which SMS request sendCode makes and which
 * submit request RegisterSubmitListener makes. The listeners and callbacks in this package read
 * the package-visible fields directly.
 */
package com.braviza.finance.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.util.CountdownUtil;
import com.braviza.finance.view.ActionBar;

public class RegisterActivity extends BaseActivity {

    private ActionBar actionBar;

    EditText phoneEdit;
    EditText checkCodeEdit;
    private TextView getCodeButton;

    EditText passwordEdit;
    private TextView nextButton;

    private TextView agreementButton;
    private LinearLayout agreementLayout;

    private ImageView eyeIcon;

    /**
     * Created in setupViews, so bindListeners must run after it. The code callbacks start it and
     * the back listener resets it.
     */
    CountdownUtil codeTimer;

    /**
     * 0 is register and 1 is reset; setupViews reads it from the launching intent.
     */
    int type = 0;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.activity_register);

        findViews();
        setupViews();
        bindListeners();
    }

    private void findViews() {
        actionBar = findView(R.id.action_bar);
        phoneEdit = findView(R.id.phone);
        checkCodeEdit = findView(R.id.check_code);
        getCodeButton = findView(R.id.get_check_code);

        passwordEdit = findView(R.id.password);
        eyeIcon = findView(R.id.eye);
        nextButton = findView(R.id.next);

        agreementButton = findView(R.id.agreement);
        agreementLayout = findView(R.id.agreement_layout);
    }

    private void setupViews() {
        // Sets the result to cancelled by default, so LoginActivity closes itself only if a
        // success callback later sets RESULT_OK.
        setResult(RESULT_CANCELED);

        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            actionBar.setTitle(R.string.reset);

            agreementLayout.setVisibility(View.INVISIBLE);

            codeTimer = new CountdownUtil(this, "reset", getCodeButton);

        } else {
            actionBar.setTitle(R.string.register);

            agreementLayout.setVisibility(View.VISIBLE);

            codeTimer = new CountdownUtil(this, "register", getCodeButton);

        }

        // Uses the same Boolean tag scheme as the login screen; the toggle listener needs the tag
        // set before the first click.
        eyeIcon.setTag(Boolean.TRUE);
    }

    private void bindListeners() {
        actionBar.setLeftListener(new RegisterBackListener(this));
        eyeIcon.setOnClickListener(new RegisterPasswordToggleListener(this));
        codeTimer.setResendListener(new GetCodeListener(this));
        nextButton.setOnClickListener(new RegisterSubmitListener(this));
        agreementButton.setOnClickListener(new AgreementClickListener(this));
    }

    void sendCode(Context context, String phone) {
        // An unknown type such as 2 falls to default and sends the register SMS, which matches the
        // register branch taken in setupViews.
        switch (type) {
            case 1:
                AccountApi.sendResetSms(context, phone, new ResetCodeCallback(this));
                break;
            case 0:
            default:
                AccountApi.sendRegisterSms(context, phone, new RegisterCodeCallback(this));
                break;
        }
    }
}
