/*
 * Attaches the avatar file as a multipart part. A FileNotFoundException is caught and printed, so
 * the constructor never throws it.
 */
package com.braviza.finance.data.request.account;

import com.braviza.finance.data.request.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 设置用户头像信息
 */
public class SetHeaderReq extends BaseRequest {

    public SetHeaderReq(File file) {
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
