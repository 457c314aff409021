/*
 * Invite click handler on the property tab: with a logged-in stored account it opens
 * InviteFriendActivity, adding the bonus from cached settings when present and the account's
 * invited flag.
 */
package com.braviza.finance.fragment;

import android.content.Intent;
import android.view.View;

import com.braviza.finance.activity.property.InviteFriendActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.sak.SettingResp;

/**
 * Opens the invite screen with the invitation bonus from the settings and whether the user has
 * already entered an invite code.
 */
class PropertyInviteClickListener implements View.OnClickListener {
    final PropertyFragment fragment;

    PropertyInviteClickListener(PropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AccountResp account = BaseResponse.load(fragment.getActivity(), AccountResp.class);
        // Without a logged-in account the click is ignored.
        if (account != null && !account.isEmpty()) {
            Intent intent = new Intent(fragment.getActivity(), InviteFriendActivity.class);
            SettingResp setting = SettingResp.load(fragment.getActivity());
            // Without cached settings the bonus extra is left out rather than set to a fallback
            // value.
            if (setting != null) {
                intent.putExtra("bonus", setting.getInvitationBonus());
            }
            // The flag comes from the stored account, which SetInvitationCodeCallback updates once
            // a code is accepted.
            intent.putExtra("isInvited", account.isInvited());
            fragment.startActivity(intent);
        }
    }
}
