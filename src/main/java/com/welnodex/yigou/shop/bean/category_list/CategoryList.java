package com.welnodex.yigou.shop.bean.category_list;

import java.util.List;

/**
 * /api/category/list: a shop's category tree, the top level with its sons. Read with Gson, so the
 * field names are the JSON keys.
 */
public class CategoryList {
    private String code;
    private String status;
    private String msg;
    private List<CategoryListDatum> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CategoryListDatum> getData() {
        return data;
    }
}
