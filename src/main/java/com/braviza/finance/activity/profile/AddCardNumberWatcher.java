/*
 * Text watcher for AddCardActivity's card number field that groups digits in fours with spaces
 * while the user types or deletes at the end, and shows the clear button only while the field
 * holds text. It writes back through activity.cardNumberInput and puts the caret at the end after
 * each rewrite.
 */
package com.braviza.finance.activity.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AddCardNumberWatcher implements TextWatcher {

    final AddCardActivity activity;

    AddCardNumberWatcher(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int groupLength = 4;
        // count == 1 means one character was inserted; (length + 1) % 5 == 0 holds at lengths 4,
        // 9, 14 and 19, so typing the fourth digit of "6222" turns it into "6222 " with the caret
        // at 5.
        if (count == 1) {
            if ((s.length() + 1) % (groupLength + 1) == 0) {
                activity.cardNumberInput.setText(s + " ");
                // s still has its length from before setText, so s.length() + 1 is the end of the
                // new text.
                activity.cardNumberInput.setSelection(s.length() + 1);
            }
        } else if (count == 0) {
            if (s.length() > 0 && s.length() % (groupLength + 1) == 0) {
                activity.cardNumberInput.setText(s.subSequence(0, s.length() - 1));
                activity.cardNumberInput.setSelection(s.length() - 1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its layout space, so the row does not shift as
            // text comes and goes.
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
