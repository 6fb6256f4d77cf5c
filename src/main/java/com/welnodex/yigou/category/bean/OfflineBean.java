package com.welnodex.yigou.category.bean;

/**
 * The answer of /api/order/payto (cash on delivery) and /api/order/offlinePay: code "0" when the
 * order has gone on to shipping, else msg says why not.
 */
public class OfflineBean {
    private String code;
    private String status;
    private String msg;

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
}
