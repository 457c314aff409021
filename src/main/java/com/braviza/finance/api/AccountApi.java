/*
 * Static entry points for account requests. Each method builds its endpoint address and a request
 * object, posts it through the shared HttpManager instance with the response class to parse, and
 * wraps the caller's callback in a method-specific callback. Two methods differ: setHeader may
 * send nothing at all, and loadAvatar posts an image loading task instead of a request.
 */
package com.braviza.finance.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.braviza.finance.data.request.account.LoginByMobileReq;
import com.braviza.finance.data.request.account.RegAuthSmsReq;
import com.braviza.finance.data.request.account.RegisterByMobileReq;
import com.braviza.finance.data.request.account.ResetAuthSmsReq;
import com.braviza.finance.data.request.account.ResetByMobileReq;
import com.braviza.finance.data.request.account.SetHeaderReq;
import com.braviza.finance.data.request.account.SetInvitationCodeReq;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.account.InviteHistoryResp;
import com.braviza.finance.data.response.account.SetHeaderResp;
import com.braviza.finance.http.HttpManager;
import com.braviza.finance.http.ResultCallback;

import java.io.File;

public class AccountApi extends BaseApi {

    public static void sendRegisterSms(Context context, String phone, ResultCallback callback) {
        String url = "https://api.wallet.example/account/phone/reg/sms.do";
        RegAuthSmsReq postParam = new RegAuthSmsReq(phone);
        // The reply is parsed as a plain BaseResponse and handed to a ForwardCallback wrapping the
        // caller's callback.
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new ForwardCallback(callback));
    }

    public static void registerByMobile(Context context, String phone, String code, String password, ResultCallback callback) {
        String url = "https://api.wallet.example/account/phone/reg/submit.do";
        RegisterByMobileReq postParam = new RegisterByMobileReq(phone, code, password);
        // RegisterCallback is given the context, phone and password as well as the caller's
        // callback, unlike the SMS request above.
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new RegisterCallback(context, phone, password, callback));
    }

    public static void sendResetSms(Context context, String phone, ResultCallback callback) {
        String url = "https://api.wallet.example/account/phone/reset/sms.do";
        ResetAuthSmsReq postParam = new ResetAuthSmsReq(phone);
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new ResetAuthSmsCallback(callback));
    }

    public static void resetByMobile(Context context, String phone, String code, String password, ResultCallback callback) {
        String url = "https://api.wallet.example/account/phone/reset/submit.do";
        ResetByMobileReq postParam = new ResetByMobileReq(phone, code, password);
        // Same shape as registerByMobile: the phone and password go both into the request and into
        // ResetByMobileCallback.
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new ResetByMobileCallback(context, phone, password, callback));
    }

    public static void loginByMobile(Context context, String phone, String password, boolean showProgress, ResultCallback callback) {
        String url = "https://api.wallet.example/account/phone/login.do";
        LoginByMobileReq postParam = new LoginByMobileReq(phone, password);
        // The only method here that passes a progress flag to HttpManager; the reply is parsed as
        // AccountResp for LoginCallback.
        HttpManager.getInstance().post(context, url, postParam, AccountResp.class, showProgress, new LoginCallback(context, callback));
    }

    public static void setInvitationCode(Context context, String invitationCode, ResultCallback callback) {
        String url = "https://api.wallet.example/account/setInvitationCode.do";
        SetInvitationCodeReq postParam = new SetInvitationCodeReq(invitationCode);
        // SetInvitationCodeCallback also gets the context along with the caller's callback.
        HttpManager.getInstance().post(context, url, postParam, BaseResponse.class, new SetInvitationCodeCallback(context, callback));
    }

    public static void getInvitationHistory(Context context, ResultCallback callback) {
        String url = "https://api.wallet.example/account/getInvitationHistory.do";
        // No request object is sent; the body argument is null.
        HttpManager.getInstance().post(context, url, null, InviteHistoryResp.class, new ForwardCallback(callback));
    }

    public static void setHeader(Context context, String filePath, ResultCallback callback) {
        // An empty path or a missing file returns without a request, so the caller's callback is
        // never called in either case.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                String url = "https://api.wallet.example/account/setHeader.do";
                SetHeaderReq postParam = new SetHeaderReq(file);
                HttpManager.getInstance().post(context, url, postParam, SetHeaderResp.class, new SetHeaderCallback(context, callback));
            }
        }
    }

    public static void loadAvatar(final Context context, final ImageView imageView, final String avatar) {
        // A Handler built with no arguments posts to the calling thread's Looper, so this must run
        // on a thread with a Looper, and the image loads later rather than before this returns.
        new Handler().post(new LoadImageRunnable(context, avatar, imageView));
    }
}
