package com.welnodex.yigou.mine.bean;

/**
 * An answer whose data the caller does not read: only the code and the message count.
 */
public class ResultBean {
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
