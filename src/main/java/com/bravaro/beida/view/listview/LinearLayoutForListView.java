/*
 * Renders every item of a ListAdapter as a child of a vertical LinearLayout, with no scrolling or
 * view recycling, so it can sit inside another scroll container. fillViews builds all rows and
 * caches them by position in viewCache. While the view is attached, an AdapterDataObserver is
 * registered on the adapter and updates the rows on each data change. Row clicks go to the
 * ItemClickListener along with the adapter item for that row.
 */
package com.bravaro.beida.view.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import app.widget.adapter.ListAdapter;

public class LinearLayoutForListView extends LinearLayout{

	public AdapterDataObserver dataObserver;
	public ItemClickListener itemClickListener;
	public ListAdapter adapter;
	public SparseArray<View> viewCache;

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The observer is registered only if setAdapter came first and no observer exists yet, so
		// re-attaching does not add a second one.
		if(adapter != null && dataObserver == null){
			dataObserver = new AdapterDataObserver();
			this.adapter.registerDataSetObserver(dataObserver);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregistering on detach stops the adapter from calling back into a view that is off
		// screen; re-attaching registers a fresh observer.
		if(adapter != null && dataObserver != null){
			adapter.unregisterDataSetObserver(dataObserver);
			dataObserver = null;
		}
	}

	public void setAdapter(ListAdapter adapter){
		// While the view is attached, the observer watches the adapter in use.
		if(this.adapter != null && dataObserver != null){
			this.adapter.unregisterDataSetObserver(dataObserver);
			dataObserver = null;
		}
		this.adapter = adapter;
		if(adapter != null && isAttachedToWindow()){
			dataObserver = new AdapterDataObserver();
			adapter.registerDataSetObserver(dataObserver);
		}
		fillViews();
	}

	public final void fillViews() {
		if(adapter == null){
			return;
		}
		setOrientation(VERTICAL);
		int count = adapter.getCount();
		// Every existing child is dropped and the cache is replaced, so each call asks the adapter
		// for count new views.
		removeAllViews();
		viewCache = new SparseArray<>(count);
		View view;
		for (int i = 0; i < count; i++) {
			view = adapter.getView(i,null);
			// A click reports the position captured here and the adapter's item there at click time.
			viewCache.put(i,view);
			final int position = i;
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(itemClickListener != null){
						itemClickListener.onItemClick(v,adapter.getItem(position),position);
					}
				}
			});
			addView(view);
		}
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface ItemClickListener<T>{
		void onItemClick(View view, T t, int position);
	}

	public class AdapterDataObserver extends DataSetObserver {
		@Override
		public void onChanged() {
			if(adapter == null){
				return;
			}
			int newCount = adapter.getCount();
			// Shrinking is handled by a full rebuild. With 5 cached rows and 3 items, all rows are
			// removed and 3 are made anew. With 3 cached rows and 5 items, rows 0 to 2 are rebound
			// and rows 3 and 4 are appended.
			if(viewCache.size() > newCount){
				viewCache.clear();
				removeAllViews();
			}
			for (int i = 0; i < newCount; i++) {
				View oldView = viewCache.get(i,null);
				if(oldView == null){//addView
					final View newView = adapter.getView(i,null);
					addView(newView);
					final int position = i;
					newView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(itemClickListener != null){
								itemClickListener.onItemClick(v,adapter.getItem(position),position);
							}
						}
					});
					viewCache.put(i,newView);

				}else{
					// Passing the cached view lets the adapter rebind it in place. The returned
					// view is not used, so only changes made to the cached view show up.
					adapter.getView(i,oldView);
				}
			}
			// Rebound rows may change size, so a new layout pass is requested.
			requestLayout();
		}
	}
}
