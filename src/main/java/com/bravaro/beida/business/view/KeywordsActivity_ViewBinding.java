/*
 * Connects a KeywordsActivity to its inflated layout. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it on the target. It also attaches click
 * listeners on iv_left and tv_right that forward to target.OnClicked. unbind reverses this by
 * nulling every view field and removing both listeners. It may run once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class KeywordsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null here as a repeated call.
     */
    public KeywordsActivity target;

    /**
     * Kept apart from target.ivLeft and target.tvRight so unbind can still detach the listeners
     * after the target's fields are cleared.
     */
    public View viewIvLeft;
    public View viewTvRight;

    @UiThread
    public KeywordsActivity_ViewBinding(final KeywordsActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
        // The description string goes into the exception thrown when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'OnClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClicked(clicked);
            }
        });
        target.etKeywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'OnClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClicked(clicked);
            }
        });
        target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeywordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any later unbind fails at the null check.
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.etKeywords = null;
        target.tvRight = null;
        target.swipeRefreshHeader = null;
        target.swipeTarget = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
