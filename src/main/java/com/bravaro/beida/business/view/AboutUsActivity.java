/*
 * A static info screen with no presenter and no request tags. initView sets the shared title bar,
 * hides its right icon and makes the left icon close the screen. It then fills the logo, name and
 * version from the app's own resources and package info.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.bravaro.beida.R;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;

import java.util.ArrayList;

/**
 * Shows the launcher icon, the app name and the version name.
 */
public class AboutUsActivity extends BaseActivity {

    public ImageView ivLogo;
    public TextView tvAppName;
    public TextView tvVersion;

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
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.iv_right).setVisibility(View.GONE);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ivLogo = findViewById(R.id.iv_logo);
        tvAppName = findViewById(R.id.tv_app_name);
        tvVersion = findViewById(R.id.tv_version);
        ivLogo.setImageResource(R.mipmap.ic_launcher);
        tvAppName.setText(R.string.app_name);
        String versionName = AppUtils.getAppVersionName();
        // A null version name shows only the prefix, not the word null.
        tvVersion.setText("版本 " + (versionName == null ? "" : versionName));
    }
}
