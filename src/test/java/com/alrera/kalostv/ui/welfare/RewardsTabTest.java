package com.alrera.kalostv.ui.welfare;

import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.await;
import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.openTab;
import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ad.strategy.AdStrategy2;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.ads.UnlockAdManager;
import app.dialog.BindEmailDialog;
import app.dialog.FireflyTaskDialog;
import app.db.DatabaseService;
import app.db.dao.AdUploadDao2;
import app.databinding.HistoryTabsBinding;
import app.databinding.MainPageBinding;
import app.home.HomeFragment;
import app.main.MainTabs;
import app.video.player.ForYouFragment;
import app.update.AdLoadCallback;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.RewardAdScene;
import com.alrera.kalostv.ui.home.HomeTest;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.subscribe.SubscribeActivity;
import com.alrera.kalostv.ui.video.UnlockEpisodeTest;
import flags.MainFlags;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** The Rewards tab of a fresh install, driven by taps: its tasks, the check-in dialog, bind e-mail and the task wall. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTabTest {
    private static final String FILL = "kalostv.ads.fill";
    private static final String WALL_HOST = "kalostv.taskwall.host";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        HostInstrumentation.attach(); // the host's instrumentation records the activities started
        System.setProperty(WALL_HOST, server.baseUrl());
        app.util2.Throttle.lastCallTimes.clear();
        app.util2.SpUtils2.getInstance().prefs.edit().remove("welfare_list_cache").remove("welfare_checkin_cache")
                .remove("have_shown_sign_today").remove("cold_ad_config").commit();
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        // A fresh install: no ad SDK started and no ad strategy yet (earlier tests in this JVM set them up).
        AdLoadCallback.mobileAdsInitialized = false;
        AdLoadCallback.applovinInitialized = false;
        Field router = AdStrategy2.class.getDeclaredField("router");
        router.setAccessible(true);
        router.set(null, null);
        AdStrategy2.INSTANCE.getPendingRequests().clear();
        UnlockEpisodeTest.dropStaleObservers(UnlockAdManager.INSTANCE.getUnlockOutcomeEvent());
        UnlockEpisodeTest.dropStaleObservers(app.ads.AdStateLiveData.INSTANCE.getRewardEarnedEvent());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(FILL);
        System.clearProperty(WALL_HOST);
        server.stop();
        HostInstrumentation.attach();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Touches the control showing this word (the word's view or the first clickable one around it) at its middle. */
    private static void tap(View root, String word) throws InterruptedException {
        waitFor(() -> find(root, word) != null && find(root, word).isShown());
        View v = find(root, word);
        while (!v.isClickable()) v = (View) v.getParent();
        HomeTest.tapShown(v);
    }

    /** The action button (Go / Get bonus / Done) of the task row that shows this task's name, or null. */
    private static TextView label(WelfareCenterFragment page, String task) {
        View row = find(page.requireView(), task);
        while (row != null && !(row.getParent() instanceof RecyclerView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        return row == null ? null : row.findViewById(R.id.tvAction);
    }

    private static TextView action(WelfareCenterFragment page, String task) throws InterruptedException {
        waitFor(() -> label(page, task) != null);
        assertNotNull(task, label(page, task));
        return label(page, task);
    }

    /** The task's Go, scrolled to the page's middle as a user scrolls to it, then touched at its middle. */
    private static void go(WelfareCenterFragment page, String task) throws InterruptedException {
        TextView go = action(page, task);
        NestedScrollView scroll = WelfareCenterFragment.getBinding(page).scrollView;
        int[] at = new int[2], top = new int[2];
        go.getLocationInWindow(at);
        scroll.getLocationInWindow(top);
        scroll.scrollBy(0, at[1] - top[1] - scroll.getHeight() / 2);
        HomeTest.tapShown(go);
    }

    /** The row or cell around this view: the list's child that holds it. */
    private static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void faces(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getWidth() > 0 && v.getHeight() > 0 && (v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null)) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) faces(((ViewGroup) v).getChildAt(i), out);
    }

    /** The words and pictures this row or cell shows don't overlap: each reads in its own place. */
    public static void readsApart(View row) {
        List<View> shown = new ArrayList<>();
        faces(row, shown);
        assertTrue("shown: " + shown, shown.size() >= 2);
        HomeTest.apart(shown.toArray(new View[0]));
    }

    /** The next page of this host opened in a browser (an ACTION_VIEW start), or null. */
    private static Intent browserStart(String host) throws InterruptedException {
        Intent[] seen = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction()) && String.valueOf(i.getDataString()).startsWith(host)) seen[0] = i;
            }
            return seen[0] != null;
        });
        return seen[0];
    }

    private static int bonus() throws InterruptedException {
        return await(() -> ApiServices.getInstance().getUserInfo()).getBonus();
    }

    /** With fill on, the daily "Watch an ad" row shows Go; its rewarded ad credits the task's 10 bonus and the row reads Done. */
    @Test
    public void watchAnAdCreditsTheTaskRewardInTheFirstSession() throws Exception {
        System.setProperty(FILL, "true");
        WelfareCenterFragment page = openTab(WelfareCenterFragment.class);
        int before = bonus();
        TextView go = action(page, "Watch an ad");
        assertEquals(page.getString(R.string.go), go.getText().toString());
        waitFor(() -> AdStrategy2.isReady("ca-app-pub-0000000000000000/0000000000", "welfare_reward")); // the page preloads it
        go(page, "Watch an ad");
        waitFor(() -> "+10".contentEquals(WelfareCenterFragment.getBinding(page).descriptionText.getText()));
        assertEquals("+10", WelfareCenterFragment.getBinding(page).descriptionText.getText().toString());
        assertEquals(before + 10, bonus());
        waitFor(() -> label(page, "Watch an ad") != null && page.getString(R.string.done).contentEquals(label(page, "Watch an ad").getText()));
        assertEquals(page.getString(R.string.done), action(page, "Watch an ad").getText().toString());
    }

    /** The browse task opens the page the server names; a tap on another task afterwards still works. Each row reads apart. */
    @Test
    public void browseTaskThenAnotherTask() throws Exception {
        WelfareCenterFragment page = openTab(WelfareCenterFragment.class);
        readsApart(row(action(page, "Browse for 60 seconds")));
        readsApart(row(action(page, "Bind your e-mail")));
        go(page, "Browse for 60 seconds");
        Intent opened = browserStart(server.baseUrl());
        assertNotNull(opened);
        assertEquals(server.baseUrl() + "/browse", opened.getDataString());
        Thread.sleep(1100); // the task list's click throttle
        go(page, "Bind your e-mail");
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("bind_email_dialog") != null);
        assertNotNull(page.getChildFragmentManager().findFragmentByTag("bind_email_dialog"));
    }

    private static void waitForBonus(int expected) throws InterruptedException {
        for (int i = 0; i < 100 && bonus() != expected; i++) Thread.sleep(100);
        assertEquals(expected, bonus());
    }

    /** The check-in dialog's "check in" tapped: the dialog, which then offers the extra bonus. */
    private static View checkIn(WelfareCenterFragment page) throws InterruptedException {
        waitFor(() -> page.getCheckInDialog() != null && page.getCheckInDialog().isResumed());
        View dialog = page.getCheckInDialog().requireView();
        tap(dialog, page.getString(R.string.welfare_sign));
        waitFor(() -> find(dialog, extraBonus(page)) != null);
        return dialog;
    }

    private static String extraBonus(WelfareCenterFragment page) {
        return String.format(Locale.US, page.getString(R.string.get_extra_10_bonus), 20);
    }

    /**
     * Checked in, the dialog's button offers the extra bonus; its rewarded ad pays the sign reward (20)
     * once, and the "Watch an ad" task stays open and pays its own ad (10).
     */
    @Test
    public void checkInExtraBonusAdPaysTheSignRewardNotTheAdTask() throws Exception {
        System.setProperty(FILL, "true");
        WelfareCenterFragment page = openTab(WelfareCenterFragment.class);
        View dialog = checkIn(page);
        String extra = extraBonus(page);
        int checkedIn = bonus();
        waitFor(() -> AdStrategy2.isReady("ca-app-pub-0000000000000000/0000000000", "welfare_reward"));
        tap(dialog, extra);
        waitForBonus(checkedIn + 20);

        page.getCheckInDialog().dismiss();
        Thread.sleep(1100); // the task list's click throttle
        TextView go = action(page, "Watch an ad");
        assertEquals(page.getString(R.string.go), go.getText().toString());
        waitFor(() -> AdStrategy2.isReady("ca-app-pub-0000000000000000/0000000000", "welfare_reward"));
        go(page, "Watch an ad");
        waitForBonus(checkedIn + 20 + 10);
    }

    /** A sign reward earned while the page is not in front (an ad covers it) is claimed at the app's next start. */
    @Test
    public void aSignRewardEarnedAwayIsClaimedAtTheNextStart() throws Exception {
        System.setProperty(FILL, "true");
        AdUploadDao2 records = DatabaseService.Holder.INSTANCE.getInstance().getDatabase().adUploadDao2();
        records.getAll().forEach(h -> records.delete(h.sceneOrdinal)); // earlier tests' unclaimed ads
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WelfareCenterFragment page = openTab(main, WelfareCenterFragment.class);
        View dialog = checkIn(page);
        String extra = extraBonus(page);
        int checkedIn = bonus();
        waitFor(() -> AdStrategy2.isReady("ca-app-pub-0000000000000000/0000000000", "welfare_reward"));
        main.pause();
        tap(dialog, extra);
        waitFor(() -> records.getAll().stream()
                .anyMatch(h -> h.sceneOrdinal == RewardAdScene.SignSuccess.ordinal()));
        Thread.sleep(500);
        assertEquals(checkedIn, bonus());

        MainFlags.popupRequested = false; // a new process: the start's one-time work runs again
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the framework's clock (DateUtils) reads today, as on a device
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForBonus(checkedIn + 20);
    }

    /**
     * The day's first visit shows the check-in dialog; its check-in raises the streak from 0 to 1, and the page's card counts the day.
     * Each day's amount and day read apart, in the dialog and on the page's card.
     */
    @Test
    public void checkInDialogStreakRises() throws Exception {
        WelfareCenterFragment page = openTab(WelfareCenterFragment.class);
        waitFor(() -> page.getCheckInDialog() != null && page.getCheckInDialog().isResumed());
        CheckinDialogFragment dialog = page.getCheckInDialog();
        RecyclerView days = dialog.requireView().findViewById(R.id.checkin_days);
        waitFor(() -> days.getChildCount() == 7);
        readsApart(days.getChildAt(0));
        readsApart(days.getChildAt(6)); // the last day's wider cell
        readsApart(WelfareCenterFragment.getBinding(page).verticalList.getChildAt(0));
        assertEquals(page.getString(R.string.streak_days, 0), dialog.binding.subtitleText.getText().toString());
        tap(dialog.requireView(), page.getString(R.string.welfare_sign));
        String one = page.getString(R.string.streak_days, 1);
        waitFor(() -> one.contentEquals(dialog.binding.subtitleText.getText()));
        assertEquals(one, dialog.binding.subtitleText.getText().toString());
        // The page's check-in card counts the day in.
        waitFor(() -> "Checked in: 1/7 days".contentEquals(WelfareCenterFragment.getBinding(page).timeText.getText()));
    }

    /** The bind e-mail dialog shows its texts; a sent code starts the 60 s resend countdown on its button. */
    @Test
    public void bindEmailDialogShowsItsTextsAndCountdown() throws Exception {
        WelfareCenterFragment page = openTab(WelfareCenterFragment.class);
        go(page, "Bind your e-mail");
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("bind_email_dialog") != null);
        BindEmailDialog dialog = (BindEmailDialog) page.getChildFragmentManager().findFragmentByTag("bind_email_dialog");
        assertEquals(page.getString(R.string.bind_email_title), dialog.binding.titleText.getText().toString());
        assertEquals(page.getString(R.string.bind_email_hint), dialog.binding.phoneInput.getHint().toString());
        assertEquals(page.getString(R.string.bind_email_code_hint), dialog.binding.codeInput.getHint().toString());
        assertEquals(page.getString(R.string.bind_email_confirm), dialog.binding.loginButton.getText().toString());
        assertEquals(page.getString(R.string.bind_email_send_code), dialog.binding.sendCodeButton.getText().toString());
        dialog.binding.phoneInput.setText("b@example.org");
        dialog.binding.sendCodeButton.performClick();
        String left = page.getString(R.string.bind_email_resend_in, 59);
        waitFor(() -> left.contentEquals(dialog.binding.sendCodeButton.getText()));
        assertEquals(left, dialog.binding.sendCodeButton.getText().toString());
    }

    /** No reward ad ready: the watch-ad task offers the task wall, and starting its first task opens that task's page. */
    @Test
    public void taskWallTaskOpensItsPage() throws Exception {
        WelfareCenterFragment page = openTab(WelfareCenterFragment.class);
        waitFor(() -> page.getAppViewModel().getFireflyTasksLiveData().getValue() != null
                && page.getAppViewModel().getFireflyTasksLiveData().getValue().size() >= 2);
        go(page, "Watch an ad");
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("firefly_task_dialog") != null);
        FireflyTaskDialog dialog = (FireflyTaskDialog) page.getChildFragmentManager().findFragmentByTag("firefly_task_dialog");
        waitFor(() -> dialog.viewModel.getTaskListEvent().getValue() != null);
        tap(dialog.requireView(), page.getString(R.string.go));
        Intent opened = browserStart(server.baseUrl());
        assertNotNull(opened);
        assertEquals(server.baseUrl() + "/wall/T1", opened.getDataString());
    }

    private static void touchTab(MainActivity main, Class<?> page) throws InterruptedException {
        MainContainerFragment container = HomeTest.waitForPage(main, MainContainerFragment.class, f -> true);
        HistoryTabsBinding tabs = (HistoryTabsBinding) MainContainerFragment.bindingOf(container);
        HomeTest.tapShown(tabs.tabLayout.getTabAt(MainTabs.indexOf(page)).view);
    }

    /**
     * The Rewards page's countdown stops with its view. Rewards, For You, Home, the home's search box and, back
     * home, its VIP entry, all touched, run on past the countdown's ticks; back on Rewards its countdown runs again.
     */
    @Test
    public void afterRewardsHomesSearchAndVipRunOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touchTab(main, WelfareCenterFragment.class);
        HomeTest.waitForPage(main, WelfareCenterFragment.class, f -> f.getCountDownTimer() != null);
        touchTab(main, ForYouFragment.class);
        touchTab(main, HomeFragment.class);
        HomeFragment home = HomeTest.waitForPage(main, HomeFragment.class, f -> f.requireView().isShown());
        HomeTest.touch(((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).searchInput);
        assertNotNull(HomeTest.waitForPage(main, SearchFragment.class, f -> true));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the countdown's ticks

        main.getOnBackPressedDispatcher().onBackPressed();
        home = HomeTest.waitForPage(main, HomeFragment.class, f -> f.requireView().isShown());
        HomeTest.tapShown(((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).footerLayout);
        List<String> started = new ArrayList<>();
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() == null ? i.getAction() : i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(SubscribeActivity.class.getName()));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        touchTab(main, WelfareCenterFragment.class);
        WelfareCenterFragment page = HomeTest.waitForPage(main, WelfareCenterFragment.class, f -> f.requireView().isShown()
                && f.getCountDownTimer() != null && f.getCountDownTimer().dayGroup == WelfareCenterFragment.getBinding(f).bottomLayout);
        TextView seconds = page.getCountDownTimer().secondView;
        String before = seconds.getText().toString();
        waitFor(() -> !before.contentEquals(seconds.getText()));
        assertTrue(before + " still", !before.contentEquals(seconds.getText()));
    }
}
