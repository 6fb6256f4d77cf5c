/*
 * Retrofit declaration for the profile's avatar upload: a multipart POST of the sign, time and
 * token values and the picture as the "avatar" part, answered with the picture's url in PicBean.
 */
package com.welnodex.yigou.mine.api;

import com.welnodex.yigou.mine.bean.PicBean;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IMineClient {
    @Multipart
    @POST("/api/user/uploadAvatar")
    Call<PicBean> uploadAvatar(@Part("sign") RequestBody sign,
                               @Part("time") RequestBody time,
                               @Part("token") RequestBody token,
                               @Part MultipartBody.Part avatar);
}
