/*
 * Offers two payment buttons, each of which opens WebViewActivity on a payment link. The links are
 * not known at start: initView asks the presenter for payment data, and loadPayLinks stores one
 * URL per payment type. A button whose link is still empty shows a toast instead of navigating.
 * The back icon closes the screen.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.PayToolsEntity;

import com.blankj.utilcode.util.ToastUtils;
import app.base.BaseActivity;
import app.presenter.PayTypePresenter;

import java.util.ArrayList;
import java.util.List;

public class PayTypeActivity extends BaseActivity<PayTypePresenter> {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    /**
     * Stays null until loadPayLinks meets an entry of type 0; aliPayUrl fills the same way from
     * type 1.
     */
    public String wxPayUrl;
    public String aliPayUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        // Names the request tag this screen declares for the payment lookup.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("PAYTYPE_ACTIVITY_GET_PAYMENT");
        return strings;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择支付方式");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);
        //加载支付信息
        presenter.getPayment();
    }

    /**
     * The WebView intent is built up front but started only for a button that has a link, with
     * "url" and "title" extras; on back it is discarded.
     */
    @OnClick({R.id.iv_left, R.id.iv_btn_wxpay, R.id.iv_btn_alipay})
    public void onViewClicked(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_btn_wxpay:
                if (!TextUtils.isEmpty(wxPayUrl)) {
                    intent.putExtra("url", wxPayUrl);
                    intent.putExtra("title", "微信支付");
                    startActivity(intent);
                }else {
                    ToastUtils.showLong("未获取到支付连接");
                }
                break;
            case R.id.iv_btn_alipay:
                if (!TextUtils.isEmpty(aliPayUrl)) {
                    intent.putExtra("url", aliPayUrl);
                    intent.putExtra("title", "支付宝支付");
                    startActivity(intent);
                }else {
                    ToastUtils.showLong("未获取到支付连接");
                }
                break;
        }
    }

    @Override
    public PayTypePresenter createPresenter() {
        return new PayTypePresenter();
    }

    /**
     * A null or empty list leaves both links as they were. Each entry overwrites the link for its
     * type, so the last duplicate wins and types other than 0 and 1 are ignored, e.g.
     * [(0,a),(0,b),(1,c)] yields wxPayUrl b and aliPayUrl c.
     */
    public void loadPayLinks(List<PayToolsEntity.PayToolsBean> list) {
        if (list == null || list.size() <= 0)
            return;
        for (int i = 0; i < list.size(); i++) {
            PayToolsEntity.PayToolsBean payTools = list.get(i);
            int type = payTools.PaymentType;
            // 0：微信，1：支付宝
            if (type == 0) {
                wxPayUrl = payTools.LinkUrl;
            } else if (type == 1) {
                aliPayUrl = payTools.LinkUrl;
            }
        }
    }

}
