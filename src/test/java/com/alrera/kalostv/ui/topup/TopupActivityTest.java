package com.alrera.kalostv.ui.topup;

import static com.alrera.kalostv.ui.topup.ExchangeCodeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.alrera.kalostv.ui.profile.ProfileActivity;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import static org.junit.Assert.assertNull;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.TopupBinding;
import app.util2.SpUtils;
import app.util2.SubscriptionCache;
import com.alrera.kalostv.pojo.ChargeProductBean;
import com.alrera.kalostv.pojo.UserManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** Top-up coins (job 17): the gears priced by the store, an order per tapped gear, coins only for a purchase the store made. */
@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ExchangeCodeActivityTest.startAsGuest();
        // The device has no ad id under Robolectric: the app stores its "EMPTY-AD-" stand-in id.
        await(() -> SpUtils.getInstance("").getString("google_adid") != null);
        ExchangeCodeActivityTest.reachServer();
    }

    /** A device with a real advertising id (a guest may then order without logging in). */
    private static void realAdId() {
        SpUtils.getInstance("").putString2("google_adid", "38400000-8cf0-11bd-b23e-10b96e40000d");
    }

    @After
    public void tearDown() throws Exception {
        BillingClient.store = PlayStore.UNPAID;
        SubscriptionCache.INSTANCE.setSubscribeBean(null); // the gears (and held goods) of this test's server
        app.util2.SpUtils2.getInstance().putString("show_ad_retention_topup", ""); // the retention shows once a day
        app.util2.Throttle.lastCallTimes.clear();
        forgetStorePrices();
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /** Opens the page, waits for its priced gears and taps the first one; returns the page once its order exists. */
    private TopupActivity buyFirstGear() throws Exception {
        TopupActivity activity = tapFirstGear();
        await(() -> activity.getViewModel().getSelectedChargeProduct().getValue().getOrderId() != null);
        return activity;
    }

    private TopupActivity tapFirstGear() throws Exception {
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        RecyclerView list = ((TopupBinding) activity.getBinding()).topList;
        await(() -> list.getChildCount() > 0 && activity.getViewModel().getChargeProductList().getValue() != null
                && activity.getViewModel().getChargeProductList().getValue().get(0).isGoogleInit().get());
        assertEquals(3, activity.getViewModel().getChargeProductList().getValue().size());
        com.alrera.kalostv.ui.home.HomeTest.touch(list.getChildAt(0));
        await(() -> activity.getViewModel().getSelectedChargeProduct().getValue() != null);
        return activity;
    }

    /** The store pays the first gear and the server's check accepts it: the purchase is consumed. */
    private void payFirstGear() throws Exception {
        TestStore store = new TestStore(true);
        BillingClient.store = store;
        server.setPlay((productId, token) -> store.tokens.contains(token));
        realAdId();
        buyFirstGear();
        await(() -> store.consumed.size() == 1);
    }

    private static int coinsAfterReopen() throws Exception {
        UserManager.INSTANCE.getUser().setCoins(-1);
        Robolectric.buildActivity(TopupActivity.class).setup();
        await(() -> UserManager.INSTANCE.getUser().getCoins() >= 0);
        return UserManager.INSTANCE.getUser().getCoins();
    }

    /**
     * The page as a user sees it: a gear's coins, bonus and price each in their own place, and each gear, brought into
     * the list's view, takes a touch at its middle: it becomes the gear selected (to pay).
     */
    @Test
    public void eachGearReadsApartAndTakesItsOwnTouch() throws Exception {
        BillingClient.store = new TestStore(false);
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        RecyclerView list = ((TopupBinding) activity.getBinding()).topList;
        await(() -> list.getChildCount() > 0 && activity.getViewModel().getChargeProductList().getValue() != null
                && activity.getViewModel().getChargeProductList().getValue().get(0).isGoogleInit().get());
        List<ChargeProductBean> gears = activity.getViewModel().getChargeProductList().getValue();
        boolean read = false;
        for (int i = 0; i < gears.size(); i++) {
            int at = i;
            list.scrollToPosition(at);
            com.alrera.kalostv.ui.forYou.ForYouFeedTest.waitFor(() -> // frames run: the list lays the gear out
                    list.findViewHolderForAdapterPosition(at) != null && bound(list.findViewHolderForAdapterPosition(at).itemView));
            android.view.View gear = list.findViewHolderForAdapterPosition(at).itemView;
            app.databinding.ChargeProductBinding g = androidx.databinding.DataBindingUtil.getBinding(gear);
            if (!read && g.countScroll.isShown()) { // the first gear with a bonus: coins, bonus, currency and price
                com.alrera.kalostv.ui.home.HomeTest.apart(g.priceText, g.countScroll, g.discountText, g.oldPriceText);
                read = true;
            }
            com.alrera.kalostv.ui.home.HomeTest.touch(gear);
            assertEquals(gears.get(at).getGoodId(), activity.getViewModel().getSelectedChargeProduct().getValue().getGoodId());
        }
        assertTrue(read);
    }

    /** A gear laid out with its words: its coins, and its bonus count when it has one. */
    private static boolean bound(android.view.View gear) {
        app.databinding.ChargeProductBinding g = androidx.databinding.DataBindingUtil.getBinding(gear);
        return !gear.isLayoutRequested() && g.priceText.getWidth() > 0
                && (g.countScroll.getVisibility() != android.view.View.VISIBLE || g.countScroll.getWidth() > 0);
    }

    @Test
    public void paidPurchaseCreditsTheGearsCoins() throws Exception {
        payFirstGear();
        assertEquals(100, coinsAfterReopen());
    }

    @Test
    public void unpaidFlowCreditsNothing() throws Exception {
        BillingClient.store = new TestStore(false);
        realAdId();
        buyFirstGear();
        assertEquals(0, coinsAfterReopen());
    }

    @Test
    public void purchaseTheServerCannotVerifyCreditsNothing() throws Exception {
        TestStore store = new TestStore(true);
        BillingClient.store = store;
        realAdId();
        buyFirstGear();
        await(() -> !store.tokens.isEmpty());
        assertEquals(0, coinsAfterReopen());
        assertTrue(store.consumed.isEmpty());
    }

    @Test
    public void guestWithoutAdIdLogsInBeforeAnOrder() throws Exception {
        BillingClient.store = new TestStore(true);
        TopupActivity activity = tapFirstGear();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertNull(activity.getViewModel().getSelectedChargeProduct().getValue().getOrderId());
    }

    /** Opens the page and taps its first VIP gear once the store has priced it. */
    private TopupActivity tapFirstVipGear() throws Exception {
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        RecyclerView[] list = {null};
        await(() -> (list[0] = vipList(activity.getWindow().getDecorView(), activity)) != null && list[0].getChildCount() > 0
                && ((com.alrera.kalostv.pojo.SubscribeRechargeGearBean) activity.mSubScribeAdapter.getData().get(0)).isGoogleInit().get());
        list[0].getChildAt(0).performClick();
        return activity;
    }

    private static RecyclerView vipList(android.view.View v, TopupActivity activity) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() == activity.mSubScribeAdapter) return (RecyclerView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = vipList(((android.view.ViewGroup) v).getChildAt(i), activity);
            if (r != null) return r;
        }
        return null;
    }

    /**
     * A VIP payment the store holds as pending: the server lists its gear as held, so the next tap on that gear shows the
     * pending notice (its words, "Manage in Google Play") instead of a new order; the notice's "x" closes it.
     */
    @Test
    public void aPendingVipPaymentShowsItsNoticeWhichCloses() throws Exception {
        TestStore store = new TestStore(true);
        store.pending = true;
        BillingClient.store = store;
        server.setPlay(new StubServer.Play() {
            @Override public boolean purchased(String productId, String token) { return false; }
            @Override public boolean pending(String productId, String token) { return store.tokens.contains(token); }
        });
        realAdId();
        tapFirstVipGear();
        await(() -> !store.tokens.isEmpty());
        for (int i = 0; i < 20; i++) { // the store's answer reaches google_subscribe_check
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        SubscriptionCache.INSTANCE.setSubscribeBean(null); // a later start of the app: the VIP gears are asked for again
        TopupActivity again = tapFirstVipGear();
        androidx.fragment.app.DialogFragment notice = com.alrera.kalostv.ui.home.HomeTest.dialog(again.getSupportFragmentManager(), "pending_vip_dialog");
        android.view.View window = notice.getDialog().getWindow().getDecorView();
        assertTrue(com.alrera.kalostv.ui.home.HomeTest.texts(window).containsAll(java.util.List.of("Payment pending", "Manage in Google Play")));
        assertEquals(1, store.tokens.size()); // no second payment
        android.view.View close = ((app.databinding.VipOrderPendingDialogBinding) ((app.dialog.PendingOrderDialog) notice).binding).getIvClose();
        assertTrue(close.isShown() && close.getWidth() > 0);
        close.performClick();
        await(() -> !notice.isAdded());
    }

    /** The billing data source keeps the store's product details for the process: a test's store prices go with it. */
    public static void forgetStorePrices() throws Exception {
        com.alrera.kalostv.utils.billing.BillingDataSource source =
                com.alrera.kalostv.utils.billing.BillingDataSource.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        java.lang.reflect.Field prices = source.getClass().getDeclaredField("productDetailsMap");
        prices.setAccessible(true);
        ((java.util.Map<?, ?>) prices.get(source)).clear();
        source.getSkuDetailsLiveData().setValue(new ArrayList<>());
    }

    /** Leaving the page with no offer the store can price: the first back shows the rewards (ad/check-in) retention. */
    @Test
    public void firstBackShowsTheRewardsRetention() throws Exception {
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        await(() -> Boolean.TRUE.equals(activity.getViewModel().hasWelfareRetention()));
        activity.onBackPressed();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("top_up_ad_retention_dialog") != null);
        android.view.View dialog = activity.getSupportFragmentManager().findFragmentByTag("top_up_ad_retention_dialog").getView();
        assertEquals(activity.getString(com.alrera.kalostv.R.string.topup_ad_retention_title),
                ((android.widget.TextView) dialog.findViewById(com.alrera.kalostv.R.id.textView6)).getText().toString());
        assertTrue(!activity.isFinishing());
        // Its close "x" leaves the page.
        android.view.View close = ((app.databinding.ButtonItemBinding) ((app.dialog.RetentionTopUpDialog)
                activity.getSupportFragmentManager().findFragmentByTag("top_up_ad_retention_dialog")).binding).arrowView;
        com.alrera.kalostv.ui.home.HomeTest.tapShown(close);
        await(activity::isFinishing);
    }

    /** The server's recharge retention offer, priced by the store: the first back shows the first-recharge offer. */
    @Test
    public void firstBackShowsTheFirstRechargeOffer() throws Exception {
        BillingClient.store = new TestStore(false);
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        await(() -> activity.getViewModel().getRetentionBean() != null
                && activity.getViewModel().getRetentionBean().getRechargeRetention().getRetentionGood().isGoogleInit().get());
        activity.onBackPressed();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("recharge_detainment_dialog") instanceof app.dialog.FirstRechargeRetentionDialog);
        assertEquals("kalostv_coins_1000", activity.getViewModel().getRetentionBean().getRechargeRetention().getRetentionGood().getGoodId());
        // Its close "x" takes the user back to the page.
        app.dialog.FirstRechargeRetentionDialog offer = (app.dialog.FirstRechargeRetentionDialog)
                activity.getSupportFragmentManager().findFragmentByTag("recharge_detainment_dialog");
        await(() -> offer.getView() != null && offer.getView().getWidth() > 0);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(((app.databinding.DialogFirstRechargeRetentionBinding) offer.binding).arrowView);
        await(() -> !offer.isAdded());
        assertTrue(!activity.isFinishing());
    }

    /** After a paid top-up, leaving the page offers the repeat-recharge retention; its close "x" takes the user back to the page. */
    @Test
    public void aRepeatBuyersBackShowsTheRetentionWhichCloses() throws Exception {
        payFirstGear();
        TopupActivity activity = Robolectric.buildActivity(TopupActivity.class).setup().get();
        await(() -> activity.getViewModel().getRetentionBean() != null
                && activity.getViewModel().getRetentionBean().getRechargeRetention().getRetentionGood().isGoogleInit().get());
        activity.onBackPressed();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("recharge_detainment_dialog") instanceof app.dialog.RetentionDialog);
        app.dialog.RetentionDialog offer = (app.dialog.RetentionDialog) activity.getSupportFragmentManager().findFragmentByTag("recharge_detainment_dialog");
        await(() -> offer.getView() != null && offer.getView().getWidth() > 0);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(((app.databinding.DialogRechargeDetainment2BindingBase) offer.binding).imageStar);
        await(() -> !offer.isAdded());
        assertTrue(!activity.isFinishing());
    }

    /** A Play Store that knows every product at 0.99 USD; when paying, each flow buys what it was asked for. */
    public static final class TestStore implements PlayStore {
        static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        final boolean pays;
        boolean pending; // the store takes each payment as pending (purchase state 4)
        public final Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
        final Set<String> consumed = Collections.synchronizedSet(new HashSet<>());
        final List<Purchase> renewing = Collections.synchronizedList(new ArrayList<>()); // the subscriptions it sold

        public TestStore(boolean pays) { this.pays = pays; }

        @Override public List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
            List<ProductDetails> out = new ArrayList<>();
            for (QueryProductDetailsParams.Product p : products) {
                String price = "{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"$0.99\",\"billingPeriod\":\"P1W\"}";
                try {
                    out.add(new ProductDetails("{\"productId\":\"" + p.getProductId() + "\",\"type\":\"" + p.getProductType()
                            + "\",\"oneTimePurchaseOfferDetails\":" + price
                            + ",\"subscriptionOfferDetails\":[{\"offerIdToken\":\"base\",\"pricingPhases\":[" + price + "]}]}"));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        }

        @Override public List<SkuDetails> skuDetails(String type, List<String> skus) { return Collections.emptyList(); }

        @Override public BillingResult launch(BillingFlowParams params, PurchasesUpdatedListener listener) {
            if (!pays) {
                return PlayStore.UNPAID.launch(params, listener);
            }
            String token = "token-" + (tokens.size() + 1);
            try {
                Purchase purchase = new Purchase("{\"orderId\":\"GPA." + token + "\",\"productId\":\"" + params.productIds().get(0)
                        + "\",\"purchaseToken\":\"" + token + "\",\"obfuscatedAccountId\":\"" + params.getObfuscatedAccountId()
                        + "\",\"acknowledged\":false" + (pending ? ",\"purchaseState\":4" : "") + "}", "");
                tokens.add(token);
                if (app.util2.DisplayTextUtils.isSubscribeLink(params.productIds().get(0))) {
                    renewing.add(new Purchase(purchase.getOriginalJson().replace("\"acknowledged\":false", "\"acknowledged\":true,\"autoRenewing\":true"), ""));
                }
                listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            return OK;
        }

        @Override public List<Purchase> purchases(String productType) { return "subs".equals(productType) ? renewing : Collections.emptyList(); }

        @Override public BillingResult consume(String purchaseToken) {
            consumed.add(purchaseToken);
            return OK;
        }

        @Override public BillingResult acknowledge(String purchaseToken) {
            return OK;
        }
    }
}
