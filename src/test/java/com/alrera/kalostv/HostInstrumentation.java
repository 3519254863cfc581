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

    public static void attach() throws Exception {
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Method current = threadClass.getDeclaredMethod("currentActivityThread");
        Object thread = current.invoke(null);
        Field instrumentation = threadClass.getDeclaredField("mInstrumentation");
        instrumentation.setAccessible(true);
        instrumentation.set(thread, InstrumentationRegistry.getInstrumentation());
    }
}
