/*
 * Login screen. onCreate inflates the layout, looks up the views, sets the title and the password
 * eye state, then attaches one listener object per control, each holding this activity. The phone
 * and password fields are package-visible so those listeners can read them. The register and
 * reset-password screens are opened for a result, and when they report success this screen closes
 * as well.
 */
package com.braviza.finance.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

public class LoginActivity extends BaseActivity {

    private ActionBar actionBar;

    EditText phoneEdit;
    EditText passwordEdit;

    private TextView loginButton;
    private TextView registerButton;
    private TextView forgetButton;

    private ImageView eyeIcon;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.activity_login);

        findViews();
        setupViews();
        bindListeners();
    }

    private void findViews() {
        actionBar = findView(R.id.action_bar);

        phoneEdit = findView(R.id.phone);
        passwordEdit = findView(R.id.password);

        eyeIcon = findView(R.id.eye);

        loginButton = findView(R.id.login);
        registerButton = findView(R.id.register);
        forgetButton = findView(R.id.forget);
    }

    private void setupViews() {
        actionBar.setTitle(R.string.login);
        // The password toggle casts this tag to Boolean on every click, so it must be set before
        // the first click. TRUE makes the first click switch the field to plain text.
        eyeIcon.setTag(Boolean.TRUE);
    }

    private void bindListeners() {
        actionBar.setLeftListener(new LoginBackListener(this));
        eyeIcon.setOnClickListener(new LoginPasswordToggleListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        forgetButton.setOnClickListener(new ResetPasswordClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100: register, 101: reset password
        if (resultCode == RESULT_OK) {
            // Only the register and reset success callbacks set RESULT_OK, and RegisterActivity
            // starts out as RESULT_CANCELED, so backing out of either flow keeps login open.
            if (requestCode == 100 || requestCode == 101) {
                finish();
            }
        }
    }

}
