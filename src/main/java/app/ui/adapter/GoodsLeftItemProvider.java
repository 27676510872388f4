/*
 * Row configuration for the primary (left) list of a linkage view: it names the row layout and
 * view ids, and on bind sets the group title, a background colour and an indicator. The selected
 * row gets colorWindowBg and a visible indicator, while other rows alternate colours by adapter
 * position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaro.beida.R;

import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;

public class GoodsLeftItemProvider implements ILinkagePrimaryAdapterConfig {

    /**
     * Set only by setContext(Context), and the bind method dereferences it, so setContext(Context) must run before
     * any row is bound.
     */
    public Context context;


    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(LinkagePrimaryViewHolder vh, boolean isSelected, String item) {
        ((TextView) vh.mGroupTitle).setText(item);
        ((LinearLayout) vh.getView(R.id.item)).setBackgroundColor(
                context.getResources().getColor(isSelected ? R.color.colorWindowBg : getStripeColor(vh.getAdapterPosition())));
        vh.getView(R.id.indicator).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Odd positions give white and all others give GreyWhite: 3 gives white and 0 gives GreyWhite.
     * -1 also gives GreyWhite, because -1 % 2 is -1 in Java.
     */
    public final int getStripeColor(int pos) {
        if (pos % 2 == 1) {
            return R.color.white;
        }
        return R.color.GreyWhite;
    }

    @Override
    public int getRootViewId() {
        return R.id.item;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_goods_left;
    }

    @Override
    public int getGroupTitleViewId() {
        return R.id.left_text;
    }

    @Override
    public void onItemClick(LinkagePrimaryViewHolder vh, View view, String item) {
    }


}
