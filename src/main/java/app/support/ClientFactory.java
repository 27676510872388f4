package app.support;

import i.d0;
import i.v;
import i.y;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * HTTP Client 工厂 - 统一创建 OkHttpClient
 */
public class ClientFactory {

    public static y buildClient() {
        try {
            y.b_2 builder = new y.b_2();
            // Every request made through this client gets the token and os headers.
            builder.a(new TokenInterceptor());
            // Both limits set here are 15000 ms.
            builder.a(15000L, TimeUnit.MILLISECONDS);
            builder.b(15000L, TimeUnit.MILLISECONDS);
            return builder.a();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static y createClient() { return buildClient(); }

    public static class TokenInterceptor implements v {
        @Override
        public d0 intercept(v.a_2 chain) throws IOException {
            // TOKEN is read on every request, so a new or cleared token applies without rebuilding
            // the client. A missing token is sent as "".
            return chain.proceed(chain.request().f()
                    .addHeader("token", PrefsHelper.getString2("TOKEN", ""))
                    .addHeader("os", "0")
                    .build());
        }
    }
}
