package com.welnodex.yigou.cart.bean.cartShop;

import java.util.List;

/**
 * /api/cart/listWithShop: the user's cart grouped by shop. Read with Gson, so the field names are
 * the JSON keys.
 */
public class CartShop {
    private String code;
    private String status;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListCartShop> list;

        public List<ListCartShop> getList() {
            return list;
        }
    }
}
