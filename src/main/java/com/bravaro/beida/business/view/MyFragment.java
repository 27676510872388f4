package com.bravaro.beida.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.MyMenusEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.bravaro.beida.service.MessageService;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.base.BaseFragment;
import app.ui.adapter.MyMenusAdapter;
import app.dialog.DialogHelper;
import app.presenter.MyFragmentPresenter;
import app.config.ServerUrls;
import app.support.LogoutHandler;
import app.support.PrefsHelper;
import app.shop.core.util.event.UserInfoUpdatedEvent;
import app.support.image.ImageLoader;
import common.util.ContactUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Shows the user's profile, a grid of menu links and the account actions. The hosting context must
 * implement OnFragmentInteractionListener, or onAttach throws.
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_complaint_phone)
    public TextView tvComplaintPhone;
    @BindView(R.id.tv_version_type)
    public TextView tvVersionType;
    @BindView(R.id.ll_upgrade)
    public TextView llUpgrade;
    @BindView(R.id.rv_menus)
    public RecyclerView rvMenus;
    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    @BindView(R.id.swipe_refresh_header)
    public RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    public LoadMoreFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;

    // 菜单列表数据
    public List<MyMenusEntity.MyMenusBean> menus;
    // 菜单列表适配器
    public MyMenusAdapter menuAdapter;
    // 个人信息
    public UserEntity.UserBean userInfo;
    // 配置信息
    public ConfigEntity.ConfigListBean configInfo;
    // header menu badge
    public q.rorbin.badgeview.Badge menuBadge;


    /**
     * CALL_PHONE is the only permission asked for, and only from callComplaintPhone on API 23 and
     * above.
     */
    public String[] permissions = {Manifest.permission.CALL_PHONE};



    public MyFragment() {

    }

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter();
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> requestTags = new ArrayList<>();
        requestTags.add("MY_FRAGMENT_GET_MENUS");
        requestTags.add("MY_FRAGMENT_GET_USER_INFO");
        return requestTags;
    }

    /**
     * Order matters: the menu list and adapter exist before any presenter result can reach
     * updateMenus, and menuBadge is set before onHiddenChanged(false) reads it. Calling that
     * earlier would throw NullPointerException.
     */
    @Override
    public void initViews(View rootView) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        ivLeft.setImageResource(R.mipmap.icon_mine_msg);
        ivRight.setImageResource(R.mipmap.ic_settings);

        tvVersion.setText(String.format("当前版本：v%s", AppUtils.getAppVersionName()));

        initRefresh();
        initMenus();
        // Config comes only from the cached CONFIG_INFO preference; this fragment never fetches
        // it.
        loadConfigInfo();
        this.presenter.loadUserInfo();

        // setup Badge
        q.rorbin.badgeview.QBadgeView badgeBuilder = new q.rorbin.badgeview.QBadgeView(activity);
        badgeBuilder.bindTarget(ivLeft);
        badgeBuilder.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeBuilder.setBadgeTextColor(ContextCompat.getColor(activity, R.color.colorFont));
        badgeBuilder.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.colorBadge));
        badgeBuilder.setBadgeTextSize(5f, true);

        menuBadge = badgeBuilder;

        // Sets the unread badge once at creation, because onHiddenChanged is not called for the
        // first show.
        onHiddenChanged(false);
    }

    /**
     * Must run before presenter.loadMenus, because updateMenus fills the same list instance the
     * adapter was given.
     */
    public final void initMenus() {

        // 菜单列表数据
        menus = new ArrayList<>();

        // 设置RecyclerView为禁止嵌套滚动
        rvMenus.setNestedScrollingEnabled(false);
        // Nested scrolling is off so the grid does not scroll on its own inside its parent.
        rvMenus.setLayoutManager(new GridLayoutManager(activity, 4)); // 4列

        // setup adapter
        menuAdapter = new MyMenusAdapter(R.layout.item_my_category, menus);

        // 菜单点击事件
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMenusEntity.MyMenusBean menuBean = (MyMenusEntity.MyMenusBean)adapter.getItem(position);
                // 未通过认证时弹出对话框
                if (MyFragment.this.userInfo != null && MyFragment.this.userInfo.getIsApprove() == 0) {
                    DialogHelper.showAlert(activity, 1, true);
                } else {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", menuBean.getLinkUrl());
                    intent.putExtra("title", menuBean.getToolTitle());
                    startActivity(intent);
                }
            }
        });
        this.rvMenus.setAdapter(menuAdapter);

        presenter.loadMenus();

    }

    /**
     * A pull-down reloads both the menus and the user info. Load-more is off because the menu list
     * is loaded in one request.
     */
    public final void initRefresh() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMenus();
                presenter.loadUserInfo();
            }
        });
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Ends the spinner started by a pull or by iv_refresh.
     */
    public void stopRefresh() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SettingsActivity and UserInfoActivity both use 10012. Either one returning RESULT_OK
        // re-renders from the USER_INFO preference, not from the network.
        if(requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            // 刷新个人信息
            loadUserInfo();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, matching the unregister in onDestroy, so
        // UserInfoUpdatedEvent arrives even while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The count is shown only when it is positive; zero takes the else branch.
        if(!hidden) {
            // load number of message
            if(MessageService.getUnreadCount() > 0) {
                menuBadge.setBadgeText("" + MessageService.getUnreadCount());
            } else {
                menuBadge.hide(false);
            }
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);

        // Unlike onHiddenChanged, this sets the count text even when it is zero.
        if(visible) {
            // load number of message
            menuBadge.setBadgeText("" + MessageService.getUnreadCount());
        } else {
            menuBadge.hide(true);
        }
    }

    public interface OnFragmentInteractionListener {

    }

    /**
     * Delivered on the main thread, so the presenter call and the view updates it leads to run
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdatedEvent event) {
        this.presenter.loadUserInfo();
    }

    @OnClick({R.id.iv_left,R.id.riv_avatar, R.id.tv_phone,R.id.tv_version_type,R.id.ll_upgrade,R.id.tv_btn_contact_us, R.id.ll_tools_box, R.id.ll_complaint, R.id.tv_btn_logout,R.id.iv_refresh,R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_left and tv_btn_contact_us both open contacts. riv_avatar and tv_version_type are
            // registered for clicks but fall to default.
            case R.id.iv_left:
                ContactUtil.openContact(activity);
                break;
            case R.id.iv_refresh:
                swipeToLoadLayout.setRefreshing(true);
                break;
            case R.id.iv_right:
                // Uses the same request code as UserInfoActivity, so returning from either one
                // refreshes the profile.
                startActivityForResult(new Intent(activity, SettingsActivity.class), 10012);
                break;
            case R.id.tv_phone:
                startActivityForResult(new Intent(activity, UserInfoActivity.class), 10012);
                break;
            case R.id.ll_upgrade:
                startActivity(new Intent(activity, PayTypeActivity.class));
                break;
            case R.id.tv_btn_contact_us:
                ContactUtil.openContact(activity);
                break;
            case R.id.ll_complaint: //投诉热线
                callComplaintPhone();
                break;

            case R.id.ll_tools_box: //开店铺
                openSimulateShop();
                break;

            case R.id.tv_btn_logout:
                LogoutHandler.performLogout(getActivity());
                break;
            default:
                break;
        }
    }

    @SuppressLint("MissingPermission")
    public void callComplaintPhone() {
        // Runtime permissions exist only from API 23; below that CALL_PHONE is granted at install.
        // On both paths nothing is dialled if the config, its complaint entry or its value is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(activity, permissions)) {
                //有权限，直接拨号
                if(configInfo != null && configInfo.getComplainPhone() != null && !TextUtils.isEmpty(configInfo.getComplainPhone().getDictionaryValue())) {
                    PhoneUtils.call(configInfo.getComplainPhone().getDictionaryValue());
                }
            } else {
                //没有权限，申请权限
                EasyPermissions.requestPermissions( MyFragment.this, "需要授权拨号功能，以便拨打投诉电话！", 10000, permissions);
            }
        } else {
            //系统小于6.0，说明不需要动态申请权限，直接拨号
            if(configInfo != null && configInfo.getComplainPhone() != null && !TextUtils.isEmpty(configInfo.getComplainPhone().getDictionaryValue())) {
                PhoneUtils.call(configInfo.getComplainPhone().getDictionaryValue());
            }
        }
    }

    /**
     * Hands the permission answer to EasyPermissions, which calls onPermissionsGranted/Denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only reports the grant; the number is dialled on the next tap of the complaint entry.
        ToastUtils.showLong("已授权拨打电话");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only after a permanent denial; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(MyFragment.this, perms)) {
            new AppSettingsDialog.Builder(MyFragment.this).build().show();
        }
    }


    public final void openSimulateShop() {
        // Without the cached config the page is not opened.
        if(configInfo == null || configInfo.getSimulateShop() == null) {
            ToastUtils.showLong("未获取到数据");
            return;
        }

        String token = PrefsHelper.getString2("TOKEN", "");
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Example: base value "B", token "t1" and a status bar height of 72 give
        // "B?token=t1&height=72". With no stored token the query reads "token=&height=72".
        String url = String.format("%s?token=%s&height=%d"
                ,configInfo.getSimulateShop().getDictionaryValue()
                ,token
                , AndroidBarUtils.getStatusBarHeight(getActivity()));
        Log.e("url === ",configInfo.getSimulateShop().getDictionaryValue());
        intent.putExtra("url",url);
        intent.putExtra("hasNav",false);

        //整改openStore，供前端页面判断
        intent.putExtra("openStore", true);
        startActivity(intent);

    }

    /**
     * 保存个人信息
     */
    public void saveUserInfo(UserEntity.UserBean userBean) {
        // A null bean leaves the previous user and the stored preference untouched.
        if (userBean == null) {
            return;
        }

        this.userInfo = userBean;
        // Stored first, so loadUserInfo re-reads the bean from the preference and the views match
        // what was saved.
        PrefsHelper.putString2("USER_INFO", new Gson().toJson(userInfo));
        loadUserInfo();
    }

    /**
     * 加载个人信息
     */
    public final void loadUserInfo() {
        // Renders only from the USER_INFO preference. An empty string, or JSON that parses to
        // null, leaves the views as they were.
        String userInfoStr = PrefsHelper.getString2("USER_INFO", "");
        if (TextUtils.isEmpty(userInfoStr)) {
            return;
        }
        this.userInfo = new Gson().fromJson(userInfoStr, UserEntity.UserBean.class);
        if (this.userInfo == null) {
            return;
        }

        // 显示个人信息
        // 头像，使用时间戳签名以避免使用缓存
        ImageLoader.with(this).load(ServerUrls.getInstance().resourceUrl + this.userInfo.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .dontAnimate()
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(this.rivAvatar);

        // This placeholder is shown when no telephone is stored.
        String phone = "***********";
        if (!TextUtils.isEmpty(this.userInfo.getTelephone())) {
            phone = this.userInfo.getTelephone();
        }
        tvPhone.setText(phone);
        // Statuses 0 to 3 map to the four edition names; any other value shows "---".
        String versionType = "---";
        if (this.userInfo.getVersionStatus()==0) {
            versionType = "体验版";
        } else if (this.userInfo.getVersionStatus()==1) {
            versionType = "创业版";
        } else if (this.userInfo.getVersionStatus()==2) {
            versionType = "精英版";
        } else if (this.userInfo.getVersionStatus()==3) {
            versionType = "旗舰版";
        }
        tvVersionType.setText(versionType);
    }

    /**
     * Refills the list the adapter holds instead of replacing it, so the adapter sees the new
     * items. menuList must not be null.
     */
    public void updateMenus(List<MyMenusEntity.MyMenusBean> menuList) {
        this.menus.clear();
        this.menus.addAll(menuList);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * When nothing is cached, configInfo and the label stay unchanged. A cached config with no
     * complaint value clears the label.
     */
    public final void  loadConfigInfo() {
        String str = PrefsHelper.getString2("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(str)) {
            configInfo = new Gson().fromJson(str, ConfigEntity.ConfigListBean.class);
            if (configInfo != null) {
                if (configInfo.getComplainPhone() != null && !TextUtils.isEmpty(configInfo.getComplainPhone().getDictionaryValue())) {
                    tvComplaintPhone.setText(configInfo.getComplainPhone().getDictionaryValue());
                } else {
                    tvComplaintPhone.setText("");
                }

            }
        }
    }
}
