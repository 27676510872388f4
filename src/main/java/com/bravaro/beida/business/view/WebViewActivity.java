/*
 * Shows a web page or an HTML string in a ProgressWebView, with a back action that walks the page
 * history before leaving. initView configures the WebView and picks the source. The chrome client
 * drives the view's progress bar. onBackPressed serves both the system back and the left icon, and
 * goes back in the WebView while it can.
 */
package com.bravaro.beida.business.view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravaro.beida.R;
import com.bravaro.beida.view.ProgressWebView;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;

import java.util.ArrayList;

/**
 * Shows a page: extra "url" is loaded, or, when it is empty, extra "content" as HTML, under the
 * title from extra "title". Extra "hasNav" false hides the action bar.
 */
public class WebViewActivity extends BaseActivity {

    public ProgressWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        return null;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        // Routed through onBackPressed so the icon also steps back through web history first.
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());
        if (!getIntent().getBooleanExtra("hasNav", true)) {
            findViewById(R.id.action_bar).setVisibility(View.GONE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100; the bar shows below 100 and hides once the page
                // reports 100.
                webView.progressBar.setProgress(newProgress);
                webView.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // With a null base URL, relative links in the content have no base to resolve against.
            webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "utf-8", null);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, two presses go back to the first page and a third
        // closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
