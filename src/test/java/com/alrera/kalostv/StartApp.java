package com.alrera.kalostv;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the backend replacement, boots App and the launcher PortActivity, follows the activities
 * it starts and prints the texts of the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Class<?> port;
        try {
            port = Class.forName("com.alrera.kalostv.ui.base.PortActivity");
        } catch (ClassNotFoundException e) {
            fail("The start path is not in the build yet (PortActivity is on build/not-compiling.txt).");
            return;
        }
        Object server = startServer();
        try {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) port).setup().get();
            for (int hop = 0; hop < 5; hop++) {
                // Network replies (the guest login) come on background threads: wait up to 10 s.
                android.content.Intent next = null;
                for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                    ShadowLooper.idleMainLooper();
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
                if (next == null || next.getComponent() == null) break;  // none, or another app's screen
                @SuppressWarnings("unchecked")
                Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(cls, next).setup().get();
            }
            ShadowLooper.idleMainLooper();
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView(), "");
        } finally {
            if (server != null) server.getClass().getMethod("stop").invoke(server);
            HostInstrumentation.attach();
        }
    }

    /** stubs/server, started on a free port on 127.0.0.1, and the app's API host pointed at it. */
    private static Object startServer() throws Exception {
        Class<?> cls = Class.forName("server.StubServer");
        Object server = cls.getConstructor().newInstance();
        cls.getMethod("start", int.class).invoke(server, 0);
        String url = (String) cls.getMethod("baseUrl").invoke(server);
        Class.forName("com.alrera.kalostv.api.ApiHosts").getMethod("setHost", String.class).invoke(null, url);
        System.setProperty("kalostv.tiktok.host", url); // TikTok sign-in's API (UserInfoQuery)
        // App.onCreate may have built the API instance for the default host already.
        Class.forName("com.alrera.kalostv.api.ApiServices").getMethod("clearSparseArray").invoke(null);
        System.out.println("stubs/server: " + url);
        return server;
    }

    private static void printTexts(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i), indent + "  ");
        }
    }
}
