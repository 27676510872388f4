/*
 * Base for the app's screens. On creation it tints the status bar, inflates the subclass layout,
 * binds views, registers with the application, requests portrait and then calls initView. It keeps
 * one shared loading dialog and hides the soft keyboard when a touch starts outside the focused
 * text field. It opens agreement pages from cached configuration and fetches that configuration
 * from the server. On destruction it removes the subclass's tagged requests, closes the dialog,
 * unbinds views and unregisters from the application. Resume and pause are reported to the
 * analytics agent.
 */
package app.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.udesk.AndroidBarUtils;
import cn.udesk.StatusBarUtils;

import com.bravaro.beida.R;
import com.bravaro.beida.application.AppApplication;
import com.bravaro.beida.business.view.WebViewActivity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.service.MessageService;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.ToastUtils;

import app.config.AppConfig;
import app.config.ServerUrls;
import app.disposable.DisposableManager;
import app.mvp.presenter.Presenter;
import app.mvp.view.MvpActivity;
import app.support.HttpClient;
import app.support.PrefsHelper;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;
import java.util.ArrayList;

public abstract class BaseActivity<P extends Presenter> extends MvpActivity<P> {

    /**
     * Set in onCreate. onDestroy uses it without a null check, so it relies on onCreate having
     * run.
     */
    public AppApplication app;
    public AlertDialog loadingDialog;

    public Unbinder mUnbinder;

    public final void initLoadingDialog(){
        createLoadingDialog(null);
    }

    public final void createLoadingDialog(CharSequence msg){
        // A fresh dialog is built on each call and replaces the field; one still shown is closed
        // first, so dismissDialog always reaches the dialog on screen.
        if (loadingDialog != null) loadingDialog.dismiss();
        // Not cancelable, so neither the back key nor a touch outside closes it. The code closes
        // it through dismissDialog, a later createLoadingDialog call or onDestroy.
        loadingDialog = new AlertDialog.Builder(this, R.style.LoadingDialog).create();
        loadingDialog.setCancelable(false);
        View dialogView = View.inflate(this, R.layout.dialog_base, null);
        TextView tvProgressTip = dialogView.findViewById(R.id.tv_progress_tip);
        // A null or empty msg keeps the tip text defined in the layout.
        if (!TextUtils.isEmpty(msg)) {
            tvProgressTip.setText(msg);
        }
        loadingDialog.setView(dialogView);
    }

    public void showLoadingDialog(CharSequence msg) {
        createLoadingDialog(msg);
        loadingDialog.show();
    }

    public void showDefaultLoadingDialog() {
        this.initLoadingDialog();
        loadingDialog.show();
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener on the dialog also fires. Does
     * nothing before a dialog has been created.
     */
    public void dismissDialog(){
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so a drag that starts inside the field and ends outside
        // it leaves the keyboard open.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window. The comparisons are strict, so points on an edge count as outside. Example: a
     * field at left 100 with width 200 treats x 100 and x 300 as outside and x 150 as inside.
     */
    public final boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        if (view != null && (view instanceof EditText)) {

            int[] location = {0, 0};

            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        } else {
            return false;
        }
    }

    public final void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.colorGradientBegin), 0);
        AndroidBarUtils.setBarDarkMode(this, false);

        // 加载布局文件
        int id = getLayoutId();
        setContentView(id);
        mUnbinder = ButterKnife.bind(this);

        app = (AppApplication) getApplication();
        app.addActivity(this);

        // Wrapped so that an exception from the orientation request is only logged and initView
        // still runs.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after ButterKnife binding and app registration, so bound fields are ready for the
        // subclass.
        initView();
    }

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract ArrayList<String> getRequestTags();

    /**
     * pageType 1 opens the user agreement and 2 the privacy policy. Both read the configuration
     * JSON that fetchConfig stored under CONFIG_INFO. If no stored text exists, or the chosen page
     * has no entry, a toast is shown instead of the page.
     */
    public void openProtocolPage(int pageType) {
        String strConfigJsonInfo = PrefsHelper.getString2("CONFIG_INFO", "");

        if (!TextUtils.isEmpty(strConfigJsonInfo)) {
            ConfigEntity.ConfigListBean configList = null;
            configList = new Gson().fromJson(strConfigJsonInfo, ConfigEntity.ConfigListBean.class);
            if (configList != null) {
                String pageUrl = null;
                String pageTitle = null;

                switch (pageType) {
                    case 1://用户协议
                        if (configList.getUserProtocolUrl() == null) {
                            ToastUtils.showLong("未获取到数据");
                            return;
                        }

                        pageTitle = "用户协议";
                        pageUrl = configList.getUserProtocolUrl().getDictionaryValue();
                        break;

                    case 2://隐私政策
                        if (configList.getPrivatePolicyUrl() == null) {
                            ToastUtils.showLong("未获取到数据");
                            return;
                        }

                        pageTitle = "隐私政策";
                        pageUrl = configList.getPrivatePolicyUrl().getDictionaryValue();
                        break;
                }

                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("url", pageUrl)
                        .putExtra("title", pageTitle));
            }

        } else {

            ToastUtils.showLong("未获取到数据");
        }

    }

    /**
     * Requests the configuration and acts only on a reply whose code is 200. It stores the body as
     * JSON, then copies the IM address, resource address, recharge amount and marked words into
     * shared settings. A failed request or any other code leaves the stored and shared values
     * unchanged.
     */
    public void fetchConfig() {
        // makes sure the URL holder exists before the request
        ServerUrls.getInstance();
        String url = "https://api.shop.example/api/general/config/info";
        HttpClient.getWithTag(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String strResult = response.body().string();

                if (!TextUtils.isEmpty(strResult)) {
                    try {
                        Gson gson = new Gson() ;
                        ConfigEntity configEntity = gson.fromJson(strResult, ConfigEntity.class);
                        if (configEntity != null && configEntity.code == 200) {
                            //保存配置信息到本地
                            PrefsHelper.putString2("CONFIG_INFO", gson.toJson(configEntity.body));

                            if (configEntity.body == null) {
                                return;
                            } else {
                                final ConfigEntity.ConfigListBean configList = configEntity.body;
                                if (configList != null) {
                                    //解析配置信息
                                    if (configList.getImUrl() != null) {
                                        ServerUrls.getInstance().imUrl = configList.getImUrl().getDictionaryValue();
                                    }

                                    if (configList.getImageUrl() != null) {
                                        ServerUrls.getInstance().resourceUrl = configList.getImageUrl().getDictionaryValue();
                                    }

                                    if (configList.getAmount() != null) {
                                       // The stored integer is divided by 100, so 1990 becomes
                                       // 19.9 and 500 becomes 5.0. A non-integer value throws
                                       // NumberFormatException, which the catch below logs, and
                                       // the marked-words step is skipped.
                                       AppConfig.rechargeAmount = String.valueOf((double)Integer.parseInt(configList.getAmount().getDictionaryValue()) / 100d);
                                   }

                                    String newValue = "";
                                    if (configList.getMarkedWords() != null) {
                                        //将换行符转义
                                        newValue = configList.getMarkedWords().getDictionaryValue();
                                        // Turns the two-character sequence backslash followed by n
                                        // in the server text into real line breaks, so a\nb
                                        // becomes two lines.
                                        newValue = newValue.replace("\\n", "\n");
                                        AppConfig.markedWords = newValue;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Passes each tag to DisposableManager.remove, so the subclass must list the tags of its
        // own requests. A null or empty list skips this step.
        ArrayList<String> requestTags = getRequestTags();
        if(requestTags != null && requestTags.size() != 0){
            for (String tag: requestTags) {
                DisposableManager.getInstance().remove(tag);
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if(this.mUnbinder != null){
            mUnbinder.unbind();
        }

        // Unregisters before super.onDestroy, pairing with the addActivity call in onCreate.
        app.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The message service hook runs only when an IM account is present.
        if (NimUIKit.getAccount() != null) {
            MessageService.onActivityResumed();
        }
    }

}
