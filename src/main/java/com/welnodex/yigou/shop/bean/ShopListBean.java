package com.welnodex.yigou.shop.bean;

/**
 * The shop list as ShopItemAdapter shows it: each shop with its sales and number of goods.
 */
public class ShopListBean {

    public static class DataBean {

        public static class ListBean {
            private String shopId;
            private String shopName;
            private String logo;
            private String saleTotal;
            private String spuTotal;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getLogo() {
                return logo;
            }

            public String getSaleTotal() {
                return saleTotal;
            }

            public String getSpuTotal() {
                return spuTotal;
            }

            /** A good of the shop; ShopGoodItemAdapter keeps a list of them. */
            public static class GoodsBean {
            }
        }
    }
}
