/*
 * Builds a transfer request from the wallet, amount, optional cny value, hashed pay password and
 * check code.
 */
package com.braviza.finance.data.request.sak;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.util.Md5Utils;

/**
 * SAK转账
 */

public class TransferReq extends BaseRequest {

    public TransferReq(String wallet, String sakNumber, long cnyForSak, String payPassword, String checkCode) {
        params.put("wallet", wallet);
        params.put("number", sakNumber);
        // The cny entry is added only when the value is positive, so zero or a negative value
        // leaves the key out of the request.
        if (cnyForSak > 0) {
            params.put("cny", cnyForSak);
        }
        // The pay password is sent as the Md5Utils digest made with the "16" argument, not as the
        // plain text.
        params.put("pwpay", Md5Utils.md5(payPassword, "16"));
        params.put("code", checkCode);
    }

}
