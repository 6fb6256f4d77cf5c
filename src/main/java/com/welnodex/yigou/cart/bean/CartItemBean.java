package com.welnodex.yigou.cart.bean;

/**
 * The answer of a cart change (/api/cart/add, /api/cart/renew): code "0" or the server's message.
 */
public class CartItemBean {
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
