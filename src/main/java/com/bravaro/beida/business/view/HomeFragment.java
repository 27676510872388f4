/*
 * Builds the shop's home screen: a rotating banner, a five-column category grid and a paged goods
 * list, filled by a HomePresenter that calls back into the public show and append methods.
 * initViews wires each part and sends the first banner, category and goods requests.
 * Pull-to-refresh repeats all three with the page reset to 1, while load-more asks only for the
 * next goods page. The page counter is shared between those listeners and appendGoods, which
 * clears the list on page 1 and advances only when a page brings items. Stored preferences supply
 * the user, config and user id behind the approval prompt, the help-line icon and number, and the
 * message badge, which is fetched again on each UserLoginEvent.
 */
package com.bravaro.beida.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravaro.beida.R;
import com.bravaro.beida.business.adapter.HomeGoodsAdapter;
import com.bravaro.beida.network.entity.BannerEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.GoodsBean;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.HomeCategoryEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;
import com.bravaro.beida.view.listview.LinearLayoutForListView;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.base.BaseFragment;
import app.ui.adapter.HomeCategoryAdapter;
import app.dialog.DialogHelper;
import app.shop.main.business.presenter.HomePresenter;
import app.config.ServerUrls;
import app.support.PrefsHelper;
import app.shop.main.util.event.UserLoginEvent;
import app.shop.main.util.image.BannerImageLoader;
import app.widget.ScalePageTransformer;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HomeFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements EasyPermissions.PermissionCallbacks {

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    /**
     * Filled by HomeFragment_ViewBinding when the view is bound and set back to null by its
     * unbind, so these fields are only usable between the two.
     */
    @BindView(R.id.ll_list_view)
    LinearLayoutForListView llListView;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;

    @BindView(R.id.iv_phone_complaint)
    ImageView iv_phone_complaint;

    /**
     * Passed to fetchCategories as the category count for each request; goods requests do not use
     * it.
     */
    private int pageSize = 10;////一次拉10个种类
    /**
     * Read only in showCategories; while false, no extra name-only item is appended to the grid.
     */
    private boolean showCategoryHeader = false;////把分类标题放进分类列表里面
    /**
     * Next goods page to request: set to 1 by initGoodsList and on refresh, and incremented by
     * appendGoods after each non-empty page.
     */
    private int page = 1;
    /**
     * The goods type sent with every fetchGoods call; GoodsTopActivity sends 0 to 3 for its
     * rankings.
     */
    private int goodsType = 4;

    /**
     * The same list instance is handed to categoryAdapter, so showCategories refills it in place;
     * assigning a new list to this field would not reach the adapter, which keeps the old one.
     */
    private List<HomeCategoryEntity.HomeCategoryBean> categories;
    private HomeCategoryAdapter categoryAdapter;
    /**
     * Shared with goodsAdapter in the same way as categories, so appendGoods changes it in place
     * and then notifies the adapter.
     */
    private List<GoodsBean> goods;
    /**
     * Set only when the approval prompt is scheduled, so it can stay null.
     */
    private io.reactivex.disposables.Disposable approvePromptTimer;
    /**
     * Holds entries in the same order as the image URLs given to the banner, so a click position
     * indexes straight into it.
     */
    private List<BannerEntity.BannerBean> banners;
    /**
     * Created in initViews around the message icon and updated by showBadgeCount.
     */
    private q.rorbin.badgeview.Badge badgeView;
    private HomeGoodsAdapter goodsAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public ArrayList<String> getRequestTags() {
        // A new list of the same three fixed tag strings is built on every call.
        ArrayList<String> tags = new ArrayList<>();
        tags.add("HOME_FRAGMENT_GET_BAMMER_LIST");
        tags.add("HOME_FRAGMENT_GET_CATEGORY");
        tags.add("HOME_FRAGMENT_GET_GOODS");
        return tags;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with a RuntimeException if the host does not implement
        // OnFragmentInteractionListener.
        if (!(context instanceof HomeFragment.OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        HomeFragment.OnFragmentInteractionListener listener = (HomeFragment.OnFragmentInteractionListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so login events reach onEvent from creation to
        // destruction, not only while the view is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A prompt still pending is not opened over a closed screen.
        if (approvePromptTimer != null) approvePromptTimer.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner rotation runs only between onResume and onPause, so it does not keep advancing
        // while the screen is hidden.
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViews(View parent) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        tvTitle.setText(R.string.app_name);
        ivRight.setImageResource(R.mipmap.icon_mine_msg);
        ivLeft.setVisibility(View.GONE);//隐藏掉返回箭头

        // Each init call sets up its adapter or listener before it sends its own first request, so
        // results arriving later find somewhere to go.
        initBanner();
        initCategoryList();
        initGoodsList();

        //初始化人工客服图标
        initComplaintIcon();

        // With no stored user JSON, no approval prompt is scheduled.
        String json = PrefsHelper.getString2("USER_INFO", "");
        if(!TextUtils.isEmpty(json)) {
            UserEntity.UserBean mUserInfo = new Gson().fromJson(json, UserEntity.UserBean.class);
            //申请认证
            if(mUserInfo.getIsApprove()==0) {
                        // When isApprove is 0, a one-second timer switches to the main thread
                        // before showing the dialog, because the dialog touches the UI, and the
                        // shown flag is saved right after the dialog call.
                        approvePromptTimer = Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                                tick -> {
                                    List<String> list = new ArrayList<>();
                                    list.add("您好！我是示例商城的官方客服。\r\n示例商城专业提供淘宝开店咨询，在线为您解答开店难题。");
                                    DialogHelper.showUnreadMessages(activity, list);
                                    //标记客服弹窗已显示
                                    PrefsHelper.putBoolean2("IS_SHOWN_DIALLOG", true);
                                }
                        );
            }
        }

        // 初始化Badge
        q.rorbin.badgeview.QBadgeView badgeBuilder = new q.rorbin.badgeview.QBadgeView(activity);
        badgeBuilder.bindTarget(ivRight);//创建一个BadgeView放到imageview上
        badgeBuilder.setBadgeGravity(Gravity.END | Gravity.TOP);//放到图片上的右上角
        badgeBuilder.setBadgeTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorFont));//设置图标数字的颜色
        badgeBuilder.setBadgeBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorBadge));//设置红点的颜色
        //设置图标数字大小
        badgeBuilder.setBadgeTextSize(5f, true);
        // badgeView is assigned before fetchBadgeCount is called, so a result passed to
        // showBadgeCount finds it set.
        this.badgeView = badgeBuilder;

        //设置消息Badge
        int userId = PrefsHelper.getInt2("USER_ID", 0);
        this.presenter.fetchBadgeCount(userId, 0);

    }

    /**
     * 初始化人工客服图标
     */
    private void initComplaintIcon() {
        // With no stored config the icon is left as the layout set it; with config but no
        // complaint entrance the default drawable is used; otherwise the icon path is appended to
        // resourceUrl and loaded with ic_empty as both placeholder and error image.
        String json = PrefsHelper.getString2("CONFIG_INFO", "");
        if(!TextUtils.isEmpty(json)) {
            ConfigEntity.ConfigListBean configInfo = new Gson().fromJson(json, ConfigEntity.ConfigListBean.class);
            if (configInfo != null && configInfo.getComplaintEntrance()!=null) {
                com.bumptech.glide.Glide
                        .with(this)
                        .load(ServerUrls.getInstance().resourceUrl + configInfo.getComplaintEntrance().getIconUrl())
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .into(iv_phone_complaint);

            } else {
                //没有配置图标时使用默认图片
                iv_phone_complaint.setImageResource(R.drawable.icon_banner_bg);

            }

        }
    }


    private void initBanner() {

        // Slides advance every 3000 ms; an offscreen limit of 10 keeps up to ten neighbouring
        // pages alive on each side.
        mBanner.setDelayTime(3000)
                .setPageTransformer(true, new ScalePageTransformer())
                .setOffscreenPageLimit(10)
                .setImageLoader(new BannerImageLoader());


        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // banners is set only by showBanners, so clicks before the first result are
                // ignored.
                if (banners == null || banners.size() <= 0) {
                    return;
                }
                BannerEntity.BannerBean bannerBean = banners.get(position);
                if (bannerBean == null) {
                    return;
                }
                // A link starting with "###" makes the slide do nothing; an empty link still opens
                // WebViewActivity, passing that empty url.
                if (!TextUtils.isEmpty(bannerBean.getLinkUrl()) && bannerBean.getLinkUrl().startsWith("###")) {
                    return;
                }
                //跳转到网页
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", bannerBean.getTitle());
                intent.putExtra("url", bannerBean.getLinkUrl());
                startActivity(intent);
            }
        });

        presenter.fetchBanners();
    }

    private void initCategoryList() {

        categories = new ArrayList<HomeCategoryEntity.HomeCategoryBean>();

        // Five columns, so ten categories fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setNestedScrollingEnabled(false);

        categoryAdapter = new HomeCategoryAdapter(R.layout.item_home_category, categories);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                HomeCategoryEntity.HomeCategoryBean categoryBean = (HomeCategoryEntity.HomeCategoryBean) baseQuickAdapter.getItem(i);
                // An id of 0 switches the host to tab 1 instead of opening GoodsActivity; that
                // branch casts the host to MainActivity.
                if (categoryBean.getId() == 0) {

                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.selectTab(1);

                } else {
                    Intent intent = new Intent(activity, GoodsActivity.class);
                    intent.putExtra("CATEGORY_ID", categoryBean.getId());
                    startActivity(intent);
                }
            }
        });
        rvCategory.setAdapter(categoryAdapter);
        // pageSize of 10 asks for ten categories.
        presenter.fetchCategories(pageSize);
    }

    private void initGoodsList() {
        goods = new ArrayList<GoodsBean>();
        goodsAdapter = new HomeGoodsAdapter(activity, goods);
        llListView.setAdapter(goodsAdapter);
        llListView.setOnItemClickListener(new LinearLayoutForListView.ItemClickListener<GoodsBean>() {
            @Override
            public void onItemClick(View v, GoodsBean goodsBean, int position) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                intent.putExtra("GOODS_ID", goodsBean.getId());
                startActivity(intent);
            }
        });

        // Refresh resets page first so that the goods result clears the old list in appendGoods;
        // banners and categories are reloaded as well.
        swipeToLoadLayout.setOnRefreshListener(new com.aspsine.swipetoloadlayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.fetchBanners();
                presenter.fetchCategories(pageSize);
                presenter.fetchGoods(page, "", goodsType);
            }
        });

        // Load-more sends the current page, which appendGoods has already moved past the last page
        // received; after pages 1 and 2 have arrived, page is 3.
        swipeToLoadLayout.setOnLoadMoreListener(new com.aspsine.swipetoloadlayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.fetchGoods(page, "", goodsType);
            }
        });

        page = 1;
        presenter.fetchGoods(1, "", this.goodsType);
    }


    /**
     * Each ranking image opens GoodsTopActivity with its own Type extra: month 0, week 1, previous
     * month 2, hot 3. iv_left has no case and falls to default.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_phone_complaint, R.id.iv_wx_complaint,
            R.id.iv_month_top, R.id.iv_week_top, R.id.iv_prev_month_top, R.id.iv_hot_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right://跳转到消息列表
                Intent intent = new Intent(activity, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_wx_complaint:
                DialogHelper.showWechatDialog(activity);
                break;
            case R.id.iv_phone_complaint:
                requestCallPermission();
                break;
            case R.id.iv_month_top:
                Intent monthIntent = new Intent(activity, GoodsTopActivity.class);
                monthIntent.putExtra("Type", 0);
                startActivity(monthIntent);
                break;
            case R.id.iv_week_top:
                Intent weekIntent = new Intent(activity, GoodsTopActivity.class);
                weekIntent.putExtra("Type", 1);
                startActivity(weekIntent);
                break;
            case R.id.iv_prev_month_top:
                Intent prevMonthIntent = new Intent(activity, GoodsTopActivity.class);
                prevMonthIntent.putExtra("Type", 2);
                startActivity(prevMonthIntent);
                break;
            case R.id.iv_hot_top:
                Intent hotIntent = new Intent(activity, GoodsTopActivity.class);
                hotIntent.putExtra("Type", 3);
                startActivity(hotIntent);
                break;
            default:
                break;
        }
    }

    /**
     * 检查拨号权限，已授权则拨打客服电话，否则申请权限
     */
    public void requestCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // Below Android M the permission is granted at install, so the call goes straight through;
        // request code 10000 is not checked in the callbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(activity, perms)) {
                dialServicePhone();
            } else {
                EasyPermissions.requestPermissions(this, "需要授权拨号功能，以便联系客服！", 10000, perms);
            }
        } else {
            dialServicePhone();
        }
    }

    /**
     * 拨打配置中的客服电话
     */
    @SuppressLint("MissingPermission")
    private void dialServicePhone() {
        // With no stored config a toast is shown. Phone one is dialled when it has a value, and
        // phone two is tried only otherwise; if neither has a value, nothing happens and no toast
        // is shown.
        String json = PrefsHelper.getString2("CONFIG_INFO", "");
        if(TextUtils.isEmpty(json)){
            ToastUtils.showLong("未找到客服电话");
            return ;
        }
        ConfigEntity.ConfigListBean mConfigInfo = new Gson().fromJson(json,  ConfigEntity.ConfigListBean.class);
        if (mConfigInfo.getServePhoneOne() != null && !TextUtils.isEmpty(mConfigInfo.getServePhoneOne().getDictionaryValue())){
            PhoneUtils.call(mConfigInfo.getServePhoneOne().getDictionaryValue());
        } else if (mConfigInfo.getServePhoneTwo() != null && !TextUtils.isEmpty(mConfigInfo.getServePhoneTwo().getDictionaryValue())) {
            PhoneUtils.call(mConfigInfo.getServePhoneTwo().getDictionaryValue());
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // EasyPermissions calls this for any granted request; CALL_PHONE is the only permission
        // this fragment requests, so it dials.
        dialServicePhone();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Only a permanent denial opens the app settings dialog; after a plain denial nothing
        // happens, and the next tap on the icon asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /** Hands the system's answer to EasyPermissions, which calls onPermissionsGranted/Denied. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLoginEvent event) {

        // The user id is read again because a login may have changed it, then the badge count is
        // fetched.
        int userId = PrefsHelper.getInt2("USER_ID", 0);
        presenter.fetchBadgeCount(userId, 0);
    }

    public void stopRefreshing() {

        // Both spinners are cleared, whichever one was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

    }

    public void showCategories(List<HomeCategoryEntity.HomeCategoryBean> categoryList) {

        // A null list is treated as empty, so the grid is cleared.
        if (categoryList == null) {
            categoryList = new ArrayList<HomeCategoryEntity.HomeCategoryBean>();
        }

        categories.clear();
        categories.addAll(categoryList);

        // With the flag on, a name-only item is appended after the fetched ones, so ten fetched
        // categories become eleven cells.
        if (showCategoryHeader) {
            HomeCategoryEntity.HomeCategoryBean categoryBean = new HomeCategoryEntity.HomeCategoryBean();
            categoryBean.setCategoryName("货源类目");
            categories.add(categoryBean);//把最后一个位置强制设置为"货源类目"

        }
        categoryAdapter.notifyDataSetChanged();

    }

    public void showBadgeCount(CommonEntity.CommonBody commonBody) {
        try {
            // A positive count is written as the badge text; zero or less hides the badge. Any
            // exception in this block is caught and ignored.
            if (commonBody.getCount() > 0) {
                this.badgeView.setBadgeText("" + commonBody.getCount());
            } else {
                this.badgeView.hide(false);
            }
        } catch (Exception e) {
        }
    }

    public void showBanners(List<BannerEntity.BannerBean> bannerList) {

        banners = bannerList;
        // Each image path is prefixed with resourceUrl, and start() runs the banner with the new
        // list.
        List<String> urlList = new ArrayList<>();
        for (BannerEntity.BannerBean p : banners) {
            urlList.add(ServerUrls.getInstance().resourceUrl + p.getImgUrl());
        }
        mBanner.setImages(urlList).start();

    }

    public void appendGoods(GoodsListEntity.GoodsListBean goodsList) {

        // On page 1 the old goods are cleared, and their rows with them, before the empty check
        // below.
        if (page == 1) {
            goods.clear();
            goodsAdapter.notifyDataChanged();
        }

        // A null or empty page leaves page unchanged, so the next load-more asks for the same page
        // again.
        if (goodsList == null || goodsList.getList().size() <= 0) {
            return;
        }

        goods.addAll(goodsList.getList());
        goodsAdapter.notifyDataChanged();
        // Refresh requests page 1; when ten items arrive, page becomes 2 for the next load-more.
        page++;

    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
    }
}
