/*
 * Closes the password popup reached through the key listener's owner; KeyClickListener queues it
 * once the sixth digit is in.
 */
package com.braviza.finance.view;

    class PasswordDismissRunnable implements Runnable {
        final KeyClickListener owner;

        PasswordDismissRunnable(KeyClickListener owner) {
            this.owner = owner;
        }
        @Override
        public void run() {
            owner.owner.dismiss();
        }
    }
