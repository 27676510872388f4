/*
 * Wraps a list row's view for an adapter and caches child views by id, so repeated setters avoid
 * repeated findViewById lookups. Every setter goes through getView and returns the holder, so
 * calls can be chained. addOnClickListener records an id and hooks a click that passes the
 * adapter, the clicked view and the header-adjusted position to the adapter's item-child listener.
 * setAdapter must be called before a click or getRealPosition runs, since both read the adapter
 * field.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseQuickAdapter adapter;

    /**
     * Child views keyed by id. An id with no match stores null, and null reads as a miss, so that
     * id is searched again on every call.
     */
    public final SparseArray<View> views = new SparseArray<>();
    /**
     * Ids passed to addOnClickListener, in the order they were first added. Adding an id again
     * keeps one entry but sets a new listener that replaces the earlier one.
     */
    public final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
        // created and not kept
        new LinkedHashSet<>();
        new HashSet<>();
    }

    public static BaseQuickAdapter getAdapter(BaseViewHolder holder){
        return holder.adapter;
    }

    public static int getHolderPosition(BaseViewHolder holder){
        return holder.getRealPosition();
    }

    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        childClickViewIds.add(viewId);
        // An id not found under itemView gives null here, so the id is still recorded but no
        // listener is attached.
        final View view = getView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time rather than when the listener is attached; a null from
                    // getOnItemChildClickListener() drops the click.
                    if(getAdapter(BaseViewHolder.this).getOnItemChildClickListener() != null) {
                        getAdapter(BaseViewHolder.this).getOnItemChildClickListener().onItemChildClick(getAdapter(BaseViewHolder.this), v,getHolderPosition(BaseViewHolder.this));
                    }
                }
            });
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * Subtracts the adapter's header count from the layout position, and any row still inside the
     * header area maps to 0. Example: with 2 headers, layout position 5 gives 4 and position 1
     * gives 0.
     */
    public final int getRealPosition(){
        if(getLayoutPosition() >=  adapter.getHeaderLayoutCount()){
            return getLayoutPosition() - adapter.getHeaderLayoutCount();
        }
        return 0;
    }

    /**
     * Unlike setVisible, false here means GONE, so the hidden view takes no space in the layout.
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setAdapter(BaseQuickAdapter baseQuickAdapter){
        this.adapter = baseQuickAdapter;
        return this;
    }
}
