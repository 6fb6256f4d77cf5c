/*
 * Plain holder for one decoded response: a status code and message, then a data part whose list
 * holds entries, each with an end time, the shop that runs it (name and logo) and that shop's
 * goods (id, name and cover). Every field is a string or a nested holder with only a getter and a
 * setter and no logic. A deserializer can fill these classes only where their field names match
 * the response's field names.
 */
package com.welnodex.yigou.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * /api/flash_sale/morelist: one page of flash sales, each with its shop and goods.
 */
public class QiangGouProductBean {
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

    public static class DataBean {
        /**
         * Starts as an empty list, so a DataBean made without a list still returns an empty one
         * rather than null; setList can replace it, null included.
         */
        private List<ListBean> list = new ArrayList<>();

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /** yyyy-MM-dd HH:mm:ss */
            private String endTime;
            private ShopBean shop;
            /**
             * Unlike DataBean.list, goods has no starting value, so it stays null until it is set.
             */
            private List<ListBeanGood> goods;

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public ShopBean getShop() {
                return shop;
            }

            public void setShop(ShopBean shop) {
                this.shop = shop;
            }

            public List<ListBeanGood> getGoods() {
                return goods;
            }

            public void setGoods(List<ListBeanGood> goods) {
                this.goods = goods;
            }

            /**
             * ShopBean and ListBeanGood are static nested classes, so they can be created without
             * an enclosing ListBean.
             */
            public static class ShopBean {
                private String shopName;
                private String logo;

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }

            public static class ListBeanGood {
                private String spuId;
                private String spuName;
                private String cover;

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
            }
        }
    }
}
