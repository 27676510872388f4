// Working replacement for SwipeToLoadLayout's swipe trigger (not served): the callbacks the app's header and footer override.
package com.aspsine.swipetoloadlayout;

/**
 * Drag states of a header or footer: onPrepare when a drag or load starts, onMove while dragged
 * (moved is negative for the footer), onRelease when let go past its height, onComplete when
 * the load ends and onReset when it is back out of sight.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int moved, boolean isLoading, boolean isOverMax);

    void onRelease();

    void onComplete();

    void onReset();
}
