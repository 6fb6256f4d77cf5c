/*
 * Hands out Retrofit service implementations sharing one static configuration: base URL, Gson
 * conversion and callbacks posted to the main looper. The first createService call adds a logging
 * interceptor after API_INTERCEPTOR, builds the OkHttp client and rebuilds the shared Retrofit;
 * later calls find the interceptor present and reuse it.
 */
package com.welnodex.yigou.social.api;

import android.os.Handler;
import android.os.Looper;

import com.welnodex.yigou.utils.net.request.NetRequestConfig;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private static Retrofit.Builder builder = new Retrofit.Builder()
            .baseUrl("https://api.example/")
            // Callbacks run on the main thread, as Retrofit does on a device, on any JVM too.
            .callbackExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    // Each callback is posted through a Handler on the main looper, so callback
                    // code may update views.
                    new Handler(Looper.getMainLooper()).post(command);
                }
            })
            .addConverterFactory(GsonConverterFactory.create());
    private static Retrofit retrofit = builder.build();
    // Interceptor de log HTTP (sin body, para no registrar token ni firma).
    private static HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
    /**
     * Application interceptors run in the order added, so the logger sees requests as
     * API_INTERCEPTOR leaves them.
     */
    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
            .addInterceptor(NetRequestConfig.API_INTERCEPTOR);

    public static <S> S createService(Class<S> serviceClass) {

        if (!httpClientBuilder.interceptors().contains(loggingInterceptor)) {
            httpClientBuilder.addInterceptor(loggingInterceptor);
            builder.client(httpClientBuilder.build());
            retrofit = builder.build();

        }


        return retrofit.create(serviceClass);
    }
}
