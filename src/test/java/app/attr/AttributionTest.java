package app.attr;

import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;
import app.util2.TaskExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import server.StubServer;

/** Job 33: links and clipboard signs reach get_link_attribution. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private StubServer server;
    private ClipboardManager clipboard;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // App.onCreate's startup task builds the ApiServices for the host set at that moment: let it end first.
        ThreadPoolExecutor startup = TaskExecutor.instance.executor;
        for (int i = 0; i < 100 && (startup.getActiveCount() > 0 || !startup.getQueue().isEmpty()); i++) {
            Thread.sleep(20);
        }
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        UserManager.INSTANCE.getUser().setPromoUser(0);
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            main.pause().stop().destroy(); // ends the attribution job (the activity's view model scope)
        }
        server.stop();
        HostInstrumentation.attach();
    }

    /** Waits while the main looper's clock runs on (the attribution's lookups time out after 5 s). */
    private static void awaitRunning(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private Integer attributed() {
        return server.linkAttributionOf(UserManager.getApiToken());
    }

    /** A plain start: MainActivity runs the attribution check once its window has focus. */
    private void startWithClipboard(String text) throws Exception {
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.windowFocusChanged(true);
    }

    @Test
    public void attributionLinkReachesGetLinkAttribution() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kalostv://kalostv_main?video_id=101&link_id=7"))
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        main = Robolectric.buildActivity(MainActivity.class, link).setup();
        awaitRunning(() -> Integer.valueOf(7).equals(attributed()));
    }

    @Test
    public void clipboardSignIsSentAndCleared() throws Exception {
        // "a3c-...-<channel 23..>-...-<link id in base 36>-d2s": link "1z" = 71
        startWithClipboard("a3c-k2-23ad-q-1z-d2s");
        awaitRunning(() -> Integer.valueOf(71).equals(attributed()));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void otherClipboardTextStays() throws Exception {
        startWithClipboard("see you at 8");
        awaitRunning(() -> attributed() != null);
        assertEquals(0, (int) attributed());
        assertEquals("see you at 8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
