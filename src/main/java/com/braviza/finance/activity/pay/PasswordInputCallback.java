/*
 * Receives the password typed in the popup that SubmitClickListener opened, and sends the business
 * transfer through SakApi. BusinessTransferCallback then shows the result and closes the screen.
 */
package com.braviza.finance.activity.pay;

import com.braviza.finance.api.SakApi;
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.PasswordPopupWindow;

class PasswordInputCallback implements PasswordPopupWindow.OnPasswordListener {

    final SubmitClickListener parent;
    final String amountText;
    final String checkCode;

    PasswordInputCallback(SubmitClickListener parent, String amountText, String checkCode) {
        this.parent = parent;
        this.amountText = amountText;
        this.checkCode = checkCode;
    }

    @Override
    public void onPasswordEntered(String password) {
        // getSakAmount is turned into a string by concatenation and then cut to four decimal
        // places before it is sent.
        String sakAmount = NumberUtils.truncateDecimal("" + parent.activity.getSakAmount(), 4);
        String amountStr = NumberUtils.formatAmount(amountText);
        // If the formatted amount text does not parse as a long, the exception is printed and
        // amount stays 0. The transfer is still sent with that 0.
        long amount = 0;
        try {
            amount = Long.valueOf(amountStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SakApi.transfer(parent.activity, parent.activity.address, sakAmount, amount, password, checkCode,
                new BusinessTransferCallback(this));
    }
}
