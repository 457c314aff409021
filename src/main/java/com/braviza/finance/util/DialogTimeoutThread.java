/*
 * Timeout task that dismisses DialogUtils' shared loading dialog if it is still showing when it
 * runs.
 */
package com.braviza.finance.util;

/*
 * 加载框超时隐藏任务
 */
final class DialogTimeoutThread extends Thread {
    @Override
    public void run() {
        if (DialogUtils.dialog != null && DialogUtils.dialog.isShowing())
            DialogUtils.dismissLoading();
    }
}
