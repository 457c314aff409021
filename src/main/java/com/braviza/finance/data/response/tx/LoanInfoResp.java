/*
 * Holds a loan application's status, msg, amount and the idCardCover, idCardBack and generalPhoto
 * strings.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

public class LoanInfoResp extends BaseResponse {
    /**
     * status is a String, so compare it with equals rather than ==; the approve value is spelled
     * approved.
     */
    public static final String STATUS_NONE = "none";
    public static final String STATUS_NEW = "new";
    public static final String STATUS_REJECT = "reject";
    public static final String STATUS_APPROVE = "approved";
    public Data data;

    public class Data {

        public String status;
        public String msg;
        public float amount;
        public String idCardCover;
        public String idCardBack;
        public String generalPhoto;
    }
}
