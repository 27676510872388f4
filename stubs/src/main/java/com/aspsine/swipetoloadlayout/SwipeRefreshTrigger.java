// Working replacement for SwipeToLoadLayout's refresh trigger (not served): the callback the app's header overrides.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
