/*
 * Retrofit service for notifications and messages, where each call takes its full endpoint URL
 * from the caller.
 */
package app.api;

import com.bravaro.beida.network.entity.MessageEntity;
import com.bravaro.beida.network.entity.NoticeEntity;
import com.bravaro.beida.network.entity.StringEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NoticeApi {

    /**
     * Form-encoded POST: notificationId and type are sent as their decimal text in the body.
     */
    @FormUrlEncoded
    @POST
    Observable<StringEntity> markNotificationRead(@Url String url, @Field("notificationId") int notificationId, @Field("type") int type);

    /**
     * A GET, so type, pageIndex and pageSize are appended to the URL as query parameters.
     */
    @GET
    Observable<NoticeEntity> getNotices(@Url String url, @Query("type") int type, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * A POST despite its name, and the caller builds the whole RequestBody.
     */
    @POST
    Observable<MessageEntity> getMessages(@Url String url, @Body RequestBody body);
}
