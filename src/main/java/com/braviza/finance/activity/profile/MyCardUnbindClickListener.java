/*
 * Unbind button handler for MyCardActivity. Each tap builds a new PromptDialog holding the unbind
 * prompt, a cancel button wired to MyCardCancelListener and an OK button wired to
 * MyCardConfirmListener, and then shows it. Both listeners receive the dialog so they can dismiss
 * it.
 */
package com.braviza.finance.activity.profile;

import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.view.PromptDialog;

class MyCardUnbindClickListener implements View.OnClickListener {

    final MyCardActivity activity;

    MyCardUnbindClickListener(MyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final PromptDialog unbindDialog = new PromptDialog(activity);
        unbindDialog.setContent(activity.getString(R.string.profile_unbind_prompt));
        unbindDialog.setCancelText(activity.getString(R.string.cancel));
        unbindDialog.setCancelListener(new MyCardCancelListener(this, unbindDialog));
        unbindDialog.setSureText(activity.getString(R.string.ok));
        unbindDialog.setSureListener(new MyCardConfirmListener(this, unbindDialog));
        unbindDialog.show();
    }
}
