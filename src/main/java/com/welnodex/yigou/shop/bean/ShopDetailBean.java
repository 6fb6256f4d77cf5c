/*
 * Holds one shop's profile answer. Unlike most envelopes here, it has only code and msg, with no
 * status field. The data holder keeps name, intro, contact details, address, bg and logo as
 * strings, and getters return them exactly as set.
 */
package com.welnodex.yigou.shop.bean;

/**
 * /api/shop/get: one shop's profile, with its background picture and logo.
 */
public class ShopDetailBean {
    private String code;
    private String msg;
    /**
     * Null unless set, so callers should check it before reading any profile field.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
     * Every field is a plain string; nothing here validates an address or contact value, or joins
     * them for display.
     */
    public static class DataBean {
        private String shopName;
        private String intro;
        private String tel;
        private String email;
        private String address;
        /**
         * The background picture named in the class comment, kept as whatever string was given; it
         * is loaded elsewhere, not here.
         */
        private String bg;
        private String logo;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
