package com.bravaro.beida.business.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the activity's view fields and routes iv_left and tv_right clicks to OnClicked. unbind
 * undoes both.
 */
public class KeywordsActivity_ViewBinding implements Unbinder {
    public KeywordsActivity target;

    public View viewIvLeft;
    public View viewTvRight;

    @UiThread
    public KeywordsActivity_ViewBinding(final KeywordsActivity target, View source) {
        this.target = target;

        View view;
        target.actionBar = c_2.b(source, R.id.action_bar, "field 'actionBar'", LinearLayout.class);
        // The clickable view is also kept in its own field, so unbind can still detach the
        // listener after the activity's field is nulled.
        view = c_2.a(source, R.id.iv_left, "field 'ivLeft' and method 'OnClicked'");
        target.ivLeft = c_2.a(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.OnClicked(clicked);
            }
        });
        target.etKeywords = c_2.b(source, R.id.et_keywords, "field 'etKeywords'", EditText.class);
        view = c_2.a(source, R.id.tv_right, "field 'tvRight' and method 'OnClicked'");
        target.tvRight = c_2.a(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.OnClicked(clicked);
            }
        });
        target.swipeRefreshHeader = c_2.b(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
        target.swipeTarget = c_2.b(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeLoadMoreFooter = c_2.b(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
        target.swipeToLoadLayout = c_2.b(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeywordsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means the binding holds no reference to the activity once
        // unbinding begins.
        this.target = null;

        target.actionBar = null;
        target.ivLeft = null;
        target.etKeywords = null;
        target.tvRight = null;
        target.swipeRefreshHeader = null;
        target.swipeTarget = null;
        target.swipeLoadMoreFooter = null;
        target.swipeToLoadLayout = null;

        // The anonymous listeners capture the activity, so they are detached to release it from
        // the views.
        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
