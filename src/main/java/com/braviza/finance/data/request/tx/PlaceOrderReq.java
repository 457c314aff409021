/*
 * Builds an order request in one of two forms, each sending the operation type and the hashed pay
 * password. The four-argument form puts a JSON object holding the quantity and the formatted price
 * under "data". The two-argument form always uses TYPE_EXPRESS, and its JSON object holds only the
 * formatted loan amount. In both forms a JSONException while filling the object is printed, and
 * the possibly partial object is still sent.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.util.Md5Utils;
import com.braviza.finance.util.NumberUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易下单请求
 */

public class PlaceOrderReq extends BaseRequest {

    /**
     * 认购
     */
    public static final int TYPE_BUY = 1;
    /**
     * 申购
     */
    public static final int TYPE_SELL = 2;
    /**
     * 申请借款
     */
    public static final int TYPE_EXPRESS = 3;

    /**
     * @param type        订单类型
     * @param sakNumber   SAK数量
     * @param sakPrice    SAK单价
     * @param payPassword 支付密码
     */
    public PlaceOrderReq(int type, String sakNumber, String sakPrice, String payPassword) {
        params.put("optType", type);
        // The pay password goes out as the Md5Utils digest made with the "16" argument, the same
        // way as in TransferReq.
        params.put("paypwd", Md5Utils.md5(payPassword, "16"));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("number", sakNumber);
            // Only the price goes through NumberUtils.formatAmount; the quantity string is put in
            // unchanged.
            jsonObject.put("price", NumberUtils.formatAmount(sakPrice));
        } catch (JSONException e) {
            // The exception is only printed, so construction goes on and "data" still gets
            // whatever keys were set before the failure.
            e.printStackTrace();
        }
        params.put("data", jsonObject);
    }

    /**
     * @param loanAmount  借款金额
     * @param payPassword 支付密码
     */
    public PlaceOrderReq(String loanAmount, String payPassword) {
        // This form fixes the type to 3, so the caller cannot pick a buy or sell type here.
        params.put("optType", TYPE_EXPRESS);
        params.put("paypwd", Md5Utils.md5(payPassword, "16"));

        JSONObject jsonObject = new JSONObject();
        try {
            // The loan amount is formatted the same way as the price above and sent under the key
            // "jine".
            jsonObject.put("jine", NumberUtils.formatAmount(loanAmount));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("data", jsonObject);
    }

}
