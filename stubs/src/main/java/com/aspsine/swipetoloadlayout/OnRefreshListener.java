// Working replacement for SwipeToLoadLayout's OnRefreshListener (not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
