package com.alrera.kalostv.ui.profile;

import com.alrera.kalostv.HostInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.ui.common.ThirdLoginViewModel;
import com.alrera.kalostv.App;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** Job 26: a guest login through the splash, then a third-party login that switches the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void guestLoginThenThirdLoginSwitchesAccount() throws Exception {
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        String guestToken = UserManager.getApiToken();
        // Statics outlive a test: forget the user an earlier test's server gave, whose id may repeat.
        UserManager.INSTANCE.getUser().setId(0);
        int before = UserManager.INSTANCE.getUser().getId();
        // App.onCreate builds its ApiServices for the default host in the background; drop it again.
        com.alrera.kalostv.api.ApiServices.clearSparseArray();
        ((App) RuntimeEnvironment.getApplication()).getAppViewModel().refreshUserInfo(4, false, false);
        await(() -> UserManager.INSTANCE.getUser().getId() != before);
        int guestId = UserManager.INSTANCE.getUser().getId();
        assertEquals(0, UserManager.INSTANCE.getUser().isThirdLogin());

        ThirdLoginViewModel vm = new ThirdLoginViewModel();
        HashMap<String, Object> account = new HashMap<>();
        account.put("email", "ann@example.org");
        account.put("nick_name", "Ann");
        account.put("third_id", "g-123");
        account.put("photo_url", "");
        vm.thirdLogin2(account, 1);
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 1);
        assertEquals("Ann", UserManager.INSTANCE.getUser().getNickname());
        assertEquals(guestId, UserManager.INSTANCE.getUser().getId()); // the guest's account became the third-party one
        assertEquals(Boolean.TRUE, vm.getLoginSuccess().getValue());

        // Logged out as a new guest, the same sign-in switches back to that account.
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        assertNotEquals(guestToken, UserManager.getApiToken());
        ((App) RuntimeEnvironment.getApplication()).getAppViewModel().refreshUserInfo(4, false, false);
        await(() -> UserManager.INSTANCE.getUser().getId() != guestId);
        new ThirdLoginViewModel().thirdLogin2(account, 1);
        await(() -> UserManager.INSTANCE.getUser().getId() == guestId);
    }
}
