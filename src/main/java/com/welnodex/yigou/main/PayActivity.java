/*
 * Opens a web page that takes a payment. initViews reads three signed payment values from the
 * launching intent, URL-encodes each one, and posts them as a form body into the WebView; the
 * title bar's back icon closes the screen. A second route, setWebView fed by getData, builds a
 * JSON body of the same values. Its WebViewClient sends that body when the page request is
 * intercepted and again passes it to a page-side submit function once loading ends. toURLEncoded
 * and replaceChar are the encoders these two routes use.
 */
package com.welnodex.yigou.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.utils.constant.PayBean;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PayActivity extends BaseActivity {

    @BindView(R.id.back_titlebar_iv)
    ImageView backTitlebarIv;
    @BindView(R.id.title_titlebar_tv)
    TextView titleTitlebarTv;
    @BindView(R.id.webView)
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        ButterKnife.bind(this);
        initViews();

    }

    public void initViews() {
        Intent intent = getIntent();
        // All three extras must be present, because replaceChar calls replaceAll on each value and
        // a null value throws NullPointerException.
        String Ds_SignatureVersion = intent.getStringExtra("Ds_SignatureVersion");
        String Ds_MerchantParameters = intent.getStringExtra("Ds_MerchantParameters");
        String Ds_Signature = intent.getStringExtra("Ds_Signature");

        // Builds the form body as key=value pairs joined by "&", in the order merchant parameters,
        // signature, version.
        StringBuffer buffer = new StringBuffer();

        buffer.append("Ds_MerchantParameters=");
        buffer.append(replaceChar(Ds_MerchantParameters));
        buffer.append("&");
        buffer.append("Ds_Signature=");
        buffer.append(replaceChar(Ds_Signature));
        buffer.append("&");
        buffer.append("Ds_SignatureVersion=");
        buffer.append(replaceChar(Ds_SignatureVersion));
        Log.i(TAG, buffer.toString());
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        // For this load, DOM storage is off and nothing is served from the cache.
        settings.setDomStorageEnabled(false);//关闭本地存储
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式
        webview.setHapticFeedbackEnabled(false);
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("Ds_MerchantParameters", Ds_MerchantParameters);
        jsonObj.put("Ds_Signature", Ds_Signature);
        jsonObj.put("Ds_SignatureVersion", Ds_SignatureVersion);
        String postUrl="https://sis.redsys.es/sis/realizarPago";
        try {
            // After encoding, the body is plain ASCII, so the default charset used by getBytes
            // does not change its bytes.
            webview.postUrl(postUrl, buffer.toString().getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        titleTitlebarTv.setText("在线支付");
        backTitlebarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Each value is URL-encoded and then serialized through PayBean, whose constructor takes
     * signature, merchant parameters and version in that order.
     */
    private String getData() {
        Intent intent = getIntent();
        String Ds_MerchantParameters = intent.getStringExtra("Ds_MerchantParameters");
        String Ds_Signature = intent.getStringExtra("Ds_Signature");
        String Ds_SignatureVersion = intent.getStringExtra("Ds_SignatureVersion");
        return new Gson().toJson(new PayBean(toURLEncoded(Ds_Signature), toURLEncoded(Ds_MerchantParameters),
                toURLEncoded(Ds_SignatureVersion)));
    }

    private void setWebView(String data) {
        WebSettings webSettings = webview.getSettings();
        // The cache mode is set again a few lines below, and the later LOAD_NO_CACHE is the one
        // that applies.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);//开启本地存储
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置 缓存模式
        webview.setHapticFeedbackEnabled(false);
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

                try {
                    // Only this exact URL is intercepted. Any other request, and any exception
                    // thrown while connecting, falls through to the default loading.
                    if (url.equals("https://sis.redsys.es/sis/realizarPago")) {
                        URL httpUrl = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
                        conn.setRequestMethod("POST");
                        conn.setRequestProperty("Content-type", "application/json");
                        OutputStream os = conn.getOutputStream();
                        os.write(data.getBytes());
                        // The response is built from the connection's stream, and its charset
                        // comes from the "encoding" header; getInputStream waits for the server's
                        // reply.
                        return new WebResourceResponse("text/html", conn.getHeaderField("encoding"), conn.getInputStream());
                    }
                } catch (Exception ex) {

                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the page finishes loading, the JSON body is passed as an object argument to
                // the page's submit function.
                if (!TextUtils.isEmpty(data))
                    view.loadUrl("javascript:submit(" + data + ")");
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Nothing is loaded when data is null or empty.
        if (!TextUtils.isEmpty(data)) {
            webview.loadUrl("https://sis.redsys.es/sis/realizarPago");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns an empty string if the charset is unsupported; a null content makes URLEncoder
     * throw.
     */
    public String toURLEncoded(String content) {
        String result = "";
        try {
            result = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The returned value is the UTF-8 URL encoding of content, with any "+" left in it rewritten
     * as "%2B". For example, "a+b/c=" becomes "a%2Bb%2Fc%3D". The replaced string in result is
     * only written to the log.
     */
    public String replaceChar(String content) {
        String result = content.replaceAll("/", "%2F")
                .replaceAll("=", "%3D")
                .replaceAll("\\+", "%2B")
                .replaceAll(" ", "%08")
                .replaceAll("%", "%25");
        String encode = "";
        try {
            encode = URLEncoder.encode(content, "utf-8");
            Log.i(TAG, "ENCODE-->" + encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        Log.i(TAG, "result-->" + result);
        return encode.replaceAll("\\+", "%2B");
    }
}
