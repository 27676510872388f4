/*
 * A load-more footer for SwipeToLoadLayout. The library calls onPrepare, onMove, onLoadMore,
 * onComplete and onReset as the user pulls up and loading runs, and each callback shows the
 * matching text with the progress bar or the success icon. Child views are looked up in
 * onFinishInflate, after the constructor has inflated the footer layout into itself. A caller sets
 * noData to choose which message onComplete shows.
 */
package com.bravaro.beida.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravaro.beida.R;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;

public class LoadMoreFooterView extends SwipeLoadMoreFooterLayout {
    public TextView loadMoreText;
    public ProgressBar progressBar;
    public ImageView successIcon;

    public int footerHeight;
    public boolean noData = false;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_footer, this);
        // This is the pull distance, in pixels, at which releasing starts loading; onMove compares
        // against it.
        footerHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        loadMoreText = findViewById(R.id.tvLoadMore);
        successIcon = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    public void onLoadMore() {
        loadMoreText.setText(R.string.refresh_loading_more);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        // When noData is set, both indicators are hidden and only the no-more-data text remains.
        if (noData) {
            loadMoreText.setText(R.string.refresh_no_data);
            progressBar.setVisibility(GONE);
            successIcon.setVisibility(GONE);
        } else {
            loadMoreText.setText(R.string.refresh_load_finish);
            progressBar.setVisibility(GONE);
            successIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onMove(int currentMoveY, boolean isLoadingMore, boolean isOverMoveMax) {
        // While loading is in progress, the text set by onLoadMore is left alone.
        if (!isLoadingMore) {
            progressBar.setVisibility(GONE);
            successIcon.setVisibility(GONE);
            // Pulling up gives a negative move, so the value is negated. With footerHeight 120, a
            // move of -130 shows the release prompt and a move of -80 shows the keep-pulling
            // prompt.
            if (-currentMoveY >= footerHeight) {
                loadMoreText.setText(R.string.refresh_release_to_load_more);
            } else {
                loadMoreText.setText(R.string.refresh_swipe_to_load_more);
            }
        }
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }

    @Override
    public void onPrepare() {
        successIcon.setVisibility(GONE);
    }

    @Override
    public void onReset() {
        successIcon.setVisibility(GONE);
    }

    @Override
    public void onRelease() {

    }
}
