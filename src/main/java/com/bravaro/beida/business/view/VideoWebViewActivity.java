/*
 * Plays a web video in a WebView under a title bar and passes the activity lifecycle on to the
 * WebView. initView configures and loads it, onPause and onResume forward to it, and onDestroy
 * destroys it before the activity's own teardown.
 */
package com.bravaro.beida.business.view;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bravaro.beida.R;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;

import java.util.ArrayList;

/**
 * Plays the video at extra "url" in a WebView under the title from extra "title".
 */
public class VideoWebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_web_view;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page start media without a tap, so a video can play on its own.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // With a WebViewClient set, links the page follows open in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        String url = getIntent().getStringExtra("url");
        // An empty or missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses what the WebView can pause while the screen is hidden; onResume below undoes it.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Stops playback before the screen goes.
        webView.destroy();
        super.onDestroy();
    }
}
