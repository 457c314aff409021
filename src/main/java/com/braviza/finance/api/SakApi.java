/*
 * Static entry points for the wallet requests under the sak path. Each method builds an address,
 * an optional request object and a response class, calls HttpManager's get or post, and wraps the
 * caller's callback. The ticker, wallet and general setting calls use callbacks that also take a
 * context; the others take only the caller's callback.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.data.request.sak.MobileFromWalletReq;
import com.braviza.finance.data.request.sak.PayLogReq;
import com.braviza.finance.data.request.sak.SakRateReq;
import com.braviza.finance.data.request.sak.TransferReq;
import com.braviza.finance.data.request.sak.WalletFromMobileReq;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.MobileFromWalletResp;
import com.braviza.finance.data.response.sak.PayLogResp;
import com.braviza.finance.data.response.sak.SakRateResp;
import com.braviza.finance.data.response.sak.SakTickerResp;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.data.response.sak.WalletFromMobileResp;
import com.braviza.finance.data.response.sak.WalletResp;
import com.braviza.finance.http.HttpManager;
import com.braviza.finance.http.ResultCallback;

public class SakApi extends BaseApi {

    public static void getSakTicker(Context context, boolean progress, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/ticker.do";
        // A GET with no query object; whether progress shows is up to the caller.
        HttpManager.getInstance().get(context, url, null, SakTickerResp.class, progress, new SakTickerCallback(context, callback));
    }

    public static void getSakRate(Context context, boolean isSakToCny, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/rate.do";
        SakRateReq getParam = new SakRateReq(isSakToCny);
        // The direction flag goes into SakRateReq, and the progress indicator is always off for
        // this call.
        HttpManager.getInstance().get(context, url, getParam, SakRateResp.class, false, new SakRateCallback(callback));
    }

    public static void getPayLog(Context context, int page, int size, boolean progress, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/paylog.do";
        // Page and size go into PayLogReq as given; no range check is made here.
        PayLogReq postParam = new PayLogReq(page, size);
        // This call sends its paging fields in a post.
        HttpManager.getInstance().post(context, url, postParam, PayLogResp.class, progress, new PayLogCallback(callback));
    }

    public static void getWallet(Context context, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/wallet.do";
        // Posts with a null request object and parses the reply as WalletResp.
        HttpManager.getInstance().post(context, url, null, WalletResp.class, new WalletCallback(context, callback));
    }

    public static void walletFromMobile(Context context, String mobile, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/walletFromMobile.do";
        WalletFromMobileReq postParam = new WalletFromMobileReq(mobile);
        // Looks up by mobile number; mobileFromWallet below posts a wallet string instead.
        HttpManager.getInstance().post(context, url, postParam, WalletFromMobileResp.class, new WalletFromMobileCallback(callback));
    }

    public static void mobileFromWallet(Context context, String wallet, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/walletToMobile.do";
        // The wallet string goes into MobileFromWalletReq as given, with no check for null or
        // empty.
        MobileFromWalletReq postParam = new MobileFromWalletReq(wallet);
        HttpManager.getInstance().post(context, url, postParam, MobileFromWalletResp.class, new MobileFromWalletCallback(callback));
    }

    public static void sendSakSms(Context context, String mobile, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/act/sms.do";
        BaseRequest postParam = new BaseRequest();
        // No dedicated request class here: the mobile number is put directly into the params map
        // of a bare BaseRequest under the key "mobile".
        postParam.getRequestParams().put("mobile", mobile);
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new SmsCallback(callback));
    }

    public static void transfer(Context context, String walletTo, String sakNumber, long cny, String pwd, String code, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/transfer.do";
        // The amount is a long and is passed on unchanged. The password and code travel in the
        // same request.
        TransferReq postParam = new TransferReq(walletTo, sakNumber, cny, pwd, code);
        // The reply is parsed as a plain BaseResponse, so TransferCallback receives no
        // transfer-specific fields.
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new TransferCallback(callback));
    }

    public static void getGeneralSetting(Context context, ResultCallback callback) {
        String url = "https://api.wallet.example/sak/generalSetting.do";
        // Like getSakRate, a GET with the progress indicator always off.
        HttpManager.getInstance().get(context, url, null, SettingResp.class, false, new SettingCallback(context, callback));
    }
}
