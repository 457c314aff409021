/*
 * Receives the binary reply of a download and writes it to the app's file directory under the
 * request's file name, then reports a response in the OK state through HttpManager.handleResponse.
 * A failed transfer, or a failure while writing the file, becomes a failure whose error code is
 * the HTTP status and whose reason is a fixed non-empty text, so notifyResult shows that text as a
 * toast.
 */
package com.braviza.finance.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.braviza.finance.data.request.tx.DownloadFileReq;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.tx.DownloadFileResp;
import com.braviza.finance.util.StorageUtil;

import java.io.FileOutputStream;

import org.apache.http.Header;

class BinaryDownloadHandler extends BinaryHttpResponseHandler {
	BinaryDownloadHandler(HttpManager manager, String[] allowedTypes,
			Context context, DownloadFileReq request, ResultCallback callback) {
		super(allowedTypes);
		this.manager = manager;
		this.context = context;
		this.request = request;
		this.callback = callback;
	}

	final HttpManager manager;
	final Context context;
	final DownloadFileReq request;
	final ResultCallback callback;

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
		Log.e("binaryData:", "共下载了：" + binaryData.length);
		try {
			// Directory path and file name are concatenated as they are, and FileOutputStream
			// overwrites any existing file with that name.
			String fileName = StorageUtil.getFileDirPath(context)
					+ request.getFileName();
			FileOutputStream out = new FileOutputStream(fileName);
			try {
				out.write(binaryData);
			} finally {
				out.close();
			}
			DownloadFileResp response = new DownloadFileResp();
			response.data = response.new Data();
			response.data.fileName = request.getFileName();
			response.state = BaseResponse.STATE_OK;
			manager.handleResponse(context, response, callback);
		} catch (Exception e) {
			e.printStackTrace();
			// The status here is the successful one, for example "200", because the failure
			// happened after the transfer.
			manager.notifyError("" + statusCode, "下载失败", callback);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
			Throwable error) {
		manager.notifyError("" + statusCode, "下载失败", callback);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		super.onProgress(bytesWritten, totalSize);
		Log.e("下载 Progress>>>>>", bytesWritten + " / " + totalSize);
	}

	@Override
	public void onRetry(int retryNo) {
		super.onRetry(retryNo);
	}
}
