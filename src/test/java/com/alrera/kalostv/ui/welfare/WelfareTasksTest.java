package com.alrera.kalostv.ui.welfare;

import static com.alrera.kalostv.ui.welfare.WelfareCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.ViewModelProvider;

import app.dialog.BindEmailDialog;
import app.dialog.FireflyTaskDialog;
import com.alrera.kalostv.App;
import com.alrera.kalostv.AppViewModel;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.welfare.WelfareItem;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;
import welfare.WelfareViewModel;

/** Rewards-centre tasks: binding an e-mail with a code, and a task-wall task standing in for a reward ad. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTasksTest {
    private static final String WALL_HOST = "kalostv.taskwall.host";
    private StubServer server;
    private ActivityController<WelfareCenterActivity> controller;
    private WelfareCenterFragment fragment;
    private WelfareViewModel vm;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        app.util2.SpUtils2.getInstance().prefs.edit().remove("welfare_list_cache").commit(); // an earlier test's list
        System.setProperty(WALL_HOST, server.baseUrl());
        WelfareCenterTest.guest();
        controller = Robolectric.buildActivity(WelfareCenterActivity.class).setup();
        ShadowLooper.idleMainLooper();
        fragment = (WelfareCenterFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        vm = WelfareCenterFragment.getViewModel(fragment);
        waitFor(() -> vm.getTaskListLiveData().getValue() != null && !vm.getDisplayList().isEmpty());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(WALL_HOST);
        server.stop();
        HostInstrumentation.attach();
    }

    private static WelfareItem task(List<?> list, String target) {
        return (WelfareItem) list.stream()
                .filter(i -> i instanceof WelfareItem && target.equals(((WelfareItem) i).target))
                .findFirst().orElse(null);
    }

    /** A tap on a task row, as the list's click handler hands it on (its 1 s click throttle waited out). */
    private void tap(WelfareItem item) throws InterruptedException {
        Thread.sleep(1100);
        vm.getWelfareItemLiveData().setValue(item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void emailBoundWithTheCodeSentEarnsItsReward() throws Exception {
        tap(task(vm.getTaskListLiveData().getValue(), "bind_email"));
        BindEmailDialog dialog = (BindEmailDialog) fragment.getChildFragmentManager().findFragmentByTag("bind_email_dialog");
        assertNotNull(dialog);
        dialog.binding.phoneInput.setText("a@example.org");
        dialog.binding.sendCodeButton.performClick();
        waitFor(() -> server.lastCodeSentTo("a@example.org") != null);
        String code = server.lastCodeSentTo("a@example.org");

        // A wrong code is refused: the code field shows its error and the dialog stays.
        dialog.binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        dialog.binding.loginButton.performClick();
        waitFor(() -> Boolean.TRUE.equals(dialog.viewModel.isVerified().getValue()));
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("bind_email_dialog"));

        dialog.binding.codeInput.setText(code);
        dialog.binding.loginButton.performClick();
        // Bound: the task is done and the list reloads with it ready to receive; a tap receives it.
        waitFor(() -> {
            WelfareItem t = task(vm.getTaskListLiveData().getValue(), "bind_email");
            return t != null && t.status == 0;
        });
        tap(task(vm.getTaskListLiveData().getValue(), "bind_email"));
        waitFor(() -> vm.getRewardEvent().getValue() != null);
        assertEquals(Integer.valueOf(30), vm.getRewardEvent().getValue());
    }

    @Test
    public void taskWallTasksStandInForTheRewardAd() throws Exception {
        AppViewModel app = new ViewModelProvider((App) RuntimeEnvironment.getApplication()).get(AppViewModel.class);
        app.getFireflyTask(); // as MainActivity does at start
        waitFor(() -> app.getFireflyTasksLiveData().getValue() != null && app.getFireflyTasksLiveData().getValue().size() >= 2);

        // No reward ad is ready: the watch-ad task offers the task wall's dialog instead.
        tap(task(vm.getDisplayList(), "ads"));
        FireflyTaskDialog dialog = (FireflyTaskDialog) fragment.getChildFragmentManager().findFragmentByTag("firefly_task_dialog");
        assertNotNull(dialog);
        waitFor(() -> dialog.viewModel.getTaskListEvent().getValue() != null);
        // T1 is done after one try, T2 after two; each try is a start, then a return to the dialog.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(1100);
            dialog.binding.titleText.performClick();
            ShadowLooper.idleMainLooper();
            Thread.sleep(800); // the start reaches the task wall before the return
            controller.pause().resume();
            ShadowLooper.idleMainLooper();
            if (i == 0) {
                waitFor(() -> dialog.viewModel.getTaskListEvent().getValue().get(0).getLocalTaskStatus() == 1);
            }
        }
        // Both tasks done: the dialog closes and the watch-ad task is completed and received.
        waitFor(() -> vm.getRewardEvent().getValue() != null);
        assertEquals(Integer.valueOf(10), vm.getRewardEvent().getValue());
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("firefly_task_dialog"));
        assertFalse(dialog.isAdded());
    }
}
