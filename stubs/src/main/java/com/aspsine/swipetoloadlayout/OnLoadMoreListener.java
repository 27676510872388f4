// Working replacement for SwipeToLoadLayout's OnLoadMoreListener (not served): only the members this app calls.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
