/*
 * Carries a picture answer: code, status and msg as text, and a data holder with two string
 * fields, qrcode and url. The class only stores what it is given and returns it unchanged.
 */
package com.welnodex.yigou.mine.bean;

/**
 * An answer that carries a picture: the invite QR code (qrcode, and the url it encodes) or an
 * uploaded avatar (url).
 */
public class PicBean {
    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields are plain strings; either may stay null, depending on which answer filled this
     * object.
     */
    public static class DataBean {
        private String qrcode;
        private String url;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
