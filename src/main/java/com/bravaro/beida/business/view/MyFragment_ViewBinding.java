package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravaro.beida.R;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds MyFragment's views and click handlers for one inflated root view. unbind must be called
 * exactly once when that view goes away.
 */
public class MyFragment_ViewBinding implements Unbinder {
  public MyFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  public View ivLeftView;
  public View ivRightView;
  public View rivAvatarView;
  public View tvPhoneView;
  public View tvVersionTypeView;
  public View llUpgradeView;
  public View contactUsView;
  public View toolsBoxView;
  public View complaintView;
  public View logoutView;
  public View refreshView;

  /**
   * Runs on the UI thread. source must be the inflated fragment_my layout and contain every id
   * looked up below.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
    View view;
    // A view that is both a field and a click target is looked up once, then cast into the field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Every listener forwards to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_avatar, "field 'rivAvatar' and method 'onViewClicked'");
    target.rivAvatar = Utils.castView(view, R.id.riv_avatar, "field 'rivAvatar'", RoundedImageView.class);
    rivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvComplaintPhone = Utils.findRequiredViewAsType(source, R.id.tv_complaint_phone, "field 'tvComplaintPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_version_type, "field 'tvVersionType' and method 'onViewClicked'");
    target.tvVersionType = Utils.castView(view, R.id.tv_version_type, "field 'tvVersionType'", TextView.class);
    tvVersionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "field 'llUpgrade' and method 'onViewClicked'");
    target.llUpgrade = Utils.castView(view, R.id.ll_upgrade, "field 'llUpgrade'", TextView.class);
    llUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMenus = Utils.findRequiredViewAsType(source, R.id.rv_menus, "field 'rvMenus'", RecyclerView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The last five ids are click targets only and have no field in MyFragment.
    view = Utils.findRequiredView(source, R.id.tv_btn_contact_us, "method 'onViewClicked'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tools_box, "method 'onViewClicked'");
    toolsBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complaint, "method 'onViewClicked'");
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.rivAvatar = null;
    target.tvPhone = null;
    target.tvComplaintPhone = null;
    target.tvVersionType = null;
    target.llUpgrade = null;
    target.rvMenus = null;
    target.tvVersion = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Listeners are removed so the views no longer reach the fragment after unbinding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    rivAvatarView.setOnClickListener(null);
    rivAvatarView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvVersionTypeView.setOnClickListener(null);
    tvVersionTypeView = null;
    llUpgradeView.setOnClickListener(null);
    llUpgradeView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    toolsBoxView.setOnClickListener(null);
    toolsBoxView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
