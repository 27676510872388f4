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
import app.support.StatisticsApi;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import stubserver.ReplacementServer;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private ReplacementServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private UserEntity.UserBean login(String phone) {
        StatisticsApi.sendSmsCode(phone, 2, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
        TestSupport.waitFor(() -> server.lastSmsCode(phone) != null);
        UserEntity user = reply(o -> new UserRequest().loginBySms(phone, server.lastSmsCode(phone), o));
        assertEquals(200, user.code);
        PrefsHelper.putString2("TOKEN", user.body.getToken());
        return user.body;
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        UserEntity wrong = reply(o -> new UserRequest().loginBySms("13900000011", "000", o));
        assertNotEquals(200, wrong.code);
        assertNotNull(wrong.message);

        UserEntity.UserBean user = login("13900000011");
        assertEquals("13900000011", user.getTelephone());
        assertTrue(user.getToken().length() > 0);
    }

    @Test
    public void userInfoWithoutTokenAnswers999() {
        PrefsHelper.putString2("TOKEN", "");
        assertEquals(999, TestSupport.<UserEntity>reply(o -> new UserRequest().getUserInfo(o)).code);
    }

    @Test
    public void recommendedGoodsPage() {
        GoodsListEntity first = reply(o -> new HomeRequest().getRecommendedGoods(1, 2, "", 4, o));
        GoodsListEntity second = reply(o -> new HomeRequest().getRecommendedGoods(2, 2, "", 4, o));
        assertEquals(2, first.body.getList().size());
        assertNotEquals(first.body.getList().get(0).getId(), second.body.getList().get(0).getId());
    }

    @Test
    public void readNoticeShowsAsRead() {
        login("13900000012");
        NoticeEntity notices = reply(o -> new NotificationRequest().getNotification(0, 1, 10, o));
        NoticeEntity.NoticeListEntity notice = notices.body.get(0);
        assertEquals(0, notice.getStatus());
        assertEquals(200, TestSupport.<StringEntity>reply(o ->
                new NotificationRequest().addNotificationRecord(notice.getId(), 0, o)).code);
        NoticeEntity after = reply(o -> new NotificationRequest().getNotification(0, 1, 10, o));
        assertEquals(1, after.body.get(0).getStatus());
    }
}
