/*
 * Sends the app's HTTP traffic through one shared AsyncHttpClient. A public get, post or download
 * checks the network, optionally shows the loading dialog and wraps the caller's callback in a
 * loading wrapper; the private do method then attaches signing headers and fires the request with
 * a response handler that wraps a second, state-checking callback. Replies travel back outward
 * through these layers: the state is checked, the dialog closed, failures turned into toasts and
 * the caller's callback invoked last. Device and user-agent headers are rebuilt for every request
 * and stored on the shared client.
 */
package com.braviza.finance.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.braviza.finance.R;
import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.data.request.tx.DownloadFileReq;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.ByteEncoder;
import com.braviza.finance.util.DialogUtils;

import java.security.SignatureException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.Header;
import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpManager {
	/**
	 * Created eagerly when the class loads, so every caller shares one client and its default
	 * headers.
	 */
	private static final HttpManager instance = new HttpManager();

	private AsyncHttpClient client;

	private HttpManager() {
		client = new AsyncHttpClient(createSchemeRegistry());
	}

	public static HttpManager getInstance() {
		return instance;
	}

	/**
	 * Registers plain http on port 80 and https on port 443 with the platform's default SSL socket
	 * factory; returns null instead of throwing if any step fails.
	 */
	public static SchemeRegistry createSchemeRegistry() {
		SchemeRegistry registry;
		try {
			// 使用系统默认的证书校验和主机名校验
			SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();

			BasicHttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, 60000);//连接超时  
			HttpConnectionParams.setSoTimeout(params, 60000);//读取超时  
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), 80));
			registry.register(new Scheme("https", socketFactory, 443));
		} catch (Exception e) {
			registry = null;
		}
		return registry;
	}

	/**
	 * Shortcut that always shows the loading dialog.
	 */
	public void get(Context context, String url, BaseRequest request,
                    Class<?> responseClass, ResultCallback callback) {
		get(context, url, request, responseClass, true, callback);
	}

	/**
	 * With no network the caller's own callback gets no_network directly, before any dialog is
	 * shown, and a toast asks the user to check the connection.
	 */
	public void get(Context context, String url, BaseRequest request,
			Class<?> responseClass, boolean showLoading, ResultCallback callback) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			notifyError("no_network", "", callback);
			DialogUtils.showToastRes(context,
					R.string.please_check_net_connecting);
		} else {
			if (showLoading) {
				DialogUtils.showLoading(context);
			}
			// The loading wrapper receives every later outcome, so it is where the dialog opened
			// just above gets closed.
			doGet(context, url, request, responseClass, new LoadingGetCallback(this
					, showLoading, callback, context));
		}
	}

	public void post(Context context, String url, BaseRequest request,
			Class<?> responseClass, ResultCallback callback) {
		post(context, url, request, responseClass, true, callback);
	}

	/**
	 * Same flow as get, except that an exception thrown while starting the request is caught and
	 * only printed.
	 */
	public void post(Context context, String url, BaseRequest request,
			Class<?> responseClass, boolean showLoading, ResultCallback callback) {
		try {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				notifyError("no_network", "", callback);
				DialogUtils.showToast(context,
						context.getString(R.string.please_check_net_connecting));
			} else {
				if (showLoading) {
					DialogUtils.showLoading(context);
				}
				doPost(context, url, request, responseClass, new LoadingPostCallback(
						this, showLoading, callback, context));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void download(Context context, String url,
			DownloadFileReq request, ResultCallback callback) {
		download(context, url, request, true, callback);
	}

	/**
	 * Same flow as post, except that the reply is binary and BinaryDownloadHandler writes it to a
	 * file.
	 */
	public void download(Context context, String url,
			DownloadFileReq request, boolean showLoading, ResultCallback callback) {
		try {
			if (!NetworkUtils.isNetworkAvailable(context)) {
				notifyError("no_network", "", callback);
				DialogUtils.showToast(context,
						context.getString(R.string.please_check_net_connecting));
			} else {
				if (showLoading) {
					DialogUtils.showLoading(context);
				}
				doDownload(context, url, request, new LoadingDownloadCallback(
						this, showLoading, callback, context));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The loading dialog shown above is closed and the caller told, as for a bad answer.
			new LoadingDownloadCallback(this, showLoading, callback, context).onFailure("handle_exception", "");
		}
	}

	/**
	 * Forwards a failure unchanged and does nothing when callback is null; no toast or dialog
	 * handling happens here.
	 */
	void notifyError(String errorCode, String reason, ResultCallback callback) {
		if (callback != null) {
			callback.onFailure(errorCode, reason);
		}
	}

	/**
	 * Success counterpart of notifyError, used by the loading wrappers after the state has already
	 * been checked.
	 */
	void dispatchResponse(BaseResponse response, ResultCallback callback) {
		if (callback != null) {
			callback.onSuccess(response);
		}
	}

	/**
	 * Routes by the server's state field: "ok" goes to onSuccess; "wrongpass" logs the account out
	 * through AccountResp.kickOut and calls neither callback method; any other state becomes
	 * onFailure with the state as error code and msg as reason; a null response becomes bad_data.
	 */
	void handleResponse(Context context, BaseResponse response,
			ResultCallback callback) {
		if (response != null
				&& TextUtils.equals(response.state, "ok")) {
			if (callback != null) {
				callback.onSuccess(response);
			}
		} else if (response != null) {
			if (TextUtils.equals(response.state, "wrongpass")) {
				// 登录失效
				AccountResp.kickOut(context, response.msg);
			} else {
				if (callback != null) {
					callback.onFailure(response.state, response.msg);
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure("bad_data", "");
			}
		}
	}

	/**
	 * Last failure step for the loading wrappers: a non-empty reason is shown as a toast, and with
	 * an empty reason the connection toast appears unless the code is bad_data or
	 * handle_exception, which stay silent. The callback is told in every case. Example: an HTTP
	 * 500 reaches here as code "500" with reason "", so the connection toast is shown.
	 */
	void notifyResult(Context context, String errorCode, String reason,
			ResultCallback callback) {
		if (reason != null && !reason.equals("")) {
			DialogUtils.showToast(context, reason);
		} else {
			if (!TextUtils.equals(errorCode, "bad_data")
					&& !TextUtils.equals(errorCode,
							"handle_exception")) {
				DialogUtils.showToastRes(context,
						R.string.please_check_net_connecting);
			}
		}
		if (callback != null) {
			callback.onFailure(errorCode, reason);
		}
	}

	/**
	 * Receives the loading wrapper, so a failed url or network check here closes the dialog
	 * through no_network.
	 */
	private void doGet(Context context, String url, BaseRequest request,
			Class<?> responseClass, ResultCallback callback) {
		if (url != null && NetworkUtils.isNetworkAvailable(context)) {
			// The signing headers go with this request alone, so they match this url while other
			// requests are in flight.
			Header[] signHeaders = addHeaders(context, url);
			if (request == null) {
				Log.w("SharkHttpHandler", url);
			} else {
				Log.w("SharkHttpHandler",
						url + "?" + request.getRequestParams().toString());
			}
			// Reply path: JsonResponseHandler parses into responseClass, GetResultCallback checks
			// the state, then the loading wrapper closes the dialog and reaches the caller.
			client.get(context, url, signHeaders,
					request != null ? request.getRequestParams() : null,
					new JsonResponseHandler(responseClass, new GetResultCallback(this
							, context, callback)));
		} else {
			notifyError("no_network", "", callback);
		}
	}

	private void doPost(Context context, String url, BaseRequest request,
			Class<?> responseClass, ResultCallback callback) {
		// Unlike doGet, an exception while building the headers or starting the request is
		// reported to the callback instead of escaping.
		if (url != null && NetworkUtils.isNetworkAvailable(context)) {

			try {
				Header[] signHeaders = addHeaders(context, url);
				if (request == null) {
					Log.w("SharkHttpHandler", url);
				} else {
					Log.w("SharkHttpHandler",
							url + "?" + request.getRequestParams().toString());
				}
				client.post(context,url, signHeaders,
						request != null ? request.getRequestParams() : null, null,
						new JsonResponseHandler(responseClass, new PostResultCallback(this
								, context, callback)));
			} catch (Exception e) {
				e.printStackTrace();
				// The callback closes the loading dialog and tells the caller, as for a bad answer.
				notifyError("handle_exception", "", callback);
			}

		} else {
			notifyError("no_network", "", callback);
		}
	}

	private void doDownload(Context context, String url,
			DownloadFileReq request, ResultCallback callback) {
		if (url != null && NetworkUtils.isNetworkAvailable(context)) {
			Header[] signHeaders = addHeaders(context, url);
			// 增加参数
			request.getRequestParams().put("fileName", request.getFileName());
			if (request == null) {
				Log.w("SharkHttpHandler", url);
			} else {
				Log.w("SharkHttpHandler",
						url + "?" + request.getRequestParams().toString());
			}
			// The library hands a reply whose content type is outside this list to onFailure, so
			// such a download is reported as failed.
			String[] allowedTypes = new String[] { "image/png", "image/jpg",
					"image/jpeg" };
			client.post(context,
					url, signHeaders,
					request != null ? request.getRequestParams() : null, null,
					new BinaryDownloadHandler(this, allowedTypes, context, request, callback));
		} else {
			notifyError("no_network", "", callback);
		}
	}

	/**
	 * Returns only the per-request signing headers; the device and user-agent headers are stored
	 * as defaults on the shared client instead, so they also go out with any later request.
	 */
	private Header[] addHeaders(Context context, String url) {
		String osType = "Android-";
		String clientName = "sakfinance";
		String channel = "";
		String version = "";
		// Stays 0 when nobody is logged in, so the last field of the device header reads 0.
		long userId = 0;

		// If the package lookup fails, version and channel stay empty and the headers are still
		// sent.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			version = pi.versionName;

			// 友盟渠道
			ApplicationInfo appInfo = pm.getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				channel = channel + appInfo.metaData.get("UMENG_CHANNEL");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reading the device id requires the phone-state permission.
		String deviceId = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

		AccountResp account = BaseResponse.load(context, AccountResp.class);
		// Signing headers are sent only for a logged-in account.
		List<Header> signHeaders = new ArrayList<Header>();
		if (account != null && !account.isEmpty()) {
			addSignHeaders(signHeaders, url, account.getToken(), account.getXSakFinanceHttpKey());
			userId = account.getUserId();
		}

		// Fields are joined with "|": client type, device id, version, channel, user id; for
		// example, version 1.2, channel demo and no account end the value in "|1.2|demo|0".
		client.addHeader(
				"sak-ua",
				osType + clientName + "|" + deviceId
						+ "|" + version + "|"
						+ channel + "|" + userId);
		client.addHeader("User-Agent", "sakfinance/"
				+ version + " (" + android.os.Build.MODEL + "; android "
				+ android.os.Build.VERSION.RELEASE + ")");
		// Empty when no account is logged in, or when all three signing values came out empty.
		return signHeaders.toArray(new Header[0]);
	}

	/**
	 * Signs path + "+" + ts + "+" + nonce with HMAC-SHA1 keyed by the token. The path is the url
	 * with the fixed API host prefix for its scheme removed; a url on any other host is signed
	 * whole.
	 */
	public static Map<String, String> buildSignHeaders(String url, String token, String xSakfinanceHttpKey) {
		// 服务器 %%TS（time stamp）%%+ %%REQUEST NONCE%%
		Map<String, String> headers = new HashMap<String, String>();

		long ts = System.currentTimeMillis();
		// Example: ts 1000 gives nonce 1000000000 and ts header "1000+1000000000", so for path
		// "/a" the signed text is "/a+1000+1000000000".
		long nonce = ts * 1000000L;
		String path = url.startsWith("https://") ? url.replace("https://api.payapp.example", ""):url.replace("http://api.payapp.example", "");
		String tsHeader = ts + "+" + nonce;
		String signature = "";
		// If signing fails, signature stays empty and addSignHeaders leaves x-req-sig out.
		try {
			String signatureStr = path + "+" + tsHeader;
			signature = hmacSha1(signatureStr, token);
		} catch (SignatureException e) {
		}
		headers.put("x-sakfinance-http-key", xSakfinanceHttpKey);
		headers.put("x-ts-header", tsHeader);
		headers.put("x-req-sig", signature);
		return headers;
	}

	/**
	 * Both key and value are turned into bytes with the platform default charset; any failure,
	 * including a null key, is rethrown as SignatureException.
	 */
	public static String hmacSha1(String value, String key)
			throws  SignatureException {

		try {
			// Get an hmac_sha1 key from the raw key bytes
			byte[] keyBytes = key.getBytes();
			SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");

			// Get an hmac_sha1 Mac instance and initialize with the signing key
			Mac mac = Mac.getInstance(signingKey.getAlgorithm());
			mac.init(signingKey);

			// Compute the hmac on input data bytes
			byte[] rawHmac = mac.doFinal(value.getBytes());

			return new String(ByteEncoder.encode(rawHmac));

		} catch (Exception e) {
			throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
		}
	}

	/**
	 * Adds each value only when it is non-empty, so a null http key from the account omits that
	 * header rather than sending it blank.
	 */
	private void addSignHeaders(List<Header> signHeaders, String url, String token, String xSakfinanceHttpKey){

		Map<String, String> headers = buildSignHeaders(url, token, xSakfinanceHttpKey);
		if (!TextUtils.isEmpty(headers.get("x-sakfinance-http-key"))) {
			signHeaders.add(new BasicHeader("x-sakfinance-http-key",
					headers.get("x-sakfinance-http-key")));
		}
		if (!TextUtils.isEmpty(headers.get("x-ts-header"))) {
			signHeaders.add(new BasicHeader("x-ts-header",
					headers.get("x-ts-header")));
		}
		if (!TextUtils.isEmpty(headers.get("x-req-sig"))) {
			signHeaders.add(new BasicHeader("x-req-sig",
					headers.get("x-req-sig")));
		}
	}
}
