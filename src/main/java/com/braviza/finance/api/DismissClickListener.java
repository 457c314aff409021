/*
 * Button listener that closes the PromptDialog given to its constructor and touches nothing else.
 */
package com.braviza.finance.api;

import android.view.View;

import com.braviza.finance.view.PromptDialog;

final class DismissClickListener implements View.OnClickListener {

    final PromptDialog dialog;

    DismissClickListener(PromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Just dismiss the dialog without any action
        dialog.dismiss();
    }
}
