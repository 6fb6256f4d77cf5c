/*
 * Runs one HTTP request off the UI thread and hands the response text back on the UI thread.
 * doInBackground turns the call's parameter map into a URL-encoded string. For GET (method type 1)
 * it appends that string to the URL; otherwise it writes it as the body. It reads the whole
 * response only on status 200. onPostExecute then passes the string to onResponse, an empty hook
 * that callers override to receive it.
 */
package com.welnodex.yigou.cart.api;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest extends AsyncTask<HttpCall, String, String> {
    private static final String UTF_8 = "UTF-8";

    /**
     * Only the first HttpCall is used. Any error or non-200 status leaves the result empty or
     * partly filled instead of throwing, so onResponse can receive an empty string.
     */
    @Override
    protected String doInBackground(HttpCall... httpCalls) {
        // 传递过来的参数
        HttpCall httpCall = httpCalls[0];
        // 存放最后的结果
        StringBuilder result = new StringBuilder();
        HttpURLConnection urlConnection = null;

        try {
            // 解析传递进来的参数
            String data = getDataString(httpCall.getParams(), httpCall.getMethodtype());
            // 组装URL
            URL url = new URL(
                    httpCall.getMethodtype() == 1 ?
                            httpCall.getUrl() + data :
                            httpCall.getUrl()
            );

            // Open a connection
            urlConnection = (HttpURLConnection) url.openConnection();

            // Set the method
            urlConnection.setRequestMethod(httpCall.getMethodtype() == 1 ? "GET" : "POST");
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            urlConnection.setConnectTimeout(15000 /* milliseconds */);

            // Post 的话写入参数
            if (httpCall.getParams() != null && httpCall.getMethodtype() == 2) {
                // A connection that is not set for output refuses the body (the JDK's does).
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, UTF_8));
                writer.append(data);
                writer.flush();
                // The body has to be fully written before getResponseCode, because that call sends
                // the request and reads the reply.
                writer.close();
                os.close();
            }

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream())
                );
                String inputLine;
                // Lines are concatenated without separators, so line breaks in the response text
                // are dropped.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    result.append(inputLine);
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //断开连接
            if (urlConnection != null) {
                // Running in finally releases the connection on every path, including after a
                // caught exception.
                urlConnection.disconnect();
            }
        }

        // 返回结果
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        onResponse(s);
    }

    /**
     * convert the HashMap to proper format
     *
     * @param params:    parameters to send to the server
     * @param methodType: request method (1 = get, otherwise post)
     */
    private String getDataString(HashMap<String, String> params, int methodType) throws UnsupportedEncodingException {
        // Builds key=value pairs joined by "&" and prefixed with "?" only for GET. For example,
        // {a=1, b=x y} gives "?a=1&b=x+y" for type 1 and "a=1&b=x+y" otherwise. An empty map gives
        // "", leaving the URL unchanged. Pair order follows HashMap iteration and is not fixed.
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (first) {
                first = false;
                if (methodType == 1) result.append("?");
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(entry.getKey(), UTF_8));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), UTF_8));
        }
        return result.toString();
    }

    // 可由外界实现
    public void onResponse(String response) {
    }
}
