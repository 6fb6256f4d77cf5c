/*
 * Holds a list of account records under an envelope of code, status and msg. Each record keeps
 * title, amount and time as text, stored and returned as given with no parsing.
 */
package com.welnodex.yigou.mine.bean;

import java.util.List;

/**
 * The user's account records, newest first: what moved the balance, by how much, and when.
 */
public class RecordBean {
    private String code;
    private String status;
    private String msg;
    /**
     * The records sit directly in data as a list, with no wrapper object between, unlike the order
     * list. The list is null unless set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * Text as received; the class attaches no sign or unit, so a caller that adds records
         * together must parse each value.
         */
        private String amount;
        private String time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
