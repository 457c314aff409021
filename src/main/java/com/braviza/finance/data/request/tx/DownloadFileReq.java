/*
 * Builds a file download request and keeps the requested file name so callers can read it back.
 */
package com.braviza.finance.data.request.tx;

import com.braviza.finance.data.request.BaseRequest;

/**
 * 下载图片或文件请求
 */

public class DownloadFileReq extends BaseRequest {

    private String fileName;

    public DownloadFileReq(String fileName) {
        params.put("fileName", fileName);

        // Stored so that getFileName returns the same name that was put into params.
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
