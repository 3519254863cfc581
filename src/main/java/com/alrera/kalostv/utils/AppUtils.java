/*
 * Holds the process-wide Application and uses it for a connectivity check. init keeps the first
 * non-null application, registers ActivityTracker for its activity lifecycle callbacks, and runs a
 * DensityFixRunnable on a pooled executor. A later call with a different application clears the
 * tracker's activity cache and moves the registration to it. getApp returns the stored instance;
 * when none is stored, it reads one by reflection on ActivityThread and passes it to init.
 */
package com.alrera.kalostv.utils;

import app.util2.DensityFixRunnable;
import threads.ExecutorPools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AppUtils {

    @SuppressLint("StaticFieldLeak")
    public static Application app;

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppUtils.getApp()
                .getSystemService("connectivity");
        if (null != connectivityManager) {
            // No active network gives null here, which counts as disconnected.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return null != networkInfo && networkInfo.isConnected();
        }
        return false;
    }

    public static void init(Application app) {
        if (null == app) {
            Log.e("Utils", "app is null.");
            return;
        }
        if (null == AppUtils.app) {
            AppUtils.app = app;
            ActivityTracker instance = ActivityTracker.INSTANCE;
            app.registerActivityLifecycleCallbacks(instance);
            // run the task on the shared pool, creating the pool on first use
            Runnable runnable = new DensityFixRunnable();
            HashMap poolMap = ExecutorPools.poolMap;
            Executor executor;
            // Locking poolMap lets only one caller create the executor. An outer key selects an
            // inner map and an inner key selects the executor, and both levels are filled on first
            // use.
            synchronized (poolMap) {
                Map pools = (Map) poolMap.get(-2);
                if (pools == null) {
                    ConcurrentHashMap newPools = new ConcurrentHashMap<>();
                    executor = ExecutorPools.PoolFactory.create();
                    newPools.put(5, executor);
                    poolMap.put(-2, newPools);
                } else {
                    executor = (ExecutorService) pools.get(5);
                    if (executor == null) {
                        executor = ExecutorPools.PoolFactory.create();
                        pools.put(5, executor);
                    }
                }
            }
            // The task is submitted after the lock is released, so it does not hold poolMap.
            executor.execute(runnable);
            return;
        }
        // Passing the same application again changes nothing, so the tracker is not registered
        // twice.
        if (AppUtils.app.equals(app)) return;

        // The old application's cache is cleared and its callback removed before switching, so the
        // tracker listens to one application at a time.
        ActivityTracker.INSTANCE.activityCache.clear();
        AppUtils.app.unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);

        AppUtils.app = app;
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }

    public static Application getApp() {
        if (null != app) {
            return app;
        }
        // fall back to the application held by the current ActivityThread
        Application application = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = ActivityTracker.getActivityThread();
            Object result = activityThreadClass.getMethod("getApplication").invoke(activityThread);
            if (result != null) {
                application = (Application) result;
            }
        } catch (InvocationTargetException e) {
            // Reflection failures are only printed, so application stays null.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // init logs and returns on null, leaving app unset, so the check below throws.
        init(application);
        if (null == app) {
            throw new NullPointerException("reflect failed.");
        }
        return app;
    }

    public static class SimpleActivityCallback {

        public void onActivityDestroyed(@NonNull Activity activity) {
        }

    }

    public interface ActivityCallback {

        void onForeground();

        void onBackground();

    }

}
