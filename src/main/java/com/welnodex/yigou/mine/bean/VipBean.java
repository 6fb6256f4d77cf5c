/*
 * Holds the list of VIP plans under an envelope of code, status and msg. Each plan keeps id, name,
 * price and des as text and its length as an int. No value is checked or converted.
 */
package com.welnodex.yigou.mine.bean;

import java.util.List;

/**
 * The VIP plans on offer: name, price, length in days and what the plan gives.
 */
public class VipBean {
    private String code;
    private String status;
    private String msg;
    /**
     * The plans sit directly in data as a list, which is null unless set.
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
        private String planId;
        private String name;
        /**
         * The price is text, so comparing two plans or working out a per-day cost needs parsing
         * first; for example, "30" over 30 days gives 1 per day.
         */
        private String price;
        /**
         * A primitive int, so a missing length reads as 0 days.
         */
        private int days;
        private String des;

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
