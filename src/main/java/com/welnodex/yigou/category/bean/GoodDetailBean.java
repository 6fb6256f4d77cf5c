/*
 * Holds the reply for one product and its variants. DataBean has the product's display fields, the
 * selected skuId and a list of SkuBean variants, each with its own name and price. Every value is
 * a string, so quantities and prices must be parsed by whoever uses them. SkuBean has to be
 * Serializable as well, because serializing DataBean also serializes each element of its skus
 * list.
 */
package com.welnodex.yigou.category.bean;

import java.io.Serializable;
import java.util.List;

/**
 * /api/goods_spu/get: one good with its skus; skuId is the sku asked for (by the "skuid" extra, a
 * sku id or a scanned code), else the first. The data is handed to AddCartActivity as a
 * Serializable.
 */
public class GoodDetailBean {
    private String code;
    private String msg;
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
     * Every field must be Serializable or transient; adding one that is neither makes
     * serialization fail at runtime.
     */
    public static class DataBean implements Serializable {
        private String spuId;
        private String spuName;
        private String cover;
        /**
         * The product-level price. Each SkuBean has its own price, which can differ from this one.
         */
        private String price;
        private String unit;
        /** The least quantity sold, and the step of the quantity buttons. */
        private String minToBuy;
        private String shopName;
        /**
         * Should equal the skuId of one entry in skus. Being a string, it must be compared with
         * equals, not ==.
         */
        private String skuId;
        /**
         * Nothing in this class guarantees it is non-null or non-empty, so check it before
         * indexing.
         */
        private List<SkuBean> skus;

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getSpuName() {
            return spuName;
        }

        public void setSpuName(String spuName) {
            this.spuName = spuName;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * A string, so a step such as "5" must be parsed to an int before it is used; the quantity
         * then goes 5, 10, 15.
         */
        public String getMinToBuy() {
            return minToBuy;
        }

        public void setMinToBuy(String minToBuy) {
            this.minToBuy = minToBuy;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public List<SkuBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkuBean> skus) {
            this.skus = skus;
        }
    }

    /**
     * One variant of the product. Its skuId is the value that DataBean.skuId refers to.
     */
    public static class SkuBean implements Serializable {
        private String skuId;
        private String skuName;
        private String price;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
