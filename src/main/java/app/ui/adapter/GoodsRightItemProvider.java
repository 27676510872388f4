/*
 * Secondary (right) list configuration for the linkage view. It lays out grid items three to a
 * row, each with a title, a category image and a click that opens GoodsActivity, plus section
 * headers showing the group's header text. Only the grid layout, header layout and header text id
 * return resources. The footer and linear layout ids return 0, and the footer bind does nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravaro.beida.R;
import com.bravaro.beida.business.bean.ElemeGroupedItem;
import com.bravaro.beida.business.view.GoodsActivity;
import com.kunminx.linkage.bean.BaseGroupedItem;

import app.config.ServerUrls;
import app.support.image.ImageLoader;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

public class GoodsRightItemProvider implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {

    /**
     * Set only by setContext(Context), and both the image load and the click handler use it, so setContext(Context)
     * must run before binding.
     */
    public Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(LinkageSecondaryViewHolder vh, final BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) vh.getView(R.id.right_text)).setText(item.info.getTitle());

        // The image address is resourceUrl joined directly to getImgUrl(). ic_launcher is given to
        // both the .placeholder and .error calls.
        ImageLoader.with(context)
                .load(ServerUrls.getInstance().resourceUrl + item.info.getImgUrl())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into((ImageView) vh.getView(R.id.iv_category));

        // The listener is set again on each bind and the lambda captures the bound item, so a
        // click sends the id of the item this row was last bound to as the CATEGORY_ID extra.
        vh.getView(R.id.item_goods).setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsActivity.class);
            intent.putExtra("CATEGORY_ID", item.info.getId());
            context.startActivity(intent);
        });
    }

    /**
     * Headers only set the grouped item's header string; no image or click is bound.
     */
    @Override
    public void onBindHeaderViewHolder(LinkageSecondaryHeaderViewHolder vh, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) vh.getView(R.id.secondary_header)).setText(item.header);
    }

    /**
     * Footers get no binding, and no footer layout id is supplied.
     */
    @Override
    public void onBindFooterViewHolder(LinkageSecondaryFooterViewHolder vh, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getLinearLayoutId() {
        return 0;
    }

    @Override
    public int getHeaderTextViewId() {
        return R.id.secondary_header;
    }

    @Override
    public int getSpanCountOfGridMode() {
        // Grid mode places three items per row.
        return 3;
    }

    @Override
    public int getGridLayoutId() {
        return R.layout.item_goods_right;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.item_goods_header;
    }
}
