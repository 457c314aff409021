/*
 * Closes the owning password keypad popup when the back view is clicked; the only state it holds
 * is that popup.
 */
package com.braviza.finance.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PasswordPopupWindow owner;

    BackClickListener(PasswordPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
