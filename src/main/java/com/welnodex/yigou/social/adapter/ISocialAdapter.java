/*
 * Declares one no-argument method, updateUi, with no result, for implementers to provide.
 */
package com.welnodex.yigou.social.adapter;

public interface ISocialAdapter {

    void updateUi();
}
