/*
 * Holds a list of wallets found for a mobile; getFirstWallet gives the first entry's wallet, or ""
 * for a null or empty list.
 */
package com.braviza.finance.data.response.sak;

import com.braviza.finance.data.response.BaseResponse;

import java.util.List;

public class WalletFromMobileResp extends BaseResponse {

    public List<Wallet> data;

    public String getFirstWallet() {
        return data != null && !data.isEmpty() ? data.get(0).wallet : "";
    }

    public class Wallet {

        public String wallet;
        public String description;
    }
}
