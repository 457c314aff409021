/*
 * Builds a loan application request from three uploaded image identifiers.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 申请借款请求
 */

public class LoanRequestReq extends BaseRequest {

    public LoanRequestReq(String idCardFNO, String idCardBNO, String wholeBodyNO) {
        // The arguments are renamed on the wire: front card to idCardCover, back to idCardBack,
        // whole-body photo to generalPhoto.
        params.put("idCardCover", idCardFNO);
        params.put("idCardBack", idCardBNO);
        params.put("generalPhoto", wholeBodyNO);
    }

}
