/*
 * Checks the category tab, keyword search, paged goods list, goods detail and ranking screens
 * under Robolectric. Activities are started either through MainScreenTest.startMain or through
 * start with explicit extras. The tests then wait for background loads, scroll or drag the lists,
 * and read row text or the next started intent.
 */
package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravaro.beida.business.view.AllMessageActivity;
import com.bravaro.beida.business.view.GoodsActivity;
import com.bravaro.beida.business.view.GoodsDetailActivity;
import com.bravaro.beida.business.view.GoodsTopActivity;
import com.bravaro.beida.business.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceAndGoodsTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sends both key-down and key-up, whichever the box reacts to. It then idles the main looper
     * so work posted by the listener is done before asserting.
     */
    private static void pressEnter(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * setClassName makes the extras-only intent explicit for the given activity type, so one
     * helper can start any screen with any extras.
     */
    private static <T extends android.app.Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClassName("com.bravaro.beida", type.getName())).setup().get();
    }

    @Test
    public void sourceTabShowsTheCategoryTreeAndOpensASubCategory() {
        MainActivity main = MainScreenTest.startMain("13800000001");
        TestSupport.click(MainScreenTest.tab(main, 1));
        ViewGroup linkage = main.sourceFragment.getView().findViewById(R.id.linkage);
        // The linkage view's first child is taken as the group list and its second as the item
        // list, in that order.
        RecyclerView groups = (RecyclerView) linkage.getChildAt(0);
        RecyclerView items = (RecyclerView) linkage.getChildAt(1);
        TestSupport.waitFor(() -> groups.getChildCount() == 3);
        assertEquals("女装", text(groups.getChildAt(0), R.id.left_text));
        assertEquals("数码", text(groups.getChildAt(1), R.id.left_text));
        // Item 0 is a section header for the first group. Item 1 is the first sub-category row,
        // which is the one opened below.
        assertEquals("女装", text(items.getChildAt(0), R.id.secondary_header));
        assertEquals("连衣裙", text(items.getChildAt(1), R.id.right_text));

        TestSupport.click(items.getChildAt(1).findViewById(R.id.item_goods));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
        // The clicked sub-category must pass its id, 11, as CATEGORY_ID; the default of -1 would
        // mean the extra is missing.
        assertEquals(11, intent.getIntExtra("CATEGORY_ID", -1));
    }

    @Test
    public void enterInTheSearchBoxSearchesAndClearsIt() {
        MainActivity main = MainScreenTest.startMain("13800000001");
        TestSupport.click(MainScreenTest.tab(main, 1));
        EditText box = main.sourceFragment.getView().findViewById(R.id.et_keywords);
        // Whitespace-only input must start nothing.
        box.setText("   ");
        pressEnter(box);
        assertNull(shadowOf(main).getNextStartedActivity());

        box.setText("连衣裙");
        pressEnter(box);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("连衣裙", intent.getStringExtra("KEYWORD"));
        // After a real search the box is emptied.
        assertEquals("", box.getText().toString());

        TestSupport.click(main.sourceFragment.getView().findViewById(R.id.iv_right));
        assertEquals(AllMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodsListLoadsPagesAndOpensTheDetail() {
        TestSupport.login("13800000001");
        GoodsActivity goods = start(GoodsActivity.class, new Intent().putExtra("CATEGORY_ID", 1));
        RecyclerView list = goods.swipeTarget;
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("碎花连衣裙", text(list.getChildAt(0), R.id.tv_goods_name));

        // Scrolling to the last of the 10 loaded rows and idling lays the list out at its end, so
        // the upward drag of 600 triggers loading more rather than a refresh.
        list.scrollToPosition(9);
        shadowOf(getMainLooper()).idle();
        HomeTabTest.drag(goods.swipeToLoadLayout, -600);
        // A count of 11 means the next page added one row.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 11);

        // findViewHolderForAdapterPosition returns null for rows not laid out, so position 10 is
        // scrolled into view first.
        list.scrollToPosition(10);
        shadowOf(getMainLooper()).idle();
        TestSupport.click(list.findViewHolderForAdapterPosition(10).itemView);
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(114, detail.getIntExtra("GOODS_ID", -1));

        // Started with KEYWORD instead of CATEGORY_ID. The title must then show the keyword, and
        // four results are expected.
        GoodsActivity search = start(GoodsActivity.class, new Intent().putExtra("KEYWORD", "T恤"));
        TestSupport.waitFor(() -> search.swipeTarget.getAdapter().getItemCount() == 4);
        assertEquals("T恤", search.tvTitle.getText().toString());
    }

    @Test
    public void detailShowsNameAndPrices() {
        TestSupport.login("13800000001");
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent().putExtra("GOODS_ID", 101));
        TestSupport.waitFor(() -> detail.tvGoodsName.getText().length() > 0);
        assertEquals("碎花连衣裙", detail.tvGoodsName.getText().toString());
        // Both prices are expected with the currency sign and two decimals, so 39.9 shows as
        // 39.90.
        assertEquals("¥39.90", detail.tvPurchasePrice.getText().toString());
        assertEquals("¥99.00", detail.tvMarkerPrice.getText().toString());
    }

    @Test
    public void topShowsTheRankingOfItsType() {
        TestSupport.login("13800000001");
        GoodsTopActivity top = start(GoodsTopActivity.class, new Intent().putExtra("Type", 1));
        RecyclerView list = top.swipeTarget;
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("周榜", top.tvTitle.getText().toString());
        // Type 1 must show exactly three rows, in the order the names are checked below.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("纯棉短袖T恤", text(list.getChildAt(0), R.id.tv_goods_name));
        assertEquals("快充数据线", text(list.getChildAt(1), R.id.tv_goods_name));
        assertEquals("桌面收纳盒", text(list.getChildAt(2), R.id.tv_goods_name));
    }
}
