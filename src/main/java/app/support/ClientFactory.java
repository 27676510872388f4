/*
 * Builds the OkHttpClient that the app's HTTP helpers share. Every client gets two application
 * interceptors: the first may send requests for known server hosts to a base URL taken from a
 * system property, and the second adds the stored login token and an "os" header to every request.
 * Connect and read timeouts are both 15 seconds.
 */
package app.support;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * HTTP Client 工厂 - 统一创建 OkHttpClient
 */
public class ClientFactory {

    public static OkHttpClient buildClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Application interceptors run in the order they are added, so the host rewrite
            // happens before the headers are added; the headers go on every request whichever host
            // it ends up at.
            builder.addInterceptor(new ServerRedirectInterceptor());
            builder.addInterceptor(new TokenInterceptor());
            builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
            return builder.build();
        } catch (Exception e) {
            // The builder calls throw no checked exception, so this wrapper only rethrows
            // unchecked failures.
            throw new RuntimeException(e);
        }
    }

    public static OkHttpClient createClient() { return buildClient(); }

    public static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // The token is read from preferences on each request, so a login or logout takes
            // effect on the next call without rebuilding the client; with no token stored the
            // header is an empty string.
            return chain.proceed(chain.request().newBuilder()
                    .addHeader("token", PrefsHelper.getString2("TOKEN", ""))
                    .addHeader("os", "0")
                    .build());
        }
    }

    /**
     * With the system property beida.server set to a base URL (such as http://127.0.0.1:8089), the
     * requests for the app's server hosts go there instead, path and query kept. Unset, nothing
     * changes.
     */
    public static class ServerRedirectInterceptor implements Interceptor {
        public static final String PROPERTY = "beida.server";
        public static final List<String> HOSTS = Arrays.asList("mall.example", "server.example",
                "api.shop.example", "img.shop.example", "res.shop.example");

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            String base = System.getProperty(PROPERTY);
            // HttpUrl.parse gives null for a value it can't parse, so a malformed property
            // disables the rewrite just as an unset one does.
            HttpUrl target = base == null ? null : HttpUrl.parse(base);
            if (target != null && HOSTS.contains(request.url().host())) {
                HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host())
                        .port(target.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
