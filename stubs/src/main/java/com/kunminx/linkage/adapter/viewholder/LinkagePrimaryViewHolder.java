// Working replacement for Linkage-RecyclerView LinkagePrimaryViewHolder (not served): only the members this app calls.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkagePrimaryViewHolder extends BaseLinkageViewHolder {

    /** The view with the config's getGroupTitleViewId. */
    public View mGroupTitle;

    public LinkagePrimaryViewHolder(@NonNull View itemView, int groupTitleViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(groupTitleViewId);
    }
}
