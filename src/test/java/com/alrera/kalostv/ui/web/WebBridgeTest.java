package com.alrera.kalostv.ui.web;

import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;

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
