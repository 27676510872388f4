/*
 * Drives the footer row that shows the loading, failed or end-of-list state. A subclass supplies
 * the layout and the ids of three child views. convert reads the current status and shows one of
 * them, or none for the default status. The end view is optional: an id of 0 makes
 * setLoadEndVisible skip it and makes isLoadEndGone report true.
 */
package app.adapter.loadmore;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import app.adapter.BaseViewHolder;

public abstract class LoadMoreView {

    /**
     * Holds one of the STATUS_ constants. Any other value makes convert leave every view as it
     * was.
     */
    public int loadMoreStatus = STATUS_DEFAULT;

    public boolean loadEndGone = false;

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    /**
     * Goes through setVisible, so a hidden view is INVISIBLE and keeps its space rather than
     * collapsing.
     */
    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible){
        holder.setVisible(getLoadFailViewId(), visible);
    }

    public final void setLoadingVisible(BaseViewHolder holder, boolean visible){
        holder.setVisible(getLoadingViewId(), visible);
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }


    public final boolean isLoadEndGone() {
        return getLoadEndViewId() == 0 || loadEndGone;
    }


    public void convert(BaseViewHolder holder) {
        switch (loadMoreStatus) {
            case STATUS_DEFAULT:
                setLoadingVisible(holder,false);
                setLoadFailVisible(holder,false);
                setLoadEndVisible(holder,false);
                break;
            case STATUS_LOADING:
                setLoadingVisible(holder,true);
                setLoadFailVisible(holder,false);
                setLoadEndVisible(holder,false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder,false);
                setLoadFailVisible(holder,true);
                setLoadEndVisible(holder,false);
                break;
            case STATUS_END:
                setLoadingVisible(holder,false);
                setLoadFailVisible(holder,false);
                setLoadEndVisible(holder,true);
                break;
            default:
                break;
        }
    }

    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int id = getLoadEndViewId();
        if (id != 0) {
            holder.setVisible(id, visible);
        }
    }



    @LayoutRes
    public abstract int getLayoutId();

    @IdRes
    public abstract int getLoadingViewId();

    @IdRes
    public abstract int getLoadFailViewId();

    @IdRes
    public abstract int getLoadEndViewId();
}
