/*
 * Holds one lazily created Retrofit instance that targets the server base URL, converts JSON with
 * Gson and returns RxJava 2 types.
 */
package app.support;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端单例
 */
public class RetrofitClient {

    /**
     * Built from the same factory as HttpClient's client but as a separate object, so the two do
     * not share a connection pool.
     */
    public static final OkHttpClient sharedClient = ClientFactory.createClient();
    public static RetrofitClient instance;
    public Retrofit retrofit;

    public RetrofitClient() { initRetrofit(); }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) instance = new RetrofitClient();
        return instance;
    }

    public Retrofit getRetrofit() { return retrofit; }

    public final void initRetrofit() {
        retrofit = new Retrofit.Builder()
                .client(sharedClient)
                .baseUrl("https://server.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
