/*
 * Callback through which a category list reports the id of a tapped category.
 */
package com.welnodex.yigou.shop.adapter.shop;

public interface IShopCategoryAdapter {
    void updateUi(String categoryId);
}
