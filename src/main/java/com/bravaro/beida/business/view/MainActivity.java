package com.bravaro.beida.business.view;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.udesk.AndroidBarUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.bravaro.beida.R;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.service.MessageService;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.config.ServerUrls;
import app.support.PrefsHelper;
import app.presenter.MainPresenter;
import common.util.ContactUtil;

import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts five tab fragments in R.id.fl_container. Each fragment is created the first time its tab
 * is picked and afterwards only hidden or shown, so a tab keeps its instance for the activity's
 * lifetime.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements HomeFragment.OnFragmentInteractionListener,
        SourceFragment.OnFragmentInteractionListener, MessageCenter1Fragment.OnFragmentInteractionListener,
        CourseFragment.OnFragmentInteractionListener, MyFragment.OnFragmentInteractionListener {

    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;
    @BindView(R.id.iv_btn_custom_service)
    public ImageView iv_btn_custom_service;

    public MessageReceiver messageReceiver;
    public List<BaseFragment> fragments;
    public HomeFragment homeFragment;
    public SourceFragment sourceFragment;
    public MessageCenter1Fragment messageFragment;
    public CourseFragment courseFragment;
    public MyFragment myFragment;
    public BaseFragment currentFragment;
    public Intent serviceIntent;
    public TextBadgeItem badgeItem;
    public int selectedIndex;
    public volatile boolean exitPrompted = false;

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> list = new ArrayList<>();
        list.add("MAIN_ACTIVITY_GET_AREA");
        return list;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @OnClick(R.id.iv_btn_custom_service)
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_custom_service:
                ContactUtil.openCustomService(this);
                break;
        }
    }

    public final void setupBottomNavigation() {
        fragments = new ArrayList<>();

        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        badgeItem = new TextBadgeItem();
        badgeItem.setTextColorResource(R.color.white)
                .setBackgroundColorResource(R.color.colorFont)
                .setGravity(Gravity.TOP | Gravity.END)
                .setHideOnSelect(false)
                .toggle(false);

        // Tabs are added in the order 0 to 4, which matches the cases in the selection switch.
        // Only the message tab at index 2 gets badgeItem.
        com.ashokvarma.bottomnavigation.BottomNavigationItem bottomNavigationItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.icon_home_active, "首页");
        bottomNavigationItem.setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_home_default));
        bottomNavigationBar.addItem(bottomNavigationItem);

        bottomNavigationItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.icon_goods_active, "货源");
        bottomNavigationItem.setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_goods_default));
        bottomNavigationBar.addItem(bottomNavigationItem);

        bottomNavigationItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.icon_msg_active, "消息");
        bottomNavigationItem.setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_msg_default));
        bottomNavigationItem.setBadgeItem(badgeItem);
        bottomNavigationBar.addItem(bottomNavigationItem);

        bottomNavigationItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.icon_teach_active, "工具");
        bottomNavigationItem.setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_teach_default));
        bottomNavigationBar.addItem(bottomNavigationItem);

        bottomNavigationItem = new com.ashokvarma.bottomnavigation.BottomNavigationItem(R.mipmap.icon_mine_active, "我的");
        bottomNavigationItem.setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_mine_default));
        bottomNavigationBar.addItem(bottomNavigationItem);

        bottomNavigationBar.setFirstSelectedPosition(0);
        bottomNavigationBar.initialise();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Clears the manager's fragment list and this.fragments before any tab is added, so the
        // bar starts with no fragments attached.
        fm.getFragments().clear();

        this.fragments.clear();

        transaction.commit();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabSelected(int position) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // Every fragment created so far is hidden first, so only the one shown below is
                // visible after the commit.
                if (homeFragment != null) transaction.hide(homeFragment);
                if (sourceFragment != null) transaction.hide(sourceFragment);
                if (messageFragment != null) transaction.hide(messageFragment);
                if (courseFragment != null) transaction.hide(courseFragment);
                if (myFragment != null) transaction.hide(myFragment);

                switch (position) {
                    case 0:
                        // The first visit adds the fragment but leaves currentFragment unchanged.
                        // currentFragment is only set when a tab is revisited.
                        if (homeFragment == null) {
                            homeFragment = HomeFragment.newInstance();
                            transaction.add(R.id.fl_container, homeFragment);
                            // fragments holds only the fragments created so far, in the order they
                            // were first visited rather than tab order. MessageReceiver walks this
                            // list.
                            fragments.add(homeFragment);
                        } else {
                            transaction.show(homeFragment);
                            currentFragment = homeFragment;
                        }
                        break;
                    case 1:
                        if (sourceFragment == null) {
                            sourceFragment = SourceFragment.newInstance();
                            transaction.add(R.id.fl_container, sourceFragment);
                            fragments.add(sourceFragment);
                        } else {
                            transaction.show(sourceFragment);
                            currentFragment = sourceFragment;
                            // Only the source tab reloads each time it is revisited. The other
                            // tabs keep their loaded content.
                            sourceFragment.lazyLoad();
                        }
                        break;
                    case 2:
                        if (messageFragment == null) {
                            messageFragment = MessageCenter1Fragment.newInstance();
                            transaction.add(R.id.fl_container, messageFragment);
                            fragments.add(messageFragment);
                        } else {
                            transaction.show(messageFragment);
                            currentFragment = messageFragment;
                        }
                        break;
                    case 3:
                        if (courseFragment == null) {
                            courseFragment = CourseFragment.newInstance();
                            transaction.add(R.id.fl_container, courseFragment);
                            fragments.add(courseFragment);
                        } else {
                            transaction.show(courseFragment);
                            currentFragment = courseFragment;
                        }
                        break;
                    case 4:
                        if (myFragment == null) {
                            myFragment = MyFragment.newInstance();
                            transaction.add(R.id.fl_container, myFragment);
                            fragments.add(myFragment);
                        } else {
                            transaction.show(myFragment);
                            currentFragment = myFragment;
                        }
                        break;
                }

                selectedIndex = position;

                transaction.commit();
            }

            @Override
            public void onTabUnselected(int position) {
            }
        });
    }

    public final void initConfig() {
        String config = PrefsHelper.getString2("CONFIG_INFO", "");

        if (!TextUtils.isEmpty(config)) {
            // Gson throws JsonSyntaxException if the cached text is not valid JSON. An empty cache
            // skips the block and leaves the icon unchanged.
            ConfigEntity.ConfigListBean object = new Gson().fromJson(config, ConfigEntity.ConfigListBean.class);
            if (object != null && object.getServiceEntrance() != null) {
                // The icon address is resourceUrl with the entry's icon path appended.
                // R.mipmap.ic_empty is passed to both option calls.
                com.bumptech.glide.Glide.with(MainActivity.this)
                        .load(ServerUrls.getInstance().resourceUrl + object.getServiceEntrance().getIconUrl())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .into(iv_btn_custom_service);
            } else {
                iv_btn_custom_service.setImageResource(R.mipmap.ic_custom_service);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(MainActivity.this);

        final int barHeight = AndroidBarUtils.getNavigationBarHeight(this);

        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // A navigation bar is assumed only when the bottom system inset is exactly the
                // measured bar height. Any other value, or null insets, skips createNavBar.
                boolean hasNavBar = insets != null && insets.getSystemWindowInsetBottom() == barHeight;

                if (hasNavBar) {
                    AndroidBarUtils.createNavBar(MainActivity.this);
                }

                return insets;
            }
        });

        setupBottomNavigation();

        selectTab(0);

        serviceIntent = new Intent(MainActivity.this, MessageService.class);
        startService(serviceIntent);

        // 注册消息接收器
        messageReceiver = new MessageReceiver();
        // One receiver is registered for two actions. onDestroy removes it with a single call.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.example.action.UNCHECK_MESSAGE_ACTION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION"));

        presenter.loadIdentity(this);
        presenter.loadAreaList();

        // The config is fetched only when nothing is cached. initConfig below reads only the
        // cache.
        if (TextUtils.isEmpty(PrefsHelper.getString2("CONFIG_INFO", ""))) {
            fetchConfig();
        }

        // Any result other than 1 shows the prompt. This runs on every initView, even if the user
        // chose not to enable notifications last time.
        if (JPushInterface.isNotificationEnabled(this) != 1) {
            EasyAlertDialogHelper.createOkCancelDiolag(MainActivity.this, "", "开启通知，第一时间收到最新推送", "立即开启", "暂不开启", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {
                }

                @Override
                public void doOkAction() {
                    JPushInterface.goToAppNotificationSettings(MainActivity.this);
                }
            }).show();
        }

        initConfig();
    }

    /**
     * Both state-saving overrides have empty bodies, so no instance state is written for this
     * activity. The lint suppression is there because super is never called.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(messageReceiver);
        }

        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }

        // Returns false for every key, including back, and never calls super.
        return false;
    }

    public void selectTab(int index) {
        bottomNavigationBar.selectTab(index);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean notifyFragment = true;

            // An intent without an action throws NullPointerException here.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.example.action.UNCHECK_MESSAGE_ACTION":
                    // The count is read when the posted runnable runs, not when the broadcast
                    // arrives.
                    bottomNavigationBar.post(new Runnable() {
                        @Override
                        public void run() {
                            badgeItem.setText(MessageService.getUnreadCount() + "");
                            badgeItem.show(false);
                        }
                    });
                    break;
                case "com.example.action.CLEAR_UNCHECK_MESSAGE_ACTION":
                    badgeItem.hide(false);
                    notifyFragment = false;
                    break;
                default:
                    notifyFragment = false;
            }

            // Runs for every action. Fragments get true only for the unchecked-message action and
            // false otherwise.
            for (BaseFragment fragment : fragments) {
                fragment.onVisibleChanged(notifyFragment);
            }
        }
    }

    /**
     * The first back press sets exitPrompted and starts a 2000 ms timer that resets it and then
     * ends. A second press within that window ends the activity and then the process.
     */
    public final void handleBackPress() {
        if (!exitPrompted) {

            exitPrompted = true;
            ToastUtils.showShort("再按一次退出程序");

            final Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    exitPrompted = false;
                    timer.cancel();
                }
            };
            timer.schedule(timerTask, 2000);

        } else {
            finish();
            // Called after finish, so the whole process ends, not just this activity.
            System.exit(0);
        }
    }
}
