package app.ads;

import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.strategy.AdLoadState;
import ad.strategy.AdStrategy2;
import analytics2.AppHolder;
import analytics2.HotStartCounter;
import app.update.AdLoadCallback;
import com.alrera.kalostv.App;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import app.util2.TaskExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import server.StubServer;

/** Job 32: rewarded ads fall back to the other platform; the hot-start app-open ad keeps its daily cap (ad stand-ins never fill). */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // App.onCreate's startup task builds the ApiServices for the host set at that moment: let it end first.
        ThreadPoolExecutor startup = TaskExecutor.instance.executor;
        for (int i = 0; i < 100 && (startup.getActiveCount() > 0 || !startup.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        server = new StubServer();
        server.start(0);
        ApiHosts.setHost(server.baseUrl());
        ApiServices.clearSparseArray();
        UserManager.changeToken("");
        UserManager.INSTANCE.getUser().setPromoUser(0);
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    @Test
    public void rewardedAdFallsBackToAppLovinAfterTwoAdMobFailures() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The AdMob group's start (StartupRunnable): AdMob's init sets up the strategy with AdMob first.
        app.initMobileAds(false, null);
        ShadowLooper.idleMainLooper();
        Integer before = AdStrategy2.INSTANCE.getRouter().getPolicy().getFailCounts().get("0");
        // The rewards centre's "watch an ad".
        AdStrategy2.INSTANCE.loadAd("ca-app-pub-0000000000000000/0000000000", "welfare_reward");
        await(() -> AdStrategy2.INSTANCE.getRouter().getLoadState() == AdLoadState.Failed);
        // AdMob failed twice (load, retry), then AppLovin was brought up and failed once.
        assertEquals((before == null ? 0 : before) + 3, (int) AdStrategy2.INSTANCE.getRouter().getPolicy().getFailCounts().get("0"));
        assertTrue(AdLoadCallback.applovinInitialized);
        assertTrue("the next request starts with AppLovin", AdStrategy2.INSTANCE.isApplovinPrimary());
    }

    @Test
    public void hotStartAdStopsLoadingOnceTheDailyCapIsShown() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        App app = (App) main.get().getApplication();
        // MainActivity loads the ad config (load_ad_filtering) with the hot-start cap.
        await(() -> app.getAppOpenAdConfig() != null && app.getAppOpenAdConfig().getHotStartConfig() != null);
        int cap = app.getAppOpenAdConfig().getHotStartConfig().getMaxNum();

        main.pause().stop(); // to the background: the ad for the return is loaded
        assertTrue(app.getMediaAdManager().getLoading());
        ShadowLooper.idleMainLooper(); // no fill
        main.start().resume();
        HotStartCounter shown = new HotStartCounter(new AppHolder(app));
        for (int i = 0; i < cap; i++) {
            shown.onShown(); // each app-open ad shown on a return today
        }
        main.pause().stop();
        assertFalse("no ad is loaded past the day's cap", app.getMediaAdManager().getLoading());
        main.destroy();
    }
}
