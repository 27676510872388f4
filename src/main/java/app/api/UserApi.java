/*
 * Retrofit service for user, order, configuration and distribution calls. Every method takes its
 * full endpoint URL from the caller and returns a cold Observable, so no request is made until a
 * caller subscribes. Form-encoded methods put their fields in the request body, and @Query methods
 * put them in the URL. The RequestBody methods send whatever the caller built without change.
 */
package app.api;

import com.bravaro.beida.network.entity.AddressEntity;
import com.bravaro.beida.network.entity.BaseEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.ConfigEntity;
import com.bravaro.beida.network.entity.DistributeEntity;
import com.bravaro.beida.network.entity.IdentityEntity;
import com.bravaro.beida.network.entity.MyMenusEntity;
import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.PayEntity;
import com.bravaro.beida.network.entity.UserEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserApi {

    /**
     * postData is a single form field, and any structure inside it is built by the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<OrderEntity> postUnifiedOrder(@Url String url, @Field("postData") String postData);

    @FormUrlEncoded
    @POST
    Observable<UserEntity> postRegister(@Url String url, @Field("telephone") String telephone, @Field("token") String token);

    @GET
    Observable<ConfigEntity> getConfig(@Url String url);

    @POST
    Observable<UserEntity> postUserInfo(@Url String url, @Body RequestBody body);

    @FormUrlEncoded
    @POST
    Observable<UserEntity> postUserUpdate(@Url String url, @Field("postData") String postData);

    @FormUrlEncoded
    @POST
    Observable<CommonEntity> postVerifyUser(@Url String url, @Field("telephone") String telephone);

    @POST
    Observable<UserEntity> postUser(@Url String url, @Body RequestBody body);

    @GET
    Observable<PayEntity> getPayDictionary(@Url String url, @Query("values") String values);

    @GET
    Observable<IdentityEntity> getIdentity(@Url String url);

    @GET
    Observable<UserEntity> getUserInfo(@Url String url);

    /**
     * Here postData goes in the query string rather than in a form body, so it appears in the
     * request URL.
     */
    @GET
    Observable<UserEntity> getUserByTelephone(@Url String url, @Query("postData") String postData);

    /**
     * Sends the device and network identifiers and the caller's timestamp as form fields.
     * isApprove and currentTimeMillis go as their decimal text.
     */
    @FormUrlEncoded
    @POST
    Observable<DistributeEntity> postDistributeDetail(@Url String url, @Field("data") String data, @Field("phone") String phone,
                                                      @Field("phone2") String phone2, @Field("isApprove") int isApprove,
                                                      @Field("deviceId") String deviceId, @Field("androidId") String androidId,
                                                      @Field("serialNumber") String serialNumber, @Field("userIp") String userIp,
                                                      @Field("currentTimeMillis") long currentTimeMillis, @Field("cid") String cid,
                                                      @Field("appCode") String appCode, @Field("deviceName") String deviceName);

    /**
     * Sends the same data, phone, phone2, isApprove and appCode fields as postDistributeDetail,
     * without the device fields.
     */
    @FormUrlEncoded
    @POST
    Observable<DistributeEntity> postDistribute(@Url String url, @Field("data") String data, @Field("phone") String phone,
                                                @Field("phone2") String phone2, @Field("isApprove") int isApprove,
                                                @Field("appCode") String appCode);

    /**
     * Each map entry becomes one form field, so the caller chooses the names, and Retrofit rejects
     * a null key or value. This method and postUserFields differ only in the entity the reply is
     * parsed into.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity> postFormFields(@Url String url, @FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST
    Observable<UserEntity> postUserFields(@Url String url, @FieldMap Map<String, String> fields);

    @GET
    Observable<MyMenusEntity> getMyMenus(@Url String url, @Query("flag") int flag);

    @GET
    Observable<AddressEntity> getAreaList(@Url String url);
}
