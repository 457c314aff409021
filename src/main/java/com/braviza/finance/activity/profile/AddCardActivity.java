/*
 * Screen for entering a new bank card number. onCreate binds the views first, then fills the title
 * and the supported-banks text, and then attaches listeners; initData and initListeners both use
 * fields that initViews sets. The number watcher, clear button and next button are handled by
 * separate listener classes that reach cardNumberInput and clearButton through their
 * package-visible fields.
 */
package com.braviza.finance.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.view.ActionBar;

public class AddCardActivity extends BaseActivity {

    private ActionBar actionBar;
    private TextView cardDesc;
    /**
     * Package-visible so the watcher and the clear and submit listeners of this package can read
     * and change it.
     */
    EditText cardNumberInput;
    ImageView clearButton;
    private TextView nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        cardDesc = findView(R.id.card_desc);
        cardNumberInput = findView(R.id.card_number);
        clearButton = findView(R.id.clear);
        nextButton = findView(R.id.next);
    }

    private void initData() {
        actionBar.setTitle(R.string.bind_bank_card_add);
        // The clear button starts INVISIBLE, so it keeps its layout space. Nothing in this class
        // makes it visible again.
        clearButton.setVisibility(View.INVISIBLE);
        // The supported-banks text comes from the cached settings. Without them, cardDesc keeps
        // whatever text the layout gives it.
        SettingResp settings = SettingResp.load(this);
        if (settings != null) {
            cardDesc.setText(settings.getSupportBanks());
        }
    }

    private void initListeners() {
        actionBar.setLeftListener(new AddCardFinishListener(this));
        cardNumberInput.addTextChangedListener(new AddCardNumberWatcher(this));
        clearButton.setOnClickListener(new AddCardClearListener(this));
        nextButton.setOnClickListener(new AddCardSubmitListener(this));
    }
}
