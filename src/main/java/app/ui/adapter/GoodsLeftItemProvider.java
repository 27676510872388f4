package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaro.beida.R;

import d.o.a.a.c.b_2;
import d.o.a.b.a_2;

public class GoodsLeftItemProvider implements a_2 {

    /**
     * Set only by a(Context), and the bind method dereferences it, so a(Context) must run before
     * any row is bound.
     */
    public Context context;


    @Override
    public void a(Context context) {
        this.context = context;
    }

    /**
     * A selected row ignores the stripe and uses colorWindowBg. The indicator is set INVISIBLE
     * rather than GONE so it keeps its space.
     */
    @Override
    public void a(b_2 vh, boolean isSelected, String item) {
        ((TextView) vh.c).setText(item);
        ((LinearLayout) vh.getView(R.id.item)).setBackgroundColor(
                context.getResources().getColor(isSelected ? R.color.colorWindowBg : getStripeColor(vh.getAdapterPosition())));
        vh.getView(R.id.indicator).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Odd positions are white and even positions GreyWhite, e.g. 0 gives GreyWhite and 1 gives
     * white. An unbound position of -1 yields -1 % 2 == -1, so it gets GreyWhite.
     */
    public final int getStripeColor(int pos) {
        if (pos % 2 == 1) {
            return R.color.white;
        }
        return R.color.GreyWhite;
    }

    @Override
    public int a() {
        return R.id.item;
    }

    @Override
    public int b() {
        return R.layout.item_goods_left;
    }

    @Override
    public int c() {
        return R.id.left_text;
    }

    @Override
    public void a(b_2 vh, View view, String item) {
    }


}
