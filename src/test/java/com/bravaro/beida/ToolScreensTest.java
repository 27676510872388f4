/*
 * Robolectric tests of three screens, run against the replacement server from TestSupport: keyword
 * search, the tools box and the app grid. Each test logs in or just points the app at the server,
 * builds the activity, and waits on the activity's own list fields until the expected count has
 * arrived, since replies come back on other threads. The counts asserted here (15, 17, 4, 3, 2)
 * are what the server sends for these requests, so a change in its data or page size changes these
 * asserts.
 */
package com.bravaro.beida;

import static com.bravaro.beida.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bravaro.beida.business.view.AllMessageActivity;
import com.bravaro.beida.business.view.AppListActivity;
import com.bravaro.beida.business.view.KeywordsActivity;
import com.bravaro.beida.business.view.ToolsBoxActivity;
import com.bravaro.beida.business.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.support.PrefsHelper;
import cn.udesk.AndroidBarUtils;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so position must
     * be a row that is on screen.
     */
    static View row(KeywordsActivity activity, int position, int id) {
        return activity.swipeTarget.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void keywordsSearchOnStartEnterAndButtonPagedAndHighlighted() {
        TestSupport.login("13800000001");
        KeywordsActivity keywords = Robolectric.setupActivity(KeywordsActivity.class);
        // The first page gives 15. Loading more adds 2 for 17, and a refresh replaces the list
        // with the first page again, back to 15.
        TestSupport.waitFor(() -> keywords.keywords.size() == 15);
        // The SwipeToLoadLayout stub calls its listener at once, so this requests the next page
        // without any gesture.
        keywords.swipeToLoadLayout.setLoadingMore(true);
        TestSupport.waitFor(() -> keywords.keywords.size() == 17);
        keywords.swipeToLoadLayout.setRefreshing(true);
        TestSupport.waitFor(() -> keywords.keywords.size() == 15);

        keywords.etKeywords.setText("连衣裙");
        // Only a key-up Enter is sent, with no key-down; the search has to start from it.
        keywords.etKeywords.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitFor(() -> keywords.keywords.size() == 4);
        Spanned first = (Spanned) ((TextView) row(keywords, 0, R.id.tv_keyword)).getText();
        assertEquals("连衣裙 夏季", first.toString());
        // The first ForegroundColorSpan must cover exactly the search word: chars 0 to 3 of 连衣裙
        // 夏季, in 0xFFFF3366.
        ForegroundColorSpan mark = first.getSpans(0, first.length(), ForegroundColorSpan.class)[0];
        assertEquals("连衣裙", first.subSequence(first.getSpanStart(mark), first.getSpanEnd(mark)).toString());
        assertEquals(0xFFFF3366, mark.getForegroundColor());
        assertEquals(5, ((LinearLayout) row(keywords, 0, R.id.ll_hot)).getChildCount());
        assertEquals(4, ((LinearLayout) row(keywords, 1, R.id.ll_hot)).getChildCount());

        keywords.etKeywords.setText("T恤");
        // tvRight runs the same search as Enter; 3 rows come back for T恤.
        click(keywords.tvRight);
        TestSupport.waitFor(() -> keywords.keywords.size() == 3);
        // The first row's copy button puts the plain keyword text, without the span, on the
        // clipboard and shows a toast.
        click(row(keywords, 0, R.id.tv_btn_copy));
        ClipboardManager clipboard = (ClipboardManager) keywords.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T恤 纯棉", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", TestSupport.latestToast());
    }

    @Test
    public void toolsBoxListsToolsRefreshesAndATapOffersCustomerService() {
        // This test does not log in; it only points the app at the server.
        TestSupport.server();
        ToolsBoxActivity box = Robolectric.setupActivity(ToolsBoxActivity.class);
        TestSupport.waitFor(() -> box.tools.size() == 3);
        box.showTools(null);
        box.swipeToLoadLayout.setRefreshing(true);
        TestSupport.waitFor(() -> box.tools.size() == 3);
        // swipeTarget's child count counts rows actually laid out, so this checks what is drawn,
        // not just the list field.
        assertEquals(3, box.swipeTarget.getChildCount());

        // The second tool (index 1) is refused with a dialog, and its positive button has to lead
        // to AllMessageActivity.
        click(box.swipeTarget.getChildAt(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您目前的权限无法使用此工具，联系客服开通。", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // getNextStartedActivity hands back and removes the oldest started intent not yet read.
        assertEquals(AllMessageActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appGridOpensAppsUpToTheUsersEditionWithTokenAndHeight() {
        TestSupport.login("13800000002");
        AppListActivity apps = Robolectric.setupActivity(AppListActivity.class);
        TestSupport.waitFor(() -> apps.apps.size() == 2);
        assertEquals(3, ((GridLayoutManager) apps.rvApp.getLayoutManager()).getSpanCount());
        // The height comes from the AndroidBarUtils stub; the URLs below must carry this same
        // number.
        int height = AndroidBarUtils.getStatusBarHeight(apps);

        // For this account the second app gets the 精英版 dialog, while the first opens a
        // WebViewActivity.
        click(apps.rvApp.getChildAt(1));
        assertEquals("该功能仅限精英版使用", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(apps.rvApp.getChildAt(0));
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // The token is read from PrefsHelper after login, so the URL must carry the token stored
        // for 13800000002.
        assertEquals("https://mall.example/h5/app/publish?token=" + PrefsHelper.getString2("TOKEN", "") + "&height=" + height,
                open.getStringExtra("url"));
        assertEquals("一键铺货", open.getStringExtra("title"));
        // The default here is true, so a false result shows the screen set it.
        assertFalse(open.getBooleanExtra("hasNav", true));

        // This login overwrites the stored user while the same activity stays open. The second app
        // now opens, so the grid reads the stored user at tap time, and its URL has a type and a
        // height but no token.
        TestSupport.login("13800000001");
        click(apps.rvApp.getChildAt(1));
        assertEquals("https://mall.example/h5/app/data?type=1&height=" + height,
                shadowOf(apps).getNextStartedActivity().getStringExtra("url"));
    }
}
