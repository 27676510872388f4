/*
 * Shows a three-column grid of tool entries and opens a tapped entry in WebViewActivity.
 * initView() sets up the bars, grid and adapter, then asks the presenter to load data; loadApps()
 * later refills the shared apps list that the adapter displays. A tap compares the saved user's
 * versionStatus with the entry's. A lower user level gets an alert; otherwise a URL carrying the
 * token and status-bar height is opened. Taps do nothing while no user info is saved.
 */
package com.bravaro.beida.business.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.ui.adapter.AppAdapter;
import app.dialog.DialogHelper;
import core.common.app.feature.presenter.AppListPresenter;
import app.support.PrefsHelper;
import app.widget.BorderItemDecoration;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.AppEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppListActivity extends BaseActivity<AppListPresenter> {


    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rvApp)
    public RecyclerView rvApp;

    /**
     * Handed to the adapter by reference in initView(). loadApps() changes it in place, so the
     * adapter shows new entries without being replaced.
     */
    public List<AppEntity.AppEntityBody.AppEntityBodyList> apps = new ArrayList<>();

    public AppAdapter appAdapter = null;

    @Override
    public AppListPresenter createPresenter() {
        return new AppListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_list;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("APP_LIST_ACTIVITY_GET");

        return tags;
    }

    @OnClick({R.id.iv_left})
    public void btnClick(View view) {
        // Only iv_left is routed here, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        // The bar is made translucent first, then the action bar is padded by its height so the
        // title is not drawn under it.
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        AndroidBarUtils.setBarDarkMode(this, true);
        actionBar.setBackgroundColor(Color.WHITE);
        tvTitle.setTextColor(Color.BLACK);

        ivLeft.setImageResource(R.mipmap.ic_back_black);
        tvTitle.setText("工具箱");
        ivRight.setVisibility(View.GONE);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        rvApp.setLayoutManager(layoutManager);
        // Every cell gets 10dp on top and 5dp on each side, so neighbouring columns sit 10dp
        // apart. No bottom value is set.
        rvApp.addItemDecoration(new BorderItemDecoration() {
            @Override
            public BorderStyle getStyle(int position) {
                BorderStyle style = new SolidBorder();

                style.top = getResources().getDimensionPixelSize(R.dimen.dp_10);
                style.left = getResources().getDimensionPixelSize(R.dimen.dp_5);
                style.right = getResources().getDimensionPixelSize(R.dimen.dp_5);
                return style;
            }
        });

        appAdapter = new AppAdapter(R.layout.item_app_list, apps);
        rvApp.setAdapter(appAdapter);
        appAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty or missing USER_INFO string skips the whole tap handler.
                String info = PrefsHelper.getString2("USER_INFO", "");
                if( TextUtils.isEmpty(info) == false ){

                    UserEntity.UserBean user = new Gson().fromJson(info, UserEntity.UserBean.class);
                    AppEntity.AppEntityBody.AppEntityBodyList app = apps.get(position);
                    // An entry whose versionStatus is above the user's, e.g. entry 2 against user
                    // 1, shows an alert naming the entry's level. Equal or lower levels open the
                    // page.
                    if( app.getVersionStatus() > user.getVersionStatus()) {
                        DialogHelper.showConfirmAlert(AppListActivity.this, "该功能仅限" + app.getVerStaName() + "使用", "联系客服");
                    }else{
                        // Falls back to an empty string, which yields "token=&height=..." in the
                        // built URL.
                        String token = PrefsHelper.getString2("TOKEN", "");

                        Intent intent = new Intent(AppListActivity.this, WebViewActivity.class);

                        // A URL that already has "?type=" gets only "&height=" and no token. Any
                        // other URL gets "token=...&height=..." after "?", or after "&" when it
                        // has a query already. For example, "a?type=1" with a 72px status bar
                        // becomes "a?type=1&height=72".
                        if( app.getUrl() != null && app.getUrl().contains("?type=") ){
                            intent.putExtra("url", app.getUrl() + "&height=" + AndroidBarUtils.getStatusBarHeight(AppListActivity.this));
                        }else {
                            intent.putExtra("url", app.getUrl() + (String.valueOf(app.getUrl()).contains("?") ? "&" : "?") + "token=" + token + "&height=" + AndroidBarUtils.getStatusBarHeight(AppListActivity.this));
                        }
                        intent.putExtra("title", app.getApplicationName());
                        // Passed to WebViewActivity together with the url and title extras.
                        intent.putExtra("hasNav", false);

                        startActivity(intent);
                    }

                }
            }
        });
        // Called last, after appAdapter exists, because loadApps() calls notifyDataSetChanged on
        // it.
        presenter.loadData();
    }

    /**
     * Replaces every entry with body's list. body.getList() must not be null, since addAll would
     * throw on it.
     */
    public void loadApps(AppEntity.AppEntityBody body){
        apps.clear();
        apps.addAll(body.getList());

        appAdapter.notifyDataSetChanged();
    }
}
