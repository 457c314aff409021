package com.braviza.finance.view;

    /**
     * Dismisses the keypad popup on a later turn of the UI loop.
     */
    class DismissRunnable2 implements Runnable {
        final KeyClickListener owner;

        DismissRunnable2(KeyClickListener owner) {
            this.owner = owner;
        }
        @Override
        public void run() {
            owner.owner.dismiss();
        }
    }
