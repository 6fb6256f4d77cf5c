package com.welnodex.yigou.shop.bean.category;

/**
 * One shop category; its id is what /api/shop/list takes as shop_category_id.
 */
public class CategoryDatum {
    private String categoryId;
    private String categoryName;

    public CategoryDatum() {
    }

    public CategoryDatum(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
