/*
 * Shows a registration-policy screen where the user must pick one of three product options, and
 * the back key cannot leave it. initView styles the action bar and fills two text blocks from
 * HTML. btnClick keeps the three radio buttons mutually exclusive and records the choice in
 * selectedType. Confirming with no choice only shows a toast, confirming with a choice finishes
 * the activity, and cancelling exits the whole application through AppApplication.
 */
package com.bravaro.beida.business.view;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.mvp.presenter.Presenter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.bravaro.beida.R;
import com.bravaro.beida.application.AppApplication;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;

/**
 * 软件注册须知
 */
public class RegistrationPolicyActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.cbCYB)
    public RadioButton cbCYB;
    @BindView(R.id.cbJYB)
    public RadioButton cbJYB;
    @BindView(R.id.cbQJB)
    public RadioButton cbQJB;
    @BindView(R.id.tvContent2)
    public TextView tvContent2;
    @BindView(R.id.tvContent3)
    public TextView tvContent3;

    /**
     * -1 means nothing is chosen yet. The three option rows set it to 1, 2 or 3, and the only test
     * here is for -1.
     */
    public int selectedType = -1;

    @Override
    public Presenter createPresenter() {
        // There is no presenter and there are no request tags, because this screen only shows
        // fixed content and makes no requests.
        return null;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration_policy;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarDarkMode(this, true);
        AndroidBarUtils.setTranslucent(this);
        // Adds top padding to the action bar, because setTranslucent lets content draw under the
        // status bar.
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
        ivLeft.setImageResource(R.mipmap.ic_back);
        tvTitle.setText("软件注册须知");
        // Html.fromHtml turns the br tags into line breaks and the font tags into coloured spans.
        tvContent2.setText(Html.fromHtml("以国内电商+跨境电商组合的整合电商模式shopee(虾皮)东南亚市场店铺开通<br/>智能托管工具+进阶流量扶持<br/>合计开通九个平台，签约费用¥2880（<font color='#f00c0b''>周年庆活动</font>）"));
        tvContent3.setText(Html.fromHtml("在整合国内外电商模式的基础上加入<font color='#f00c0b''>社交电商</font><br/>加入示例APP<font color='#f00c0b''>旗舰工具箱</font><br/>开通跨境全东南亚站点<br/>合计开通十五个平台，签约费用¥6880（<font color='#f00c0b''>周年庆活动</font>）"));
    }

    @OnClick({R.id.layoutCYB, R.id.layoutJYB, R.id.layoutQJB, R.id.tvOk, R.id.tvCancel})
    public void btnClick(View v) {
        switch (v.getId()) {
            // Each branch sets all three buttons explicitly instead of relying on a group. For
            // example, tapping the second row gives selectedType 2 with only cbJYB checked.
            case R.id.layoutCYB:
                selectedType = 1;
                cbCYB.setChecked(true);
                cbJYB.setChecked(false);
                cbQJB.setChecked(false);
                break;
            case R.id.layoutJYB:
                selectedType = 2;
                cbCYB.setChecked(false);
                cbJYB.setChecked(true);
                cbQJB.setChecked(false);
                break;
            case R.id.layoutQJB:
                selectedType = 3;
                cbCYB.setChecked(false);
                cbJYB.setChecked(false);
                cbQJB.setChecked(true);
                break;
            case R.id.tvOk:
                // The screen stays open until one of the options has been picked.
                if (selectedType == -1) {
                    ToastUtils.showLong("请选择您想咨询的产品");
                } else {
                    finish();
                }
                break;
            case R.id.tvCancel:
                AppApplication.getInstance().exit();
                break;
        }
    }

    /**
     * Left empty so the back key cannot dismiss the policy; tvOk after a choice, or tvCancel, are
     * the only ways out.
     */
    @Override
    public void onBackPressed() {
    }
}
