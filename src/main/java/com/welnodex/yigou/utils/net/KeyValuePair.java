package com.welnodex.yigou.utils.net;

/**
 * One request parameter: a name and its value.
 */
public interface KeyValuePair {
    String getKey();

    String getValue();
}
