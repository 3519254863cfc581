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
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.databinding.ProfileBinding;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mine.MeTabTest;
import com.alrera.kalostv.ui.settings.SettingsTest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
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
        if (login != null) {
            login.pause().stop().destroy(); // a later theme change would recreate it
        }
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

    /** The clickable view showing this text (a row's label sits inside the row). */
    public static View labelled(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = labelled(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view, once laid out on screen at a size a user can see and tap. */
    public static View visible(View v) throws InterruptedException {
        assertTrue("no such view", v != null);
        await(() -> v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    private ActivityController<ProfileActivity> login;

    /** A guest's Me tab: its avatar opens the log-in screen. */
    private ProfileActivity openLogin(MainActivity main) throws Exception {
        ProfileBinding header = (ProfileBinding) MeTabTest.openMeTab(main).getBinding();
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 0); // this test's guest, not an earlier test's account
        header.avatarImage.performClick();
        login = Robolectric.buildActivity(ProfileActivity.class, SettingsTest.nextStarted(ProfileActivity.class)).setup();
        return login.get();
    }

    private static TextView meTabName(MainActivity main) throws Exception {
        return ((ProfileBinding) MeTabTest.openMeTab(main).getBinding()).versionText;
    }

    @Test
    public void googleRowSignsInAndTheMeTabShowsTheAccount() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileActivity login = openLogin(main);
        CharSequence agreement = login.getBinding().agreementText.getText(); // user agreement and privacy policy, each a link
        assertEquals(2, ((android.text.Spanned) agreement).getSpans(0, agreement.length(), android.text.style.ClickableSpan.class).length);
        labelled(login.getWindow().getDecorView(), login.getString(R.string.sign_in_with_google)).performClick();
        Intent picker = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        // Google's account picker answers with the account chosen.
        GoogleSignInAccount gina = GoogleSignInAccount.zaa("g-77", null, "gina@example.org", "Gina", "Gina", "G", null, 4_000_000_000L, "g-77", new java.util.HashSet<>());
        Shadows.shadowOf(login).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", gina));
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 1 && login.isFinishing());
        TextView name = meTabName(main);
        await(() -> "Gina".contentEquals(name.getText()));
        assertEquals(1, UserManager.INSTANCE.getUser().getLoginType());
    }

    @Test
    public void tiktokRowSignsInWithTheAccountEnteredAndTheMeTabShowsIt() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ProfileActivity login = openLogin(main.get());
        labelled(login.getWindow().getDecorView(), login.getString(R.string.sign_in_with_tiktok)).performClick();
        AlertDialog tiktok = (AlertDialog) ShadowAlertDialog.getLatestDialog(); // the sign-in stand-in asks for the account
        ((EditText) Shadows.shadowOf(tiktok).getView()).setText("Tess");
        tiktok.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the tap on through its handler
        // TikTok's redirect reaches the running MainActivity (singleTask), which trades the code on the TikTok host.
        Intent redirect = Shadows.shadowOf(login).getNextStartedActivity();
        while (redirect != null && !Intent.ACTION_VIEW.equals(redirect.getAction())) redirect = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getPackageManager().resolveActivity(redirect, 0).activityInfo.name);
        main.newIntent(redirect);
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 1);
        TextView name = meTabName(main.get());
        await(() -> "Tess".contentEquals(name.getText()));
        assertEquals(4, UserManager.INSTANCE.getUser().getLoginType());
    }

    @Test
    public void facebookRowOpensFacebooksLogIn() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        ProfileActivity login = openLogin(Robolectric.buildActivity(MainActivity.class).setup().get());
        labelled(login.getWindow().getDecorView(), login.getString(R.string.login_with_facebook)).performClick();
        Intent facebook = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(com.facebook.FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals(login.getString(R.string.facebook_app_id), com.facebook.FacebookSdk.getApplicationId());
    }
}
