/*
 * Turns a JSON object reply into an instance of responseClass and passes it to the callback. HTTP
 * and parse failures become onFailure with an empty reason and an error code that is the HTTP
 * status, bad_data or handle_exception.
 */
package com.braviza.finance.http;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.JsonUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponseHandler extends JsonHttpResponseHandler {
	public JsonResponseHandler(Class<?> responseClass, ResultCallback callback) {
		this.responseClass = responseClass;
		this.callback = callback;
	}

	private Class<?> responseClass;
	private ResultCallback callback;

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		Log.e("MesHttpHandler", response.toString());
		// Nothing is parsed when callback is null. Any exception ends in handle_exception,
		// including a responseClass that is not a BaseResponse or one thrown by the callback's own
		// onSuccess, so the callback can see onSuccess followed by onFailure.
		try {
			if (callback != null) {
				Object data = JsonUtils.fromJson(response.toString(),
						responseClass);
				if (data != null) {
					callback.onSuccess((BaseResponse) data);
				} else {
					// JsonUtils returned null, meaning the JSON did not map to responseClass.
					notifyFailure("bad_data");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			notifyFailure("handle_exception");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		Log.d("MesHttpHandler", "  " + throwable);
		notifyFailure("" + statusCode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Log.d("MesHttpHandler", "  " + throwable);
		notifyFailure("" + statusCode);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		Log.d("MesHttpHandler", "  " + throwable);
		notifyFailure("" + statusCode);
	}

	/**
	 * The reason is always empty, so notifyResult picks its toast from the error code alone.
	 */
	private void notifyFailure(String errorCode) {
		if (callback != null) {
			callback.onFailure(errorCode, "");
		}
	}
}
