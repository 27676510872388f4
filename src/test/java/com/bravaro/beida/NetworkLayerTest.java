/*
 * Calls the request classes directly, after TestSupport.server runs before every test, and turns
 * each callback into a returned entity with TestSupport.reply. It then checks codes, messages and
 * bodies for SMS login, user info, paged recommended goods and notice read state.
 */
package com.bravaro.beida;

import static com.bravaro.beida.TestSupport.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.NoticeEntity;
import com.bravaro.beida.network.entity.StringEntity;
import com.bravaro.beida.network.entity.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.request.HomeRequest;
import app.network.request.NotificationRequest;
import app.network.request.UserRequest;
import app.support.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        // A wrong SMS code must still produce an entity: a code other than 200 plus a non-null
        // message, not an exception.
        UserEntity wrong = reply(o -> new UserRequest().loginBySms("13800000002", "000", o));
        assertNotEquals(200, wrong.code);
        assertNotNull(wrong.message);

        UserEntity.UserBean user = TestSupport.login("13800000002");
        assertEquals("13800000002", user.getTelephone());
        assertTrue(user.getToken().length() > 0);
    }

    @Test
    public void userInfoWithoutTokenAnswers999() {
        // Blanking the stored TOKEN preference is what makes getUserInfo go out without a login;
        // 999 is the code the test expects for that case.
        PrefsHelper.putString2("TOKEN", "");
        assertEquals(999, TestSupport.<UserEntity>reply(o -> new UserRequest().getUserInfo(o)).code);
    }

    @Test
    public void recommendedGoodsPage() {
        GoodsListEntity first = reply(o -> new HomeRequest().getRecommendedGoods(1, 2, "", 4, o));
        // Only the first argument changes between the two calls. The first ids differing shows
        // that argument selects a different page, not the same rows again.
        GoodsListEntity second = reply(o -> new HomeRequest().getRecommendedGoods(2, 2, "", 4, o));
        assertEquals(2, first.body.getList().size());
        assertNotEquals(first.body.getList().get(0).getId(), second.body.getList().get(0).getId());
    }

    @Test
    public void readNoticeShowsAsRead() {
        // A freshly registered phone is used so its first notice starts unread, with status 0, and
        // no earlier test has marked it.
        TestSupport.register("13900000012");
        NoticeEntity notices = reply(o -> new NotificationRequest().getNotification(0, 1, 10, o));
        NoticeEntity.NoticeListEntity notice = notices.body.get(0);
        assertEquals(0, notice.getStatus());
        assertEquals(200, TestSupport.<StringEntity>reply(o ->
                new NotificationRequest().addNotificationRecord(notice.getId(), 0, o)).code);
        // Reloading the same page after addNotificationRecord must show the first notice's status
        // moved from 0 to 1.
        NoticeEntity after = reply(o -> new NotificationRequest().getNotification(0, 1, 10, o));
        assertEquals(1, after.body.get(0).getStatus());
    }
}
