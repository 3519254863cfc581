package com.alrera.kalostv;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.databinding.DiscoverRecommendBinding;
import com.alrera.kalostv.ui.discover.RecommendFragment;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the backend replacement, boots App and the launcher PortActivity, follows the activities
 * it starts, waits for the screen's lists and prints the texts of the screen that shows (a new user's
 * first-launch recommendations, then, closed, the home with its sections).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static Object server;

    /**
     * stubs/server on a free port of 127.0.0.1, and the setting kalostv.api.host pointed at it. Robolectric runs
     * this before it creates App, so App.onCreate and all that follows reach this server only.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Class<?> cls = Class.forName("server.StubServer");
        server = cls.getConstructor().newInstance();
        cls.getMethod("start", int.class).invoke(server, 0);
        String url = (String) cls.getMethod("baseUrl").invoke(server);
        System.setProperty("kalostv.api.host", url);
        System.setProperty("kalostv.taskwall.host", url);
        System.setProperty("kalostv.tiktok.host", url); // TikTok sign-in's API (UserInfoQuery)
        // The Facebook SDK that App sets up runs its background work (settings, app events, deferred app links)
        // against Facebook's own hosts, which no setting points here: the run leaves it undone.
        com.facebook.FacebookSdk.setExecutor(task -> { });
        System.out.println("stubs/server: " + url);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        if (server != null) server.getClass().getMethod("stop").invoke(server);
        System.clearProperty("kalostv.api.host");
        System.clearProperty("kalostv.taskwall.host");
        System.clearProperty("kalostv.tiktok.host");
    }

    @Test
    public void start() throws Exception {
        Class<?> port;
        try {
            port = Class.forName("com.alrera.kalostv.ui.base.PortActivity");
        } catch (ClassNotFoundException e) {
            fail("The start path is not in the build yet (PortActivity is on build/not-compiling.txt).");
            return;
        }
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
            View root = activity.getWindow().getDecorView();
            waitForRows(root);
            System.out.println("== " + activity.getClass().getName());
            printTexts(root, "");
            // A new user's first start shows the first-launch recommendations over the home: closed as the user
            // closes it, the home shows its sections.
            RecommendFragment recommendations = recommendationsShown(activity);
            if (recommendations != null) {
                ((DiscoverRecommendBinding) DataBindingUtil.getBinding(recommendations.requireView())).mboundView0.performClick();
                waitForRows(root);
                System.out.println("== " + activity.getClass().getName() + ", the recommendations closed");
                printTexts(root, "");
            }
        } finally {
            HostInstrumentation.attach();
        }
    }

    /**
     * The home's sections come from the server on background threads: waits (up to 20 s) until a list on the
     * screen shows rows, then a little longer for the other replies of the start.
     */
    private static void waitForRows(View root) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !showsRows(root) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        for (long end = System.currentTimeMillis() + 2_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** The first-launch recommendations page, when MainActivity's navigation host shows it. */
    private static RecommendFragment recommendationsShown(Activity activity) {
        if (!(activity instanceof FragmentActivity)) return null;
        Fragment host = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof RecommendFragment && shown.getView() != null ? (RecommendFragment) shown : null;
    }

    /** Whether a list (RecyclerView, not a pager's own) on the screen shows rows. */
    private static boolean showsRows(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof androidx.recyclerview.widget.RecyclerView && ((ViewGroup) v).getChildCount() > 0
                && !(v.getParent() instanceof androidx.viewpager2.widget.ViewPager2)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (showsRows(g.getChildAt(i))) return true;
        }
        return false;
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
