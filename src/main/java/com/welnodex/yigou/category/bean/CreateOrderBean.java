/*
 * Holds the reply to an order creation. code, status and msg report the outcome, and data holds
 * the new order's id and total, both as strings. Only the inner DataBean is Parcelable, so it can
 * go into an Intent extra but the outer reply cannot.
 */
package com.welnodex.yigou.category.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer of /api/order/create: the new order, whose id and total go to OrderPayActivity as
 * its ORDER_BEAN.
 */
public class CreateOrderBean {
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
     * Parcelable so that it can be put into an Intent as an extra.
     */
    public static class DataBean implements Parcelable {
        private String orderId;
        /**
         * Kept as a string, so any arithmetic on the total must parse it first.
         */
        private String totalAmount;

        /**
         * Lets an empty bean be built and then filled through the setters.
         */
        public DataBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Changing one order without the
         * other would swap orderId and totalAmount.
         */
        protected DataBean(Parcel in) {
            orderId = in.readString();
            totalAmount = in.readString();
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        @Override
        public int describeContents() {
            // Holds no file descriptors, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(totalAmount);
        }

        /**
         * Android looks up this field by name to rebuild beans from a Parcel, so it must stay
         * public static final and be named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
