/*
 * Declares the Retrofit endpoints for social moments, each answering with a SocialBean. Signed
 * calls send the same three form fields, sign, time and token, next to their own data.
 */
package com.welnodex.yigou.social.api.service;

import com.welnodex.yigou.social.bean.SocialBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ISocialClient {


    /**
     * The leading slash makes each path resolve from the host root, ignoring any path in the base
     * URL; this unsigned list call sends no body.
     */
    @POST("/api/moment/list")
    Call<SocialBean> getSocialInfoUnsign();

    @FormUrlEncoded
    @POST("/api/moment/list")
    Call<SocialBean> getSocialInfo(@Field("sign") String sign,
                                   @Field("time") String timestamp,
                                   @Field("token") String token);

    @FormUrlEncoded
    @POST("/api/moment_comment/create")
    Call<SocialBean> setComment(@Field("content") String contentComment,
                                @Field("moment_id") String momentId,
                                @Field("sign") String sign,
                                @Field("time") String timestamp,
                                @Field("token") String token);
    /**
     * Love and cancelLove take identical fields and differ only in path.
     */
    @FormUrlEncoded
    @POST("/api/moment/love")
    Call<SocialBean> setLove(   @Field("moment_id") String momentId,
                                @Field("sign") String sign,
                                @Field("time") String timestamp,
                                @Field("token") String token);


    @FormUrlEncoded
    @POST("/api/moment/cancelLove")
    Call<SocialBean> cancelLove(@Field("moment_id") String momentId,
                                @Field("sign") String sign,
                                @Field("time") String timestamp,
                                @Field("token") String token);
    @Multipart
    @POST("/api/moment/create")
        Call<SocialBean> createPost(@Part("content") RequestBody content,
                                    @Part MultipartBody.Part[] array);



}
