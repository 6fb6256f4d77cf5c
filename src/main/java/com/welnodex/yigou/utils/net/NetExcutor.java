/*
 * Runs one request per listener: method, URL and parameters are read and the parameters
 * form-encoded on the calling thread, then a pooled thread sends it over HttpURLConnection, parses
 * the body with fastjson into the T the listener's class declares, and maps the outcome to a
 * NetRequestStatus. Result and status are posted to the main looper, so onComplete runs on the UI
 * thread; the API setting is applied inside send at each request.
 */
package com.welnodex.yigou.utils.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

/**
 * Sends a listener's request off the main thread, parses the JSON answer with fastjson into the
 * listener's type and hands it back on the main thread.
 */
public class NetExcutor {
    private static final String TAG = "NetExcutor";
    /**
     * A cached pool starts threads as needed with no upper limit, so requests do not queue behind
     * each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static <T> void executorCommonRequest(Context context, final CommonNetUIListener<T> listener) {
        final NetRequestConfig.Method method = listener.getMethod();
        final String url = listener.createUrl();
        // Encoding runs here, on the caller's thread, so a list item that is not a KeyValuePair
        // throws to the caller instead of producing a status.
        final String body = encode(listener.submitNetParams());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                NetUtils.NetRequestStatus status;
                try {
                    String text = send(method, url, body);
                    if (text == null) {
                        status = NetUtils.NetRequestStatus.SERVER_ERROR;
                    } else {
                        result = JSON.parseObject(text, resultType(listener));
                        // A parse that yields null counts as PARSE_ERROR, so SUCCESS always comes
                        // with a non-null result.
                        status = result == null ? NetUtils.NetRequestStatus.PARSE_ERROR : NetUtils.NetRequestStatus.SUCCESS;
                    }
                } catch (IOException e) {
                    Log.w(TAG, url, e);
                    status = NetUtils.NetRequestStatus.NETWORK_ERROR;
                } catch (RuntimeException e) {
                    Log.w(TAG, url, e);
                    status = NetUtils.NetRequestStatus.PARSE_ERROR;
                }
                final T bean = result;
                final NetUtils.NetRequestStatus end = status;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(bean, end);
                    }
                });
            }
        });
    }

    /**
     * @return the answer's text, or null when the server does not answer 200
     */
    private static String send(NetRequestConfig.Method method, String url, String body) throws IOException {
        boolean get = method == NetRequestConfig.Method.GET;
        String target = NetRequestConfig.resolve(url);
        // For GET the parameters join the query: a URL already holding ?x=1 gets &k=v appended,
        // one without gets ?k=v.
        if (get && !body.isEmpty()) target += (target.contains("?") ? "&" : "?") + body;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            // A timeout throws an IOException, which ends as NETWORK_ERROR.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(get ? "GET" : "POST");
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Only 200 counts; any other status code, even another 2xx, gives null and thus
            // SERVER_ERROR.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (BufferedSource in = Okio.buffer(Okio.source(connection.getInputStream()))) {
                return in.readUtf8();
            }
        } finally {
            // Runs on every path, including exceptions from the write or the read.
            connection.disconnect();
        }
    }

    private static String encode(Object params) {
        StringBuilder body = new StringBuilder();
        // Anything that is not a List, such as null or "", gives an empty body.
        if (params instanceof List) {
            try {
                for (Object item : (List<?>) params) {
                    KeyValuePair pair = (KeyValuePair) item;
                    if (body.length() > 0) body.append('&');
                    // Null values are sent as empty: ("q", null) and ("n", "a b") encode to
                    // q=&n=a+b.
                    body.append(URLEncoder.encode(pair.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return body.toString();
    }

    /**
     * The T of the listener's CommonNetUIListener&lt;T&gt;.
     */
    private static Type resultType(CommonNetUIListener<?> listener) {
        // Only the interfaces the listener's own class implements are checked, so an anonymous new
        // CommonNetUIListener<Foo>() yields Foo; otherwise parsing falls back to Object.class.
        for (Type type : listener.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == CommonNetUIListener.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }
}
