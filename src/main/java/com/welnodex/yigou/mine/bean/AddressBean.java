/*
 * Holds the delivery address reply as parsed data. code, status and msg describe the reply. data
 * carries the address entries, each a DataBean with the recipient, phone, region fields, street
 * and extra contact fields. Only DataBean is Serializable, so a single address can travel in an
 * Intent extra while the wrapper cannot.
 */
package com.welnodex.yigou.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's delivery addresses; isDefault is 1 on the default one. A DataBean goes to
 * EditAddressActivity as the "address" extra.
 */
public class AddressBean {
    /**
     * Kept as a String, so checks compare it with string values such as "0" rather than with
     * numbers.
     */
    private String code;
    private String status;
    private String msg;
    /**
     * Stays null unless it is set, for example when a reply carries no data.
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

    /**
     * Serializable so that a whole address can be put in an Intent as an extra. Its fields are all
     * Strings or an int, which serialize without extra work.
     */
    public static class DataBean implements Serializable {
        private String addressId;
        private String recipients;
        private String phone;
        private String province;
        private String city;
        private String cityOne;
        private String street;
        private String stamp;
        private String wechat;
        private String mail;
        private String beizhu;
        /**
         * When never set, it stays at Java's default 0, so an address read without this field
         * counts as not default.
         */
        private int isDefault;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getRecipients() {
            return recipients;
        }

        public void setRecipients(String recipients) {
            this.recipients = recipients;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityOne() {
            return cityOne;
        }

        public void setCityOne(String cityOne) {
            this.cityOne = cityOne;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getStamp() {
            return stamp;
        }

        public void setStamp(String stamp) {
            this.stamp = stamp;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
