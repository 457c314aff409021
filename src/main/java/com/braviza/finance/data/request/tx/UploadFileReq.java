/*
 * Builds an upload request that carries one File under the key "file".
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 上传图片或文件请求
 */

public class UploadFileReq extends BaseRequest {

    public UploadFileReq(File file) {
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

}
