package com.alrera.kalostv.ui.web;

import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.mine.MeTabTest;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.widget.bridge.DWebView;
import java.lang.reflect.Method;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import server.StubServer;

/** Web pages with the JS bridge (job 21): a page's fetchUserInfo call answers with the signed-in user's data. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    /** A page's bridge call as DSBridge dispatches it: _dsbridge.call(method, {data}); the method's result. */
    private static JSONObject bridge(DWebView web, String method, Object data) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return new JSONObject(new JSONObject((String) call.invoke(bridge, method, new JSONObject().put("data", data).toString())).getString("data"));
    }

    private static String http(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * The Me tab's feedback entry opens the server's feedback page; its script (no JavaScript runs here, so the
     * test makes its calls) takes the token from fetchUserInfo, packs the form with encryptData and posts it to
     * feedback_question: the server holds the feedback.
     */
    @Test
    public void feedbackPageSendsFeedback() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
        com.alrera.kalostv.ui.main.MainActivity main = Robolectric.buildActivity(com.alrera.kalostv.ui.main.MainActivity.class).setup().get();
        ((app.databinding.ProfileBinding) MeTabTest.openMeTab(main).getBinding()).actionTwo.getRoot().performClick();
        WebViewActivity page = com.alrera.kalostv.ui.topup.SubscribeActivityTest.started(main, WebViewActivity.class);
        DWebView web = page.findViewById(com.alrera.kalostv.R.id.webView);
        // The page shows below its toolbar, to the window's foot (where the layout puts it: Robolectric's WebView takes no frame).
        android.view.View bar = page.findViewById(com.alrera.kalostv.R.id.web_view_toolbar);
        androidx.constraintlayout.core.widgets.ConstraintWidget at = ((androidx.constraintlayout.widget.ConstraintLayout) web.getParent()).getViewWidget(web);
        assertTrue(bar.getHeight() > 0 && at.getY() == bar.getBottom() && at.getY() + at.getHeight() == ((android.view.View) web.getParent()).getHeight());
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "/feedback?app-version=2.12.1", url);
        String html = http(url, null);
        assertTrue(html.contains("'fetchUserInfo'") && html.contains("'encryptData'") && html.contains("'feedback_question'"));

        String token = bridge(web, "fetchUserInfo", null).getJSONObject("data").getString("token");
        JSONObject form = bridge(web, "encryptData", new JSONObject().put("token", token).put("content", "Episode 3 freezes")
                .put("contact", "ann@example.org").put("type", 1)).getJSONObject("data");
        StringBuilder body = new StringBuilder();
        for (java.util.Iterator<String> k = form.keys(); k.hasNext(); ) {
            String key = k.next();
            body.append(body.length() == 0 ? "" : "&").append(key).append('=').append(java.net.URLEncoder.encode(form.getString(key), "UTF-8"));
        }
        assertEquals(1, new JSONObject(StubServer.decode(http(new java.net.URL(new java.net.URL(url), "feedback_question").toString(), body.toString()))).getInt("code"));
        JSONObject list = new JSONObject(StubServer.decode(http(server.baseUrl() + "/feedback_list", "token=" + UserManager.getApiToken())));
        assertEquals("Episode 3 freezes", list.getJSONArray("data").getJSONObject(0).getString("content"));
    }

    /** The task wall's page (its host: ApiRoutes.fireflyUrl) gets the Offerwall bridge: initUser answers with the user's id, and a page navigated to on another site gets no answer. */
    @Test
    public void taskWallPageGetsTheOfferwallBridge() throws Exception {
        MeTabTest.signInAsAnn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("url", com.alrera.kalostv.api.ApiRoutes.fireflyUrl("/v3/star-wall/index.html?channel=c1&taskGroup=g1"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        DWebView web = activity.findViewById(com.alrera.kalostv.R.id.webView);
        Object offerwall = Shadows.shadowOf(web).getJavascriptInterface("Offerwall");
        Method initUser = offerwall.getClass().getMethod("initUser");
        initUser.setAccessible(true);
        assertEquals(String.valueOf(UserManager.INSTANCE.getUser().getId()), new JSONObject((String) initUser.invoke(offerwall)).getString("userId"));
        // an offer's page on another site, reached from the wall, gets no answer
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, "https://offers.example.org/deal", null);
        assertEquals(null, initUser.invoke(offerwall));
    }

    /** The task wall asks to open an offer's link that no installed app opens: the page stays, the app runs on. */
    @Test
    public void taskWallLinkNoAppOpensLeavesThePageOpen() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("url", com.alrera.kalostv.api.ApiRoutes.fireflyUrl("/v3/star-wall/index.html?channel=c1&taskGroup=g1"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // as a device: no app, no start
        Object offerwall = Shadows.shadowOf((DWebView) activity.findViewById(com.alrera.kalostv.R.id.webView)).getJavascriptInterface("Offerwall");
        offerwall.getClass().getMethod("openBrowser", String.class).invoke(offerwall, "{\"openUrl\":\"noapp://offer/1\"}");
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void fetchUserInfoAnswersWithTheUser() throws Exception {
        MeTabTest.signInAsAnn();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("url", server.baseUrl() + "/activity.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        DWebView web = activity.findViewById(com.alrera.kalostv.R.id.webView);
        // The page's call as the bridge dispatches it: _dsbridge.call(method, {data}).
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        JSONObject reply = new JSONObject((String) call.invoke(bridge, "fetchUserInfo", "{\"data\":null}"));
        assertEquals(0, reply.getInt("code"));
        JSONObject result = new JSONObject(reply.getString("data"));
        assertEquals(1, result.getInt("code"));
        JSONObject info = result.getJSONObject("data");
        User user = UserManager.INSTANCE.getUser();
        assertEquals("Ann", info.getString("nickname"));
        assertEquals(user.getId(), info.getInt("id"));
        assertEquals(50, info.getInt("voucher")); // the new user's bonus
        assertEquals(UserManager.getApiToken(), info.getString("token"));
    }
}
