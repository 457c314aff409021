/*
 * Identity verification screen that collects a real name, an ID number and a trade password. Views
 * are bound first, then the default result and the title are set, and then the back and submit
 * listeners are attached. Those listeners reach the three inputs through their package-visible
 * fields.
 */
package com.braviza.finance.activity.profile;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.view.ActionBar;

public class AuthActivity extends BaseActivity {

    private ActionBar actionBar;
    EditText realNameInput;
    EditText credNumberInput;
    EditText dealPasswordInput;
    private TextView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        realNameInput = findView(R.id.real_name);
        credNumberInput = findView(R.id.cred_number);
        dealPasswordInput = findView(R.id.deal_password);
        submitButton = findView(R.id.submit);
    }

    private void initData() {
        // The result defaults to RESULT_CANCELED, so the caller receives that unless setResult is
        // called again before the activity finishes.
        setResult(RESULT_CANCELED);
        actionBar.setTitle(R.string.auth);
    }

    private void initListeners() {
        actionBar.setLeftListener(new AuthBackListener(this));
        submitButton.setOnClickListener(new AuthSubmitListener(this));
    }
}
