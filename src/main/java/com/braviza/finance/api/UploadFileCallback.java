package com.braviza.finance.api;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.UploadFileResp;
import com.braviza.finance.http.ResultCallback;

/**
 * Forwards the upload result. The cast makes a non-UploadFileResp response throw
 * ClassCastException before dispatch.
 */
final class UploadFileCallback extends ResultCallback
{
    final ResultCallback callback;

    UploadFileCallback(ResultCallback resultCallback)
    {
        callback = resultCallback;
    }

    @Override
    public void onFailure(String code, String message)
    {
        BaseApi.dispatchError(code, message, callback);
    }

    @Override
    public void onSuccess(BaseResponse baseResponse)
    {
        baseResponse = (UploadFileResp) baseResponse;
        BaseApi.dispatchResponse(baseResponse, callback);
    }
}
