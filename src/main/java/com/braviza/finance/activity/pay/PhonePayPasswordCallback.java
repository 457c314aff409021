/*
 * Sends the phone transfer once the password popup returns a password, using the amount and check
 * code captured by PhonePayConfirmListener. PhoneTransferCallback then shows success and closes
 * the screen.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.api.SakApi;
import com.braviza.finance.view.PasswordPopupWindow;

/**
 * Password listener for the phone transfer.
 */
class PhonePayPasswordCallback implements PasswordPopupWindow.OnPasswordListener {

    final PhonePayConfirmListener parent;
    final String count;
    final String checkCode;

    PhonePayPasswordCallback(PhonePayConfirmListener parent, String count, String checkCode) {
        this.parent = parent;
        this.count = count;
        this.checkCode = checkCode;
    }

    @Override
    public void onPasswordEntered(String password) {
        // The typed count is sent in the same position where PasswordInputCallback sends its
        // truncated SAK amount, and the long amount is fixed at 0L.
        SakApi.transfer(parent.activity, parent.activity.address, count, 0L, password, checkCode,
                new PhoneTransferCallback(this));
    }
}
