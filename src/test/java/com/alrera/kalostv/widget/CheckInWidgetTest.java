package com.alrera.kalostv.widget;

import static com.alrera.kalostv.ui.welfare.WelfareCenterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;

import app.databinding.HistoryTabsBinding;
import app.main.MainTabs;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;
import com.alrera.kalostv.ui.welfare.WelfareCenterTest;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** The home-screen check-in widget: placing it tells the server (home_sign); its tap opens the Rewards tab. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        ApiHosts.setHost(server.baseUrl());
        ApiServices.clearSparseArray();
        WelfareCenterTest.guest();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    @Test
    public void placingAndRemovingTheWidgetReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CheckInWidgetProvider provider = new CheckInWidgetProvider();
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        waitFor(() -> server.homeSignOf(UserManager.getApiToken()));
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        waitFor(() -> !server.homeSignOf(UserManager.getApiToken()));
    }

    @Test
    public void tapOpensTheRewardsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(CheckInWidgetProvider.class, R.layout.widget_checkin);
        widgets.getViewFor(id).findViewById(R.id.ll_check_in_widget).performClick();
        ShadowLooper.idleMainLooper();
        Intent click = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.alrera.kalostv.ACTION_CHECKIN_CLICK".equals(i.getAction())) click = i;
        }
        assertNotNull("the widget's tap is broadcast to its provider", click);
        new CheckInWidgetProvider().onReceive(app, click);

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        MyNavHostFragment host = (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        AtomicReference<MainContainerFragment> container = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof MainContainerFragment) container.set((MainContainerFragment) f);
            }
            return container.get() != null && ((HistoryTabsBinding) MainContainerFragment.bindingOf(container.get())).tabLayout
                    .getSelectedTabPosition() == MainTabs.tabIndexOf(WelfareCenterFragment.class);
        });
    }
}
