/*
 * Binds HomeFragment's views from an inflated layout and routes eight clickable views to its
 * onViewClicked. The constructor looks up each required view by id, casts it, stores it on the
 * fragment and attaches a debouncing click listener. unbind reverses all of this by nulling the
 * fragment's view fields and detaching every listener. unbind may be called only once, because the
 * target field also marks whether the binding is still live.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.bravaro.beida.view.listview.LinearLayoutForListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    private HomeFragment target;
    /**
     * The click views are kept so that unbind() can remove their listeners.
     */
    View ivLeftClickView;
    View ivRightClickView;
    View complaintClickView;
    View wxComplaintClickView;
    View monthTopClickView;
    View weekTopClickView;
    View prevMonthTopClickView;
    View hotTopClickView;

    /**
     * Must run on the UI thread. source is the root view of the fragment's layout, and any listed
     * id missing from it makes Utils throw while binding.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // Each field assigned here is set back to null in unbind(), so a new binding needs an entry in
        // both places.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", RelativeLayout.class);

        // The description string is used only in the error message when the view is missing or has
        // the wrong type.
        ivLeftClickView = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(ivLeftClickView, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onViewClicked once.
        ivLeftClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        ivRightClickView = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(ivRightClickView, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.llListView = Utils.findRequiredViewAsType(source, R.id.ll_list_view, "field 'llListView'", LinearLayoutForListView.class);

        target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);

        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);

        complaintClickView = Utils.findRequiredView(source, R.id.iv_phone_complaint, "field 'iv_phone_complaint' and method 'onViewClicked'");
        target.iv_phone_complaint = Utils.castView(complaintClickView, R.id.iv_phone_complaint, "field 'iv_phone_complaint'", ImageView.class);
        complaintClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // This view and the four below have no field on HomeFragment; they are looked up only to
        // attach the click listener and kept here so unbind can detach it.
        wxComplaintClickView = Utils.findRequiredView(source, R.id.iv_wx_complaint, "method 'onViewClicked'");
        wxComplaintClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        monthTopClickView = Utils.findRequiredView(source, R.id.iv_month_top, "method 'onViewClicked'");
        monthTopClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        weekTopClickView = Utils.findRequiredView(source, R.id.iv_week_top, "method 'onViewClicked'");
        weekTopClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        prevMonthTopClickView = Utils.findRequiredView(source, R.id.iv_prev_month_top, "method 'onViewClicked'");
        prevMonthTopClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        hotTopClickView = Utils.findRequiredView(source, R.id.iv_hot_top, "method 'onViewClicked'");
        hotTopClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the fragment must not use its view fields until a new binding is made.
        target.actionBar = null;
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.mBanner = null;
        target.llListView = null;
        target.swipeRefreshHeader = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;
        target.rvCategory = null;
        target.swipeTarget = null;
        target.iv_phone_complaint = null;

        // Each anonymous listener captured the constructor's target, so clearing the listeners
        // drops the views' references to the fragment.
        ivLeftClickView.setOnClickListener(null);
        ivLeftClickView = null;
        ivRightClickView.setOnClickListener(null);
        ivRightClickView = null;
        complaintClickView.setOnClickListener(null);
        complaintClickView = null;
        wxComplaintClickView.setOnClickListener(null);
        wxComplaintClickView = null;
        monthTopClickView.setOnClickListener(null);
        monthTopClickView = null;
        weekTopClickView.setOnClickListener(null);
        weekTopClickView = null;
        prevMonthTopClickView.setOnClickListener(null);
        prevMonthTopClickView = null;
        hotTopClickView.setOnClickListener(null);
        hotTopClickView = null;
    }
}
