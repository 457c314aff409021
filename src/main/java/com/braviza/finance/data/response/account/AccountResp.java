/*
 * Holds the logged-in account from the login reply and keeps it in storage through the inherited
 * load, save and delete. Getters tolerate a missing data block by returning empty strings, zero or
 * false. Instance setters change one field and save at once; the static ones reload the stored
 * copy and save it only when it holds a token. logout and kickOut delete the stored account.
 */
package com.braviza.finance.data.response.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.braviza.finance.data.Bank;
import com.braviza.finance.data.NameAuth;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.DialogUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 登录响应，缓存为当前登录的账号
 */

public class AccountResp extends BaseResponse {

    public Data data;

    public class Data {
        public long userId;
        public String mobile;
        /**
         * 头像地址
         */
        public String header;
        public String token;
        @SerializedName("x-sakfinance-http-key")
        public String xSakFinanceHttpKey;
        /**
         * 我的邀请码
         */
        public String invitationCode;
        /**
         * 是否已填写邀请人的邀请码
         */
        public boolean invited;
        public NameAuth nameAuth;
        public Bank bank;
    }

    /**
     * An account counts as logged in only with a non-empty token; the click handlers treat
     * anything else as no account.
     */
    public boolean isEmpty() {
        return data == null || TextUtils.isEmpty(data.token);
    }

    /**
     * Checks only the nameAuth string; the card name and number may still be empty.
     */
    public boolean isNameAuthEmpty() {
        return TextUtils.isEmpty(getNameAuth());
    }

    /**
     * A bank counts as bound only when its account number is non-empty, so a Bank with just a name
     * still reads as unbound.
     */
    public boolean isBankEmpty() {
        return data == null || data.bank == null || TextUtils.isEmpty(data.bank.accNo);
    }

    public long getUserId() {
        return data == null ? 0 : data.userId;
    }

    public String getMobile() {
        return data == null ? "" : data.mobile;
    }

    public String getHeader() {
        return data == null ? "" : data.header;
    }

    public String getToken() {
        return data == null ? "" : data.token;
    }

    public String getXSakFinanceHttpKey() {
        return data == null ? "" : data.xSakFinanceHttpKey;
    }

    public String getInvitationCode() {
        return data == null ? "" : data.invitationCode;
    }

    public boolean isInvited() {
        return data != null && data.invited;
    }

    public String getNameAuth() {
        return data == null || data.nameAuth == null ? "" : data.nameAuth.nameAuth;
    }

    public String getIdName() {
        return data == null || data.nameAuth == null ? "" : data.nameAuth.cardName;
    }

    public String getIdNumber() {
        return data == null || data.nameAuth == null ? "" : data.nameAuth.cardNo;
    }

    public String getBankName() {
        return isBankEmpty() ? "" : data.bank.bankName;
    }

    public String getBankCardType() {
        return isBankEmpty() ? "" : data.bank.bankCardType;
    }

    public String getBankNo() {
        return isBankEmpty() ? "" : data.bank.accNo;
    }

    public String getBankLogo() {
        return isBankEmpty() ? "" : data.bank.bankLogo;
    }

    /**
     * Instance setters assume data is present, since nameAuth() dereferences it, so call them only
     * on a loaded, non-empty account.
     */
    public void setNameAuth(Context context, String nameAuth) {
        nameAuth().nameAuth = nameAuth;
        save(context);
    }

    public void setIdName(Context context, String idName) {
        nameAuth().cardName = idName;
        save(context);
    }

    public void setIdNumber(Context context, String idNumber) {
        nameAuth().cardNo = idNumber;
        save(context);
    }

    /**
     * null 表示解绑
     */
    public void setBankInfo(Context context, Bank bank) {
        // Like the other instance setters this needs non-null data; after a null bank, isBankEmpty
        // turns true and every bank getter returns an empty string.
        data.bank = bank;
        save(context);
    }

    /**
     * Creates the NameAuth block on first use so the three setters can each write a single field
     * into it.
     */
    private NameAuth nameAuth() {
        if (data.nameAuth == null) {
            data.nameAuth = new NameAuth();
        }
        return data.nameAuth;
    }

    public static void setHeader(Context context, String header) {
        AccountResp account = load(context, AccountResp.class);
        if (account != null && !account.isEmpty()) {
            account.data.header = header;
            account.save(context);
        }
    }

    public static void setInvited(Context context, boolean invited) {
        AccountResp account = load(context, AccountResp.class);
        if (account != null && !account.isEmpty()) {
            account.data.invited = invited;
            account.save(context);
        }
    }

    public static void logout(Context context) {
        new AccountResp().delete(context);
    }

    /**
     * 账号在其他设备登录，清除登录信息并通知首页；关掉共用的加载框，下次登录在新页面上重建
     */
    public static void kickOut(Context context, String msg) {
        new AccountResp().delete(context);
        DialogUtils.dismissLoading();
        // The broadcast reaches only receivers holding the app's own permission, and the message
        // travels in the content extra.
        context.sendBroadcast(new Intent("com.braviza.finance.kickOut").putExtra("content", msg), "com.braviza.finance.permission.ACTION");
    }
}
