package com.welnodex.yigou.utils.net.listener;

import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

/**
 * Describes one request for NetExcutor and receives its parsed answer on the main thread.
 *
 * @param <T> the bean the JSON answer is parsed into
 */
public interface CommonNetUIListener<T> {
    /**
     * @param result the parsed answer, null unless status is SUCCESS
     */
    void onComplete(T result, NetUtils.NetRequestStatus status);

    NetRequestConfig.Method getMethod();

    /**
     * @return a List of KeyValuePair, or "" or null for none
     */
    Object submitNetParams();

    String createUrl();
}
