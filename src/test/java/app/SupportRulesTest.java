/*
 * Robolectric tests that pin down rules of the app's support classes: time labels, click
 * throttling, amount limits, height capping, form encoding, disposal by tag, the list layout's
 * adapter binding, object pools, load-more status views and child-click positions. Each test
 * builds its own views on a Robolectric activity; FastClickGuard and DisposableManager keep state
 * between calls, so the order of their calls here matters.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravaro.beida.R;
import com.bravaro.beida.view.AmountView;
import com.bravaro.beida.view.MaxHeightScrollView;
import com.bravaro.beida.view.listview.LinearLayoutForListView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adapter.BaseViewHolder;
import app.adapter.loadmore.LoadMoreView;
import app.adapter.loadmore.SimpleLoadMoreView;
import app.disposable.DisposableManager;
import app.pool.Pools;
import app.pool.StateVerifier;
import app.support.FastClickGuard;
import app.support.IpLookupTask;
import app.support.TimeFormatter;
import app.widget.adapter.ListAdapter;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupportRulesTest {

    @Test
    public void timeFormatterRanges() {
        long now = System.currentTimeMillis();
        // A time of 0 gives an empty label; the other cases fall inside the just-now, minute, hour
        // and day ranges.
        assertEquals("", TimeFormatter.formatRelativeTime(0));
        assertEquals("刚刚", TimeFormatter.formatRelativeTime(now - 59_000));
        // The extra 500 ms here, and 1000 ms below, keep the value off a range boundary; 90
        // minutes giving 1 hour shows that counts are rounded down.
        assertEquals("5分钟前", TimeFormatter.formatRelativeTime(now - 5 * 60_000 - 500));
        assertEquals("1小时前", TimeFormatter.formatRelativeTime(now - 90 * 60_000));
        assertEquals("6天前", TimeFormatter.formatRelativeTime(now - 6 * 86_400_000L - 1000));
        // Seven days after the epoch, minus the local offset, is local midnight of the day the
        // expected text names, so the assertion holds in any time zone; a seven-day-old time shows
        // a date instead.
        assertEquals("1970-01-08 00:00", TimeFormatter.formatRelativeTime(7 * 86_400_000L
                - java.util.TimeZone.getDefault().getOffset(7 * 86_400_000L)));
    }

    @Test
    public void fastClickGuardBlocksTheSameViewWithinItsWindowOnly() {
        // The first call records view 7 and passes; the second, within 1000 ms, is blocked because
        // the guard remembers the first.
        assertFalse(FastClickGuard.isRapidClick(7, 1000));
        assertTrue(FastClickGuard.isRapidClick(7, 1000));
        assertFalse("another view is not blocked", FastClickGuard.isRapidClick(8, 1000));
        assertFalse("a zero window never blocks", FastClickGuard.isRapidClick(8, 0));
    }

    @Test
    public void amountStaysWithinOneAndTheStorage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AmountView amount = new AmountView(activity);
        // Decreasing at 1 stays at 1, and with the default storage an increase also stays at 1.
        amount.decreaseButton.performClick();
        assertEquals(1, amount.getAmount());
        amount.increaseButton.performClick();
        assertEquals("storage 1 caps it", 1, amount.getAmount());
        amount.setGoodsStorage(3);
        amount.increaseButton.performClick();
        amount.increaseButton.performClick();
        amount.increaseButton.performClick();
        // Starting from 1, three increases give 2, then 3, and then stay at 3, the storage set
        // just before.
        assertEquals(3, amount.getAmount());
        amount.amountEditText.setText("9");
        assertEquals("typed values are capped too", "3", amount.amountEditText.getText().toString());
    }

    @Test
    public void maxHeightScrollViewCapsItsHeight() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MaxHeightScrollView scroll = new MaxHeightScrollView(activity, null);
        View tall = new View(activity);
        // A child far taller than any screen, measured with an unspecified height, must still come
        // out at maxHeight.
        tall.setMinimumHeight(100_000);
        scroll.addView(tall);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(scroll.maxHeight, scroll.getMeasuredHeight());
        assertTrue(scroll.maxHeight > 0);
    }

    @Test
    public void ipLookupEncodesEveryPairWithATrailingAmpersand() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("datatype", "jsonp");
        params.put("callback", "a b&c");
        // Form encoding turns the space into + and the & into %26, and every pair, the last
        // included, ends with &.
        assertEquals("datatype=jsonp&callback=a+b%26c&",
                new String(new IpLookupTask().encodeParams(params, "UTF-8"), StandardCharsets.UTF_8));
        // An empty map encodes to null, not to an empty array.
        assertNull(new IpLookupTask().encodeParams(new LinkedHashMap<>(), "UTF-8"));
    }

    @Test
    public void aFinishedRequestsTagIsTakenByTheNextRequestAndDisposedWithIt() {
        // A finished subscription is added and removed first, so the tag has been used once before
        // the running one arrives.
        DisposableManager.getInstance().add("RULES_TAG", Observable.just(1).subscribe());
        DisposableManager.getInstance().remove("RULES_TAG");
        // The screen opens again under the same tag while its request is still running.
        Disposable running = Observable.never().subscribe();
        DisposableManager.getInstance().add("RULES_TAG", running);
        DisposableManager.getInstance().remove("RULES_TAG");
        // Removing the tag disposes the subscription currently stored under it, the never-ending
        // one.
        assertTrue(running.isDisposed());
    }

    static class TextAdapter extends ListAdapter<String> {
        TextAdapter(Activity activity, String... items) {
            super(activity, new ArrayList<>(java.util.Arrays.asList(items)));
        }

        @Override
        public View getView(int position, View convertView) {
            // Reuses the view passed back for rebinding and creates a TextView only when none is
            // given.
            TextView view = convertView != null ? (TextView) convertView : new TextView(context);
            view.setText(getItem(position));
            return view;
        }
    }

    @Test
    public void listLayoutFollowsTheAdapterInUseAcrossDetachAndReportsTheCurrentItem() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout window = new LinearLayout(activity);
        activity.setContentView(window);
        LinearLayoutForListView list = new LinearLayoutForListView(activity);
        window.addView(list);
        TextAdapter first = new TextAdapter(activity, "a");
        list.setAdapter(first);
        first.items.add("b");
        first.notifyDataChanged();
        assertEquals(2, list.getChildCount());

        // Removing and re-adding the layout detaches and reattaches it; the next notify must still
        // rebuild it, now with three children.
        window.removeView(list);
        window.addView(list);
        first.items.set(0, "z");
        first.items.add("c");
        first.notifyDataChanged();
        assertEquals(3, list.getChildCount());
        Object[] clicked = new Object[1];
        list.setOnItemClickListener((view, item, position) -> clicked[0] = item);
        list.getChildAt(0).performClick();
        // The click reports the item now at that position, "z", not the "a" the row was first
        // built from.
        assertEquals("z", clicked[0]);

        TextAdapter second = new TextAdapter(activity, "x");
        list.setAdapter(second);
        second.items.add("y");
        second.notifyDataChanged();
        // After the adapter is switched, the layout reflects the second one: its two items, with
        // "y" in the second row.
        assertEquals(2, list.getChildCount());
        assertEquals("y", ((TextView) list.getChildAt(1)).getText().toString());
    }

    static class Holder implements Pools.Poolable {
        final StateVerifier verifier = StateVerifier.create();
        int value;

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolsReuseResetAndMarkReleasedObjects() {
        androidx.core.util.Pools.Pool<Holder> pool = Pools.createPool(2, Holder::new);
        Holder first = pool.acquire();
        first.verifier.throwIfReleased();
        pool.release(first);
        assertThrows(IllegalStateException.class, first.verifier::throwIfReleased);
        // The released holder comes back from the next acquire; with the pool empty again, the
        // following acquire creates a new one.
        assertSame(first, pool.acquire());
        assertNotSame(first, pool.acquire());

        androidx.core.util.Pools.Pool<List<String>> lists = Pools.createListPool(1);
        List<String> list = lists.acquire();
        list.add("x");
        lists.release(list);
        // The list pool empties a list on release, so it comes back with size 0.
        assertTrue("released lists come back empty", lists.acquire().isEmpty());
    }

    @Test
    public void loadMoreViewShowsOneViewPerStatus() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadMoreView loadMore = new SimpleLoadMoreView();
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(activity).inflate(loadMore.getLayoutId(), null));
        loadMore.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        loadMore.convert(holder);
        assertEquals(View.VISIBLE, holder.getView(loadMore.getLoadFailViewId()).getVisibility());
        // STATUS_FAIL shows only the fail view; the loading view is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, holder.getView(loadMore.getLoadingViewId()).getVisibility());
        loadMore.setLoadMoreStatus(LoadMoreView.STATUS_END);
        loadMore.convert(holder);
        assertEquals(View.VISIBLE, holder.getView(loadMore.getLoadEndViewId()).getVisibility());
        assertEquals(View.INVISIBLE, holder.getView(loadMore.getLoadFailViewId()).getVisibility());
        assertFalse(loadMore.isLoadEndGone());
    }

    @Test
    public void childClicksReportThePositionWithoutHeaders() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> data = new ArrayList<>();
        data.add("a");
        data.add("b");
        data.add("c");
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_keywords, data) {
            @Override
            public int getHeaderLayoutCount() {
                return 1;
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.addOnClickListener(R.id.tv_btn_copy);
            }
        };
        int[] clicked = {-1};
        adapter.setOnItemChildClickListener((a, view, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A 400 by 2000 area is large enough for all four rows to be laid out, so getChildAt can
        // reach each one.
        activity.setContentView(list, new LinearLayout.LayoutParams(400, 2000));
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        list.getChildAt(2).findViewById(R.id.tv_btn_copy).performClick();
        assertEquals("layout position 2 with one header is item 1", 1, clicked[0]);
        list.getChildAt(0).findViewById(R.id.tv_btn_copy).performClick();
        // The first row also reports 0, so a position before the data start does not go negative.
        assertEquals(0, clicked[0]);
    }
}
