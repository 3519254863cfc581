package com.alrera.kalostv.ui.video;

import static com.alrera.kalostv.ui.video.VideoPlayerTest.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.strategy.AdChain;
import ad.strategy.AdStrategy2;
import ad.strategy.FailurePolicy;
import ad.strategy.MaxRewardedStrategy;
import ad.strategy.RewardedAdStrategy;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.databinding.SwitchItemBinding;
import app.video.ui.EpisodeBottomSheet;
import app.video.ui.VideoRechargePopup;
import com.alrera.kalostv.App;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.topup.TopupActivity;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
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

/** Unlocking episodes in the player through its paywall (series 101: 3 free episodes, 30 coins each; a guest has 50 bonus). */
@RunWith(RobolectricTestRunner.class)
public class UnlockEpisodeTest {
    private StubServer server;
    private String token;
    private ActivityController<VideoPlayerActivity> player;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        com.alrera.kalostv.HostInstrumentation.useServer(server.baseUrl());
        dropStaleObservers(app.ads.UnlockAdManager.INSTANCE.getUnlockResultEvent());
        String[] answer = new String[1];
        ApiServices.getInstance().guestLogin().subscribe(t -> answer[0] = t, e -> answer[0] = "");
        waitFor(() -> answer[0] != null);
        SplashViewModel.saveToken(answer[0]);
        token = JsonParser.parseString(answer[0]).getAsJsonObject().get("token").getAsString();
        ApiServices.clearSparseArray();
    }

    @After
    public void tearDown() throws Exception {
        com.android.billingclient.api.BillingClient.store = com.android.billingclient.api.PlayStore.UNPAID;
        com.alrera.kalostv.ui.topup.TopupActivityTest.forgetStorePrices();
        if (player != null) {
            player.pause().stop().destroy(); // its observers of the app-wide ad reward event go with it
        }
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /**
     * Earlier tests' screens are never destroyed and stay resumed in this JVM, so their observers of an
     * app-wide event (the rewards page's, for the ad reward) would take it before this test's player.
     */
    public static void dropStaleObservers(androidx.lifecycle.LiveData<?> event) throws Exception {
        java.lang.reflect.Field observers = androidx.lifecycle.LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        java.util.List<androidx.lifecycle.Observer> stale = new java.util.ArrayList<>();
        for (Object entry : (Iterable<?>) observers.get(event)) {
            stale.add((androidx.lifecycle.Observer) ((java.util.Map.Entry<?, ?>) entry).getKey());
        }
        for (androidx.lifecycle.Observer o : stale) {
            ((androidx.lifecycle.LiveData) event).removeObserver(o);
        }
    }

    /** As VideoPlayerTest.waitFor, with room for a cold first start on a loaded machine. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The player opened as DeepLinkRouter opens it (as VideoPlayerTest.open), closed after the test. */
    private VideoPlayerActivity open(int videoId, int episodeId) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity.class)
                .putExtra("video_id", videoId).putExtra("episodes_id", episodeId);
        player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        return player.get();
    }

    private static EpisodeRechargePopupWindow paywall(VideoPlayerActivity a) throws InterruptedException {
        waitFor(() -> a.getRechargePopupWindow() != null);
        return a.getRechargePopupWindow();
    }

    /** A finger's tap at the middle of a control the wall shows, with a size and a word or picture (after the wall's layout pass). */
    private static void tap(android.view.View control) throws InterruptedException {
        com.alrera.kalostv.ui.home.HomeTest.tapShown(control);
    }

    /** The unlock bar's "Top up" (a Layer over its word takes the finger) opens the top-up page. */
    @Test
    public void topUpEntryOpensTheTopUpPage() throws Exception {
        VideoPlayerActivity a = open(101, 101004);
        app.databinding.PaymentDialogBinding wall = paywall(a).getBinding();
        android.view.View word = wall.getRoot().findViewById(com.alrera.kalostv.R.id.topUpText);
        assertEquals("Top up", ((android.widget.TextView) word).getText().toString());
        tap(word);
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) != null && !TopupActivity.class.getName().equals(next.getComponent().getClassName())) { }
        assertEquals(TopupActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void coinsUnlockALockedEpisodeAndItPlays() throws Exception {
        VideoPlayerActivity a = open(101, 101004);
        tap(paywall(a).getBinding().unlockBar.originText);
        waitFor(() -> playing(a) != null);
        assertEquals(server.baseUrl() + "/media/101004.m3u8", playing(a));
        assertEquals(20, UserManager.INSTANCE.getUser().getBonus());
    }

    @Test
    public void tooFewCoinsAreRefusedAndLeadToTopUp() throws Exception {
        Object[] spent = new Object[1];
        ApiServices.getInstance().buyEpisodes(101, 101004).subscribe(b -> spent[0] = b, e -> spent[0] = e);
        waitFor(() -> spent[0] != null);
        VideoPlayerActivity a = open(101, 101005);
        tap(paywall(a).getBinding().unlockBar.originText);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(TopupActivity.class.getName()));
        assertEquals(TopupActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(null, playing(a));
    }

    /** Test only: a paid store; the 500-coin gear (+100 bonus) is bought and the app's wallet refreshed. */
    private void buyCoins() throws Exception {
        server.setPlay((product, purchaseToken) -> "tok-batch".equals(purchaseToken));
        String order = JsonParser.parseString(post("recharge_template_create_order", "recharge_gear_id=2&recharge_template_id=1"))
                .getAsJsonObject().getAsJsonObject("data").get("order_id").getAsString();
        post("google_pay_check_order", "product_id=kalostv_coins_500&purchase_token=tok-batch&order_id=" + order);
        Object[] user = new Object[1];
        ApiServices.getInstance().getUserInfo().subscribe(u -> { UserManager.change(u, false); user[0] = u; }, e -> user[0] = e);
        waitFor(() -> user[0] != null);
    }

    private String post(String route, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("token=" + token + "&" + form).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return StubServer.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** More sheet -> batch-unlock row -> first step (episodes 4-8, 10% off: 135); the unlocked ones play. */
    @Test
    public void batchUnlockFromTheMoreSheet() throws Exception {
        buyCoins();
        VideoPlayerActivity a = open(101, 101001);
        waitFor(() -> playing(a) != null && a.getViewModel().getCurrentEpisode() != null && a.getViewModel().getBatchUnlockData().getValue() != null);
        VideoPlayerActivity.getBinding(a).coverImage.performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("episode_more") != null);
        EpisodeBottomSheet sheet = (EpisodeBottomSheet) a.getSupportFragmentManager().findFragmentByTag("episode_more");
        waitFor(() -> sheet.requireView().getWidth() > 0);
        com.alrera.kalostv.ui.home.HomeTest.tappable(sheet.requireView(), "Batch unlock").performClick();
        VideoRechargePopup popup = (VideoRechargePopup) a.getPopupWindow();
        waitFor(() -> popup.getBinding().unlockList.getChildCount() == 3);
        assertEquals(3, popup.getBinding().unlockList.getChildCount()); // the server's steps: 5, 10 and all the rest
        assertEquals("Unlock from episode 4", popup.getBinding().cancelButton.getText().toString());
        // each step row takes its own tap: the last (the other 9 episodes, 30% off) shows its price, then the first again
        com.alrera.kalostv.ui.home.HomeTest.tapShown(popup.getBinding().unlockList.getChildAt(2));
        assertTrue(popup.getBinding().messageView.getText().toString(), popup.getBinding().messageView.getText().toString().startsWith("Price 189 Coins"));
        com.alrera.kalostv.ui.home.HomeTest.tapShown(popup.getBinding().unlockList.getChildAt(0));
        assertTrue(popup.getBinding().messageView.getText().toString(), popup.getBinding().messageView.getText().toString().startsWith("Price 135 Coins"));
        int wallet = UserManager.INSTANCE.getUser().getCoins() + UserManager.INSTANCE.getUser().getBonus();
        com.alrera.kalostv.ui.home.HomeTest.tapShown(popup.getBinding().confirmButton);
        waitFor(() -> a.getViewModel().getViewPagerData().get(7).isBuy() == 1);
        assertEquals(wallet - 135, UserManager.INSTANCE.getUser().getCoins() + UserManager.INSTANCE.getUser().getBonus());
        assertEquals(0, a.getViewModel().getViewPagerData().get(8).isBuy());
        VideoPlayerActivity.getBinding(a).pager.setCurrentItem(7, false);
        waitFor(() -> (server.baseUrl() + "/media/101008.m3u8").equals(playing(a)));
        assertEquals(server.baseUrl() + "/media/101008.m3u8", playing(a));
    }

    /** The more sheet's other rows: its switch says what it does; the feedback row opens this episode's feedback page; the batch-unlock popup closes with its "x". */
    @Test
    public void theMoreSheetsRowsShowTheirWords() throws Exception {
        VideoPlayerActivity a = open(101, 101001);
        waitFor(() -> playing(a) != null && a.getViewModel().getCurrentEpisode() != null && a.getViewModel().getBatchUnlockData().getValue() != null);
        VideoPlayerActivity.getBinding(a).coverImage.performClick();
        EpisodeBottomSheet sheet = (EpisodeBottomSheet) com.alrera.kalostv.ui.home.HomeTest.dialog(a.getSupportFragmentManager(), "episode_more");
        com.alrera.kalostv.ui.home.HomeTest.tappable(sheet.requireView(), "Auto-unlock next episode");
        com.alrera.kalostv.ui.home.HomeTest.tappable(sheet.requireView(), "Batch unlock").performClick();
        VideoRechargePopup popup = (VideoRechargePopup) a.getPopupWindow();
        waitFor(() -> popup.getBinding().unlockList.getChildCount() == 3);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(popup.getBinding().closeIcon);
        waitFor(() -> !popup.isShowing());
        assertTrue(!popup.isShowing());

        VideoPlayerActivity.getBinding(a).coverImage.performClick();
        EpisodeBottomSheet again = (EpisodeBottomSheet) com.alrera.kalostv.ui.home.HomeTest.dialog(a.getSupportFragmentManager(), "episode_more");
        com.alrera.kalostv.ui.home.HomeTest.tappable(again.requireView(), "Feedback").performClick();
        android.content.Intent page = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.alrera.kalostv.ui.web.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").startsWith(server.baseUrl() + "/feedback_video?videoId=101&episodeId=101001"));
    }

    /** Series 101 named "Love & War #2": the more sheet's Feedback row, on its episode 4 unlocked with coins, gives the page the whole title in its query. */
    @Test
    public void feedbackPageGetsATitleWithAmpersandAndHash() throws Exception {
        com.google.gson.JsonObject catalogue = JsonParser.parseString(java.nio.file.Files.readString(java.nio.file.Paths.get("stubs/server/catalogue.json"))).getAsJsonObject();
        catalogue.getAsJsonArray("series").get(0).getAsJsonObject().addProperty("name", "Love & War #2");
        java.nio.file.Path file = java.nio.file.Files.createTempFile("catalogue", ".json");
        java.nio.file.Files.writeString(file, catalogue.toString());
        server.stop();
        server = new StubServer(file);
        server.start(0);
        com.alrera.kalostv.HostInstrumentation.useServer(server.baseUrl());
        SplashViewModel.saveToken(com.alrera.kalostv.ui.forYou.ForYouFeedTest.await(() -> ApiServices.getInstance().guestLogin()));
        ApiServices.clearSparseArray();

        VideoPlayerActivity a = open(101, 101004);
        tap(paywall(a).getBinding().unlockBar.originText);
        waitFor(() -> playing(a) != null);
        tap(VideoPlayerActivity.getBinding(a).coverImage);
        EpisodeBottomSheet sheet = (EpisodeBottomSheet) com.alrera.kalostv.ui.home.HomeTest.dialog(a.getSupportFragmentManager(), "episode_more");
        tap(com.alrera.kalostv.ui.home.HomeTest.tappable(sheet.requireView(), "Feedback"));
        android.content.Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals("Episode 4 - Love & War #2", android.net.Uri.parse(page.getStringExtra("url")).getQueryParameter("title"));
    }

    /** The more sheet's auto-unlock switch (auto_buy_video): the next locked episode is bought on the way and plays, no paywall. */
    @Test
    public void autoUnlockBuysTheNextLockedEpisode() throws Exception {
        VideoPlayerActivity a = open(101, 101003);
        waitFor(() -> playing(a) != null && a.getViewModel().getCurrentEpisode() != null); // the page is selected too
        VideoPlayerActivity.getBinding(a).coverImage.performClick();
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("episode_more") != null);
        EpisodeBottomSheet sheet = (EpisodeBottomSheet) a.getSupportFragmentManager().findFragmentByTag("episode_more");
        android.widget.Switch toggle = ((SwitchItemBinding) sheet.binding).toggleSwitch;
        if (toggle.isChecked()) { // shown on by default, while a guest's account has it off
            toggle.performClick();
            waitFor(() -> Boolean.FALSE.equals(a.getViewModel().getAutoUnlockNext().getValue()));
        }
        toggle.performClick();
        waitFor(() -> Boolean.TRUE.equals(a.getViewModel().getAutoUnlockNext().getValue()));
        VideoPlayerActivity.getBinding(a).pager.setCurrentItem(3, false);
        waitFor(() -> (server.baseUrl() + "/media/101004.m3u8").equals(playing(a)));
        assertEquals(server.baseUrl() + "/media/101004.m3u8", playing(a));
        assertEquals(null, a.getRechargePopupWindow());
    }

    /**
     * The paywall's ad button, twice, with the ad stand-ins filling (kalostv.ads.fill): each rewarded ad is shown and
     * rewards, unlock_episodes counts them and the 2nd opens the episode.
     */
    @Test
    public void rewardedAdsUnlockTheEpisode() throws Exception {
        System.setProperty("kalostv.ads.fill", "true");
        try {
            // The AdMob group's start (StartupRunnable, MainActivity.toggleAppFlag): AdMob's init sets up the ad strategies.
            App app = (App) RuntimeEnvironment.getApplication();
            app.initMobileAds(false, null);
            ShadowLooper.idleMainLooper();
            // ...as AdStrategy2.init builds them on a fresh start (earlier tests in this JVM leave theirs: failures counted, AppLovin first).
            AdStrategy2.INSTANCE.setRouter(new AdChain(app, new RewardedAdStrategy(), new MaxRewardedStrategy(), new FailurePolicy()));
            VideoPlayerActivity a = open(101, 101004);
            tap(paywall(a).getBinding().rewardLayout);
            waitFor(() -> a.getViewModel().isAdUnlocking());
            waitFor(() -> !a.getViewModel().isAdUnlocking());
            assertEquals(null, playing(a));
            tap(paywall(a).getBinding().rewardLayout);
            waitFor(() -> (server.baseUrl() + "/media/101004.m3u8").equals(playing(a)));
            assertEquals(server.baseUrl() + "/media/101004.m3u8", playing(a));
        } finally {
            System.clearProperty("kalostv.ads.fill");
        }
    }

    /**
     * The wall's first ad request finds no fill (AdMob twice, then AppLovin); once ads fill, the wall shown again asks
     * AppLovin first, and its ad button's rewarded ads open the episode.
     */
    @Test
    public void rewardedAdsUnlockOnceAdsFillAfterANoFill() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        app.initMobileAds(false, null);
        ShadowLooper.idleMainLooper();
        AdStrategy2.INSTANCE.setRouter(new AdChain(app, new RewardedAdStrategy(), new MaxRewardedStrategy(), new FailurePolicy()));
        // ...and, as on a fresh start, no AppLovin ad cached by earlier tests in this JVM
        java.lang.reflect.Field cached = com.applovin.mediation.ads.MaxRewardedAd.class.getDeclaredField("ready");
        cached.setAccessible(true);
        cached.set(com.applovin.mediation.ads.MaxRewardedAd.getInstance("YOUR_MAX_AD_UNIT_ID", app), false);
        VideoPlayerActivity a = open(101, 101004);
        waitFor(() -> AdStrategy2.INSTANCE.getRouter().getLoadState() == ad.strategy.AdLoadState.Failed); // AdMob twice, then AppLovin: no fill
        tap(paywall(a).getBinding().rewardLayout);
        assertEquals("Ad is loading", toastText());
        System.setProperty("kalostv.ads.fill", "true");
        try {
            player.pause().stop().destroy(); // the user leaves the player and comes back to the episode
            VideoPlayerActivity b = open(101, 101004);
            tap(paywall(b).getBinding().rewardLayout);
            waitFor(() -> b.getViewModel().isAdUnlocking());
            waitFor(() -> !b.getViewModel().isAdUnlocking());
            tap(paywall(b).getBinding().rewardLayout);
            waitFor(() -> (server.baseUrl() + "/media/101004.m3u8").equals(playing(b)));
            assertEquals(server.baseUrl() + "/media/101004.m3u8", playing(b));
        } finally {
            System.clearProperty("kalostv.ads.fill");
        }
    }

    /** The paywall lists the server's coin gears (100, 500, 1000 coins) after its VIP gears, and the coin button the price. */
    @Test
    public void paywallListsTheServersGears() throws Exception {
        VideoPlayerActivity a = open(102, 102004);
        app.databinding.PaymentDialogBinding wall = paywall(a).getBinding();
        waitFor(() -> gearsBound(wall));
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(wall.getRvGears(), texts);
        wall.getRvGears().scrollBy(0, 10_000); // the list ends above the wall's controls: the rest is under its end
        waitFor(() -> true);
        collectTexts(wall.getRvGears(), texts);
        assertEquals(java.util.List.of("Weekly VIP", "Monthly VIP", "100", "500", "1.0K"),
                texts.stream().filter(java.util.Set.of("Weekly VIP", "Monthly VIP", "100", "500", "1.0K")::contains).distinct().toList());
        assertEquals("25 Coins", wall.unlockBar.originText.getText().toString());
    }

    /** The wall's episode price, coin balance, bonus and free-episodes count, and a VIP gear's name and price, each in its own place. */
    @Test
    public void paywallReadsWithoutOverlap() throws Exception {
        VideoPlayerActivity a = open(101, 101004);
        app.databinding.PaymentDialogBinding wall = paywall(a).getBinding();
        waitFor(() -> row(wall.getRvGears(), "Weekly VIP") != null && wall.tvPrice.getWidth() > 0);
        assertEquals("30", wall.tvPrice.getText().toString());
        com.alrera.kalostv.ui.home.HomeTest.apart(wall.tvPrice, wall.tvCoins, wall.tvBonus, wall.unlockBar.freeCountText);
        android.view.View vip = row(wall.getRvGears(), "Weekly VIP");
        com.alrera.kalostv.ui.home.HomeTest.apart(vip.findViewById(com.alrera.kalostv.R.id.titleText), vip.findViewById(com.alrera.kalostv.R.id.amountText));
        com.alrera.kalostv.ui.home.HomeTest.apart(wall.getRvGears(), wall.payLayout, wall.rewardLayout, wall.unlockBar.originText); // the gear list ends above the controls
    }

    /**
     * Signed in (a guest who paid is asked to bind an account), with a store that prices every product and pays when
     * [pays]; the server takes the purchases that store made. Earlier tests' screens stay resumed in this JVM: their
     * purchase observers (the main screen checks any purchase) are dropped.
     */
    private void store(boolean pays) throws Exception {
        com.alrera.kalostv.ui.mine.MeTabTest.signInAsAnn();
        com.alrera.kalostv.ui.topup.TopupActivityTest.TestStore store = new com.alrera.kalostv.ui.topup.TopupActivityTest.TestStore(pays);
        com.android.billingclient.api.BillingClient.store = store;
        server.setPlay((product, purchaseToken) -> store.tokens.contains(purchaseToken));
        dropStaleObservers(((App) RuntimeEnvironment.getApplication()).getBillingDataSource().getPurchasesLiveData());
    }

    /** The wall of a locked episode once the store has priced its gears; the gear row that shows [text] is tapped. */
    private VideoPlayerActivity tapGear(String text) throws Exception {
        VideoPlayerActivity a = open(101, 101004);
        app.databinding.PaymentDialogBinding wall = paywall(a).getBinding();
        waitFor(() -> gearsBound(wall) && a.getViewModel().getSubscribeGears().getValue().get(0).isGoogleInit().get()
                && a.getViewModel().getChargeProducts().getValue().get(0).isGoogleInit().get());
        android.view.View gear = gearInView(wall.getRvGears(), text);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(gear); // a finger at the gear's middle
        return a;
    }

    /** The wall's gear list has its gears and shows its first rows. */
    private static boolean gearsBound(app.databinding.PaymentDialogBinding wall) {
        return wall.getGridAdapter() != null && !wall.getGridAdapter().getData().isEmpty() && wall.getRvGears().getChildCount() > 0;
    }

    /** The gear row that shows [text], once the user has scrolled the list until all of it shows. */
    private static android.view.View gearInView(androidx.recyclerview.widget.RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            android.view.View gear = row(list, text);
            int below = gear == null ? list.getHeight() / 2 : bottom(gear) - bottom(list);
            if (below <= 0) return gear;
            list.scrollBy(0, below);
            waitFor(() -> true);
        }
        return row(list, text);
    }

    private static int bottom(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1] + v.getHeight();
    }

    /** Coin gear "100", paid: 100 coins are credited and 30 of the wallet (bonus first) buy the episode, which plays. */
    @Test
    public void paidCoinGearCreditsCoinsAndTheEpisodePlays() throws Exception {
        store(true);
        VideoPlayerActivity a = tapGear("100");
        waitFor(() -> (server.baseUrl() + "/media/101004.m3u8").equals(playing(a)));
        assertEquals(server.baseUrl() + "/media/101004.m3u8", playing(a));
        assertEquals(100, UserManager.INSTANCE.getUser().getCoins());
        assertEquals(20, UserManager.INSTANCE.getUser().getBonus());
    }

    /** VIP gear "Weekly VIP", paid: the user is VIP and the episode plays. */
    @Test
    public void paidVipGearMakesTheUserVipAndTheEpisodePlays() throws Exception {
        store(true);
        VideoPlayerActivity a = tapGear("Weekly VIP");
        waitFor(() -> (server.baseUrl() + "/media/101004.m3u8").equals(playing(a)));
        assertEquals(server.baseUrl() + "/media/101004.m3u8", playing(a));
        assertEquals(1, UserManager.INSTANCE.getUser().isSub());
    }

    /** The stand-in's refusal to pay is said; nothing is credited and the episode stays locked. */
    @Test
    public void unpaidGearIsRefusedWithAMessage() throws Exception {
        store(false);
        VideoPlayerActivity a = tapGear("100");
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null && "Payment failed, please try again".equals(toastText()));
        assertEquals("Payment failed, please try again", toastText());
        assertEquals(0, UserManager.INSTANCE.getUser().getCoins());
        assertEquals(null, playing(a));
    }

    private static String toastText() {
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()
                .findViewById(com.alrera.kalostv.R.id.toast_text)).getText().toString();
    }

    /** The innermost list row (a RecyclerView's child) that shows the text. */
    private static android.view.View row(android.view.View v, String text) {
        if (!(v instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup g = (android.view.ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) {
            android.view.View found = row(g.getChildAt(i), text);
            if (found != null) return found;
        }
        java.util.List<String> texts = new java.util.ArrayList<>();
        collectTexts(v, texts);
        return v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && texts.contains(text) ? v : null;
    }

    private static void collectTexts(android.view.View v, java.util.List<String> out) {
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectTexts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Without ad fill the paywall's ad button says the ad is loading (no silent tap). */
    @Test
    public void adUnlockWithoutAnAdSaysSo() throws Exception {
        VideoPlayerActivity a = open(101, 101004);
        tap(paywall(a).getBinding().rewardLayout);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertEquals("Ad is loading", ((android.widget.TextView) toast.getView().findViewById(com.alrera.kalostv.R.id.toast_text)).getText().toString());
        assertEquals(null, playing(a));
    }
}
