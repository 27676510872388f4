/*
 * Retrofit service for goods data, where each call takes its full endpoint URL from the caller and
 * returns a cold Observable, so nothing is sent until someone subscribes. The GET calls send their
 * one int as a query parameter (type, uid or id). The list and comment calls post a RequestBody
 * the caller built, unchanged, so the caller owns its encoding and content type.
 */
package app.api;

import com.bravaro.beida.network.entity.CategoryEntity;
import com.bravaro.beida.network.entity.ColorEntity;
import com.bravaro.beida.network.entity.GoodsCommentEntity;
import com.bravaro.beida.network.entity.GoodsEntity;
import com.bravaro.beida.network.entity.GoodsListEntity;
import com.bravaro.beida.network.entity.OrderTypeEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GoodsApi {

    @GET
    Observable<CategoryEntity> getCategories(@Url String url, @Query("type") int type);

    @GET
    Observable<ColorEntity> getColors(@Url String url, @Query("uid") int uid);

    @GET
    Observable<GoodsEntity> getGoods(@Url String url, @Query("id") int id);

    @GET
    Observable<OrderTypeEntity> getOrderTypes(@Url String url, @Query("type") int type);

    @POST
    Observable<GoodsListEntity> postGoodsList(@Url String url, @Body RequestBody body);

    @POST
    Observable<GoodsCommentEntity> postGoodsComments(@Url String url, @Body RequestBody body);
}
