/*
 * Shows an order's amount and a list of payment options, both taken from the launching Intent, and
 * lets the user check one option and pay with it. Only the "weixin" option starts a payment, which
 * is sent as a request through the WeChat open SDK. The choice lives in two places that the item
 * click listener keeps in step: selectedIndex, and the check flag on each bean. The activity
 * registers on the default EventBus in onCreate and unregisters in onDestroy. It closes itself
 * when a PaySuccessEvent arrives, and also whenever it stops.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.blankj.utilcode.util.ToastUtils;
import app.ui.adapter.PayMethodAdapter;
import app.base.BaseActivity;
import app.config.AppConfig;
import app.mvp.presenter.Presenter;
import app.support.event.PaySuccessEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：支付选择界面
 */
public class PaySelectActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rvPay)
    public RecyclerView rvPay;
    @BindView(R.id.tvMoney)
    public TextView tvMoney;
    /**
     * Order read from the "orderInfo" extra; it supplies the displayed amount and every
     * server-side field copied into the payment request.
     */
    public OrderEntity.OrderDataEntity orderData;
    /**
     * Created and registered in initView, so startWxPay depends on initView having run.
     */
    public IWXAPI wxApi;
    public PayMethodAdapter adapter = null;
    /**
     * Options from the "payList" extra; the adapter is given this same list, so check flags
     * changed here appear once notifyDataSetChanged runs.
     */
    public ArrayList<ConfigEntity.ConfigListBean.ConfigBean> payList;
    /**
     * Index into payList of the checked option; it starts at 0, so pressing pay without tapping
     * any item pays with the first entry.
     */
    public int selectedIndex = 0;

    /**
     * This screen uses no presenter and declares no request tags.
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
    public int getLayoutId() {
        return R.layout.activity_pay_select;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Back finishes the screen; pay hands the option at selectedIndex to pay().
     */
    @OnClick({R.id.iv_left, R.id.btnPay})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btnPay:
                pay(payList.get(selectedIndex));
                break;
        }
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarDarkMode(this, true);
        AndroidBarUtils.setTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);

        tvTitle.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.black));
        actionBar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));

        tvTitle.setText("支付订单");
        ivLeft.setImageResource(R.mipmap.ic_back_black);

        // The extras are cast without checks. The amount string is parsed as whole cents and
        // divided by 100.0, so "1999" displays as 19.99 and "100" displays as 1.0.
        Intent intent = getIntent();
        orderData = (OrderEntity.OrderDataEntity) intent.getSerializableExtra("orderInfo");
        payList = (ArrayList<ConfigEntity.ConfigListBean.ConfigBean>) intent.getSerializableExtra("payList");

        // 金额以分为单位
        tvMoney.setText(String.valueOf(Integer.parseInt(orderData.getAmount()) / 100.0));

        // The API object is created without an app id, and the id from AppConfig.payAppId is
        // registered on the next line.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(AppConfig.payAppId);

        initPayList();
    }

    /**
     * Lays the options out in a vertical list and moves the check mark on tap.
     */
    public final void initPayList() {
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayMethodAdapter(R.layout.item_pay_select, payList);
        rvPay.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Tapping the option that is already selected does nothing. Otherwise, with 0
                // selected and item 2 tapped, item 2 gets checked, item 0 gets unchecked,
                // selectedIndex becomes 2, and the whole list redraws.
                if (i == selectedIndex) return;
                payList.get(i).setCheck(true);
                payList.get(selectedIndex).setCheck(false);
                selectedIndex = i;
                PaySelectActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any stop, including a switch to another app, finishes this screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

    /**
     * Chooses the action by dictionary value: "zhifubao" shows a not-supported toast, "weixin"
     * starts the WeChat payment, and any other value does nothing.
     */
    public final void pay(ConfigEntity.ConfigListBean.ConfigBean config) {
        if ("zhifubao".equals(config.getDictionaryValue())) {
            ToastUtils.showLong("暂不支持");
        } else if ("weixin".equals(config.getDictionaryValue())) {
            startWxPay();
        }
    }

    /**
     * If WeChat is not installed, shows a toast and returns. Otherwise builds a PayReq from the
     * order's fields plus a fresh timestamp and a fixed package value, and sends it.
     */
    public final void startWxPay() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showLong("未安装微信");
            return;
        }
        PayReq request = new PayReq();
        request.appId = orderData.getAppid();
        request.partnerId = orderData.getPartnerid();
        request.prepayId = orderData.getPrepayid();
        request.nonceStr = orderData.getNoncestr();
        // Unix time in seconds, e.g. 1700000000123 ms becomes "1700000000".
        request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        request.packageValue = "Sign=WXPay";
        request.sign = orderData.getSign();
        wxApi.sendReq(request);
    }

    /**
     * Delivered on the main thread, so finishing here is a UI-thread call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        finish();
    }
}
