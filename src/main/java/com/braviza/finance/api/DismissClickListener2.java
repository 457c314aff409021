package com.braviza.finance.api;

import android.view.View;

import com.braviza.finance.view.PromptDialog;

/**
 * Closes the dialog it was built with when clicked.
 */
final class DismissClickListener2 implements android.view.View.OnClickListener
{
    final PromptDialog dialog;

    DismissClickListener2(PromptDialog promptDialog)
    {
        dialog = promptDialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }
}
