/*
 * Fills the transfer log in TransferDetailActivity one page at a time. On success it stops the
 * pull-to-refresh spinner, clears the rows if page 1 was requested, adds one row per log item and
 * advances page. On failure it only stops the spinner and leaves page unchanged, so the same page
 * is requested again next time.
 */
package com.braviza.finance.activity.pay;

import android.text.TextUtils;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.PayLogResp;
import com.braviza.finance.http.ResultCallback;

import java.util.List;

class PayLogCallback extends ResultCallback {

    final TransferDetailActivity activity;

    PayLogCallback(TransferDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        activity.scrollView.onRefreshComplete();
        // page still holds the number of the page just loaded, because it is incremented only at
        // the end of this method.
        if (activity.page == 1) {
            activity.clearRows();
        }
        PayLogResp detail = (PayLogResp) response;
        List<PayLogResp.Item> logs = detail.getItems();
        if (logs != null) {
            for (PayLogResp.Item item: logs) {
                // Items with an empty or null number are skipped and get no row.
                if (!TextUtils.isEmpty(item.number)) {
                    // the sign is passed as a flag, the number without its minus sign
                    boolean isIncome = !item.number.contains("-");
                    // For "-12.5" this gives isIncome false and amount "12.5". replace removes
                    // every minus sign, not only a leading one.
                    String amount = item.number.replace("-", "");
                    // created is multiplied by 1000L in long arithmetic; for example, 1500000000
                    // becomes 1500000000000 milliseconds.
                    activity.addRow(isIncome, item.created * 1000L, amount, item.sak_balance,
                            item.wallet, item.msg);
                }
            }
        }
        // page advances even when the item list is null or empty.
        activity.page++;
    }

    @Override
    public void onFailure(String code, String message) {
        super.onFailure(code, message);
        activity.scrollView.onRefreshComplete();
    }
}
