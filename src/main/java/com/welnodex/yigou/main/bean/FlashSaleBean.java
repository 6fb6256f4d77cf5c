/*
 * Holds the parsed flash sale reply: a code, a message and a list of sales, each with its end time
 * and its goods. The fields mirror the reply's JSON keys so a JSON parser can fill them through
 * the setters, and renaming a field or accessor changes which key it maps to.
 */
package com.welnodex.yigou.main.bean;

import java.util.List;

/**
 * /api/flash_sale/list: the flash sales that have not ended, the soonest first.
 */
public class FlashSaleBean {
    /**
     * The reply's status code, kept as a string.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One sale: when it ends and which goods are in it; FlashSaleAdapter shows the goods of one
     * such sale.
     */
    public static class DataBean {
        /** yyyy-MM-dd HH:mm:ss */
        private String endTime;
        /**
         * May be null if the reply omits it; FlashSaleAdapter.updateData then adds nothing.
         */
        private List<GoodsBean> goods;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * One good as its tile shows it; price stays a string and is turned into display text by
         * Tools.formatPriceText.
         */
        public static class GoodsBean {
            private String spuId;
            private String spuName;
            private String cover;
            private String price;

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
        }
    }
}
