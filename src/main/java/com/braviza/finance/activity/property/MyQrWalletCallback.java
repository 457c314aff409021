/*
 * Passes the server's wallet reply to MyQrActivity.showWallet, which returns early on a null reply
 * or missing account and otherwise redraws the address and QR code.
 */
package com.braviza.finance.activity.property;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.sak.WalletResp;
import com.braviza.finance.http.ResultCallback;

class MyQrWalletCallback extends ResultCallback{
	final MyQrActivity activity;
	
	MyQrWalletCallback(MyQrActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse res) {
		super.onSuccess(res);
		WalletResp walletResp = (WalletResp) res;
		activity.showWallet(walletResp);
	}
}
