/*
 * Holds the hot search reply; SearchActivity shows data as tags only when code is "0" and data is
 * non-null and non-empty.
 */
package com.welnodex.yigou.main.bean;

import java.util.List;

/**
 * /api/search/hot: the hot search words, the most searched first.
 */
public class HotSearchBean {
    private String code;
    private String msg;
    /**
     * Plain strings; each becomes a tag's text and, when tapped, the search keyword.
     */
    private List<String> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
