package com.welnodex.yigou.shop.bean.list;

import java.util.List;

/**
 * One shop of the shop list: its logo, name, sales and a few of its goods.
 */
public class ListShops {
    private String shopId;
    private String shopName;
    private String logo;
    private String saleTotal;
    private List<ShopGood> goods;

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

    public List<ShopGood> getGoods() {
        return goods;
    }
}
