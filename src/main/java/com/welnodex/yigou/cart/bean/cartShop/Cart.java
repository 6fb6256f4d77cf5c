/*
 * Holds one cart line as read from the cart list. Every field, including price, num and minToBuy,
 * is kept as a String, so callers parse them, as ConfirmOrderActivity does when it multiplies
 * price by num with BigDecimal. cartId identifies the line in renew and order calls, and spuId is
 * passed on as the sku id.
 */
package com.welnodex.yigou.cart.bean.cartShop;

/**
 * One item of a shop's cart in /api/cart/listWithShop; spuId carries the item's sku id.
 */
public class Cart {
    private String cartId;
    private String spuId;
    private String spuName;
    private String cover;
    private String price;
    private String unit;
    /**
     * Quantity as text; ConfirmOrderActivity builds a BigDecimal from it, so it must be a plain
     * decimal number.
     */
    private String num;
    private String minToBuy;

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMinToBuy() {
        return minToBuy;
    }

    public void setMinToBuy(String minToBuy) {
        this.minToBuy = minToBuy;
    }
}
