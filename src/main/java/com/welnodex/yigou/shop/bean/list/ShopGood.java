package com.welnodex.yigou.shop.bean.list;

/**
 * One good shown in a shop's row of the shop list.
 */
public class ShopGood {
    private String cover;
    private String price;

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }
}
