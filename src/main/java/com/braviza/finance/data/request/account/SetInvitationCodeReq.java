/*
 * Sends the invitation code under the key code, as its only parameter.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 设置邀请码
 */
public class SetInvitationCodeReq extends BaseRequest {

    public SetInvitationCodeReq(String invitationCode) {
        this.params.put("code", invitationCode);
    }
}
