/*
 * Gson model of one top-level category from the category-list response: its id, its name, a cover
 * of unfixed type, and its child categories in sons. CategoryListActivity matches entries by id
 * and shows their sons in the right-hand list.
 */
package com.welnodex.yigou.shop.bean.category_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryListDatum {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives: a string, a map, or
     * null.
     */
    @SerializedName("categoryCover")
    @Expose
    private Object categoryCover;
    /**
     * Stays null when the response has no sons key, so readers must check it, as getcategorySon
     * does.
     */
    @SerializedName("sons")
    @Expose
    private List<CategoryListSon> sons = null;

    /**
     * The no-argument constructor lets Gson create an instance before setting its fields.
     */
    public CategoryListDatum() {
    }

    public CategoryListDatum(String categoryId, String categoryName, Object categoryCover, List<CategoryListSon> sons) {
        super();
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.categoryCover = categoryCover;
        this.sons = sons;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Object getCategoryCover() {
        return categoryCover;
    }

    public void setCategoryCover(Object categoryCover) {
        this.categoryCover = categoryCover;
    }

    public List<CategoryListSon> getSons() {
        return sons;
    }

    public void setSons(List<CategoryListSon> sons) {
        this.sons = sons;
    }

}
