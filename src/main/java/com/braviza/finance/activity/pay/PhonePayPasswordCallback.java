package com.braviza.finance.activity.pay;

import com.braviza.finance.api.SakApi;
import com.braviza.finance.view.PasswordPopupWindow;

/**
 * Password listener for the phone transfer.
 */
class PhonePayPasswordCallback implements PasswordPopupWindow.OnPasswordListener {

    final PhonePayConfirmListener parent;
    final String count;
    final String remark;

    PhonePayPasswordCallback(PhonePayConfirmListener parent, String count, String remark) {
        this.parent = parent;
        this.count = count;
        this.remark = remark;
    }

    @Override
    public void onPasswordEntered(String password) {
        // The count goes in the SAK amount slot as text and the numeric amount is fixed at 0L.
        SakApi.transfer(parent.activity, parent.activity.address, count, 0L, password, remark,
                new PhoneTransferCallback(this));
    }
}
