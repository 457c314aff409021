/*
 * Exposes one static method per card-payment endpoint. Each packs its arguments into a request
 * object, sends it through the shared HttpManager instance with the response class to parse into,
 * and attaches a callback that wraps the caller's ResultCallback. The province and city list calls
 * use get; all the others post. Some wrappers also change local state on success: region lists are
 * saved, account creation copies identity into the cached account, binding and unbinding change
 * its bank info, and a password change shows a toast. Every method returns void, so results arrive
 * only through the callback.
 */
package com.braviza.finance.api;

import android.content.Context;

import com.braviza.finance.data.request.cardpay.BindCardReq;
import com.braviza.finance.data.request.cardpay.CardPayLogReq;
import com.braviza.finance.data.request.cardpay.CityListReq;
import com.braviza.finance.data.request.cardpay.CreateUserAccountReq;
import com.braviza.finance.data.request.cardpay.FastPayReq;
import com.braviza.finance.data.request.cardpay.FastPayResendReq;
import com.braviza.finance.data.request.cardpay.FastPayTokenReq;
import com.braviza.finance.data.request.cardpay.ModifyDealPasswordReq;
import com.braviza.finance.data.request.cardpay.QueryCardReq;
import com.braviza.finance.data.request.cardpay.ResetDealPasswordReq;
import com.braviza.finance.data.request.cardpay.UnbindCardReq;
import com.braviza.finance.data.request.cardpay.WithdrawReq;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.BindCardResp;
import com.braviza.finance.data.response.cardpay.CardPayLogResp;
import com.braviza.finance.data.response.cardpay.CityListResp;
import com.braviza.finance.data.response.cardpay.CreateUserAccountResp;
import com.braviza.finance.data.response.cardpay.FastPayTokenResp;
import com.braviza.finance.data.response.cardpay.ProvinceListResp;
import com.braviza.finance.data.response.cardpay.QueryCardResp;
import com.braviza.finance.http.HttpManager;
import com.braviza.finance.http.ResultCallback;

public class CardPayApi extends BaseApi {
    public static void loadProvinceList(Context context, ResultCallback callback) {
        // No request object is built because the province list takes no parameters; the wrapper
        // saves the parsed list before the caller sees it.
        HttpManager.getInstance().get(context, "https://api.cardservice.example/cardpay/provinceList.do", null, ProvinceListResp.class, true, new ProvinceListCallback(context, callback));
    }

    public static void loadCityList(Context context, String provinceCode, ResultCallback callback) {
        // The province code selects which cities are fetched, and CityListCallback saves the
        // result locally.
        CityListReq req = new CityListReq(provinceCode);
        HttpManager.getInstance().get(context, "https://api.cardservice.example/cardpay/citylistInProvince.do", req, CityListResp.class, true, new CityListCallback(context, callback));
    }

    public static void createUserAccount(Context context, String idName, String idNumber, String payPwd, ResultCallback callback) {
        // Identity name, ID number and payment password are posted; on success
        // CreateAccountCallback writes the returned identity into the cached account.
        CreateUserAccountReq req = new CreateUserAccountReq(idName, idNumber, payPwd);
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/createUserAccount.do", req, CreateUserAccountResp.class, new CreateAccountCallback(context, callback));
    }

    public static void queryCardBin(Context context, String cardNo, ResultCallback callback) {
        // The card number is looked up, and the callback forwards the result untouched, so nothing
        // from it is cached.
        QueryCardReq req = new QueryCardReq(cardNo);
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/queryCardBin.do", req, QueryCardResp.class, new QueryCardCallback(callback));
    }

    /**
     * Mobile, card number, bank and its province and city go into BindCardReq and are posted in
     * the body; nothing here keeps them afterwards.
     */
    public static void bindCard(Context context, String mobile, String accNo, String bankCode, String bankName, String province, String city, ResultCallback callback) {
        BindCardReq req = new BindCardReq(mobile, accNo, bankCode, bankName, province, city);
        // BindCardCallback needs the context to load and update the cached account.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/bindCard.do", req, BindCardResp.class, new BindCardCallback(context, callback));
    }

    public static void unbindCard(Context context, String cardId, ResultCallback callback) {
        UnbindCardReq req = new UnbindCardReq(cardId);

        // Only the card id is sent and a plain BaseResponse is expected; on success the cached
        // account's bank info is cleared.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/unbindCard.do", req, BaseResponse.class, new UnbindCardCallback(context, callback));
    }

    /**
     * The serial number from this call is what resendFastPayCode and fastPay expect. Call this
     * first, and pass it on with the code the user enters.
     */
    public static void fastPayToken(Context context, String amount, ResultCallback callback) {
        // The amount is a string and is sent as given; no parsing or range check happens here.
        FastPayTokenReq req = new FastPayTokenReq(amount);

        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/fastPayToken.do", req, FastPayTokenResp.class, new FastPayTokenCallback(callback));
    }

    public static void resendFastPayCode(Context context, String serialNo, ResultCallback callback) {
        FastPayResendReq req = new FastPayResendReq(serialNo);
        // A plain BaseResponse is parsed, so nothing beyond its common fields is read from the
        // reply.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/fastPayReSend.do", req, BaseResponse.class, new FastPayResendCallback(callback));
    }

    public static void fastPay(Context context, String code, String serialNo, ResultCallback callback) {
        FastPayReq req = new FastPayReq(code, serialNo);
        // The code and serial number are posted together, and the callback does nothing but
        // forward.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/fastPay.do", req, BaseResponse.class, new FastPayCallback(callback));
    }

    public static void withdraw(Context context, String amount, String pwd, ResultCallback callback) {
        WithdrawReq req = new WithdrawReq(amount, pwd);
        // Amount and password are posted as given; the callback only forwards, so no cached
        // account data changes on success.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/withdraw.do", req, BaseResponse.class, new WithdrawCallback(callback));
    }

    public static void modifyDealPassword(Context context, String oldPwd, String newPwd, ResultCallback callback) {
        ModifyDealPasswordReq req = new ModifyDealPasswordReq(oldPwd, newPwd);
        // The wrapper's constructor takes the callback first and the context second, unlike the
        // other wrappers here; on success it also shows a toast.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/modifyPaypwd.do", req, BaseResponse.class, new ModifyPasswordCallback(callback, context));
    }

    /**
     * Posts with a null body; the server picks the target from the session. Its code is then used
     * in resetDealPassword.
     */
    public static void sendMessage(Context context, ResultCallback callback) {
        // Only forwarding happens on success; nothing is stored.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/sendMsg.do", null, BaseResponse.class, new SendMsgCallback(callback));
    }

    public static void resetDealPassword(Context context, String cardNo, String cardName, String payPwdNew, String code, ResultCallback callback) {
        ResetDealPasswordReq req = new ResetDealPasswordReq(cardNo, cardName, payPwdNew, code);
        // Card number, card name, new password and message code go in one request; no local state
        // changes on success.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/resetPaypwd.do", req, BaseResponse.class, new ResetPasswordCallback(callback));
    }

    public static void queryPayLog(Context context, int page, int optType, boolean showDialog, ResultCallback callback) {
        CardPayLogReq req = new CardPayLogReq(page, optType);
        // CardPayLogCallback passes the result through and does no caching.
        HttpManager.getInstance().post(context, "https://api.cardservice.example/cardpay/paylog.do", req, CardPayLogResp.class, showDialog, new CardPayLogCallback(callback));
    }
}
