/*
 * Modal loading indicator. create builds a dialog around a Progress view and keeps both in static
 * fields, which the instance methods then use. The animation is started on every window focus
 * change. cancel is ignored while the last create call passed cancelable false. setMessage and
 * setSubMessage return the statically held dialog so calls can be chained.
 */
package com.braviza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.braviza.finance.R;

public class LoadingDialog extends Dialog {

    private static LoadingDialog dialog;
    private static Progress progress;
    /**
     * Shared by all instances, so the most recent create call decides whether any of them can be
     * cancelled.
     */
    private static boolean cancelable = true;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context, boolean cancelable) {
        LoadingDialog.cancelable = cancelable;
        progress = new Progress(context);
        dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(progress);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (dialog == null) {
            return;
        }

        if (progress == null) {
            return;
        }

        // Runs whether focus was gained or lost, since hasFocus is not checked.
        progress.startLoading();
    }

    @Override
    public void cancel() {
        if (cancelable) {
            super.cancel();
        }
    }

    public LoadingDialog setMessage(String message) {
        if (progress != null) {
            progress.setTitle(message);
        }
        return dialog;
    }

    public LoadingDialog setSubMessage(String message) {
        if (progress != null) {
            progress.setMessage(message);
        }
        return dialog;
    }

}
