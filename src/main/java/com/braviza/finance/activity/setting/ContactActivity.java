/*
 * Shows the contact screen: a back button plus the customer-service phone and QQ values, both read
 * from the locally stored SettingResp.
 */
package com.braviza.finance.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.view.ActionBar;

/**
 * 联系我们
 */
public class ContactActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        final ActionBar actionBar = findView(R.id.action_bar);
        actionBar.setTitle(R.string.about_contact);
        actionBar.setLeftListener(new ContactBackListener(this));

        TextView phoneView = findView(R.id.phone);
        TextView qqView = findView(R.id.qq);

        // When load returns null, both text views keep whatever text the layout gives them.
        // Otherwise each is overwritten with the stored value.
        SettingResp settingResp = SettingResp.load(this);
        if (settingResp != null) {
            phoneView.setText(settingResp.getCustomServicePhone());
            qqView.setText(settingResp.getCustomServiceQQ());
        }
    }
}
