package com.welnodex.yigou.shop.bean.category;

import java.util.List;

/**
 * /api/shop/category: the shop categories. Read with Gson, so the field names are the JSON keys.
 */
public class CategoryShop {
    private String code;
    private String status;
    private String msg;
    private List<CategoryDatum> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CategoryDatum> getData() {
        return data;
    }
}
