/*
 * Builds a rate request that names the conversion direction.
 */
package com.braviza.finance.data.request.sak;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 获取sak/cny兑换比例
 */

public class SakRateReq extends BaseRequest {

    public SakRateReq(boolean isSakToCny) {
        // true sends type "sak_cny" and false sends "cny_sak", so the direction is always one of
        // these two strings.
        if (isSakToCny) {
            params.add("type", "sak_cny");
        } else {
            params.add("type", "cny_sak");
        }
    }

}
