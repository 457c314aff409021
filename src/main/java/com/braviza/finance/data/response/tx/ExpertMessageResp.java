/*
 * Holds one message with tag, title and content; each getter returns "" when data is missing,
 * otherwise the field as it stands, which may itself be null.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

public class ExpertMessageResp extends BaseResponse {

    public Data data;

    public String getTag() {
        return data != null ? data.tag : "";
    }

    public String getTitle() {
        return data != null ? data.title : "";
    }

    public String getContent() {
        return data != null ? data.content : "";
    }

    public class Data {

        public String tag;
        public String title;
        public String content;
    }
}
