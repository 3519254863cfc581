package com.alrera.kalostv.ui.topup;

import static com.alrera.kalostv.ui.topup.ExchangeCodeActivityTest.await;
import static org.junit.Assert.assertEquals;

import app.databinding.LottieStatusBinding;
import app.subscribe.SubscribeFragment;
import app.subscribe.SubscribeViewModel2;
import app.util2.SpUtils;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.ui.forYou.ForYouFeedTest;
import org.robolectric.shadows.ShadowLooper;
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
        forgetLogInDialog();
    }

    /** The log-in dialog after paying shows once a day (earlier tests' payments may have shown it). */
    private static void forgetLogInDialog() {
        app.util2.SpUtils2.getInstance().putString("show_bind_dialog_time", "");
        app.util2.SpUtils2.getInstance().putString("sub_show_bind_dialog_time", "");
    }

    @After
    public void tearDown() throws Exception {
        BillingClient.store = PlayStore.UNPAID;
        forgetLogInDialog();
        app.util2.SubscriptionCache.INSTANCE.setSubscribeBean(null); // the gears (and held goods) of this test's server
        SpUtils.getInstance("").putString2("prefer_cache_user_experiment_config", "");
        app.update.AdSessionState.userExperiment = null;
        features.FeatureRegistry.cache = null;
        TopupActivityTest.forgetStorePrices();
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /** Opens the page, waits for the store's price of the selected gear and taps "subscribe now". */
    private static SubscribeActivity subscribe() throws Exception {
        SubscribeActivity activity = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        SubscribeViewModel2 vm = activity.getActivityScopeViewModel(SubscribeViewModel2.class);
        await(() -> vm.getCurrentGearLive().getValue() != null && vm.getCurrentGearLive().getValue().isGoogleInit().get());
        SubscribeFragment fragment = (SubscribeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(((LottieStatusBinding) fragment.getBinding()).subscribeBtn);
        await(() -> vm.getCurrentGearLive().getValue().getOrderId() != null);
        return activity;
    }

    private static int isSubAfterReopen() throws Exception {
        UserManager.INSTANCE.getUser().setSub(-1);
        Robolectric.buildActivity(TopupActivity.class).setup();
        await(() -> UserManager.INSTANCE.getUser().isSub() >= 0);
        return UserManager.INSTANCE.getUser().isSub();
    }

    /** The activity of that class that from started (the app starts others beside it), opened. */
    public static <T extends android.app.Activity> T started(android.app.Activity from, Class<T> page) throws Exception {
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && page.getName().equals(i.getComponent().getClassName())) {
                return Robolectric.buildActivity(page, i).setup().get();
            }
        }
        throw new AssertionError(page.getSimpleName() + " was not started");
    }

    /** The Me tab's VIP banner, tapped: the subscribe page it opens. */
    static SubscribeActivity fromMeTab() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
        mine.MineFragment me = ForYouFeedTest.openTab(mine.MineFragment.class);
        android.widget.FrameLayout banner = me.getBinding().getSubscribeContainer();
        await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        return started(me.requireActivity(), SubscribeActivity.class);
    }

    /** Signed in (a guest is asked to bind an account after paying), subscribed from the Me tab's banner. */
    private SubscribeActivity paidFromMeTab(TopupActivityTest.TestStore store) throws Exception {
        com.alrera.kalostv.ui.mine.MeTabTest.signInAsAnn();
        BillingClient.store = store;
        server.setPlay((productId, token) -> store.tokens.contains(token));
        SubscribeActivity page = fromMeTab();
        SubscribeViewModel2 vm = page.getActivityScopeViewModel(SubscribeViewModel2.class);
        await(() -> vm.getCurrentGearLive().getValue() != null && vm.getCurrentGearLive().getValue().isGoogleInit().get());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(((LottieStatusBinding) ((SubscribeFragment) page.getSupportFragmentManager().getFragments().get(0)).getBinding()).subscribeBtn);
        return page;
    }

    /** The order check after the store's purchase (antom_order_verify) passes: the user turns VIP in the app and the page closes. */
    @Test
    public void paidSubscriptionFromTheMeTabEndsWithoutError() throws Exception {
        SubscribeActivity page = paidFromMeTab(new TopupActivityTest.TestStore(true));
        await(page::isFinishing);
        assertEquals(1, UserManager.INSTANCE.getUser().isSub());
    }

    /** Manage (from the subscribe page) lists the running subscription; its cancel action, confirmed, cancels it on the server. */
    @Test
    public void manageListsTheSubscriptionAndCancelsIt() throws Exception {
        SubscribeActivity paid = paidFromMeTab(new TopupActivityTest.TestStore(true));
        await(paid::isFinishing);
        SubscribeActivity page = fromMeTab();
        // "Manage subscription", as the page shows it.
        com.alrera.kalostv.ui.home.HomeTest.tapShown(com.alrera.kalostv.ui.profile.LoginTest.labelled(
                page.getWindow().getDecorView(), page.getString(com.alrera.kalostv.R.string.manage_subscription_button)));
        com.alrera.kalostv.ui.subscribe.SubManageFragment manage = started(page, com.alrera.kalostv.ui.subscribe.SubManageFragment.class);
        androidx.recyclerview.widget.RecyclerView list = ((app.databinding.ListSectionBinding) manage.getBinding()).recyclerView;
        await(() -> list.getChildCount() == 1
                && manage.getString(com.alrera.kalostv.R.string.cancel_subscription).equals(cancelLabel(list).getText().toString()));
        com.alrera.kalostv.ui.home.HomeTest.tapShown(cancelLabel(list));
        await(() -> manage.getSupportFragmentManager().findFragmentByTag("sub_cancel_dialog") != null);
        app.clickable.AlertDialog confirm = (app.clickable.AlertDialog) manage.getSupportFragmentManager().findFragmentByTag("sub_cancel_dialog");
        ((app.databinding.DialogAlertBindingBase) confirm.binding).quaternaryText.performClick();
        int status = 1;
        for (int i = 0; i < 40 && status != 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            status = ForYouFeedTest.await(() -> ApiServices.getInstance().getUserSubscribe()).getSubscribe_info().get(0).getStatus();
        }
        assertEquals(0, status); // cancel_subscribe: the renewal stops
    }

    private static android.widget.TextView cancelLabel(androidx.recyclerview.widget.RecyclerView list) {
        return ((app.databinding.SubscribeInfoBinding) androidx.databinding.DataBindingUtil.getBinding(list.getChildAt(0))).tvVipDays;
    }

    /** The new subscribe page (experiment prefer_new_subscription_page) lists its gears with their plans and prices. */
    @Test
    public void newSubscribePageShowsItsGears() throws Exception {
        // The experiment is the server's (get_experiment_config answers its catalogue's groups), the cache the app's.
        java.lang.reflect.Field catalogue = StubServer.class.getDeclaredField("catalogue");
        catalogue.setAccessible(true);
        ((com.google.gson.JsonObject) catalogue.get(server)).getAsJsonObject("experiments")
                .add("new_subscription_page", com.google.gson.JsonParser.parseString("{\"switch\":1}"));
        SpUtils.getInstance("").putString2("prefer_cache_user_experiment_config", "{\"new_subscription_page\":{\"switch\":1}}");
        features.FeatureRegistry.cache = null;
        BillingClient.store = new TopupActivityTest.TestStore(false);
        SubscribeActivity page = fromMeTab();
        androidx.recyclerview.widget.RecyclerView gears = ((app.databinding.HomeContentBinding)
                ((app.subscribe.SubscribeFragment2) page.getSupportFragmentManager().getFragments().get(0)).getBinding()).midList;
        await(() -> gears.getAdapter().getItemCount() == 2 && gears.getChildCount() > 0
                && ((android.widget.TextView) gears.getChildAt(0).findViewById(com.alrera.kalostv.R.id.gearPrice)).length() > 0);
        assertEquals(page.getString(com.alrera.kalostv.R.string.weekly_vip),
                ((android.widget.TextView) gears.getChildAt(0).findViewById(com.alrera.kalostv.R.id.gearTitle)).getText().toString());
    }

    /** The VIP page as a user sees it (the user's name, the benefits, the coin and bonus lines, Subscribe now) reads apart. */
    @Test
    public void paidSubscriptionGivesVip() throws Exception {
        com.alrera.kalostv.ui.mine.MeTabTest.signInAsAnn(); // a guest who paid is asked to bind an account (sign-in dialog)
        TopupActivityTest.TestStore store = new TopupActivityTest.TestStore(true);
        BillingClient.store = store;
        server.setPlay((productId, token) -> store.tokens.contains(token));
        SubscribeActivity page = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        SubscribeViewModel2 vm = page.getActivityScopeViewModel(SubscribeViewModel2.class);
        await(() -> vm.getCurrentGearLive().getValue() != null && vm.getCurrentGearLive().getValue().isGoogleInit().get());
        app.databinding.ActivitySubscribeBinding vip = (app.databinding.ActivitySubscribeBinding)
                ((SubscribeFragment) page.getSupportFragmentManager().getFragments().get(0)).getBinding();
        com.alrera.kalostv.ui.home.HomeTest.apart(vip.nicknameText, vip.watchAllFreeText, vip.priorityServiceText, vip.membershipInsigniaText,
                vip.getCoinText(), vip.getCoinLabelText(), vip.getBonusText(), vip.checkInExtraText, vip.getDailyBonusText(),
                vip.getBonusLabelText(), vip.getDaysText(), vip.coinPriorityServiceText, vip.coinMembershipInsigniaText, vip.subscribeBtn);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(vip.subscribeBtn);
        await(() -> !store.tokens.isEmpty());
        assertEquals(1, isSubAfterReopen());
    }

    /** A guest who paid is asked to sign in (ThirdLoginDialog): its Google row, as shown, signs them in (third_login). */
    @Test
    public void guestWhoPaidSignsInFromTheGoogleRowOfTheLogInDialog() throws Exception {
        TopupActivityTest.TestStore store = new TopupActivityTest.TestStore(true);
        BillingClient.store = store;
        server.setPlay((productId, token) -> store.tokens.contains(token));
        SubscribeActivity page = subscribe();
        await(() -> page.getSupportFragmentManager().findFragmentByTag("bindDialog") != null);
        android.view.View dialog = ((androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("bindDialog"))
                .getDialog().getWindow().getDecorView();
        com.alrera.kalostv.ui.profile.LoginTest.visible(com.alrera.kalostv.ui.profile.LoginTest.labelled(
                dialog, page.getString(com.alrera.kalostv.R.string.sign_in_with_google))).performClick();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        // Google's account picker answers with the account chosen.
        com.google.android.gms.auth.api.signin.GoogleSignInAccount gina = com.google.android.gms.auth.api.signin.GoogleSignInAccount.zaa(
                "g-77", null, "gina@example.org", "Gina", "Gina", "G", null, 4_000_000_000L, "g-77", new java.util.HashSet<>());
        org.robolectric.Shadows.shadowOf(page).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("googleSignInAccount", gina));
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 1);
        assertEquals("Gina", UserManager.INSTANCE.getUser().getNickname());
    }

    /**
     * A subscription payment the store holds as pending: subscribing to that gear again shows the pending notice; its
     * "Manage in Google Play" opens the store's subscriptions, and back on the page the payment question asks whether
     * it was paid: "Yes, I have paid" checks again and says it is not done yet.
     */
    @Test
    public void aPendingSubscriptionIsManagedInTheStoreThenChecked() throws Exception {
        TopupActivityTest.TestStore store = new TopupActivityTest.TestStore(true);
        store.pending = true;
        BillingClient.store = store;
        server.setPlay(new StubServer.Play() {
            @Override public boolean purchased(String productId, String token) { return false; }
            @Override public boolean pending(String productId, String token) { return store.tokens.contains(token); }
        });
        subscribe();
        await(() -> !store.tokens.isEmpty());
        for (int i = 0; i < 20; i++) { // the store's answer reaches google_subscribe_check
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        app.util2.SubscriptionCache.INSTANCE.setSubscribeBean(null); // a later start: the gears are asked for again

        org.robolectric.android.controller.ActivityController<SubscribeActivity> again = Robolectric.buildActivity(SubscribeActivity.class).setup();
        SubscribeViewModel2 vm = again.get().getActivityScopeViewModel(SubscribeViewModel2.class);
        await(() -> vm.getCurrentGearLive().getValue() != null && vm.getCurrentGearLive().getValue().isGoogleInit().get());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(((LottieStatusBinding) ((SubscribeFragment) again.get().getSupportFragmentManager().getFragments().get(0)).getBinding()).subscribeBtn);
        androidx.fragment.app.DialogFragment notice = com.alrera.kalostv.ui.home.HomeTest.dialog(again.get().getSupportFragmentManager(), "pending_vip_dialog");
        com.alrera.kalostv.ui.home.HomeTest.tappable(notice.getDialog().getWindow().getDecorView(), "Manage in Google Play").performClick();
        android.content.Intent play = org.robolectric.Shadows.shadowOf(again.get()).getNextStartedActivity();
        assertEquals("com.android.vending", play.getPackage());
        await(() -> !notice.isAdded());

        again.pause().resume(); // back from the store
        androidx.fragment.app.DialogFragment paid = com.alrera.kalostv.ui.home.HomeTest.dialog(again.get().getSupportFragmentManager(), "vip_pending_success");
        android.view.View window = paid.getDialog().getWindow().getDecorView();
        assertEquals(java.util.List.of("Have you finished paying?", "Yes, I have paid", "Not yet"), com.alrera.kalostv.ui.home.HomeTest.texts(window));
        com.alrera.kalostv.ui.home.HomeTest.tappable(window, "Yes, I have paid").performClick();
        await(() -> !paid.isAdded() && org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(again.get().getString(com.alrera.kalostv.R.string.payment_not_completed), ((android.widget.TextView)
                org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(com.alrera.kalostv.R.id.toast_text)).getText().toString());
    }

    @Test
    public void unpaidSubscriptionGivesNothing() throws Exception {
        BillingClient.store = new TopupActivityTest.TestStore(false);
        subscribe();
        assertEquals(0, isSubAfterReopen());
    }
}
