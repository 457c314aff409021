/*
 * Builds the login request. The password is replaced by its Md5Utils.md5 digest before it is
 * stored and sent, so getMd5Password returns the digest, never the plain text. The user name is
 * sent under the key mobile.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;
import com.braviza.finance.util.Md5Utils;

/**
 * 用户登录信息
 */
public class LoginByMobileReq extends BaseRequest {

    private String name;
    
    private String password;

    public LoginByMobileReq(String userName, String password) {
        this.name = userName;
        this.password =  Md5Utils.md5(password, null);
        params.add("mobile", name);
        params.add("password", this.password);
    }
    
    public String getUserName() {
		return name;
	}

	public String getMd5Password() {
		return password;
	}
}
