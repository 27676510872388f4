/*
 * Retrofit service for the home screen, where each call takes its full endpoint URL from the
 * caller.
 */
package app.api;

import com.bravaro.beida.network.entity.BannerEntity;
import com.bravaro.beida.network.entity.CommonEntity;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.HomeCategoryEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeApi {

    /**
     * Paging goes as form fields, so pageIndex and pageSize travel in the request body rather than
     * in the query string.
     */
    @FormUrlEncoded
    @POST
    Observable<CommonEntity> postCommon(@Url String url, @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    @GET
    Observable<BannerEntity> getBanners(@Url String url);

    @GET
    Observable<HomeCategoryEntity> getHomeCategories(@Url String url, @Query("queryCount") int queryCount);

    /**
     * Despite the get prefix this is a POST, and its RequestBody is sent exactly as the caller
     * built it.
     */
    @POST
    Observable<GoodsListEntity> getGoodsList(@Url String url, @Body RequestBody body);
}
