package com.welnodex.yigou.cart.api;

import com.welnodex.yigou.utils.net.request.NetRequestConfig;

import java.util.HashMap;

/**
 * One request for HttpRequest: its URL, its parameters and its method type (1 GET, 2 POST).
 */
public class HttpCall {
    private String url;
    private HashMap<String, String> params;
    private int methodtype;

    /**
     * The URL as written, with the API setting applied.
     */
    public String getUrl() {
        return NetRequestConfig.resolve(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public int getMethodtype() {
        return methodtype;
    }

    public void setMethodtype(int methodtype) {
        this.methodtype = methodtype;
    }
}
