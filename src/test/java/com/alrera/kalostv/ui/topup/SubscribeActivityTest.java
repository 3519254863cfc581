package com.alrera.kalostv.ui.topup;

import static com.alrera.kalostv.ui.topup.ExchangeCodeActivityTest.await;
import static org.junit.Assert.assertEquals;

import app.databinding.LottieStatusBinding;
import app.subscribe.SubscribeFragment;
import app.subscribe.SubscribeViewModel2;
import app.util2.SpUtils;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.subscribe.SubscribeActivity;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** VIP subscription (job 18): the first gear's "subscribe now" orders it; VIP only for a purchase the store made. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ExchangeCodeActivityTest.startAsGuest();
        await(() -> SpUtils.getInstance("").getString("google_adid") != null);
        ExchangeCodeActivityTest.reachServer();
        SpUtils.getInstance("").putString2("google_adid", "38400000-8cf0-11bd-b23e-10b96e40000d");
    }

    @After
    public void tearDown() throws Exception {
        BillingClient.store = PlayStore.UNPAID;
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /** Opens the page, waits for the store's price of the selected gear and taps "subscribe now". */
    private static SubscribeViewModel2 subscribe() throws Exception {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        SubscribeViewModel2 vm = activity.getActivityScopeViewModel(SubscribeViewModel2.class);
        await(() -> vm.getCurrentGearLive().getValue() != null && vm.getCurrentGearLive().getValue().isGoogleInit().get());
        SubscribeFragment fragment = (SubscribeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ((LottieStatusBinding) fragment.getBinding()).subscribeBtn.performClick();
        await(() -> vm.getCurrentGearLive().getValue().getOrderId() != null);
        return vm;
    }

    private static int isSubAfterReopen() throws Exception {
        UserManager.INSTANCE.getUser().setSub(-1);
        Robolectric.buildActivity(TopupActivity.class).setup();
        await(() -> UserManager.INSTANCE.getUser().isSub() >= 0);
        return UserManager.INSTANCE.getUser().isSub();
    }

    @Test
    public void paidSubscriptionGivesVip() throws Exception {
        TopupActivityTest.TestStore store = new TopupActivityTest.TestStore(true);
        BillingClient.store = store;
        server.setPlay((productId, token) -> store.tokens.contains(token));
        subscribe();
        await(() -> !store.tokens.isEmpty());
        assertEquals(1, isSubAfterReopen());
    }

    @Test
    public void unpaidSubscriptionGivesNothing() throws Exception {
        BillingClient.store = new TopupActivityTest.TestStore(false);
        subscribe();
        assertEquals(0, isSubAfterReopen());
    }
}
