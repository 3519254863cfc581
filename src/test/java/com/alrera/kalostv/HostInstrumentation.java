package com.alrera.kalostv;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * App.onCreate swaps the ActivityThread's Instrumentation for its DeadSystemInstrumentation, which
 * the host never initialises, and Robolectric finishes the ActivityThread's instrumentation after
 * each test. Tests that run through App call {@link #attach()} in their @After: it puts the host's
 * own instrumentation back.
 */
public final class HostInstrumentation {
    private HostInstrumentation() {
    }

    /**
     * Points the app at the test's server: App.onCreate has already queued startup tasks on
     * TaskExecutor that build ApiServices for the host of that moment, so this waits for them
     * (bounded) before dropping the cached instance. Before the app can reach the server it holds a
     * guest token of it: an earlier test's token would be refused there (401), and the app's retry
     * would log in again as a new guest, taking the account from under the test.
     */
    public static void useServer(String baseUrl) throws Exception {
        com.alrera.kalostv.api.ApiHosts.setHost(baseUrl);
        System.setProperty("kalostv.tiktok.host", baseUrl); // TikTok sign-in's API (UserInfoQuery)
        java.util.concurrent.ThreadPoolExecutor startup = app.util2.TaskExecutor.instance.executor;
        for (int i = 0; i < 200 && (startup.getActiveCount() > 0 || !startup.getQueue().isEmpty()); i++) {
            Thread.sleep(50);
        }
        // A log-in again that an earlier test's server asked for (RetryAction) lands its token after
        // a delay: it is let finish first, so the token below is the last one.
        java.lang.reflect.Field relogin = com.alrera.kalostv.api.observer.RetryAction.class.getDeclaredField("isProcessingRefreshToken");
        relogin.setAccessible(true);
        for (int i = 0; i < 100 && ((java.util.concurrent.atomic.AtomicBoolean) relogin.get(null)).get(); i++) {
            Thread.sleep(50);
        }
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(baseUrl + "/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (java.io.InputStream in = c.getInputStream()) {
            String reply = server.StubServer.decode(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            com.alrera.kalostv.pojo.UserManager.changeToken(com.google.gson.JsonParser.parseString(reply)
                    .getAsJsonObject().getAsJsonObject("data").get("token").getAsString());
        }
        com.alrera.kalostv.api.ApiServices.clearSparseArray();
    }

    public static void attach() throws Exception {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Method current = threadClass.getDeclaredMethod("currentActivityThread");
        Object thread = current.invoke(null);
        Field instrumentation = threadClass.getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        instrumentation.set(thread, InstrumentationRegistry.getInstrumentation());
    }
}
