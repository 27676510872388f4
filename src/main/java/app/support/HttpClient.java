package app.support;

import androidx.annotation.NonNull;

import i.b0;
import i.c0;
import i.r;
import i.w;
import i.x;
import i.y;

import java.io.File;
import java.util.Map;

/**
 * Description:网络请求类，使用建造者模式生成请求对象
 */
public class HttpClient {

    private static final w JSON = w.b("application/json; charset=utf-8");
    public static final w MULTIPART_MEDIA_TYPE = w.b("multipart/form-data");
    public static y httpClient;

    /**
     * Creates the shared client on first use and reuses that instance afterward.
     */
    public static y getHttpClient() {
        if (null == httpClient) httpClient = ClientFactory.createClient();
        return httpClient;
    }

    /**
     * 发送get请求
     */
    public static void get2(@NonNull String url, i.f_2 callback) {
        b0 request = new b0.a_2().url(url).get().build();
        getHttpClient().a(request).enqueue(callback);
    }

    public static void getWithTag(@NonNull String url, Object tag, i.f_2 callback) {
        b0 request = new b0.a_2().url(url).get().tag(tag).build();
        getHttpClient().a(request).enqueue(callback);
    }

    /**
     * 发送post表单请求
     */
    public static void post2(@NonNull String url, @NonNull Map<String, String> param, i.f_2 callback) {
        r.a_2 builder = new r.a_2();
        // Null values are sent as "" so every key in param still appears in the form.
        if (null != param) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String value = entry.getValue();
                if (null == value) value = "";
                builder.a(entry.getKey(), value);
            }
        }

        r formBody = builder.a();

        b0 request = new b0.a_2().url(url).post(formBody).build();
        getHttpClient().a(request).enqueue(callback);
    }

    /**
     * 发送post multipart表单
     */
    public static void uploadFile(@NonNull String url, @NonNull Map<String, String> param, String key, @NonNull File file, String fileName, i.f_2 callback) {
        // The file part is always labelled application/octet-stream, whatever the file's real
        // content.
        c0 fileBody = c0.create(w.b("application/octet-stream"), file);

        x.a_2 builder = new x.a_2();
        if (null != param) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String value = entry.getValue();
                if (null == value) value = "";
                builder.a(entry.getKey(), value);
            }
        }
        // Plain params are added before the file part, so they precede it in the multipart body.
        builder.a(MULTIPART_MEDIA_TYPE);
        builder.a(key, fileName, fileBody);

        x formBody = builder.a();
        b0 request = new b0.a_2().url(url).post(formBody).build();
        getHttpClient().a(request).enqueue(callback);
    }
}
