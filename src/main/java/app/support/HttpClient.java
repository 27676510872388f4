/*
 * Sends asynchronous GET, form POST and multipart upload requests through one lazily built
 * OkHttpClient and can parse a JSON reply into a type with Gson. Each send method builds a
 * Request, passes it to getHttpClient() and enqueues it, so the given callback runs on OkHttp's
 * worker thread rather than the caller's. Form and multipart helpers replace null parameter values
 * with empty strings before adding them.
 */
package app.support;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.Map;

/**
 * Description:网络请求类，使用建造者模式生成请求对象
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType MULTIPART_MEDIA_TYPE = MediaType.parse("multipart/form-data");
    /**
     * Created on the first getHttpClient call and reused by every send method here, so all these
     * requests share one connection pool and the interceptors from ClientFactory.
     */
    public static OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        if (null == httpClient) httpClient = ClientFactory.createClient();
        return httpClient;
    }

    /**
     * Parses a reply body, or gives null when it is not the expected JSON (an error page, say), so
     * a callback treats it as a failed reply instead of throwing on OkHttp's thread.
     */
    public static <T> T parseReply(String body, Class<T> type) {
        try {
            // Gson's syntax errors are subclasses of JsonParseException, so malformed text ends up
            // in the catch below and yields null.
            return new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 发送get请求
     */
    public static void get2(@NonNull String url, okhttp3.Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        // enqueue returns at once; success or failure is reported only through the callback.
        getHttpClient().newCall(request).enqueue(callback);
    }

    public static void getWithTag(@NonNull String url, Object tag, okhttp3.Callback callback) {
        // The tag is stored on the request, so a caller can later recognise this call among the
        // client's calls.
        Request request = new Request.Builder().url(url).get().tag(tag).build();
        getHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 发送post表单请求
     */
    public static void post2(@NonNull String url, @NonNull Map<String, String> param, okhttp3.Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null map sends an empty form despite the annotation, and a null value is sent as an
        // empty field rather than failing in FormBody.
        if (null != param) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String value = entry.getValue();
                if (null == value) value = "";
                builder.add(entry.getKey(), value);
            }
        }

        FormBody formBody = builder.build();

        Request request = new Request.Builder().url(url).post(formBody).build();
        getHttpClient().newCall(request).enqueue(callback);
    }

    /**
     * 发送post multipart表单
     */
    public static void uploadFile(@NonNull String url, @NonNull Map<String, String> param, String key, @NonNull File file, String fileName, okhttp3.Callback callback) {
        // The file is read when the request body is written, not here, so it must still exist when
        // the call runs.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (null != param) {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                String value = entry.getValue();
                if (null == value) value = "";
                builder.addFormDataPart(entry.getKey(), value);
            }
        }
        // MultipartBody defaults to multipart/mixed, so the type is set to form-data for the
        // server to read named fields.
        builder.setType(MULTIPART_MEDIA_TYPE);
        // The file part is added after the text fields, so it comes last in the body under the
        // caller's key and file name.
        builder.addFormDataPart(key, fileName, fileBody);

        MultipartBody formBody = builder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        getHttpClient().newCall(request).enqueue(callback);
    }
}
