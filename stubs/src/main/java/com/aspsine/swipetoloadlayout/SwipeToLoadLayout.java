// Working replacement for SwipeToLoadLayout 1.0.x SwipeToLoadLayout (not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds a header (swipe_refresh_header), a target (swipe_target) and a footer
 * (swipe_load_more_footer): the header is the child that is a SwipeRefreshTrigger, the footer the
 * one that is a SwipeLoadMoreTrigger, the target the other one. The target fills the layout, the
 * header sits above it and the footer below it, both out of sight until the target is moved.
 * Pulling down while the target can't scroll up moves it by half the finger's travel; let go past
 * the header's height it refreshes, otherwise it springs back. Pushing up at the target's end does
 * the same for load more. While loading, the header (or footer) stays in sight.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int NONE = 0, PULLING = 1, PUSHING = 2;

    private View header, target, footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private int drag = NONE;
    private int offset;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The stub tells the children apart by their interfaces. SwipeToLoadLayout finds them by
        // the ids swipe_refresh_header, swipe_target and swipe_load_more_footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger && child instanceof SwipeTrigger) {
                header = child;
            } else if (child instanceof SwipeLoadMoreTrigger && child instanceof SwipeTrigger) {
                footer = child;
            } else {
                target = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /** true starts a refresh (header onPrepare, onRefresh, then the listener); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        if (refreshing) {
            if (header != null) {
                trigger(header).onPrepare();
            }
            // This stub starts at once: the header jumps into place and the listener runs before
            // setRefreshing returns. SwipeToLoadLayout instead scrolls the header in with an
            // animation and calls the listener once it is in place.
            startRefresh();
        } else {
            this.refreshing = false;
            if (header != null) {
                trigger(header).onComplete();
                trigger(header).onReset();
            }
            // The stub jumps back at once, where SwipeToLoadLayout animates the return.
            moveTo(0);
        }
    }

    /** true starts loading more (footer onPrepare, onLoadMore, then the listener); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore) {
            return;
        }
        if (loadingMore) {
            if (footer != null) {
                trigger(footer).onPrepare();
            }
            startLoadMore();
        } else {
            this.loadingMore = false;
            if (footer != null) {
                trigger(footer).onComplete();
                trigger(footer).onReset();
            }
            moveTo(0);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (header != null) {
            ((SwipeRefreshTrigger) header).onRefresh();
            moveTo(header.getMeasuredHeight());
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        loadingMore = true;
        if (footer != null) {
            ((SwipeLoadMoreTrigger) footer).onLoadMore();
            moveTo(-footer.getMeasuredHeight());
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private static SwipeTrigger trigger(View view) {
        return (SwipeTrigger) view;
    }

    /** Starts a pull or a push once the finger has moved past the touch slop, if one is allowed. */
    private boolean startDrag(float dy) {
        if (refreshing || loadingMore || target == null || Math.abs(dy) < touchSlop) {
            return false;
        }
        if (dy > 0 && header != null && !target.canScrollVertically(-1)) {
            drag = PULLING;
        } else if (dy < 0 && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
            drag = PUSHING;
        } else {
            return false;
        }
        trigger(drag == PULLING ? header : footer).onPrepare();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == NONE && startDrag(ev.getY() - downY)) {
            move(ev.getY());
        }
        return drag != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drag != NONE || startDrag(ev.getY() - downY)) {
                    move(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Moves the target by half the finger's travel, at most twice the header's (footer's) height. */
    private void move(float y) {
        View view = drag == PULLING ? header : footer;
        int max = view.getMeasuredHeight() * 2;
        int moved = (int) ((y - downY) / 2);
        moved = drag == PULLING ? Math.max(0, moved) : Math.min(0, moved);
        boolean over = Math.abs(moved) > max;
        moveTo(over ? (drag == PULLING ? max : -max) : moved);
        trigger(view).onMove(offset, false, over);
    }

    private void release() {
        int mode = drag;
        drag = NONE;
        if (mode == PULLING) {
            if (offset >= header.getMeasuredHeight()) {
                trigger(header).onRelease();
                startRefresh();
            } else {
                trigger(header).onReset();
                moveTo(0);
            }
        } else if (mode == PUSHING) {
            if (-offset >= footer.getMeasuredHeight()) {
                trigger(footer).onRelease();
                startLoadMore();
            } else {
                trigger(footer).onReset();
                moveTo(0);
            }
        }
    }

    private void moveTo(int y) {
        offset = y;
        layoutChildren();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
        if (footer != null) {
            measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        }
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A load started before the first measure is put in sight here.
        if (refreshing && header != null) {
            offset = header.getMeasuredHeight();
        } else if (loadingMore && footer != null) {
            offset = -footer.getMeasuredHeight();
        }
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        if (target != null) {
            target.layout(0, offset, width, offset + height);
        }
        if (footer != null) {
            footer.layout(0, height + offset, width, height + offset + footer.getMeasuredHeight());
        }
    }
}
