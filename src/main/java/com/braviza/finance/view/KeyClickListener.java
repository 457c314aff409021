/*
 * Turns taps on the password keypad grid into edits of the owning popup's six-slot digit buffer.
 * It redraws the dots after each tap and, once the sixth slot is filled, reports the password and
 * closes the popup. It reads and writes the popup's digits and currentIndex directly, keeping
 * currentIndex between -1 and 5.
 */
package com.braviza.finance.view;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

class KeyClickListener implements AdapterView.OnItemClickListener {
    final PasswordPopupWindow owner;

    KeyClickListener(PasswordPopupWindow owner) {
        this.owner = owner;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        int keyCode = owner.adapter.getKeyCode(position);

        // 点击了删除键
        if (keyCode == 11) {
            if (owner.currentIndex >= 0) {
                owner.digits[owner.currentIndex] = "";
                owner.currentIndex--;
            }
        } else if (keyCode != 10) {
            // 点击了非空键
            owner.currentIndex++;

            // A digit tapped while all six slots are full moves the index from 5 to 6; the index
            // is pulled back and the tap is dropped without a redraw or callback.
            if (owner.currentIndex > 5) {
                owner.currentIndex = 5;
                return;
            }

            String text = owner.adapter.getDigitText(keyCode);
            owner.digits[owner.currentIndex] = text;
        }

        owner.refreshDots();

        if (owner.currentIndex >= 5) {
            if (owner.listener != null) {
                owner.listener.onPasswordEntered(owner.getPassword());
            }

            // The dismissal is posted instead of run inline, so the popup closes after this click
            // handler has returned.
            Handler handler = new Handler();
            handler.post(new PasswordDismissRunnable(this));
        }
    }
}
