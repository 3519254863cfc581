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

import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.welfare.WelfareCenterFragment;
import com.alrera.kalostv.ui.welfare.WelfareCenterTest;

import java.util.List;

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

/** The home-screen check-in widget: placing it tells the server (home_sign), removing it too (cancel_home_sign); its tap opens the Rewards tab. */
@RunWith(RobolectricTestRunner.class)
public class CheckInWidgetTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        WelfareCenterTest.guest();
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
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

    private static boolean rewardsShown(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof WelfareCenterFragment && f.isResumed() || rewardsShown(f.getChildFragmentManager().getFragments())) {
                return true;
            }
        }
        return false;
    }

    /** The widget's tap, broadcast to the provider as onUpdate wires it, opens MainActivity on the Rewards tab. */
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
        waitFor(() -> rewardsShown(host.getChildFragmentManager().getFragments()));
    }
}
