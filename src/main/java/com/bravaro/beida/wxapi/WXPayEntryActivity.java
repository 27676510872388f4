/*
 * WeChat delivers the pay result by opening this activity; onCreate and onNewIntent hand the
 * intent to the IWXAPI, which calls onResp with the result, and onResp acts on pay results only
 * before finishing.
 */
package com.bravaro.beida.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.config.AppConfig;
import app.support.event.PaySuccessEvent;

/**
 * WeChat's pay callback: a paid result posts PaySuccessEvent, a cancelled or failed one toasts;
 * the screen closes either way.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created with the pay app id; handleIntent dispatches the incoming intent to onReq or
        // onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, AppConfig.payAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses that are not pay results skip the branch but still reach finish, so the screen
        // never stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new PaySuccessEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showLong("支付取消");
            } else {
                ToastUtils.showLong("支付失败");
            }
        }
        finish();
    }
}
