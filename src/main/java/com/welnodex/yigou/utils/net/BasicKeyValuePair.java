/*
 * An unchangeable name and value pair, built by UserInfoManger for signed parameters and
 * form-encoded by NetExcutor.
 */
package com.welnodex.yigou.utils.net;

/**
 * A plain request parameter.
 */
public class BasicKeyValuePair implements KeyValuePair {
    private final String key;
    private final String value;

    public BasicKeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
