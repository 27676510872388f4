/*
 * Retrofit service that fetches an AppEntity from a full URL the caller supplies.
 */
package app.api;

import com.bravaro.beida.network.entity.AppEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppApi {

    @GET
    Observable<AppEntity> getApp(@Url String url);
}
