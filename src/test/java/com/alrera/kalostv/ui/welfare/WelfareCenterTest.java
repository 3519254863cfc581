package com.alrera.kalostv.ui.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemDialogCheckinBindingBase;
import app.databinding.WelfareCenterFragmentBinding;

import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.welfare.WelfareItem;
import com.alrera.kalostv.ui.home.HomeTest;
import com.alrera.kalostv.ui.splash.SplashViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;
import welfare.WelfareViewModel;
import welfare.CheckinDialogViewModel;

/** The rewards centre after a guest login: the task list from welfare_list and a claim; the daily check-in. */
@RunWith(RobolectricTestRunner.class)
public class WelfareCenterTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        app.util2.SpUtils2.getInstance().prefs.edit().remove("welfare_list_cache").commit(); // an earlier test's list
        AtomicReference<String> token = new AtomicReference<>();
        ApiServices.getInstance().guestLogin().subscribe(token::set, e -> { throw new AssertionError(e); });
        waitFor(() -> token.get() != null);
        SplashViewModel.saveToken(token.get()); // the login's answer is {"token": ...}
    }

    /** A guest login as the splash screen does it (the token is read from the login's answer). */
    public static void guest() throws InterruptedException {
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        waitFor(() -> !UserManager.getApiToken().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static WelfareCenterFragment open() throws InterruptedException {
        WelfareCenterActivity activity = Robolectric.buildActivity(WelfareCenterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        WelfareCenterFragment fragment = (WelfareCenterFragment) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertNotNull(fragment);
        WelfareViewModel vm = WelfareCenterFragment.getViewModel(fragment);
        waitFor(() -> vm.getWelfareListLiveData().getValue() != null && vm.getCheckinLiveData().getValue() != null
                && vm.getCheckinItemsLiveData().getValue() != null);
        return fragment;
    }

    /** Whether a laid-out view under the group (a list's rows) shows the text. */
    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                    || v instanceof ViewGroup && shows((ViewGroup) v, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void taskListLoadsAndAdTaskIsClaimed() throws Exception {
        WelfareCenterFragment f = open();
        WelfareViewModel vm = WelfareCenterFragment.getViewModel(f);
        // The new-user, one-time and daily lists show their tasks' names in their rows.
        WelfareCenterFragmentBinding b = WelfareCenterFragment.getBinding(f);
        waitFor(() -> shows(b.topList, "Turn on notifications") && shows(b.gridView, "Bind your e-mail")
                && shows(b.horizontalList, "Watch an ad"));
        RewardsTabTest.readsApart(b.topList.getChildAt(0)); // the new-user task's name, rule, reward and Go read apart
        WelfareItem ads = (WelfareItem) vm.getDisplayList().stream()
                .filter(i -> i instanceof WelfareItem && "ads".equals(((WelfareItem) i).target))
                .findFirst().orElseThrow();
        assertEquals(-1, ads.status);

        // After the rewarded ad the screen completes the task, which claims it at once.
        vm.accomplishWelfare(ads.id, 0, "ads", false);
        waitFor(() -> vm.getRewardEvent().getValue() != null);
        assertEquals(Integer.valueOf(10), vm.getRewardEvent().getValue());
    }

    @Test
    public void checkInOnceADaySecondRefused() throws Exception {
        WelfareCenterFragment f = open();
        WelfareViewModel vm = WelfareCenterFragment.getViewModel(f);
        assertEquals(0, vm.getCheckinLiveData().getValue().isSign);
        f.showCheckInDialog(vm.getCheckinItemsLiveData().getValue(), true);
        CheckinDialogViewModel dialogVm = new ViewModelProvider(f.requireActivity()).get(CheckinDialogViewModel.class);
        waitFor(() -> Integer.valueOf(1).equals(dialogVm.getLiveFlag().getValue()));

        // Closed (its x touched) and shown again in this activity: each day is listed once, as the server now has
        // them: day 1 checked in, its amount greyed (the first showing's unchecked days, kept, showed it as not).
        HomeTest.tapShown(f.getCheckInDialog().requireView().findViewById(R.id.checkin_close));
        waitFor(() -> vm.getCheckinLiveData().getValue().isSign == 1);
        f.showCheckInDialog(vm.getCheckinItemsLiveData().getValue(), false);
        waitFor(() -> f.getCheckInDialog().getView() != null);
        RecyclerView days = f.getCheckInDialog().requireView().findViewById(R.id.checkin_days);
        waitFor(() -> days.getChildCount() == 7 && days.getChildAt(0).isShown());
        assertEquals(List.of("Today", "10", "Day 2", "15", "Day 3", "20", "Day 4", "25", "Day 5", "30", "Day 6", "35", "Day 7", "50"),
                HomeTest.texts(days));
        ItemDialogCheckinBindingBase dayOne = DataBindingUtil.getBinding(days.getChildAt(0));
        ItemDialogCheckinBindingBase dayTwo = DataBindingUtil.getBinding(days.getChildAt(1));
        assertNotEquals("day 1's amount greyed as checked in", dayTwo.descView.getCurrentTextColor(), dayOne.descView.getCurrentTextColor());

        // Opened again the same day: the server now reports it signed and refuses a second check-in.
        WelfareCenterFragment again = open();
        WelfareViewModel vm2 = WelfareCenterFragment.getViewModel(again);
        waitFor(() -> vm2.getCheckinLiveData().getValue().isSign == 1); // after any earlier value shown first
        assertEquals(1, vm2.getCheckinLiveData().getValue().isSign);
        again.showCheckInDialog(vm2.getCheckinItemsLiveData().getValue(), true);
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(0), new ViewModelProvider(again.requireActivity()).get(CheckinDialogViewModel.class).getLiveFlag().getValue());
    }
}
