package com.alrera.kalostv.ui.profile;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import app.databinding.ProfileSettingBaseBinding;
import app.ui.common.BirthdayDialog;
import app.ui.common.ProfileViewModel;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.ProfileSetBean;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** Job 27: the edit-profile screen saves the nickname typed and the birthday picked (set_user_detail). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private StubServer server;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /** The screen opened afresh, once get_user_detail has filled it. */
    private ProfileSettingFragment open() throws Exception {
        ProfileSettingFragment f = new ProfileSettingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        await(() -> ProfileSettingFragment.Companion.viewModelOf(f).getProfileSet().getValue() != null);
        return f;
    }

    @Test
    public void nicknameAndBirthdaySavedReachTheServer() throws Exception {
        ProfileSettingFragment f = open();
        ProfileViewModel vm = ProfileSettingFragment.Companion.viewModelOf(f);
        ProfileSettingBaseBinding b = f.getBinding();
        b.inputEdit.setText("Nora");
        b.contentLayout.performClick(); // birthday row: the picker opens on today
        FragmentManager fm = f.getParentFragmentManager();
        fm.executePendingTransactions();
        ((BirthdayDialog) fm.findFragmentByTag("SelectBirthdayDialog")).binding.titleText.performClick(); // confirm
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals(today, vm.getProfileSet().getValue().getBirthday());
        b.titleLayout.performClick(); // save
        await(() -> Boolean.TRUE.equals(vm.getLoading().getValue()));

        // get_user_detail, read by the screen opened again, has both.
        activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        ProfileSetBean saved = ProfileSettingFragment.Companion.viewModelOf(open()).getProfileSet().getValue();
        assertEquals("Nora", saved.getNickname());
        assertEquals(today, saved.getBirthday());
    }
}
