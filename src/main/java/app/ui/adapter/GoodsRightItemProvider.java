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
import d.o.a.a.c.c_2;
import d.o.a.a.c.d_2;
import d.o.a.a.c.e_2;
import d.o.a.b.b_2;

public class GoodsRightItemProvider implements b_2<ElemeGroupedItem.ItemInfo> {

    /**
     * Set only by a(Context), and both the image load and the click handler use it, so a(Context)
     * must run before binding.
     */
    public Context context;

    @Override
    public void a(Context context) {
        this.context = context;
    }

    @Override
    public void a(e_2 vh, final BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) vh.getView(R.id.right_text)).setText(item.info.getTitle());

        // The image address is resourceUrl joined directly to getImgUrl(). ic_launcher is given to
        // both the .c and .a calls.
        ImageLoader.with(context)
                .a(ServerUrls.getInstance().resourceUrl + item.info.getImgUrl())
                .c(R.mipmap.ic_launcher)
                .a(R.mipmap.ic_launcher)
                .b()
                .a((ImageView) vh.getView(R.id.iv_category));

        // The listener captures this bound item, so a click opens GoodsActivity with the id of the
        // item last bound to this holder. The id is passed under the CATEGORY_ID extra.
        vh.getView(R.id.item_goods).setOnClickListener(view -> {
            Intent intent = new Intent(context, GoodsActivity.class);
            intent.putExtra("CATEGORY_ID", item.info.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public void a(d_2 vh, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        ((TextView) vh.getView(R.id.secondary_header)).setText(item.header);
    }

    @Override
    public void a(c_2 vh, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
    }

    @Override
    public int f() {
        return 0;
    }

    @Override
    public int e() {
        return 0;
    }

    @Override
    public int a() {
        return R.id.secondary_header;
    }

    @Override
    public int d() {
        return 3;
    }

    @Override
    public int b() {
        return R.layout.item_goods_right;
    }

    @Override
    public int c() {
        return R.layout.item_goods_header;
    }
}
