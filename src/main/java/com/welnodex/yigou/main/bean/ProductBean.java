/*
 * Holds one page of goods from the goods list reply, nested as code, message and a data object
 * with the list. Each good carries display fields, a unit, the least quantity sold, the user's
 * cart quantity and its skus. MainPageBean keeps these goods for a tab's hot singles and current
 * season lists. CurrentSeasonProductAdapter and its subclass draw name, price and cover from them.
 */
package com.welnodex.yigou.main.bean;

import java.util.List;

/**
 * /api/goods_spu/list: one page of goods, each with its skus and the quantity the user has in the
 * cart.
 */
public class ProductBean {
    private String code;
    private String msg;
    /**
     * A single object, not a list: the page of goods sits one level down, in data.list.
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

    public static class DataBean {
        /**
         * May be null when the reply omits it; the adapters' updateData and MainPageBean's update
         * both skip null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String spuId;
            private String spuName;
            private String cover;
            /**
             * Like minToBuy, price is a string as sent; Tools.formatPriceText turns it into
             * display text.
             */
            private String price;
            private String unit;
            /** The least quantity sold, and the step of the cart buttons. */
            private String minToBuy;
            /** How many the user has in the cart. */
            private int addCartNum;
            /**
             * The sku ids of this good.
             */
            private List<SkusBean> skus;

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

            public String getMinToBuy() {
                return minToBuy;
            }

            public void setMinToBuy(String minToBuy) {
                this.minToBuy = minToBuy;
            }

            /**
             * An int, not a string like minToBuy, so it is 0 when the reply leaves it out.
             */
            public int getAddCartNum() {
                return addCartNum;
            }

            public void setAddCartNum(int addCartNum) {
                this.addCartNum = addCartNum;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            /**
             * The field and accessors keep the reply's sku_id key rather than camel case, so the
             * parser maps the key by the accessor names.
             */
            public static class SkusBean {
                private String sku_id;

                public String getSku_id() {
                    return sku_id;
                }

                public void setSku_id(String sku_id) {
                    this.sku_id = sku_id;
                }
            }
        }
    }
}
