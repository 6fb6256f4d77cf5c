/*
 * Retrofit declarations for the cart endpoints. Each sends a form-encoded POST carrying the sign,
 * time and token values and parses the reply into CartShop; addCart also sends the quantity and
 * the SKU id.
 */
package com.welnodex.yigou.cart.api;

import com.welnodex.yigou.cart.bean.cartShop.CartShop;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ICartClient {
    @FormUrlEncoded
    @POST("/api/cart/listWithShop")
    Call<CartShop> getCartShopList(@Field("sign") String sign,
                                   @Field("time") String time, @Field("token") String token);

    @FormUrlEncoded
    @POST("/api/cart/add")
    Call<CartShop> addCart(@Field("num") String num,
                           @Field("sign") String sign,
                           @Field("skuId") String skuId,
                           @Field("time") String time,
                           @Field("token") String token);
}
