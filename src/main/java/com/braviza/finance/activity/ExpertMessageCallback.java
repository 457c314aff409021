/*
 * Receives the loaded expert message and shows it in a dialog on the home screen only when it is
 * new and has something to show.
 */
package com.braviza.finance.activity;

import android.text.TextUtils;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.ExpertMessageResp;
import com.braviza.finance.http.ResultCallback;

class ExpertMessageCallback extends ResultCallback {
	final ExpertMessageTask task;
	final ExpertMessageResp previousResp;

	ExpertMessageCallback(ExpertMessageTask task, ExpertMessageResp previousResp) {
		this.task = task;
		this.previousResp = previousResp;
	}

	@Override
	public void onSuccess(BaseResponse loaded) {
		super.onSuccess(loaded);

		ExpertMessageResp expertMessage = (ExpertMessageResp) loaded;
		// A message counts as new when no earlier one was stored or the tags differ;
		// TextUtils.equals treats two null tags as equal, so that case shows nothing.
		if (previousResp == null || !TextUtils.equals(previousResp.getTag(), expertMessage.getTag())) {
			// Shown if either the title or the content is non-empty.
			if (!TextUtils.isEmpty(expertMessage.getTitle()) || !TextUtils.isEmpty(expertMessage.getContent())) {
				task.homeActivity.showMessageDialog(expertMessage.getTitle(), expertMessage.getContent());
			}
		}
	}
}
