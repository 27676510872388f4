package app.support;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * HTTP Client 工厂 - 统一创建 OkHttpClient
 */
public class ClientFactory {

    public static OkHttpClient buildClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Every request made through this client gets the token and os headers.
            builder.addInterceptor(new TokenInterceptor());
            // Both limits set here are 15000 ms.
            builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static OkHttpClient createClient() { return buildClient(); }

    public static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // TOKEN is read on every request, so a new or cleared token applies without rebuilding
            // the client. A missing token is sent as "".
            return chain.proceed(chain.request().newBuilder()
                    .addHeader("token", PrefsHelper.getString2("TOKEN", ""))
                    .addHeader("os", "0")
                    .build());
        }
    }
}
