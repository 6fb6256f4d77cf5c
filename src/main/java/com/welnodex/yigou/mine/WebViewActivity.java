/*
 * Shows the intent's "content" extra in a WebView under the "title" extra. An http or https
 * address is loaded as a page, and other non-empty text is rendered as UTF-8 HTML. A missing or
 * empty extra leaves the view blank.
 */
package com.welnodex.yigou.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;

/**
 * Shows the "content" it is given, HTML or the address of a page, under its "title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setBarTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        if (URLUtil.isNetworkUrl(content)) {
            webView.loadUrl(content);
        } else if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
