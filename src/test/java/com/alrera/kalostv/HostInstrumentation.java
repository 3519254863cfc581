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
     * (bounded) before dropping the cached instance.
     */
    public static void useServer(String baseUrl) throws InterruptedException {
        com.alrera.kalostv.api.ApiHosts.setHost(baseUrl);
        java.util.concurrent.ThreadPoolExecutor startup = app.util2.TaskExecutor.instance.executor;
        for (int i = 0; i < 200 && (startup.getActiveCount() > 0 || !startup.getQueue().isEmpty()); i++) {
            Thread.sleep(50);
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
