/*
 * Base for the request classes: subclass constructors fill params, and getRequestParams hands it
 * out. params is transient, so serializers that honor that modifier leave it out of the JSON from
 * getJson.
 */
package com.braviza.finance.data.request;

import com.loopj.android.http.RequestParams;
import com.braviza.finance.util.JsonUtils;

/**
 * BaseRquest <br>
 * 请求基类
 */
public class BaseRequest {
    protected transient RequestParams params = new RequestParams();

    public RequestParams getRequestParams() {
        return params;
    }

    public String getJson() {
        return JsonUtils.toJson(this);
    }
}
