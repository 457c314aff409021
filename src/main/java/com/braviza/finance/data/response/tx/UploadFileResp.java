/*
 * Carries an uploaded file's name from the snake-case file_name field; getFileName gives "" when
 * data is missing.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

public class UploadFileResp extends BaseResponse {

    public Data data;

    public String getFileName() {
        return data == null ? "" : data.file_name;
    }

    public class Data {

        public String file_name;
    }
}
