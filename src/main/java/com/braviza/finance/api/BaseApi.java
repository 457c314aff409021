/*
 * Holds the null-guarded forwarding helpers that the card-pay callbacks use to hand a result or
 * error to the caller's ResultCallback, and builds the dialog that asks the user to verify
 * identity and bind a card.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.view.PromptDialog;

/**
 * Shared helpers for the api classes and their callbacks.
 */
public class BaseApi {
    /**
     * Delivers a success to the caller; a null callback drops the response silently, so a request
     * may be fired with no listener.
     */
    protected static void dispatchResponse(BaseResponse response, ResultCallback callback) {
        if (null != callback) {
            callback.onSuccess(response);
        }
    }

    /**
     * Same null rule as dispatchResponse; the server's status code and message pass through
     * unchanged.
     */
    protected static void dispatchError(String statusCode, String error, ResultCallback callback) {
        if (null != callback) {
            callback.onFailure(statusCode, error);
        }
    }

    // Asks the user to go through identity verification and card binding
    public static void showBindPrompt(Context context, AccountResp authResp) {
        // Labels come from string resources, so they follow the device locale.
        PromptDialog promptDialog = new PromptDialog(context);

        promptDialog.setContent(context.getString(R.string.profile_auth_bind_prompt));
        promptDialog.setCancelText(context.getString(R.string.cancel));
        // Cancel only closes the dialog, while the confirm listener is also handed the account and
        // context.
        promptDialog.setCancelListener(new DismissClickListener(promptDialog));
        promptDialog.setSureText(context.getString(R.string.ok));
        promptDialog.setSureListener(new AuthPromptClickListener(promptDialog, authResp, context));

        promptDialog.show();
    }
}
