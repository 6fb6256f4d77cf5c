/*
 * Holds the reply that carries a payment client token. code, status and msg report the outcome,
 * and the token is reached through getData().getClientToken() once data has been checked for null.
 */
package com.welnodex.yigou.category.bean;

/**
 * The answer of /api/order/readyToPay without a paymentMethod: the Braintree client token of the
 * order, for the drop-in.
 */
public class PaypalTokenBean {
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

    public static class DataBean {
        /**
         * The one value callers need from this reply; it is passed to the payment UI as a plain
         * string.
         */
        private String clientToken;

        public String getClientToken() {
            return clientToken;
        }

        public void setClientToken(String clientToken) {
            this.clientToken = clientToken;
        }
    }
}
