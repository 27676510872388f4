// Working replacement for Linkage-RecyclerView LinkageSecondaryFooterViewHolder (not served): only the members this app calls.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkageSecondaryFooterViewHolder extends BaseLinkageViewHolder {

    public LinkageSecondaryFooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
