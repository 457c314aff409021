package com.braviza.finance.activity.pay;

import com.braviza.finance.api.SakApi;
import com.braviza.finance.view.PasswordPopupWindow;

/**
 * Password listener for the phone transfer. The field named account holds the entered count.
 */
class VerifyCodeCallback implements PasswordPopupWindow.OnPasswordListener {

    final PhonePayConfirmListener parent;
    final String account;
    final String remark;

    VerifyCodeCallback(PhonePayConfirmListener parent, String account, String remark) {
        this.parent = parent;
        this.account = account;
        this.remark = remark;
    }

    @Override
    public void onPasswordEntered(String password) {
        // The count goes in the SAK amount slot as text and the numeric amount is fixed at 0L.
        SakApi.transfer(parent.activity, parent.activity.address, account, 0L, password, remark,
                new PhoneTransferCallback(this));
    }
}
