package com.welnodex.yigou.cart.bean.cartShop;

import java.util.List;

/**
 * One shop's part of the cart in /api/cart/listWithShop: the shop, the least amount it sells for,
 * the total of its items and the items.
 */
public class ListCartShop {
    private String shopId;
    private String shopName;
    private String logo;
    private String minBuyMomeny;
    private double totalAmount;
    private List<Cart> carts;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogo() {
        return logo;
    }

    public String getMinBuyMomeny() {
        return minBuyMomeny;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public List<Cart> getCarts() {
        return carts;
    }
}
