// Working replacement for Linkage-RecyclerView LinkageRecyclerView (not served): only the members this app calls.
package com.kunminx.linkage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Two lists side by side: on the left (a quarter of the width) the group titles, on the right the
 * items under their group headers, in a grid or a linear list. Tapping a group selects it and
 * scrolls its header to the top of the right list; scrolling the right list by hand selects the
 * group of its first visible row.
 */
public class LinkageRecyclerView extends LinearLayout {

    private static final int HEADER = 0, GRID_ITEM = 1, LINEAR_ITEM = 2, FOOTER = 3;

    /**
     * The right list has no pinned group title in this stub, unlike the library's
     * LinkageRecyclerView, which keeps the current group's header stuck above the right list while
     * it scrolls.
     */
    private final RecyclerView primary, secondary;
    private final List<String> groups = new ArrayList<>();
    private final List<Integer> headerPositions = new ArrayList<>();
    private PrimaryAdapter primaryAdapter;
    private SecondaryAdapter<?> secondaryAdapter;
    private boolean gridMode;
    private boolean scrolledByClick;

    public LinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        primary = new RecyclerView(context);
        primary.setLayoutManager(new LinearLayoutManager(context));
        addView(primary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        secondary = new RecyclerView(context);
        addView(secondary, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3));
        secondary.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolledByClick = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!scrolledByClick && first != RecyclerView.NO_POSITION && primaryAdapter != null) {
                    select(groupOf(first));
                }
            }
        });
    }

    public <T extends BaseGroupedItem.ItemInfo> void init(List<BaseGroupedItem<T>> items,
            ILinkagePrimaryAdapterConfig primaryConfig, ILinkageSecondaryAdapterConfig<T> secondaryConfig) {
        primaryConfig.setContext(getContext());
        secondaryConfig.setContext(getContext());
        groups.clear();
        headerPositions.clear();
        scrolledByClick = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isHeader) {
                groups.add(items.get(i).header);
                headerPositions.add(i);
            }
        }
        primaryAdapter = new PrimaryAdapter(primaryConfig);
        primary.setAdapter(primaryAdapter);
        secondaryAdapter = new SecondaryAdapter<>(items, secondaryConfig);
        applyMode();
        secondary.setAdapter(secondaryAdapter);
    }

    /** Grid mode lays the right list out in getSpanCountOfGridMode columns, headers spanning all. */
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
        if (secondaryAdapter != null) {
            applyMode();
            secondaryAdapter.notifyDataSetChanged();
        }
    }

    private void applyMode() {
        if (!gridMode) {
            secondary.setLayoutManager(new LinearLayoutManager(getContext()));
            return;
        }
        final int span = Math.max(1, secondaryAdapter.config.getSpanCountOfGridMode());
        GridLayoutManager manager = new GridLayoutManager(getContext(), span);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return secondaryAdapter.getItemViewType(position) == GRID_ITEM ? 1 : span;
            }
        });
        secondary.setLayoutManager(manager);
    }

    /** Index of the last group whose header is at or before position. */
    private int groupOf(int position) {
        int group = 0;
        for (int i = 0; i < headerPositions.size() && headerPositions.get(i) <= position; i++) {
            group = i;
        }
        return group;
    }

    private void select(int group) {
        if (group != primaryAdapter.selected && group < groups.size()) {
            primaryAdapter.selected = group;
            primaryAdapter.notifyDataSetChanged();
            primary.scrollToPosition(group);
        }
    }

    private class PrimaryAdapter extends RecyclerView.Adapter<LinkagePrimaryViewHolder> {
        final ILinkagePrimaryAdapterConfig config;
        int selected;

        PrimaryAdapter(ILinkagePrimaryAdapterConfig config) {
            this.config = config;
        }

        @NonNull
        @Override
        public LinkagePrimaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(config.getLayoutId(), parent, false);
            final LinkagePrimaryViewHolder holder = new LinkagePrimaryViewHolder(view, config.getGroupTitleViewId());
            View root = holder.getView(config.getRootViewId());
            (root != null ? root : view).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int group = holder.getAdapterPosition();
                    if (group == RecyclerView.NO_POSITION) {
                        return;
                    }
                    select(group);
                    scrolledByClick = true;
                    ((LinearLayoutManager) secondary.getLayoutManager()).scrollToPositionWithOffset(headerPositions.get(group), 0);
                    config.onItemClick(holder, v, groups.get(group));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull LinkagePrimaryViewHolder holder, int position) {
            config.onBindViewHolder(holder, position == selected, groups.get(position));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }

    private class SecondaryAdapter<T extends BaseGroupedItem.ItemInfo> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<BaseGroupedItem<T>> items;
        final ILinkageSecondaryAdapterConfig<T> config;

        SecondaryAdapter(List<BaseGroupedItem<T>> items, ILinkageSecondaryAdapterConfig<T> config) {
            this.items = items;
            this.config = config;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == items.size()) {
                return FOOTER;
            }
            return items.get(position).isHeader ? HEADER : gridMode ? GRID_ITEM : LINEAR_ITEM;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == HEADER) {
                return new LinkageSecondaryHeaderViewHolder(inflater.inflate(config.getHeaderLayoutId(), parent, false));
            } else if (viewType == FOOTER) {
                return new LinkageSecondaryFooterViewHolder(inflater.inflate(config.getFooterLayoutId(), parent, false));
            }
            int layout = viewType == LINEAR_ITEM && config.getLinearLayoutId() != 0 ? config.getLinearLayoutId() : config.getGridLayoutId();
            return new LinkageSecondaryViewHolder(inflater.inflate(layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LinkageSecondaryHeaderViewHolder) {
                LinkageSecondaryHeaderViewHolder header = (LinkageSecondaryHeaderViewHolder) holder;
                View title = header.getView(config.getHeaderTextViewId());
                if (title instanceof TextView) {
                    ((TextView) title).setText(items.get(position).header);
                }
                config.onBindHeaderViewHolder(header, items.get(position));
            } else if (holder instanceof LinkageSecondaryFooterViewHolder) {
                config.onBindFooterViewHolder((LinkageSecondaryFooterViewHolder) holder, null);
            } else {
                config.onBindViewHolder((LinkageSecondaryViewHolder) holder, items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items.size() + (config.getFooterLayoutId() != 0 ? 1 : 0);
        }
    }
}
