/*
 * Turns the loan-info response into navigation: TradeApi.checkLoanStatus routes the LoanInfoResp
 * here through LoanInfoCallback, and onSuccess picks a screen or a dialog from data.status. There
 * is no wrapped callback and onFailure is not overridden, so failures get ResultCallback's default
 * handling.
 */
package com.braviza.finance.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braviza.finance.activity.property.LoanActivity;
import com.braviza.finance.activity.property.LoanInvestActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.LoanInfoResp;
import com.braviza.finance.http.ResultCallback;

final class LoanStatusCallback extends ResultCallback
{
    final Context context;

    LoanStatusCallback(Context context)
    {
        this.context = context;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        // Base handling runs before any status check or navigation.
        super.onSuccess(baseResponse);
        LoanInfoResp resp = (LoanInfoResp) baseResponse;

        // A null response or null data does nothing; a status other than the four compared below
        // also does nothing, and TextUtils.equals makes a null status match none of them.
        if (resp != null && resp.data != null)
        {
            // No application yet or rejected: open the loan form; pending: show the message; approved: open investment
            if (TextUtils.equals(resp.data.status, "none") || TextUtils.equals(resp.data.status, "reject"))
            {
                Intent intent = new Intent(context, LoanActivity.class);
                intent.putExtra("idCardCover", resp.data.idCardCover);
                intent.putExtra("idCardBack", resp.data.idCardBack);
                intent.putExtra("generalPhoto", resp.data.generalPhoto);
                intent.putExtra("money", resp.data.amount);
                intent.putExtra("status", resp.data.status);
                intent.putExtra("msg", resp.msg);
                context.startActivity(intent);
            }
            else if (TextUtils.equals(resp.data.status, "new"))
            {
                TradeApi.showMessageDialog(context, resp.msg);
            }
            else if (TextUtils.equals(resp.data.status, "approved"))
            {
                // No extras are passed here, unlike the loan form above.
                Intent intent = new Intent(context, LoanInvestActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
