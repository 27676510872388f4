// Working replacement for SwipeToLoadLayout's SwipeRefreshHeaderLayout (not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of a refresh header; SwipeToLoadLayout finds it among its children by these interfaces. */
public abstract class SwipeRefreshHeaderLayout extends FrameLayout implements SwipeTrigger, SwipeRefreshTrigger {

    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
