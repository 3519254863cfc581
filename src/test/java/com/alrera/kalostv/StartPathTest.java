package com.alrera.kalostv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;
import app.databinding.DiscoverRecommendBinding;
import app.databinding.HistoryTabsBinding;
import app.util2.SpUtils2;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.lite.main.LiteMainActivity;
import com.alrera.kalostv.lite.splash.LiteSplashActivity;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.base.PortActivity;
import com.alrera.kalostv.ui.discover.RecommendFragment;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashActivity;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** The program's start against stubs/server: launcher, splash, main tabs, the lite shell and the deep link. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        UserManager.INSTANCE.getUser().setPromoUser(0);
        SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        UserManager.INSTANCE.getUser().setPromoUser(0); // later test classes start as regular users
        HostInstrumentation.attach();
    }

    /** The next activity the app starts, waited for (bounded) while the main looper runs. */
    private static Intent nextStarted() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return next;
    }

    private static String started(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static MainActivity startGuest() throws Exception {
        Robolectric.buildActivity(PortActivity.class).setup();
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), started(splash));
        open(splash);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), started(main));
        return open(main);
    }

    @Test
    public void guestReachesMainWithItsFiveTabs() throws Exception {
        MainActivity main = startGuest();
        assertFalse("the guest got a token", UserManager.getApiToken().isEmpty());
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        MainContainerFragment container = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MainContainerFragment) container = (MainContainerFragment) f;
        }
        assertNotNull(container);
        TabLayout tabs = ((HistoryTabsBinding) MainContainerFragment.bindingOf(container)).tabLayout;
        // The Rewards tab shows the bonus waiting there (daily_bonus: a new guest's first check-in, 10).
        waitForTexts(main, "+10");
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            labels.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_down_text)).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "For You", "+10", "My List", "Me"), labels);
        // Each tab reads its icon above its word, and takes a finger's tap at its middle: Me, My List, Rewards, For You, Home.
        View homeTab = tabs.getTabAt(0).getCustomView();
        com.alrera.kalostv.ui.home.HomeTest.apart(homeTab.findViewById(R.id.tab_down_image), homeTab.findViewById(R.id.tab_down_text));
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            com.alrera.kalostv.ui.home.HomeTest.touch(tabs.getTabAt(i).view);
            assertEquals(labels.get(i), i, tabs.getSelectedTabPosition());
        }
        // CustomInitializer (the manifest's startup initializer) ran: the crash handler is in place.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof analytics2.CrashHandler);
    }

    /** The texts shown under v. */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static List<String> waitForTexts(Activity a, String... wanted) throws InterruptedException {
        List<String> shown = texts(a.getWindow().getDecorView());
        for (long end = System.currentTimeMillis() + 10_000; !shown.containsAll(Arrays.asList(wanted)) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            shown = texts(a.getWindow().getDecorView());
        }
        return shown;
    }

    @Test
    public void aNewGuestSeesTheRecommendationsThenTheHomesSections() throws Exception {
        SpUtils2.getInstance().putBoolean("not_start_recommend", false);
        MainActivity main = startGuest();
        // The first-launch page covers the home with the series start_recommend gives a new user.
        List<String> shown = waitForTexts(main, "Recommended for you", "The Heir Returns", "Contract Bride");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Recommended for you", "The Heir Returns", "Contract Bride")));
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        RecommendFragment page = (RecommendFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        ((DiscoverRecommendBinding) DataBindingUtil.getBinding(page.requireView())).mboundView0.performClick();
        // Closed, it leaves the home with its sections (the Popular tab of stubs/server's catalogue: its first section's series).
        shown = waitForTexts(main, "Second Chance Kitchen", "Popular");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Second Chance Kitchen", "Popular")));
        assertFalse(shown.contains("Recommended for you"));
    }

    @Test
    public void promoUserGoesToTheLiteShell() throws Exception {
        UserManager.INSTANCE.getUser().setPromoUser(1);
        // A device with an advertising id: without one LiteSplashActivity sends the user to log in.
        app.util2.SpUtils2.getInstance().putString("google_adid", "38400000-8cf0-11bd-b23e-10b96e40000d");
        Robolectric.buildActivity(PortActivity.class).setup();
        Intent splash = nextStarted();
        assertEquals(LiteSplashActivity.class.getName(), started(splash));
        open(splash);
        Intent main = nextStarted();
        assertEquals(LiteMainActivity.class.getName(), started(main));
        assertFalse(UserManager.getApiToken().isEmpty());
        open(main);
    }

    @Test
    public void deepLinkOpensThePlayer() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kalostv://kalostv_main?video_id=101&episodes_id=101002"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Intent player = null;
        Robolectric.buildActivity(MainActivity.class, link).setup();
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (VideoPlayerActivity.class.getName().equals(started(next))) {
                player = next;
                break;
            }
        }
        assertNotNull("the player was started", player);
        assertEquals(101, player.getIntExtra("video_id", 0));
    }
}
