/*
 * Retrofit declarations for the shop category, shop list and category-list endpoints. Each signed
 * variant posts the same path and fields as its plain twin plus sign, time and token.
 * CategoryListActivity picks between them depending on whether a user is logged in.
 */
package com.welnodex.yigou.shop.api;

import com.welnodex.yigou.shop.bean.category.CategoryShop;
import com.welnodex.yigou.shop.bean.category_list.CategoryList;
import com.welnodex.yigou.shop.bean.list.ShopList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IShopList {

    /**
     * Posts to the category path with no form fields at all.
     */
    @POST("/api/shop/category")
    Call<CategoryShop> getCategory();

    @FormUrlEncoded
    @POST("/api/shop/list")
    Call<ShopList> getShopList(@Field("shop_category_id") String categoryId);

    @FormUrlEncoded
    @POST("/api/category/list")
    Call<CategoryList> getCategoryList(@Field("shopId") String shopId, @Field("type") String type);

    /**
     * Same path as getCategory, but form-encoded so the three signing fields can travel in the
     * body.
     */
    @FormUrlEncoded
    @POST("/api/shop/category")
    Call<CategoryShop> getCategorySign(@Field("sign") String sign,
                                       @Field("time") String time,
                                       @Field("token") String token);

    @FormUrlEncoded
    @POST("/api/category/list")
    Call<CategoryList> getCategoryListSign(@Field("shopId") String shopId,
                                           @Field("sign") String sign,
                                           @Field("time") String time,
                                           @Field("token") String token,
                                           @Field("type") String type);
}
