package com.welnodex.yigou.shop.bean.category_list;

import java.util.List;

/**
 * A category of level two or three in a shop's tree; a level-two one holds its sons.
 */
public class CategoryListSon {
    private String categoryId;
    private String categoryName;
    private String categoryCover;
    private List<CategoryListSon> sons;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCover() {
        return categoryCover;
    }

    public List<CategoryListSon> getSons() {
        return sons;
    }
}
