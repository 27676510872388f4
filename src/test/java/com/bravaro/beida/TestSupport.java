/*
 * Helpers the Robolectric screen tests share. They point the app's HTTP client at a local
 * replacement server through the system property named by
 * ClientFactory.ServerRedirectInterceptor.PROPERTY. They log in or register a phone through that
 * server, and they drive the paused main looper while replies arrive on other threads. login and
 * register both go through reply, which subscribes a TestObserver and polls with waitFor until a
 * value or an error appears; store then writes the user into PrefsHelper. The server lives in a
 * static field and is started only once, so the codes, orders and accounts it holds carry over
 * between tests that share this class.
 */
package com.bravaro.beida;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import com.bravaro.beida.network.entity.OrderEntity;
import com.bravaro.beida.network.entity.UserEntity;
import com.google.gson.Gson;

import app.network.request.UserRequest;
import app.support.ClientFactory;
import app.support.PrefsHelper;
import app.support.StatisticsApi;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import io.reactivex.observers.TestObserver;
import stubserver.ReplacementServer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.robolectric.shadows.ShadowView;

/**
 * Shared steps of the screen tests.
 */
public final class TestSupport {

    /**
     * Null until the first server() call, then reused; nothing here ever stops it.
     */
    private static ReplacementServer server;

    private TestSupport() {
    }

    /** The replacement server, started once on a free port, with the app's setting pointing at it. */
    public static ReplacementServer server() {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port.
                server = ReplacementServer.start(0);
            } catch (IOException e) {
                // Wrapped as unchecked so callers and the lambdas that use server() need no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only the first, so a call after errorPage() points the app back
        // at this server.
        System.setProperty(ClientFactory.ServerRedirectInterceptor.PROPERTY, server.url());
        return server;
    }

    /**
     * Points the app at a server that answers every request with an HTML error page; the caller
     * stops it and calls server() to point the app back.
     */
    public static HttpServer errorPage() throws IOException {
        // Loopback only, on any free port; a backlog of 0 leaves the system default.
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", exchange -> {
            byte[] page = "<html>502 Bad Gateway</html>".getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the client reads exactly the page bytes. Status 502
            // makes the request fail at the HTTP level, and the body is HTML.
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        errorPage.start();
        // Overrides what server() set; it stays in force until server() is called again.
        System.setProperty(ClientFactory.ServerRedirectInterceptor.PROPERTY, "http://127.0.0.1:" + errorPage.getAddress().getPort());
        return errorPage;
    }

    /** Asks the server for a code as the screens do and returns the one it sent. */
    public static String smsCode(String phone) {
        ReplacementServer server = server();
        // Both callbacks ignore the outcome, because the code is read from the server's record
        // instead. onResponse only closes the response to release its connection.
        StatisticsApi.sendSmsCode(phone, 2, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
        // If the request never reaches the server, this ends in waitFor's timeout error after 10
        // seconds.
        waitFor(() -> server.lastSmsCode(phone) != null);
        return server.lastSmsCode(phone);
    }

    /** Logs in through the server by SMS code and stores the user as LoginActivity.onLoginSuccess does. */
    public static UserEntity.UserBean login(String phone) {
        // The code has to be fetched first; the login request is built with it inside the lambda
        // that reply runs.
        String code = smsCode(phone);
        return store(reply(o -> new UserRequest().loginBySms(phone, code, o)));
    }

    /**
     * Makes the account of a new phone through the paid registration (order, the server's payment
     * hook, register) and stores the user.
     */
    public static UserEntity.UserBean register(String phone) {
        ReplacementServer server = server();
        // The order must come first: the registration is sent with the order number that
        // markOrderPaid has just flagged on the server.
        OrderEntity order = reply(o -> new UserRequest().createWxOrder(phone, o));
        server.markOrderPaid(order.body.getOrderNo());
        return store(reply(o -> new UserRequest().registerByPhone(phone, order.body.getOrderNo(), o)));
    }

    /**
     * Calling this again overwrites the previous user's keys, which is how a test switches
     * accounts mid-run.
     */
    private static UserEntity.UserBean store(UserEntity user) {
        PrefsHelper.putString2("TOKEN", user.body.getToken());
        PrefsHelper.putInt2("USER_ID", user.body.getId());
        PrefsHelper.putString2("USER_PHONE", user.body.getTelephone());
        PrefsHelper.putString2("USER_INFO", new Gson().toJson(user.body));
        return user.body;
    }

    /** Runs the main thread until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The wall-clock deadline is checked only after the condition fails, so a condition that
        // already holds returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs what the network threads posted to the main thread, which is where observers
            // and views see the results.
            shadowOf(getMainLooper()).idle();
            SystemClock.sleep(0);
            try {
                // The real sleep gives OkHttp's threads time to work; at most about 1000 rounds
                // fit in the 10-second limit.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle, so work posted together with the reply that met the condition has run
        // before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Subscribes a test observer through call, then waits for the reply on the main thread. */
    public static <T> T reply(Consumer<TestObserver<T>> call) {
        TestObserver<T> observer = new TestObserver<>();
        call.accept(observer);
        // Done on the first value or the first error. assertNoErrors then turns an error into a
        // test failure, and get(0) takes the first value even if more arrive.
        waitFor(() -> observer.valueCount() > 0 || observer.errorCount() > 0);
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    /**
     * Clicks as a user would: ButterKnife ignores a click until the previous one's re-enable has
     * run on the main thread, so the queue is drained before and after.
     */
    public static void click(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs what is queued on the main thread, then reads the newest toast's text. */
    public static String latestToast() {
        // Idling first lets a toast queued by a click handler be shown before it is read.
        shadowOf(getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view has its text read from its view tree; a plain one has it read
        // from the shadow's recorded text.
        return toast.getView() != null ? ShadowView.innerText(toast.getView()) : ShadowToast.getTextOfLatestToast();
    }
}
