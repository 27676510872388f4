/*
 * Draws a border around each RecyclerView item, with per-position widths and drawing supplied by a
 * BorderStyle. getItemOffsets asks the subclass's getStyle for the item's adapter position,
 * reserves the style's four widths as item offsets, tags the view with that position and caches
 * the style in styles. onDraw later reads the tag back, looks up the cached style and paints four
 * strips into the reserved space. Layout runs getItemOffsets before drawing, so the tag and the
 * map entry exist by the time onDraw reads them.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravaro.beida.R;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView.ItemDecoration的包装类，可以绘制各种边框
 */
public abstract class BorderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 字符串转int，如果字符串转不了，就把默认值给他
     */
    public static int parseIntOr(String str, int defaultValue) {
        // Any parse failure returns the default: "12" gives 12, while "abc" or null gives
        // defaultValue.
        int ret = defaultValue;
        try {
            ret = Integer.parseInt(str);
        } catch (Exception e) {
            ret = defaultValue;
        }
        return ret;
    }

    /**
     * Keyed by adapter position and filled only in getItemOffsets; onDraw only reads it.
     */
    public Map<Integer, BorderStyle> styles = new HashMap<>();

    /**
     * 获取指定位置的边框样式
     *
     * @param position 指定的位置
     */
    public abstract BorderStyle getStyle(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        // The position is stored on the child view because onDraw walks child views and has no
        // other way back to the position used for the offsets.
        view.setTag(R.id.tag_universal, adapterPosition);

        BorderStyle style = getStyle(adapterPosition);
        if (style != null) {
            outRect.set(style.left, style.top, style.right, style.bottom);
        } else {
            style = null;
        }
        // A null style is stored too, so a position whose style has become null overwrites its old
        // entry and onDraw skips it.
        styles.put(adapterPosition, style);
    }


    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            String position = view.getTag(R.id.tag_universal).toString();
            // A tag that does not parse resolves to position 0's style.
            BorderStyle style = styles.get(parseIntOr(position, 0));
            if (style == null) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

            // These are the child's outer edges including its margins, so the strips sit just
            // outside the margin box, inside the reserved offsets.
            int bottom = view.getBottom() + params.bottomMargin;
            int left = view.getLeft() - params.leftMargin;
            int right = view.getRight() + params.rightMargin;
            int top = view.getTop() - params.topMargin;

            // The top and bottom strips extend by style.left and style.right, so they cover the
            // corners. With left 10, right 110, bottom 50 and all widths 4, the bottom strip is
            // (6, 50, 114, 54). The side strips span only top to bottom.
            style.draw(canvas, left - style.left, bottom, right + style.right, bottom + style.bottom);
            style.draw(canvas, left - style.left, top - style.top, right + style.right, top);
            style.draw(canvas, left - style.left, top, left, bottom);
            style.draw(canvas, right, top, right + style.right, bottom);
        }
    }

    /**
     * 具体的边框所具有的特性类
     * left代表左边框的宽度
     * top代表上边框的宽度
     * right代表右边框的宽度
     * bottom代表底边框的宽度
     */
    public static abstract class BorderStyle {
        /**
         * Widths are in pixels, because they go straight into the item offsets.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;


        /**
         * 绘制边框的图形，由外部去覆盖去实现
         *
         * @param c      画布
         * @param left   左边线
         * @param top    顶边线
         * @param right  右边线
         * @param bottom 底边线
         */
        public abstract void draw(Canvas c, int left, int top, int right, int bottom);
    }

    public static class SolidBorder extends BorderStyle {
        public Paint paint;
        /**
         * Transparent by default, so nothing shows until a caller sets a color.
         */
        public int color = Color.TRANSPARENT;

        public SolidBorder() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas c, int left, int top, int right, int bottom) {
            // The color is applied on every draw, so a change to color shows on the next frame.
            paint.setColor(color);
            c.drawRect(left, top, right, bottom, paint);
        }
    }
}
