package com.alrera.kalostv.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.robolectric.shadows.ShadowLooper;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.FragmentBindingBase;
import app.databinding.FragmentLiteMineBinding;
import app.databinding.ItemVideoHistoryNewBindingBase;
import com.alrera.kalostv.lite.profile.LiteLanguageFragment;
import com.alrera.kalostv.lite.profile.LiteSettingFragment;
import com.alrera.kalostv.lite.profile.LiteVideoHistoryFragment;
import app.databinding.HomeMainBinding;
import app.favorites.LiteLibraryFragment;
import app.history2.MineFragment;
import app.main2.FragmentRegistry;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.lite.main.LiteMainActivity;
import com.alrera.kalostv.lite.main.LiteMainContainerFragment;
import com.alrera.kalostv.pojo.User;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** The lite shell's library and Me tabs (promo user), opened from its tab bar, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class LiteTabsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        app.util2.Throttle.lastCallTimes.clear(); // call times of an earlier test's clock
        UserManager.INSTANCE.getUser().setPromoUser(1);
        SplashViewModel.saveToken(await(() -> ApiServices.getInstance().guestLogin()));
        ApiServices.clearSparseArray();
        // The session holds this test's guest, as the app's start leaves it (UserManager is static: an earlier test's user stays otherwise).
        User guest = await(() -> ApiServices.getInstance().getUserInfo());
        guest.setPromoUser(1);
        UserManager.INSTANCE.setUser(guest);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        UserManager.INSTANCE.getUser().setPromoUser(0);
        app.util2.SpUtils2.instances.clear(); // the store cache is static: a language chosen here must not reach later tests
        HostInstrumentation.attach();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static <T> T await(Supplier<io.reactivex.rxjava3.core.Single<T>> call) throws InterruptedException {
        Object[] answer = new Object[1];
        call.get().subscribe(t -> answer[0] = t, e -> answer[0] = e);
        waitFor(() -> answer[0] != null);
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        @SuppressWarnings("unchecked") T t = (T) answer[0];
        return t;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls, Predicate<T> ok) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && ok.test((T) f)) return (T) f;
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), cls, ok);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    private static <T extends Fragment> T waitForPage(androidx.fragment.app.FragmentActivity main, Class<T> cls, Predicate<T> ok) throws InterruptedException {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = find(main.getSupportFragmentManager(), cls, ok)) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    /** LiteMainActivity's tab of that page touched at its middle; the page once its view is up. */
    private static <T extends Fragment> T openTab(Class<T> page) throws Exception {
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        LiteMainContainerFragment container = waitForPage(main, LiteMainContainerFragment.class, f -> f.getView() != null);
        HomeMainBinding b = (HomeMainBinding) LiteMainContainerFragment.bindingOf(container);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.tabLayout.getTabAt(FragmentRegistry.indexOfFragment(page)).view);
        return waitForPage(main, page, f -> f.getView() != null);
    }

    @Test
    public void libraryTabListsTheShelf() throws Exception {
        await(() -> ApiServices.getInstance().addVideoShelf(101, "test"));
        LiteLibraryFragment library = openTab(LiteLibraryFragment.class);
        waitFor(() -> shown(library).contains(101));
        assertEquals(List.of(101), shown(library));
        RecyclerView list = library.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        app.databinding.ItemMyVideoBindingBase row = androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("The Heir Returns", row.titleView.getText().toString());
    }

    /** The library tab left for the Me tab and opened again lists the shelf anew, ending in one "add" row. */
    @Test
    public void libraryTabOpenedAgainEndsInOneAddRow() throws Exception {
        await(() -> ApiServices.getInstance().addVideoShelf(101, "test"));
        LiteLibraryFragment library = openTab(LiteLibraryFragment.class);
        waitFor(() -> shown(library).contains(101));
        await(() -> ApiServices.getInstance().addVideoShelf(102, "test"));
        HomeMainBinding b = (HomeMainBinding) LiteMainContainerFragment.bindingOf((LiteMainContainerFragment) library.getParentFragment());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.tabLayout.getTabAt(FragmentRegistry.indexOfFragment(MineFragment.class)).view);
        waitFor(() -> !library.isResumed());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.tabLayout.getTabAt(FragmentRegistry.indexOfFragment(LiteLibraryFragment.class)).view);
        waitFor(() -> shown(library).contains(102));
        assertEquals(2, shown(library).size());
        List<?> rows = library.getAdapter().getData();
        assertEquals(3, rows.size()); // the two series and, last, the one "add" row
        assertEquals(2, ((EpisodeFavBean) rows.get(2)).getItemType());
    }

    private static List<Integer> shown(LiteLibraryFragment library) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : library.getAdapter().getData()) {
            EpisodeFavBean b = (EpisodeFavBean) o;
            if (b.getItemType() != 2) ids.add(b.getVideoId());
        }
        return ids;
    }

    @Test
    public void meTabsHistoryListsTheWatchedSeries() throws Exception {
        await(() -> ApiServices.getInstance().getEpisodesContent(101, 101001, 1));
        MineFragment me = openTab(MineFragment.class);
        // the tabs' continue-watching bar and the Me tab's recent history show the last watched series
        HomeMainBinding bar = (HomeMainBinding) LiteMainContainerFragment.bindingOf((LiteMainContainerFragment) me.getParentFragment());
        waitFor(() -> "The Heir Returns".contentEquals(bar.mainBottom.getText()));
        assertEquals("The Heir Returns", bar.mainBottom.getText().toString());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(bar.mainDuration); // the card's "Continue": the lite player at that episode
        android.content.Intent started = org.robolectric.Shadows.shadowOf(me.requireActivity()).getNextStartedActivity();
        assertEquals(com.alrera.kalostv.lite.video.LiteVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("video_id", 0));
        assertEquals(101001, started.getIntExtra("episodes_id", 0));
        RecyclerView recent = ((FragmentLiteMineBinding) androidx.databinding.DataBindingUtil.getBinding(me.requireView())).listView;
        waitFor(() -> recent.findViewHolderForAdapterPosition(0) != null);
        assertEquals("The Heir Returns", ((android.widget.TextView) recent.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        ((FragmentLiteMineBinding) androidx.databinding.DataBindingUtil.getBinding(me.requireView())).favHist.getRoot().performClick();
        LiteVideoHistoryFragment history = waitForPage(me.requireActivity(), LiteVideoHistoryFragment.class, f -> true);
        RecyclerView list = ((FragmentBindingBase) history.getBinding()).recyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        ItemVideoHistoryNewBindingBase row = androidx.databinding.DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("The Heir Returns", row.timeText.getText().toString()); // the row's title line
        // The toolbar's right icon, as shown, is Edit (its left one the back arrow).
        FragmentBindingBase page = (FragmentBindingBase) history.getBinding();
        com.alrera.kalostv.ui.home.HomeTest.tapShown(page.header.badgeView);
        waitFor(() -> Boolean.TRUE.equals(history.getFragmentScopeViewModel(app.history2.VideoHistoryViewModel.class).getEditEnabled().getValue())
                && page.layoutContent.getTranslationY() == 0); // the delete bar slid up
        assertEquals(0f, page.layoutContent.getTranslationY(), 0f);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(row.getRoot()); // the row selected
        waitFor(() -> history.countChecked() == 1);
        assertEquals(1, history.countChecked());
        Thread.sleep(600); // a user's pause: the page drops a reload asked within 500 ms of its last one (fetchHistoryData)
        com.alrera.kalostv.ui.home.HomeTest.tapShown(page.layoutContent); // "Delete" "(1)", then confirm
        com.alrera.kalostv.ui.library.LibraryEditTest.confirm(history, "deleteAll");
        waitFor(() -> history.getAdapter().getData().isEmpty());
        assertTrue(history.getAdapter().getData().isEmpty());
        assertTrue(await(() -> ApiServices.getInstance().getVideoHistory(1, 100, 0)).isEmpty());
    }

    @Test
    public void meTabShowsTheUsersUid() throws Exception {
        User user = await(() -> ApiServices.getInstance().getUserInfo());
        MineFragment me = openTab(MineFragment.class);
        FragmentLiteMineBinding b = (FragmentLiteMineBinding) androidx.databinding.DataBindingUtil.getBinding(me.requireView());
        String uid = me.getString(R.string.uid) + user.getId();
        waitFor(() -> uid.equals(b.tvUid.getText().toString()));
        assertEquals(uid, b.tvUid.getText().toString());
        assertTrue(user.getId() != 0);
    }

    /** The Me tab's language row opens the lite language list; a tap on a language sets it on the server and restarts the app. */
    @Test
    public void languageRowOpensTheLanguagesAndATapSetsOne() throws Exception {
        MineFragment me = openTab(MineFragment.class);
        FragmentLiteMineBinding b = (FragmentLiteMineBinding) androidx.databinding.DataBindingUtil.getBinding(me.requireView());
        b.uidView.getRoot().performClick();
        LiteLanguageFragment languages = waitForPage(me.requireActivity(), LiteLanguageFragment.class, f -> true);
        RecyclerView rows = ((app.databinding.FragmentLanguageBindingBase) languages.getBinding()).recyclerView;
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        List<String> shown = com.alrera.kalostv.ui.home.HomeTest.texts(rows);
        assertTrue(shown.toString(), shown.containsAll(List.of("English", "Bahasa Indonesia")));

        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // Bahasa Indonesia
        waitFor(() -> org.robolectric.Shadows.shadowOf(me.requireActivity()).getNextStartedActivity() != null || me.requireActivity().isFinishing());
        assertTrue(me.requireActivity().isFinishing()); // it restarts (ToMainActivity) in the new language
        String token = UserManager.getApiToken();
        waitFor(() -> "id".equals(server.languageOf(token)));
        assertEquals("id", server.languageOf(token)); // the app sends Indonesian as "id"
    }

    /** Each of the Me tab's five entries, touched at its middle, opens its own page. */
    @Test
    public void eachEntryOpensItsOwnPageByATouch() throws Exception {
        app.util2.Throttle.lastCallTimes.clear(); // call times of an earlier test's clock
        List<java.util.function.Function<FragmentLiteMineBinding, app.databinding.CardInfoBinding>> entries = List.of(
                b -> b.favHist, b -> b.im, b -> b.ads2, b -> b.uidView, b -> b.dividerView);
        List<Class<?>> pages = List.of(LiteVideoHistoryFragment.class, com.alrera.kalostv.ui.profile.ExchangeCodeActivity.class,
                com.alrera.kalostv.ui.web.WebViewActivity.class, LiteLanguageFragment.class, LiteSettingFragment.class);
        for (int i = 0; i < entries.size(); i++) {
            MineFragment me = openTab(MineFragment.class);
            com.alrera.kalostv.ui.home.HomeTest.tapShown(entries.get(i).apply((FragmentLiteMineBinding) androidx.databinding.DataBindingUtil.getBinding(me.requireView())).getRoot());
            if (android.app.Activity.class.isAssignableFrom(pages.get(i))) {
                com.alrera.kalostv.ui.settings.SettingsTest.nextStarted(pages.get(i));
            } else {
                @SuppressWarnings("unchecked") Class<Fragment> page = (Class<Fragment>) pages.get(i);
                assertTrue(page.getSimpleName(), waitForPage(me.requireActivity(), page, f -> f.isResumed()) != null);
            }
        }
    }

    @Test
    public void settingsOpenFromTheMeTab() throws Exception {
        MineFragment me = openTab(MineFragment.class);
        ((FragmentLiteMineBinding) androidx.databinding.DataBindingUtil.getBinding(me.requireView())).dividerView.getRoot().performClick();
        LiteSettingFragment settings = waitForPage(me.requireActivity(), LiteSettingFragment.class, f -> true);
        RecyclerView rows = ((app.databinding.ChannelListBinding) LiteSettingFragment.bindingOf(settings)).recyclerView;
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        app.databinding.SettingItemBinding row = androidx.databinding.DataBindingUtil.getBinding(rows.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(me.getString(R.string.about_us_privacy_policy), row.subtitle.getText().toString()); // the row's title line
    }
}
