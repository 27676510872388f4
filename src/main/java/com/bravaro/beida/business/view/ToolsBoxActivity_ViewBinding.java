package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import b.c.b_2;
import b.c.c_2;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bravaro.beida.R;
import com.bravaro.beida.view.footer.LoadMoreFooterView;
import com.bravaro.beida.view.header.RefreshHeaderView;

/**
 * Binds the activity's views by id and routes clicks on iv_left to onViewClicked. a() undoes the
 * binding.
 */
public class ToolsBoxActivity_ViewBinding implements Unbinder {
  public ToolsBoxActivity target;

  public View ivLeftView;

  @UiThread
  public ToolsBoxActivity_ViewBinding(final ToolsBoxActivity target, View source) {
    this.target = target;

    View view;
    // The iv_left view is kept in ivLeftView so its click listener can be removed when unbinding.
    view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        // The clicked view is dropped because onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
    target.tvTitle = c_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = c_2.b(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.swipeRefreshHeader = c_2.b(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.swipeTarget = c_2.b(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = c_2.b(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.swipeToLoadLayout = c_2.b(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void a() {
    ToolsBoxActivity target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity holds no views after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
