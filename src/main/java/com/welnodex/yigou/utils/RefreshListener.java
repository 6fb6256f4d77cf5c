package com.welnodex.yigou.utils;

/**
 * A page that can reload its data.
 */
public interface RefreshListener {
    void refresh();
}
