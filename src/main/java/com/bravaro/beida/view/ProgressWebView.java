/*
 * A WebView that carries a thin horizontal ProgressBar as a child view, kept pinned to the top of
 * the visible area while the page scrolls.
 */
package com.bravaro.beida.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.bravaro.beida.R;

public class ProgressWebView extends WebView {
    public ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // AbsoluteLayout params place the bar at 0,0 with full width and a height of 5 px;
        // onScrollChanged moves it by changing x and y.
        progressBar.setLayoutParams(new AbsoluteLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 5, 0, 0));
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar_selector);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // l and t are the new scroll offsets, so moving the bar to them keeps it at the top-left
        // of what is shown.
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
