package com.alrera.kalostv.service;

import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.welfare.WelfareCenterActivity;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import app.util2.TaskExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import server.StubServer;

/** Jobs 3 and 4: a push message becomes a notification whose tap routes by its target; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private MyFirebaseMessagingService service;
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
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
        HostInstrumentation.attach();
    }

    /** The welfare push as the host delivers it; the posted notification. */
    private Notification pushWelfare() {
        service.onMessageReceived(new RemoteMessage.Builder("kalostv")
                .addData("target", "welfare").addData("title", "Your coins are waiting").addData("body", "Check in today").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = Shadows.shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void pushMessageBuildsItsNotification() {
        Notification n = pushWelfare();
        assertEquals("Your coins are waiting", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNotNull(n.bigContentView);
        Intent tap = Shadows.shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("welfare", tap.getStringExtra("target"));
    }

    @Test
    public void tappedPushRoutesToItsTargetScreen() throws Exception {
        Intent tap = Shadows.shadowOf(pushWelfare().contentIntent).getSavedIntent();
        main = Robolectric.buildActivity(MainActivity.class, tap).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && WelfareCenterActivity.class.getName().equals(started.getComponent().getClassName())) {
                next = started;
            } else if (started == null) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        }
        assertNotNull("DeepLinkRouter opened the rewards centre", next);
    }

    /** An attribution push while the app shows: its popup shows the series' cover and "Watch now", which opens the player on it. */
    @Test
    public void attributionPushShowsAPopupWhoseWatchNowPlaysTheSeries() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // the tabs, not a new guest's first recommendations
        analytics2.AppConfig.INSTANCE.setDebug(false); // no attribution deep link opened in this start (an earlier test's did)
        main = Robolectric.buildActivity(MainActivity.class).setup();
        service.onMessageReceived(new RemoteMessage.Builder("kalostv").addData("target", "attr_video").addData("video_id", "102")
                .addData("episodes_id", "102001").addData("language", "en").addData("title", "Dragon Gate")
                .addData("cover_url", server.baseUrl() + "/img/102.png").build());
        androidx.fragment.app.DialogFragment popup = com.alrera.kalostv.ui.home.HomeTest.dialog(main.get().getSupportFragmentManager(), "attr_dialog");
        android.view.View window = popup.getDialog().getWindow().getDecorView();
        com.alrera.kalostv.ui.home.HomeTest.tappable(window, "Watch now").performClick();
        Intent play = null;
        for (int i = 0; i < 100 && play == null; i++) {
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && com.alrera.kalostv.ui.video.impl.VideoPlayerActivity.class.getName().equals(started.getComponent().getClassName())) {
                play = started;
            } else if (started == null) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        }
        assertNotNull("the popup opened the player", play);
        assertEquals(102, play.getIntExtra("video_id", 0));
        ShadowLooper.idleMainLooper();
        assertTrue(!popup.isAdded());
    }

    /** A push with a web page, tapped: the page the app opens for it (a browser view, or its own web view), known by its path. */
    private Intent tappedWebPush(String target, String webUrl) throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("kalostv").addData("target", target).addData("web_url", webUrl)
                .addData("title", "Weekend picks").addData("body", "Open the page").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = Shadows.shadowOf(Shadows.shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        main = Robolectric.buildActivity(MainActivity.class, tap).setup();
        for (int i = 0; i < 100; i++) {
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && (started.getDataString() + started.getStringExtra("url") + started.getStringExtra("web_url"))
                    .contains(android.net.Uri.parse(webUrl).getPath())) {
                return started;
            } else if (started == null) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
        }
        throw new AssertionError("the push opened no page");
    }

    /** A web push to one of the app's own pages opens it signed: the user's token, the time and the signature. */
    @Test
    public void webPushOpensTheAppsOwnPageSigned() throws Exception {
        String page = server.baseUrl() + "/activity.html?from=push";
        Intent view = tappedWebPush("web_system", page);
        assertTrue(view.getDataString().startsWith(page + "&"));
        assertEquals(UserManager.getApiToken(), view.getData().getQueryParameter("token"));
        assertNotNull(view.getData().getQueryParameter("usign"));
    }

    /** A web push to another site's page opens that page as it is: the user's token stays in the app. */
    @Test
    public void webPushOpensAnotherSitesPageAsItIs() throws Exception {
        String page = "https://www.example.org/sale?from=push";
        Intent view = tappedWebPush("web_system", page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(page, view.getDataString());
    }

    /** The same in the app's web view: another site's page loads as it is... */
    @Test
    public void innerWebPushOpensAnotherSitesPageAsItIs() throws Exception {
        String page = "https://www.example.org/sale?from=push";
        assertEquals(page, tappedWebPush("target_inner_web_system", page).getStringExtra("url"));
    }

    /** ...and the app's own page signed. */
    @Test
    public void innerWebPushOpensTheAppsOwnPageSigned() throws Exception {
        String page = server.baseUrl() + "/activity.html?from=push";
        android.net.Uri url = android.net.Uri.parse(tappedWebPush("target_inner_web_system", page).getStringExtra("url"));
        assertEquals(UserManager.getApiToken(), url.getQueryParameter("token"));
        assertEquals("push", url.getQueryParameter("from"));
    }

    /** A push's page of another site in the app's web view: the page gets none of the app's bridges (the user's token, signing). */
    @Test
    public void webPushToAnotherSitesPageGetsNoBridge() throws Exception {
        Intent open = tappedWebPush("web", "https://www.example.org/sale?from=push");
        com.alrera.kalostv.ui.web.WebViewActivity page = Robolectric.buildActivity(com.alrera.kalostv.ui.web.WebViewActivity.class, open).setup().get();
        android.webkit.WebView web = page.findViewById(com.alrera.kalostv.R.id.webView);
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        assertEquals(-1, new org.json.JSONObject((String) call.invoke(bridge, "fetchUserInfo", "{\"data\":null}")).getInt("code"));
        assertEquals(null, Shadows.shadowOf(web).getJavascriptInterface("Offerwall"));
    }

    @Test
    public void newTokenReachesTheServer() throws Exception {
        service.onNewToken("fcm-token-1");
        await(() -> "fcm-token-1".equals(server.firebaseCodeOf(UserManager.getApiToken())));
    }
}
