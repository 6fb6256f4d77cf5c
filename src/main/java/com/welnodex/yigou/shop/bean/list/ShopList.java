package com.welnodex.yigou.shop.bean.list;

/**
 * /api/shop/list: one page of the shops of a category. Read with Gson, so the field names are the
 * JSON keys.
 */
public class ShopList {
    private String code;
    private String status;
    private String msg;
    private ShopData data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ShopData getData() {
        return data;
    }
}
