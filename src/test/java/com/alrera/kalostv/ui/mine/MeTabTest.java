package com.alrera.kalostv.ui.mine;

import com.alrera.kalostv.HostInstrumentation;
import static com.alrera.kalostv.ui.profile.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.MyNavHostFragment;
import app.databinding.HistoryTabsBinding;
import app.databinding.ProfileBinding;
import app.ui.common.ThirdLoginViewModel;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.profile.LoginTest;
import com.alrera.kalostv.ui.settings.SettingsTest;
import com.alrera.kalostv.ui.topup.TopupActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import androidx.recyclerview.widget.RecyclerView;
import com.alrera.kalostv.ui.forYou.ForYouFeedTest;
import com.alrera.kalostv.ui.home.HomeTest;
import com.alrera.kalostv.ui.video.VideoHistorySubFragment;
import app.databinding.HistoryItemBinding;
import com.alrera.kalostv.ui.message.MessageCenterFragment;
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.settings.LanguageFragment;
import com.alrera.kalostv.ui.settings.SettingFragment;
import com.alrera.kalostv.ui.video.VideoHistoryFragment;
import com.alrera.kalostv.ui.web.WebViewActivity;
import java.util.HashMap;
import java.util.List;
import mine.MineFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** Job 28: the Me tab's header shows the signed-in user's nickname and wallet from get_user_info. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.changeToken("");
        new SplashViewModel().refreshToken();
        await(() -> !UserManager.getApiToken().isEmpty());
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true); // a returning user: no first-launch picks
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    /** Signs the guest in with a third-party account named Ann (the sign-in stand-ins' answer). */
    public static void signInAsAnn() throws Exception {
        HashMap<String, Object> account = new HashMap<>();
        account.put("email", "ann@example.org");
        account.put("nick_name", "Ann");
        account.put("third_id", "g-ann");
        account.put("photo_url", "");
        // App.onCreate builds its ApiServices for the default host in the background; drop it again.
        ApiServices.clearSparseArray();
        new ThirdLoginViewModel().thirdLogin2(account, 1);
        await(() -> UserManager.INSTANCE.getUser().isThirdLogin() == 1);
    }

    /** MainActivity opened, the Me tab selected and shown. */
    public static MineFragment openMeTab(MainActivity main) throws Exception {
        // The start's notification question (HomeFragment asks a second after the home shows) comes first: the system's
        // permission page it starts drops a tap still pending then.
        await(() -> org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission() != null);
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        MainContainerFragment container = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof MainContainerFragment) container = (MainContainerFragment) f;
        }
        MainContainerFragment tabs = container;
        ((HistoryTabsBinding) MainContainerFragment.bindingOf(tabs)).tabLayout.getTabAt(4).select();
        MineFragment[] mine = {null};
        await(() -> {
            for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
                if (f instanceof MineFragment && f.isResumed()) mine[0] = (MineFragment) f;
            }
            return mine[0] != null;
        });
        return mine[0];
    }

    @Test
    public void headerShowsNicknameAndWalletFromTheServer() throws Exception {
        signInAsAnn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileBinding header = openMeTab(main).getBinding();
        await(() -> "Ann".equals(header.versionText.getText().toString()));
        assertEquals("50", header.titleText.getText().toString()); // the new user's bonus (catalogue new_user)
        assertEquals(main.getString(R.string.uid) + UserManager.INSTANCE.getUser().getId(), header.rankText.getText().toString());
    }

    /** A guest's Me tab reads in plain words: the name line, the first-login bonus with its value, the rows. */
    @Test
    public void guestsMeTabReadsInPlainWords() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment me = openMeTab(main);
        await(() -> "Guest".equals(me.getBinding().versionText.getText().toString()));
        await(() -> HomeTest.texts(me.requireView()).containsAll(
                List.of("Get 30 bonus when you first log in", "Settings", "Feedback", "Inbox", "Language", "Watch history")));
    }

    /** Jobs 16 and 28: the Me tab lists the series watched; its History entry opens the history, each row with the time watched. */
    @Test
    public void meTabListsWatchedSeriesAndItsHistoryShowsTheTimeWatched() throws Exception {
        ForYouFeedTest.await(() -> ApiServices.getInstance().uploadViewTime(101, 101001, 42, "player", 0, 0, 0));
        ForYouFeedTest.await(() -> ApiServices.getInstance().uploadViewTime(103, 103002, 3725, "player", 0, 0, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment me = openMeTab(main);
        RecyclerView recent = me.requireView().findViewById(R.id.rv_history);
        await(() -> HomeTest.texts(recent).size() == 2);
        assertEquals(List.of("Midnight Detective", "The Heir Returns"), HomeTest.texts(recent)); // newest first
        HomeTest.tapShown(me.getBinding().actionSix.getRoot()); // Watch history
        VideoHistorySubFragment history = HomeTest.waitForPage(main, VideoHistorySubFragment.class, f -> f.getAdapter().getData().size() == 2);
        await(() -> HomeTest.texts(history.requireView()).containsAll(List.of("1:02:05", "0:42")));
    }

    /** The Me tab's entry, the tab scrolled (a swipe) so that the entry shows in the middle, above the tab bar. */
    static android.view.View entry(MainActivity main, java.util.function.Function<ProfileBinding, app.databinding.CardInfoBinding> which) throws Exception {
        ProfileBinding b = openMeTab(main).getBinding();
        android.view.View row = LoginTest.visible(which.apply(b).getRoot());
        android.graphics.Rect r = new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight());
        b.scrollView.offsetDescendantRectToMyCoords(row, r);
        b.scrollView.scrollTo(0, r.top - (b.scrollView.getHeight() - row.getHeight()) / 2);
        return row;
    }

    /** Each of the six entries, touched at its middle, opens its own page. */
    @Test
    @SuppressWarnings("unchecked")
    public void eachEntryOpensItsOwnPageByATouch() throws Exception {
        app.util2.Throttle.lastCallTimes.clear(); // call times of an earlier test's clock
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<java.util.function.Function<ProfileBinding, app.databinding.CardInfoBinding>> entries = List.of(
                b -> b.actionSix, b -> b.actionFour, b -> b.actionFive, b -> b.actionOne, b -> b.actionThree, b -> b.actionTwo);
        List<Class<?>> pages = List.of(VideoHistoryFragment.class, MessageCenterFragment.class, LanguageFragment.class,
                SettingFragment.class, ExchangeCodeActivity.class, WebViewActivity.class);
        for (int i = 0; i < entries.size(); i++) {
            HomeTest.tapShown(entry(main, entries.get(i)));
            if (android.app.Activity.class.isAssignableFrom(pages.get(i))) {
                SettingsTest.nextStarted(pages.get(i));
            } else {
                assertNotNull(pages.get(i).getSimpleName(), HomeTest.waitForPage(main, (Class<Fragment>) pages.get(i), f -> f.isResumed()));
                main.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }

    /** Me > Watch history by touch: Edit (its Cancel leaves edit mode), a row and its box, select all, Delete; then its search. */
    @Test
    public void watchHistoryEditsSelectsDeletesAndSearchesByTouch() throws Exception {
        ForYouFeedTest.await(() -> ApiServices.getInstance().uploadViewTime(101, 101001, 42, "player", 0, 0, 0));
        ForYouFeedTest.await(() -> ApiServices.getInstance().uploadViewTime(103, 103002, 3725, "player", 0, 0, 0));
        app.util2.Throttle.lastCallTimes.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTest.tapShown(entry(main, b -> b.actionSix));
        VideoHistorySubFragment list = HomeTest.waitForPage(main, VideoHistorySubFragment.class, f -> f.getAdapter().getData().size() == 2);
        HistoryItemBinding b = VideoHistoryFragment.getBinding7((VideoHistoryFragment) list.getParentFragment());
        HomeTest.tapShown(b.moreImage); // Edit: its header (Cancel, Select all) covers the toolbar
        await(() -> b.contentLayout.isShown());
        HomeTest.tapShown(b.thumbImage); // Cancel
        await(() -> !b.contentLayout.isShown());
        app.util2.Throttle.lastCallTimes.clear(); // a second Edit within 2 s is dropped
        HomeTest.tapShown(b.moreImage);
        await(() -> b.contentLayout.isShown() && b.footerLayout.getTranslationY() == 0); // the delete bar slid up
        RecyclerView rows = ((app.databinding.RefreshRecyclerBinding) list.getBinding()).recyclerView;
        app.databinding.ItemVideoHistoryNewBindingBase row = androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(0).itemView);
        await(() -> row.checkBox.isShown() && row.checkBox.getWidth() > 0);
        // the row reads apart: cover, name, episode, time, and its box at the end
        HomeTest.apart(row.coverImage, row.timeText, row.titleText, row.descText, row.checkBox);
        HomeTest.tapShown(row.getRoot()); // a tap on the row selects it: "Delete" "(1)"
        await(() -> row.checkBox.isChecked() && List.of("Delete", "(1)").equals(HomeTest.texts(b.footerLayout)));
        HomeTest.touch(row.checkBox); // a tap on its box takes it back
        await(() -> !row.checkBox.isChecked() && List.of("Delete").equals(HomeTest.texts(b.footerLayout)));
        HomeTest.tapShown(b.selectCheckBox); // Select all
        await(() -> List.of("Delete", "(2)").equals(HomeTest.texts(b.footerLayout))); // the bar reads once
        HomeTest.tapShown(b.footerLayout); // Delete (2), then confirm
        await(() -> main.getSupportFragmentManager().findFragmentByTag("deleteAll") != null);
        ((app.clickable.AlertDialog) main.getSupportFragmentManager().findFragmentByTag("deleteAll")).binding.quaternaryText.performClick();
        await(() -> list.getAdapter().getData().isEmpty() && !b.contentLayout.isShown());
        assertTrue(ForYouFeedTest.await(() -> ApiServices.getInstance().getVideoHistory(1, 100, 0)).isEmpty());
        HomeTest.tapShown(b.authorText); // Search
        assertNotNull(HomeTest.waitForPage(main, SearchFragment.class, f -> true));
    }

    /** The header's "Top up", as shown, opens the top-up page. */
    @Test
    public void topUpEntryOpensTheTopUpPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment me = openMeTab(main);
        LoginTest.visible(LoginTest.labelled(me.requireView(), main.getString(R.string.top_up_titile))).performClick();
        SettingsTest.nextStarted(TopupActivity.class);
    }

    @Test
    public void vipFromARedeemCodeShowsTheBadgeAndItsExpiryInsteadOfTheOffer() throws Exception {
        com.alrera.kalostv.ui.forYou.ForYouFeedTest.await(() -> ApiServices.getInstance().redeemCode("KALOS7")); // 7 VIP days
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileBinding header = openMeTab(main).getBinding();
        await(() -> header.badgeImage.getVisibility() == android.view.View.VISIBLE);
        String expires = main.getString(R.string.expires, app.util2.DateUtils2.formatDate(System.currentTimeMillis() + 7 * 86_400_000L));
        await(() -> com.alrera.kalostv.ui.profile.LoginTest.labelled(header.getSubscribeContainer(), expires) != null);
    }
}
