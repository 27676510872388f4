/*
 * Fills SourceFragment's @BindView fields from the inflated view tree and gives iv_right a
 * debounced listener that calls onViewClicked with the clicked view. The constructor does the
 * lookups and unbind() reverses them. One binding can be unbound only once.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.bravaro.beida.R;
import com.kunminx.linkage.LinkageRecyclerView;

/**
 * Binds the fragment's views by id and routes clicks on iv_right to onViewClicked. unbind() undoes the
 * binding.
 */
public class SourceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  public SourceFragment target;

  public View ivRightView;

  @UiThread
  public SourceFragment_ViewBinding(final SourceFragment target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
    View view;
    // iv_right is looked up uncast first, so the same View can receive the listener and be kept in
    // ivRightView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linkage = Utils.findRequiredViewAsType(source, R.id.linkage, "field 'linkage'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivLeft = null;
    target.etKeywords = null;
    target.ivRight = null;
    target.linkage = null;

    // Clearing the listener releases the anonymous class, which holds the fragment in its captured
    // target.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
