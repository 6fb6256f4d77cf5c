package com.welnodex.yigou.cart.bean.cartShop;

/**
 * One line of the cart as /api/cart/renew takes it: {"cart_id","num","sku_id"}.
 */
public class CartBean {
    private String cart_id;
    private String num;
    private String sku_id;

    /**
     * @param spuId the cart item's spuId, which carries its sku id (see Cart)
     */
    public CartBean(String cartId, String num, String spuId) {
        this.cart_id = cartId;
        this.num = num;
        this.sku_id = spuId;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getNum() {
        return num;
    }

    public String getSku_id() {
        return sku_id;
    }
}
