/*
 * Closes the PromptDialog it was built with; TradeApi.showMessageDialog sets it as that dialog's
 * only button handler.
 */
package com.braviza.finance.api;

import android.view.View;

import com.braviza.finance.view.PromptDialog;

final class MessageDismissClickListener implements View.OnClickListener
{
    final PromptDialog dialog;

    MessageDismissClickListener(PromptDialog promptDialog)
    {
        dialog = promptDialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
