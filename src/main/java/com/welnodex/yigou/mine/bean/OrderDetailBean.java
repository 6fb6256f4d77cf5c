/*
 * Holds the answer for a single order: code, status and msg as text, and in data one order typed
 * as OrderListBean.DataBean.ListBean. A detail and a list row therefore share the same fields and
 * getters.
 */
package com.welnodex.yigou.mine.bean;

/**
 * One of the user's orders (/api/order/detail).
 */
public class OrderDetailBean {
    private String code;
    private String status;
    private String msg;
    private OrderListBean.DataBean.ListBean data;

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

    public OrderListBean.DataBean.ListBean getData() {
        return data;
    }

    public void setData(OrderListBean.DataBean.ListBean data) {
        this.data = data;
    }
}
