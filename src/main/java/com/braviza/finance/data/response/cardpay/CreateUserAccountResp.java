/*
 * Response that returns the card holder name, card number and name authorization after creating an
 * account.
 */
package com.braviza.finance.data.response.cardpay;

import com.braviza.finance.data.response.BaseResponse;

/**
 * 创建用户响应
 */

public class CreateUserAccountResp extends BaseResponse {

    public Data data;

    public class Data {
        /**
         * 姓名
         */
        public String cardName;
        /**
         * 身份证号
         */
        public String cardNo;
        /**
         * 姓名授权
         */
        public String nameAuth;
    }

    /**
     * Each getter returns "" when data is absent; a missing field inside a present data object
     * still gives null.
     */
    public String getNameAuth() {
        return data == null ? "" : data.nameAuth;
    }

    /**
     * Maps cardName to the ID name shown to callers.
     */
    public String getIdName() {
        return data == null ? "" : data.cardName;
    }

    /**
     * Maps cardNo to the ID number.
     */
    public String getIdNumber() {
        return data == null ? "" : data.cardNo;
    }

}
