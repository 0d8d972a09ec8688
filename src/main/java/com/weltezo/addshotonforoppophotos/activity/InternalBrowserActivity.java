package com.weltezo.addshotonforoppophotos.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's own browser: shows the page of its intent's data in a WebView.
 */
public class InternalBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code, with no layout, so it is the only child of the content view.
        WebView webView = new WebView(this);
        // Links followed on the page open here too, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The address is the intent's data, set with setData by whoever starts this screen.
        webView.loadUrl(getIntent().getDataString());
    }
}
