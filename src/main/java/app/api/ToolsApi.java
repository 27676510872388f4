/*
 * Retrofit service for keyword search and for the tool and payment-tool lists. Keyword search
 * posts a RequestBody the caller built, and the two lists are plain GETs on the given URL.
 */
package app.api;

import com.bravaro.beida.network.entity.KeywordsEntity;
import com.bravaro.beida.network.entity.PayToolsEntity;
import com.bravaro.beida.network.entity.ToolsEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ToolsApi {

    @POST
    Observable<KeywordsEntity> getKeywords(@Url String url, @Body RequestBody body);

    @GET
    Observable<ToolsEntity> getTools(@Url String url);

    @GET
    Observable<PayToolsEntity> getPayTools(@Url String url);
}
