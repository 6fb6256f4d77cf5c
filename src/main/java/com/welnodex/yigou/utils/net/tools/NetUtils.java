package com.welnodex.yigou.utils.net.tools;

public class NetUtils {
    /**
     * How a request ended; every value but SUCCESS is a failure with a note to show.
     */
    public enum NetRequestStatus {
        SUCCESS("请求成功"),
        NETWORK_ERROR("网络连接失败，请检查网络"),
        SERVER_ERROR("服务器异常，请稍后再试"),
        PARSE_ERROR("数据解析失败");

        private final String note;

        NetRequestStatus(String note) {
            this.note = note;
        }

        public String getNote() {
            return note;
        }
    }
}
