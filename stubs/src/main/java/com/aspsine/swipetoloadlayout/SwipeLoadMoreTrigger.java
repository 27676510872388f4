// Working replacement for SwipeToLoadLayout's load-more trigger (not served): the callback the app's footer overrides.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
