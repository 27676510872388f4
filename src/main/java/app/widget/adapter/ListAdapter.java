/*
 * A minimal list adapter base. Subclasses build rows in getView. getCount treats a null list as
 * empty and getItem returns null for it. After the caller changes items, notifyDataChanged tells
 * every observer registered through registerDataSetObserver.
 */
package app.widget.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * 通用ListAdapter
 */
public abstract class ListAdapter<T> {
    public final DataSetObservable observable;
    public List<T> items;
    public Context context;

    public ListAdapter(Context context, List<T> items) {
        observable = new DataSetObservable();
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return null != items ? items.size() : 0;
    }

    public LayoutInflater getInflater() {
        // Returns null when no context was given, so callers must check before inflating.
        return null != context ? LayoutInflater.from(context) : null;
    }

    public void notifyDataChanged() {
        observable.notifyChanged();
    }

    public T getItem(int position) {
        // An index outside the list still throws from List.get; only a null list is handled.
        return null != items ? items.get(position) : null;
    }

    public abstract View getView(int position, View convertView);

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }
}
