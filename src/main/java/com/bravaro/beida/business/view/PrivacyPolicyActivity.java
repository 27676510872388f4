/*
 * Shows a static privacy-policy screen from its layout, with a title bar whose right icon is
 * hidden and whose left icon closes the screen.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaro.beida.R;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;

import java.util.ArrayList;

public class PrivacyPolicyActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    /**
     * No presenter and no request tags are needed, since nothing is loaded.
     */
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
        tvTitle.setText("示例应用隐私政策");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * The only bound click is the back icon, which finishes the screen.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        finish();
    }
}
