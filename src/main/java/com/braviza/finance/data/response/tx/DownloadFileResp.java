/*
 * Carries a file name; getFileName reads the camel-case fileName field and gives "" when data is
 * missing.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

public class DownloadFileResp extends BaseResponse {
    public Data data;

    public String getFileName() {
        return data == null ? "" : data.fileName;
    }

    public class Data {
        public String fileName;
    }
}
