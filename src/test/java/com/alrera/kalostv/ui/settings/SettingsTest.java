package com.alrera.kalostv.ui.settings;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.mine.MeTabTest.openMeTab;
import static com.alrera.kalostv.ui.mine.MeTabTest.signInAsAnn;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.clickable.AlertDialog;
import app.databinding.AccountSettingsBinding;
import app.databinding.ProfileBinding;
import app.databinding.FragmentLanguageBindingBase;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.LanguageBean;
import com.alrera.kalostv.pojo.OptionBean;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.base.ToMainActivity;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;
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

/** Job 29: settings reached from the Me tab: a language change restarts into it; log out; delete the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StubServer server;
    private MainActivity main;
    private MyNavHostFragment host;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        signInAsAnn();
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The store cache is static: the language chosen here must not reach later tests.
        app.util2.SpUtils2.instances.clear();
        if (androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() != androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES) {
            // The theme chosen here is set back (the app's default) while this test's activities still run.
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
            ShadowLooper.idleMainLooper();
        }
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    private Fragment shown() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The next activity of this class the app starts (others started meanwhile are passed over). */
    public static Intent nextStarted(Class<?> activity) throws InterruptedException {
        Intent[] next = {null};
        await(() -> {
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static void tapRow(RecyclerView list, int position) throws Exception {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The settings screen, opened from its row on the Me tab. */
    private SettingFragment openSettings() throws Exception {
        ((ProfileBinding) openMeTab(main).getBinding()).actionOne.getRoot().performClick();
        await(() -> shown() instanceof SettingFragment && shown().getView() != null);
        return (SettingFragment) shown();
    }

    private void confirm(String dialogTag) throws Exception {
        await(() -> main.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
        main.getSupportFragmentManager().executePendingTransactions();
        ((AlertDialog) main.getSupportFragmentManager().findFragmentByTag(dialogTag)).binding.quaternaryText.performClick();
    }

    @Test
    public void languageChangeRestartsIntoTheNewLanguage() throws Exception {
        ((ProfileBinding) openMeTab(main).getBinding()).actionFive.getRoot().performClick();
        await(() -> shown() instanceof LanguageFragment && shown().getView() != null);
        RecyclerView list = ((FragmentLanguageBindingBase) ((LanguageFragment) shown()).getBinding()).recyclerView;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A row reads without overlap: the language's own name, its English name, the tick
        await(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0).itemView.getWidth() > 0);
        app.databinding.LanguageItemBinding row = androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        com.alrera.kalostv.ui.home.HomeTest.apart(row.titleText, row.subtitleText, row.iconView);
        List<?> languages = ((LanguageFragment.LanguageAdapter) list.getAdapter()).getData();
        int spanish = -1;
        for (int i = 0; i < languages.size(); i++) {
            if ("es".equals(((LanguageBean) languages.get(i)).getLanguage())) spanish = i;
        }
        tapRow(list, spanish);

        Intent restart = nextStarted(ToMainActivity.class);
        assertTrue(main.isFinishing());
        Robolectric.buildActivity(ToMainActivity.class, restart).setup();
        Intent next = nextStarted(MainActivity.class);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("es", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        String token = UserManager.getApiToken();
        await(() -> "es".equals(server.languageOf(token)));
    }

    /** The Notifications row's "Turn on to receive notifications" opens the guide; its button opens the app's system settings, its close closes it. */
    @Test
    public void notificationGuidesButtonOpensTheSystemSettingsAndItsCloseClosesIt() throws Exception {
        SettingFragment settings = openSettings();
        String hint = main.getString(R.string.notification_problems);
        await(() -> com.alrera.kalostv.ui.profile.LoginTest.labelled(settings.requireView(), hint) != null);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(com.alrera.kalostv.ui.profile.LoginTest.labelled(settings.requireView(), hint));
        await(() -> shown() instanceof com.alrera.kalostv.ui.welfare.NotifyGuideFragment && shown().getView() != null);
        app.databinding.NotifyGuideBinding guide = (app.databinding.NotifyGuideBinding) ((com.alrera.kalostv.ui.welfare.NotifyGuideFragment) shown()).getBinding();
        com.alrera.kalostv.ui.home.HomeTest.tapShown(guide.titleView);
        Intent[] opened = {null};
        await(() -> {
            while (opened[0] == null || !android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(opened[0].getAction())) {
                if ((opened[0] = Shadows.shadowOf(main).getNextStartedActivity()) == null) return false;
            }
            return true;
        });
        assertEquals(main.getPackageName(), opened[0].getData().getSchemeSpecificPart());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(guide.coverView);
        await(() -> shown() instanceof SettingFragment);
    }

    /** The toolbar's back arrow, shown on Settings, goes back to the Me tab (Settings doesn't wire it: the toolbar binding does). */
    @Test
    public void backArrowLeavesSettings() throws Exception {
        SettingFragment settings = openSettings();
        android.widget.ImageView back = ((AccountSettingsBinding) settings.getBinding()).headerBinding.iconView;
        com.alrera.kalostv.ui.profile.LoginTest.visible(back);
        assertTrue(back.getDrawable() != null);
        back.performClick();
        await(() -> shown() instanceof com.alrera.kalostv.ui.mains.MainContainerFragment);
    }

    @Test
    public void logOutLeavesAGuest() throws Exception {
        int ann = UserManager.INSTANCE.getUser().getId();
        SettingFragment settings = openSettings();
        // The rows and the log-out dialog read in plain words.
        await(() -> com.alrera.kalostv.ui.home.HomeTest.texts(settings.requireView())
                .containsAll(List.of("Notifications", "Theme", "User agreement", "Privacy policy", "Delete account")));
        ((AccountSettingsBinding) settings.getBinding()).emptyView.performClick(); // the account row
        await(() -> main.getSupportFragmentManager().findFragmentByTag("logout") != null);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(com.alrera.kalostv.ui.home.HomeTest.texts(((AlertDialog) main.getSupportFragmentManager().findFragmentByTag("logout")).binding.getRoot())
                .containsAll(List.of("Log out", "Log out of this account?", "Cancel")));
        confirm("logout");
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 0);
        assertNotEquals(ann, UserManager.INSTANCE.getUser().getId());
        await(() -> !(shown() instanceof SettingFragment));
    }

    @Test
    public void deletedAccountIsGoneAndAGuestTakesOver() throws Exception {
        String annToken = UserManager.getApiToken();
        SettingFragment settings = openSettings();
        RecyclerView options = ((AccountSettingsBinding) settings.getBinding()).recyclerView;
        await(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        List<OptionBean> rows = ((SettingFragment.SettingOptionAdapter) options.getAdapter()).getData();
        int delete = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTitle() == R.string.settings_delete_user) delete = i;
        }
        tapRow(options, delete);
        confirm("delete_account");
        await(() -> !annToken.equals(UserManager.getApiToken()));
        assertEquals(null, server.languageOf(annToken)); // the server no longer knows Ann's account
        await(() -> !(shown() instanceof SettingFragment));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void themePageListsItsRowsAndATapChangesTheTheme() throws Exception {
        SettingFragment settings = openSettings();
        RecyclerView options = ((AccountSettingsBinding) settings.getBinding()).recyclerView;
        await(() -> options.getAdapter() != null && options.getAdapter().getItemCount() > 0);
        List<OptionBean> rows = ((SettingFragment.SettingOptionAdapter) options.getAdapter()).getData();
        int theme = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getTitle() == R.string.lable_theme) theme = i;
        }
        tapRow(options, theme);
        await(() -> shown() instanceof ThemeFragment && shown().getView() != null);
        RecyclerView themes = ((app.databinding.RecyclerViewBinding) ((ThemeFragment) shown()).getBinding()).recyclerView;
        await(() -> themes.findViewHolderForAdapterPosition(1) != null);
        assertEquals(main.getString(R.string.light_theme), ((TextView) themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_theme)).getText().toString());
        assertEquals(main.getString(R.string.dark_theme), ((TextView) themes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_theme)).getText().toString());
        // Activities earlier tests left stay registered with AppCompat; on a device there are none: only this one follows the theme.
        java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<java.lang.ref.WeakReference<?>>) delegates.get(null)).removeIf(d -> d.get() != main.getDelegate());
        tapRow(themes, 0); // light
        nextStarted(ToMainActivity.class); // the app restarts into the theme chosen
        assertEquals(0, app.util2.SpUtils2.getInstance().preferences.getInt("app_theme", 1));
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
    }
}
