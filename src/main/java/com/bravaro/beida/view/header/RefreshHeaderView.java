/*
 * A pull-to-refresh header for SwipeToLoadLayout that shows an arrow, a progress bar or a success
 * icon, with matching text, as the library calls its callbacks. While the user pulls, onMove flips
 * the arrow up or down when the pull crosses headerHeight. onRefresh swaps the arrow for the
 * progress bar, onComplete shows the success icon, and onReset hides all three. The flipped field
 * records the arrow's direction so each rotation starts only once per crossing; it is cleared on
 * complete and reset so the next pull starts from the down position.
 */
package com.bravaro.beida.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravaro.beida.R;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {
    public TextView refreshText;
    public ProgressBar progressBar;
    public ImageView arrowIcon, successIcon;

    public int headerHeight;
    public boolean flipped = false;

    public Animation rotateUpAnimation;
    public Animation rotateDownAnimation;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_header, this);
        // This is the pull distance in pixels that separates keep-pulling from release-to-refresh.
        headerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height);
        // Both animations are loaded once here and reused on every flip.
        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        refreshText = findViewById(R.id.tvRefresh);
        arrowIcon = findViewById(R.id.ivArrow);
        successIcon = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void onMove(int currentMovedY, boolean isRefreshing, boolean isOverMaxMovedY) {
        if (!isRefreshing) {
            arrowIcon.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            successIcon.setVisibility(GONE);

            // With headerHeight 100, a pull of 120 flips the arrow up once, and going back to 80
            // flips it down. A pull of exactly 100 takes neither branch, so the text and arrow
            // stay as they were.
            if (currentMovedY > headerHeight) {
                refreshText.setText(R.string.refresh_release_to_refresh);
                if (!flipped) {
                    // Clearing first stops any rotation still running, so the new one starts from
                    // its own beginning.
                    arrowIcon.clearAnimation();
                    arrowIcon.startAnimation(rotateUpAnimation);
                    flipped = true;
                }
            } else if (currentMovedY < headerHeight) {
                if (flipped) {
                    arrowIcon.clearAnimation();
                    arrowIcon.startAnimation(rotateDownAnimation);
                    flipped = false;
                }
                refreshText.setText(R.string.refresh_swipe_to_refresh);
            }
        }
    }

    @Override
    public void onRefresh() {
        successIcon.setVisibility(GONE);

        // Clearing the animation before hiding the arrow drops a rotation that may still be
        // running.
        arrowIcon.clearAnimation();
        arrowIcon.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        refreshText.setText(R.string.refresh_refreshing);
    }

    @Override
    public void onComplete() {
        // Resetting flipped here keeps the next pull from skipping its first upward rotation.
        flipped = false;
        successIcon.setVisibility(VISIBLE);

        arrowIcon.clearAnimation();
        arrowIcon.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        refreshText.setText(R.string.refresh_completed);
    }

    @Override
    public void onReset() {
        flipped = false;
        successIcon.setVisibility(GONE);

        arrowIcon.clearAnimation();
        arrowIcon.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }
}
