/*
 * Profile screen that fills its rows from the AccountResp returned by BaseResponse.load and sends
 * each row tap to a listener class in this package. onCreate binds views, sets the title, creates
 * the photo picker and fills every row once; onResume refreshes only the bank card row, so changes
 * made on the add-card and card screens show on return. The package-private fields headerImage,
 * authText and imagePicker are state that the listener and callback classes read and write.
 * Results arrive in onActivityResult, which feeds the photo picker and, for request 300, the auth
 * row.
 */
package com.braviza.finance.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.ActionBar;
import com.braviza.finance.view.PhotoPopupWindow;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseActivity {

    private ActionBar actionBar;
    private RelativeLayout headerLayout;
    /**
     * Package-private so ProfileAvatarUploadCallback can load the newly uploaded avatar into it.
     */
    ImageView headerImage;
    private RelativeLayout idLayout;
    private TextView accountIdText;
    private RelativeLayout nameLayout;
    private TextView accountNameText;
    private RelativeLayout qrLayout;
    private RelativeLayout authLayout;
    /**
     * Package-private because ProfileAuthClickListener reads its text to decide whether
     * verification is still needed; onActivityResult rewrites it.
     */
    TextView authText;
    private ImageView authArrow;
    private RelativeLayout phoneLayout;
    private TextView phoneText;
    private RelativeLayout bankCardLayout;
    private TextView bankCardText;
    private ImageView bankCardArrow;
    /**
     * Created in initViews; ProfileAvatarClickListener opens it and onActivityResult forwards
     * every result to it.
     */
    PhotoPopupWindow imagePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // bindViews must run first, since initViews and bindListeners dereference the views it
        // looks up and would throw NullPointerException on unset fields.
        bindViews();
        initViews();
        bindListeners();
    }

    private void bindViews() {
        actionBar = findView(R.id.action_bar);
        headerLayout = findView(R.id.header_layout);
        idLayout = findView(R.id.id_layout);
        nameLayout = findView(R.id.name_layout);
        qrLayout = findView(R.id.qr_layout);
        authLayout = findView(R.id.auth_layout);
        phoneLayout = findView(R.id.phone_layout);
        bankCardLayout = findView(R.id.bank_card_layout);
        headerImage = findView(R.id.header);
        accountIdText = findView(R.id.account_id);
        accountNameText = findView(R.id.account_name);
        authText = findView(R.id.auth);
        authArrow = findView(R.id.auth_arrow);
        phoneText = findView(R.id.phone);
        bankCardText = findView(R.id.bank_card);
        bankCardArrow = findView(R.id.bank_card_arrow);
    }

    private void initViews() {
        actionBar.setTitle(R.string.profile);
        imagePicker = new PhotoPopupWindow(this, new ProfileImagePickerListener(this));
        refreshAccountInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBankInfo();
    }

    /**
     * When no account comes back or it is empty, nothing is set and every row keeps its layout
     * text.
     */
    private void refreshAccountInfo() {
        AccountResp accountResp = BaseResponse.load(this, AccountResp.class);
        if (accountResp != null && !accountResp.isEmpty()) {
            AccountApi.loadAvatar(this, headerImage, accountResp.getHeader());
            // The "" prefix turns the id into a String, so setText cannot take an int id for a
            // string resource id.
            accountIdText.setText("" + accountResp.getUserId());
            accountNameText.setText(accountResp.getMobile());
            // The mobile number fills both the name row and the phone row.
            phoneText.setText(accountResp.getMobile());
            // Once a verified name exists it is shown and the arrow is hidden, matching
            // ProfileAuthClickListener, which opens AuthActivity only while this text is empty.
            if (!TextUtils.isEmpty(accountResp.getNameAuth())) {
                authText.setText(accountResp.getNameAuth());
                authArrow.setVisibility(View.INVISIBLE);
            } else {
                authArrow.setVisibility(View.VISIBLE);
            }
            if (!accountResp.isBankEmpty()) {
                String bankName = accountResp.getBankName();
                String bankCardType = accountResp.getBankCardType();
                String bankNo = accountResp.getBankNo();
                // Numbers of four characters or fewer are shown whole, and null or empty values
                // skip the cut.
                if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {
                    bankNo = bankNo.substring(bankNo.length() - 4);
                }
                // Example: bankName "X", type "Y", bankNo "6222001234" gives "X Y (银行卡后四位 1234)";
                // only the last 4 digits of bankNo are shown.
                String text = bankName + " " + bankCardType + " (银行卡后四位 " + bankNo + ")";
                bankCardText.setText(text);
            } else {
                // Clears earlier text when no card is bound.
                bankCardText.setText("");
            }
        }
    }

    /**
     * Repeats the bank row part of refreshAccountInfo and runs on every resume, so a card added or
     * unbound on another screen shows once the user comes back here.
     */
    private void refreshBankInfo() {
        AccountResp accountResp = BaseResponse.load(this, AccountResp.class);
        if (accountResp != null && !accountResp.isEmpty()) {
            if (!accountResp.isBankEmpty()) {
                String bankName = accountResp.getBankName();
                String bankCardType = accountResp.getBankCardType();
                String bankNo = accountResp.getBankNo();
                if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {
                    bankNo = bankNo.substring(bankNo.length() - 4);
                }
                String text = bankName + " " + bankCardType + " (银行卡后四位 " + bankNo + ")";
                bankCardText.setText(text);
            } else {
                bankCardText.setText("");
            }
        }
    }

    private void bindListeners() {
        actionBar.setLeftListener(new ProfileBackListener(this));
        headerLayout.setOnClickListener(new ProfileAvatarClickListener(this));
        idLayout.setOnClickListener(new ProfileIdClickListener(this));
        nameLayout.setOnClickListener(new ProfileNameClickListener(this));
        qrLayout.setOnClickListener(new ProfileQrClickListener(this));
        authLayout.setOnClickListener(new ProfileAuthClickListener(this));
        phoneLayout.setOnClickListener(new ProfilePhoneClickListener(this));
        bankCardLayout.setOnClickListener(new ProfileBankCardClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the photo picker first, whatever its request code, so results for
        // requests the picker started reach it before this activity checks its own codes.
        imagePicker.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 300 is the request code ProfileAuthClickListener uses to start AuthActivity.
            case 300:
                switch (resultCode) {
                    // Only RESULT_OK, set by AuthResultCallback, updates the row; leaving through
                    // AuthBackListener yields RESULT_CANCELED and the row stays as it was.
                    case RESULT_OK:
                        String nameAuth = data.getStringExtra("nameAuth");
                        // An empty or missing nameAuth shows the profile_auth_hint string instead.
                        authText.setText(TextUtils.isEmpty(nameAuth) ? getString(R.string.profile_auth_hint) : nameAuth);
                        break;
                }
                break;
        }
    }

}
