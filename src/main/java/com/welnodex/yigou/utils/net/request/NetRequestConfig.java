package com.welnodex.yigou.utils.net.request;

import java.io.IOException;
import java.net.URI;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetRequestConfig {
    public enum Method {
        GET, POST
    }

    /**
     * The API setting: when set (for example "http://127.0.0.1:8080"), the scheme, host and port of
     * every request URL are replaced by it; unset, URLs go out as written. Read at each request.
     */
    private static volatile String apiBase;

    public static void setApiBase(String base) {
        apiBase = base;
    }

    /**
     * Applies the API setting to a full URL.
     */
    public static String resolve(String url) {
        String base = apiBase;
        if (base == null || url == null) return url;
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getRawQuery() != null) rest += "?" + uri.getRawQuery();
        return base.replaceAll("/+$", "") + rest;
    }

    /**
     * Applies the API setting to the requests of an OkHttp client.
     */
    public static final Interceptor API_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = apiBase;
            if (base == null) return chain.proceed(request);
            HttpUrl target = HttpUrl.get(base);
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };
}
