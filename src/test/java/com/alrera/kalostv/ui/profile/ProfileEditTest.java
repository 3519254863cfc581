package com.alrera.kalostv.ui.profile;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import app.databinding.ProfileSettingBaseBinding;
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
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;
import app.databinding.ProfileBinding;
import com.alrera.kalostv.R;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mine.MeTabTest;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Shadows;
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

    /** Taps the control that shows this word (a row by its label, a button by its text), once a user can see it. */
    private static void tap(View root, String word) throws InterruptedException {
        LoginTest.visible(LoginTest.labelled(root, word)).performClick();
    }

    private static View dialogOf(FragmentManager fm, String tag) {
        return ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void nicknameAndBirthdaySavedReachTheServer() throws Exception {
        ProfileSettingFragment f = open();
        ProfileViewModel vm = ProfileSettingFragment.Companion.viewModelOf(f);
        ProfileSettingBaseBinding b = f.getBinding();
        b.inputEdit.setText("Nora");
        tap(f.requireView(), f.getString(R.string.profile_birthday_row)); // the birthday row: the picker opens on today
        FragmentManager fm = f.getParentFragmentManager();
        fm.executePendingTransactions();
        tap(dialogOf(fm, "SelectBirthdayDialog"), f.getString(R.string.done));
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        assertEquals(today, vm.getProfileSet().getValue().getBirthday());
        tap(f.requireView(), f.getString(R.string.profile_save));
        await(() -> Boolean.TRUE.equals(vm.getLoading().getValue()));

        // get_user_detail, read by the screen opened again, has both.
        activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        ProfileSetBean saved = ProfileSettingFragment.Companion.viewModelOf(open()).getProfileSet().getValue();
        assertEquals("Nora", saved.getNickname());
        assertEquals(today, saved.getBirthday());
    }

    @Test
    public void countryAndJobPickedShowAgainOnReopening() throws Exception {
        ProfileSettingFragment f = open();
        ProfileViewModel vm = ProfileSettingFragment.Companion.viewModelOf(f);
        await(() -> vm.getCountries().getValue() != null && vm.getJobs().getValue() != null);
        FragmentManager fm = f.getParentFragmentManager();
        tap(f.requireView(), f.getString(R.string.profile_country_row)); // the wheel opens on the first country
        fm.executePendingTransactions();
        app.ui.common.CountryPickerDialog country = (app.ui.common.CountryPickerDialog) fm.findFragmentByTag("SelectCountryDialog");
        await(() -> country.getSelectedCountry() != null);
        tap(dialogOf(fm, "SelectCountryDialog"), f.getString(R.string.done));
        tap(f.requireView(), f.getString(R.string.profile_job_row));
        fm.executePendingTransactions();
        app.ui.common.JobSelectDialog job = (app.ui.common.JobSelectDialog) fm.findFragmentByTag("SelectJobDialog");
        await(() -> job.getJob() != null);
        tap(dialogOf(fm, "SelectJobDialog"), f.getString(R.string.done));
        tap(f.requireView(), f.getString(R.string.profile_save));
        await(() -> Boolean.TRUE.equals(vm.getLoading().getValue()));

        // Opened again, the screen shows the names get_user_detail answers for the codes saved.
        activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        ProfileSettingFragment again = open();
        await(() -> "United States".contentEquals(((app.databinding.ProfileSettingBinding) again.getBinding()).getCountryText().getText())
                && "Student".contentEquals(again.getBinding().nameText.getText()));
    }

    @Test
    public void avatarPickedIsUploadedAndTheMeTabShowsIt() throws Exception {
        MeTabTest.signInAsAnn();
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileBinding header = (ProfileBinding) MeTabTest.openMeTab(main).getBinding();
        header.avatarImage.performClick(); // a signed-in user's avatar opens the edit screen
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        Fragment[] shown = {null};
        await(() -> (shown[0] = host.getChildFragmentManager().getPrimaryNavigationFragment()) instanceof ProfileSettingFragment
                && ProfileSettingFragment.Companion.viewModelOf((ProfileSettingFragment) shown[0]).getProfileSet().getValue() != null);
        ProfileSettingFragment edit = (ProfileSettingFragment) shown[0];
        edit.getBinding().footerLayout.performClick(); // the avatar row
        edit.getParentFragmentManager().executePendingTransactions();
        View dialog = ((DialogFragment) edit.getParentFragmentManager().findFragmentByTag("selectPhoto")).getDialog().getWindow().getDecorView();
        LoginTest.labelled(dialog, main.getString(R.string.select_photo_album)).performClick();
        Intent picker = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = new File(main.getCacheDir(), "me.jpg"); // the photo the user picks
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(() -> String.valueOf(ProfileSettingFragment.Companion.viewModelOf(edit).getProfileSet().getValue().getAvatar()).contains("/avatar/"));
        assertEquals(0, server.avatarsServed());

        main.getOnBackPressedDispatcher().onBackPressed(); // back on the Me tab, which reads the account again
        await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof com.alrera.kalostv.ui.mains.MainContainerFragment);
        MeTabTest.openMeTab(main);
        await(() -> server.avatarsServed() > 0); // its header fetched the new avatar from the URL the upload answered
        assertEquals(ProfileSettingFragment.Companion.viewModelOf(edit).getProfileSet().getValue().getAvatar(), UserManager.INSTANCE.getUser().getAvatar());
    }
}
