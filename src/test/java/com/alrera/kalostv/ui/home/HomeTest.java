package com.alrera.kalostv.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.LayoutNx3BindingBase;
import app.databinding.AbstractHomeSectionBinding;
import app.databinding.ItemLimitedTimeFreeSubBindingBase;
import app.databinding.ItemLimitedTimeOffSubBindingBase;
import app.databinding.DiscoverItemCardBinding;
import app.databinding.DiscoverListItemBinding;
import app.databinding.DiscoverSectionBinding;
import app.databinding.HistoryTabsBinding;
import app.databinding.HomeSectionBinding;
import app.databinding.ItemBindingBase;
import app.databinding.MainPageBinding;
import app.databinding.RefreshListBinding;
import app.databinding.StaggerRankBinding;
import app.home.HomeFragment;
import app.home.HomeTabFragment;
import app.main.MainTabs;
import app.video.ui.RankingFragment;
import app.util2.SpUtils2;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HomeBlankBean;
import com.alrera.kalostv.pojo.HomeSection;
import com.alrera.kalostv.pojo.MultiItemEntity;
import com.alrera.kalostv.pojo.SectionTitleBean;
import com.alrera.kalostv.pojo.StaggerRankVideos;
import com.alrera.kalostv.ui.discover.LimitedTimeFreeSubFragment;
import com.alrera.kalostv.ui.discover.LimitedTimeOffSubFragment;
import com.alrera.kalostv.ui.discover.RecommendFragment;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** The home tab as a guest sees it in MainActivity: its tabs, sections and ranking strip from stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        SplashViewModel.saveToken(await(() -> ApiServices.getInstance().guestLogin()));
        ApiServices.clearSparseArray();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static <T> T await(Supplier<io.reactivex.rxjava3.core.Single<T>> call) throws InterruptedException {
        Object[] answer = new Object[1];
        call.get().subscribe(t -> answer[0] = t, e -> answer[0] = e);
        waitFor(() -> answer[0] != null);
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        @SuppressWarnings("unchecked") T t = (T) answer[0];
        return t;
    }

    /** The first fragment under fm (at any depth) of that class with a view that passes the check. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls, Predicate<T> ok) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && ok.test((T) f)) return (T) f;
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), cls, ok);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    public static <T extends Fragment> T waitForPage(androidx.fragment.app.FragmentActivity main, Class<T> cls, Predicate<T> ok) throws InterruptedException {
        Object[] found = new Object[1];
        waitFor(() -> (found[0] = find(main.getSupportFragmentManager(), cls, ok)) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }

    /** MainActivity of a returning user (the first-launch recommendations already seen), its Home tab clicked. */
    static MainActivity openHome() throws Exception {
        SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainContainerFragment container = waitForPage(main, MainContainerFragment.class, f -> true);
        assertNotNull("destroyed " + main.isDestroyed() + " " + tree(main.getSupportFragmentManager()), container);
        HistoryTabsBinding b = (HistoryTabsBinding) MainContainerFragment.bindingOf(container);
        b.tabLayout.getTabAt(MainTabs.indexOf(HomeFragment.class)).view.performClick();
        // The home's notification question (a second after it shows) comes first: the permission page it starts drops a
        // tap still pending then.
        waitFor(() -> org.robolectric.Shadows.shadowOf(main).getLastRequestedPermission() != null);
        return main;
    }

    /** The fragments under fm, nested, for failure messages. */
    static String tree(FragmentManager fm) {
        StringBuilder sb = new StringBuilder("[");
        for (Fragment f : fm.getFragments()) {
            sb.append(f.getClass().getSimpleName()).append(f.getView() == null ? "(no view)" : "");
            if (f.isAdded()) sb.append(tree(f.getChildFragmentManager()));
            sb.append(' ');
        }
        return sb.append(']').toString();
    }

    /**
     * What a user taps to act on the control that shows exactly text under root: the shown TextView (of non-zero
     * size), or its first clickable parent.
     */
    public static View tappable(View root, String text) {
        View v = shownText(root, text);
        assertNotNull("no shown '" + text + "' in " + texts(root), v);
        assertTrue(text + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static View shownText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View t = shownText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** The dialog fragment with that tag in fm once its view is drawn. */
    public static androidx.fragment.app.DialogFragment dialog(FragmentManager fm, String tag) throws InterruptedException {
        Fragment[] f = {null};
        waitFor(() -> (f[0] = fm.findFragmentByTag(tag)) != null && f[0].getView() != null && f[0].getView().getWidth() > 0);
        assertNotNull(tag + " not shown: " + tree(fm), f[0]);
        return (androidx.fragment.app.DialogFragment) f[0];
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void homeShowsItsTabsSectionsAndRankingStrip() throws Exception {
        MainActivity main = openHome();
        HomeTabFragment popular = waitForPage(main, HomeTabFragment.class,
                f -> f.getArguments().getInt("tab_id") == 1 && f.getListAdapter() != null && !f.getListAdapter().getData().isEmpty());
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        List<String> shown = texts(home.getView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Popular", "New", "Rankings", "Categories")));

        List<String> titles = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        int strips = 0;
        for (MultiItemEntity item : popular.getListAdapter().getData()) {
            if (item instanceof SectionTitleBean) titles.add(((SectionTitleBean) item).getTitle());
            if (item instanceof DiscoverBean) videos.add(((DiscoverBean) item).getBookName());
            if (item instanceof StaggerRankVideos) strips++;
        }
        // Section 12 (style 2) shows as title + videos, its leading title swapped for the top blank; section 11, the
        // first plain one, is the stagger block at the end, with the two ranking strips put in at its positions 2 and 4.
        assertTrue(popular.getListAdapter().getData().get(0) instanceof HomeBlankBean);
        assertEquals(List.of("Trending Now"), titles);
        assertEquals(List.of("Contract Bride", "Second Chance Kitchen", "Lost Summer", "The Heir Returns", "Contract Bride", "Dragon Gate"), videos);
        assertEquals(2, strips);

        // The first strip (layout_home_hot_list) is drawn with its title and its three ranked series.
        RecyclerView list = ((RefreshListBinding) DataBindingUtil.getBinding(popular.requireView())).recyclerView;
        int at = 0;
        while (!(popular.getListAdapter().getData().get(at) instanceof StaggerRankVideos)) at++;
        int strip = at;
        list.scrollToPosition(strip);
        waitFor(() -> list.findViewHolderForAdapterPosition(strip) != null);
        StaggerRankBinding drawn = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(strip).itemView);
        assertEquals("Most Watched", drawn.mTitleView.getText().toString());
        assertEquals(3, drawn.mRecyclerView.getAdapter().getItemCount());
        waitFor(() -> drawn.mRecyclerView.getChildCount() == 3);
        DiscoverListItemBinding top = DataBindingUtil.getBinding(drawn.mRecyclerView.getChildAt(0));
        String topName = ((StaggerRankVideos) popular.getListAdapter().getData().get(strip)).getList().get(0).getBookName();
        assertEquals(topName, top.authorView.getText().toString());
        // A tap on a series of the second strip (the card takes it) opens the Rankings tab at its list (Most Saved, the second).
        int next = strip + 1;
        while (!(popular.getListAdapter().getData().get(next) instanceof StaggerRankVideos)) next++;
        int saved = next;
        list.scrollToPosition(saved);
        waitFor(() -> list.findViewHolderForAdapterPosition(saved) != null);
        StaggerRankBinding savedStrip = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(saved).itemView);
        waitFor(() -> savedStrip.mRecyclerView.getChildCount() == 3);
        touch(savedStrip.mRecyclerView.getChildAt(0)); // a finger on its top ranked series
        assertNotNull(waitForPage(main, RankingFragment.class,
                f -> f.getTabAdapter() != null && RankingFragment.getFragmentBinding(f).viewPager.getCurrentItem() == 1));

        // The New tab's limited-time-off section (style 13, layout_limited_time_off) shows its title, countdown and series.
        TabLayout tabs = ((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).tabLayout;
        touch(tabs.getTabAt(1).view);
        HomeTabFragment fresh = waitForPage(main, HomeTabFragment.class,
                f -> f.getArguments().getInt("tab_id") == 2 && f.getListAdapter() != null && !f.getListAdapter().getData().isEmpty());
        assertTrue(fresh.getListAdapter().getData().get(0) instanceof HomeSection);
        RecyclerView freshList = ((RefreshListBinding) DataBindingUtil.getBinding(fresh.requireView())).recyclerView;
        waitFor(() -> freshList.findViewHolderForAdapterPosition(0) != null);
        DiscoverSectionBinding off = DataBindingUtil.getBinding(freshList.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("Limited-Time Deals", off.titleView.getText().toString());
        assertEquals("05", off.timeView.getText().toString()); // 5 h 30 min from the account's creation
        // The countdown ticks on the home row itself: its seconds move.
        String second = off.countView.getText().toString();
        waitFor(() -> !second.equals(off.countView.getText().toString()));
        assertNotEquals(second, off.countView.getText().toString());
        waitFor(() -> off.recyclerView.getChildCount() > 0);
        assertEquals(3, off.recyclerView.getAdapter().getItemCount());
        assertEquals("Contract Bride", ((ItemBindingBase) DataBindingUtil.getBinding(off.recyclerView.getChildAt(0))).title.getText().toString());
        // Its 3-column grid section (style 16, layout_nx_3) after its title row.
        assertEquals(16, fresh.getListAdapter().getData().get(2).getItemType());
        freshList.scrollToPosition(2);
        waitFor(() -> freshList.findViewHolderForAdapterPosition(2) != null);
        LayoutNx3BindingBase grid = DataBindingUtil.getBinding(freshList.findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> grid.gridView.getChildCount() > 0);
        assertEquals(3, grid.gridView.getAdapter().getItemCount());
        assertEquals("The Heir Returns", ((DiscoverItemCardBinding) DataBindingUtil.getBinding(grid.gridView.getChildAt(0))).title.getText().toString());
    }

    /** A finger's tap (down, up) at the middle of v, through the window's views as a screen delivers it. */
    public static void touch(View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** A tap on a control the user sees: it is shown, has a size and a word or a picture, and the finger at its middle reaches it. */
    public static void tapShown(View v) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !(v.isShown() && v.getWidth() > 0) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // frames (layout) run too
        }
        assertTrue("shown " + v.isShown() + " " + v.getWidth() + "x" + v.getHeight(), v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        boolean face = v instanceof android.widget.ImageView ? ((android.widget.ImageView) v).getDrawable() != null : !texts(v).stream().allMatch(String::isEmpty);
        assertTrue("no word or picture on " + v, face);
        touch(v);
    }

    /** The views are shown, sized and read apart: no two of their window rectangles intersect. */
    public static void apart(View... vs) {
        List<android.graphics.Rect> at = new ArrayList<>();
        for (View v : vs) {
            assertTrue(v + " shown with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            android.graphics.Rect r = new android.graphics.Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
            for (android.graphics.Rect o : at) assertTrue(v + " " + r + " over " + o, !android.graphics.Rect.intersects(r, o));
            at.add(r);
        }
    }

    /** The header's search icon and inbox icon, tapped, open the search page and the inbox. */
    @Test
    public void theHeadersSearchAndInboxIconsOpenTheirPages() throws Exception {
        MainActivity main = openHome();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        MainPageBinding b = DataBindingUtil.getBinding(home.requireView());
        tapShown(b.leftIcon);
        assertNotNull(tree(main.getSupportFragmentManager()), waitForPage(main, com.alrera.kalostv.ui.search.SearchFragment.class, f -> true));
        main.getOnBackPressedDispatcher().onBackPressed(); // the home comes back with a new view
        home = waitForPage(main, HomeFragment.class, f -> f.getView().isShown());
        tapShown(((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).coverImage);
        assertNotNull(tree(main.getSupportFragmentManager()), waitForPage(main, com.alrera.kalostv.ui.message.MessageCenterFragment.class, f -> true));
    }

    @Test
    public void aHomeRowsTapOpensThePlayerOnThatSeries() throws Exception {
        MainActivity main = openHome();
        HomeTabFragment popular = waitForPage(main, HomeTabFragment.class,
                f -> f.getArguments().getInt("tab_id") == 1 && f.getListAdapter() != null && !f.getListAdapter().getData().isEmpty());
        RecyclerView list = ((RefreshListBinding) DataBindingUtil.getBinding(popular.requireView())).recyclerView;
        List<MultiItemEntity> rows = popular.getListAdapter().getData();
        // A row of the style-2 section (its first) and the stagger block's last row.
        int first = 0, last = rows.size() - 1;
        while (!(rows.get(first) instanceof DiscoverBean)) first++;
        while (!(rows.get(last) instanceof DiscoverBean)) last--;
        for (int at : new int[] {first, last}) {
            View row = rowAtTop(list, at);
            // The card's cover, name and line read apart (item_discover_left, item_discover_item_new).
            androidx.databinding.ViewDataBinding card = DataBindingUtil.getBinding(row);
            if (card instanceof app.databinding.ItemDiscoverLeftBindingBase) {
                app.databinding.ItemDiscoverLeftBindingBase c = (app.databinding.ItemDiscoverLeftBindingBase) card;
                apart(c.avatarImage, c.titleText, c.subtitleText);
            } else {
                app.databinding.DiscoverTitleBinding c = (app.databinding.DiscoverTitleBinding) card;
                apart(c.imageView, c.titleView, c.subtitleView);
            }
            touch(row);
            android.content.Intent[] player = new android.content.Intent[1];
            waitFor(() -> (player[0] = SearchTest.playerStarted(main)) != null);
            assertNotNull("row " + at, player[0]);
            assertEquals(((DiscoverBean) rows.get(at)).getId(), player[0].getIntExtra("video_id", 0));
        }
    }

    /** The binding of the New tab's row at position at, once drawn at the list's top. */
    static <B extends androidx.databinding.ViewDataBinding> B limitedRow(MainActivity main, int at) throws InterruptedException {
        HomeTabFragment fresh = waitForPage(main, HomeTabFragment.class,
                f -> f.getArguments().getInt("tab_id") == 2 && f.getListAdapter() != null && f.getListAdapter().getData().size() > at);
        RecyclerView list = ((RefreshListBinding) DataBindingUtil.getBinding(fresh.requireView())).recyclerView;
        return DataBindingUtil.getBinding(rowAtTop(list, at));
    }

    /** The row at position at of list, scrolled up to the list's top as a finger would (the list's end may keep it lower). */
    public static View rowAtTop(RecyclerView list, int at) throws InterruptedException {
        list.scrollToPosition(at);
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.scrollBy(0, list.findViewHolderForAdapterPosition(at).itemView.getTop());
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /**
     * A server whose section 22 (New tab, style 13, its deal ending endsIn seconds after the account's creation) gets
     * four more series than the home shows (is_more: its arrow shows), and a limited-time-free copy of it (24, style 14)
     * after the grid; a guest of it opens the home, then the deal section's arrow.
     */
    private MainActivity openDealsPage(long endsIn) throws Exception {
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject deals = null;
        for (JsonElement e : catalogue.getAsJsonArray("sections")) if (e.getAsJsonObject().get("id").getAsInt() == 22) deals = e.getAsJsonObject();
        deals.addProperty("ends_in_seconds", endsIn);
        for (int i = 1; i <= 4; i++) {
            JsonObject s = catalogue.getAsJsonArray("series").get(0).getAsJsonObject().deepCopy();
            s.addProperty("id", 300 + i);
            s.addProperty("name", "Deal " + i);
            catalogue.getAsJsonArray("series").add(s);
            deals.getAsJsonArray("video_ids").add(300 + i);
        }
        JsonObject free = deals.deepCopy();
        free.addProperty("id", 24);
        free.addProperty("style", 14);
        catalogue.getAsJsonArray("sections").add(free);
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = new StubServer(file);
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        SplashViewModel.saveToken(await(() -> ApiServices.getInstance().guestLogin()));
        ApiServices.clearSparseArray();

        MainActivity main = openHome();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        TabLayout tabs = ((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).tabLayout;
        waitFor(() -> tabs.getTabCount() == 4);
        touch(tabs.getTabAt(1).view);
        DiscoverSectionBinding off = limitedRow(main, 0);
        assertEquals(View.VISIBLE, off.iconView.getVisibility());
        touch(off.iconView);
        return main;
    }

    @Test
    public void aLimitedTimeSectionsArrowListsAllItsSeries() throws Exception {
        MainActivity main = openDealsPage(19800);

        // Its sub page (home_recommend_more of section 22) shows the countdown and lists all seven, the first row drawn.
        List<String> all = List.of("Contract Bride", "Dragon Gate", "The Heir Returns", "Deal 1", "Deal 2", "Deal 3", "Deal 4");
        LimitedTimeOffSubFragment offPage = waitForPage(main, LimitedTimeOffSubFragment.class, f -> f.getListAdapter().getData().size() == 7);
        assertNotNull(tree(main.getSupportFragmentManager()), offPage);
        List<String> names = new ArrayList<>();
        for (Object o : offPage.getListAdapter().getData()) names.add(((DiscoverBean) o).getBookName());
        assertEquals(all, names);
        assertEquals("05", ((HomeSectionBinding) DataBindingUtil.getBinding(offPage.requireView())).subtitleText.getText().toString());
        // While the deal runs, its countdown ticks: the seconds move.
        TextView seconds = ((HomeSectionBinding) DataBindingUtil.getBinding(offPage.requireView())).footerText;
        String second = seconds.getText().toString();
        waitFor(() -> !second.equals(seconds.getText().toString()));
        assertNotEquals(second, seconds.getText().toString());
        RecyclerView rows = offPage.getListAdapter().getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("Contract Bride", ((ItemLimitedTimeOffSubBindingBase) DataBindingUtil.getBinding(rows.getChildAt(0))).titleView.getText().toString());

        // Back home (its first tab), the New tab's limited-time-free section's arrow opens its own sub page with the same series.
        main.getOnBackPressedDispatcher().onBackPressed();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> f.getView().isShown());
        touch(((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).tabLayout.getTabAt(1).view);
        AbstractHomeSectionBinding freeRow = limitedRow(main, 3);
        assertEquals(View.VISIBLE, freeRow.arrowIcon.getVisibility());
        touch(freeRow.arrowIcon);
        LimitedTimeFreeSubFragment freePage = waitForPage(main, LimitedTimeFreeSubFragment.class, f -> f.getListAdapter().getData().size() == 7);
        assertNotNull(tree(main.getSupportFragmentManager()), freePage);
        assertEquals("Deal 4", freePage.getListAdapter().getData().get(6).getBookName());
        RecyclerView freeRows = freePage.getListAdapter().getRecyclerView();
        waitFor(() -> freeRows.getChildCount() > 0);
        assertEquals("Contract Bride", ((ItemLimitedTimeFreeSubBindingBase) DataBindingUtil.getBinding(freeRows.getChildAt(0))).subtitle.getText().toString());
    }

    /** A start with the app's notifications off: the prompt shows its words; "Turn on" closes it and opens the app's notification settings. */
    /** A deal that has ended: the first tap on one of its series says so; "Watch anyway" plays that series. */
    @Test
    public void anEndedDealsSeriesSaysTheDealHasEndedThenPlays() throws Exception {
        SpUtils2.getInstance().putBoolean("off_expired", true); // said once per install: an earlier test's tap may have used it
        long end = System.currentTimeMillis() + 40_000; // the deal's end: 40 s after the guest's account is made
        MainActivity main = openDealsPage(40);
        LimitedTimeOffSubFragment offPage = waitForPage(main, LimitedTimeOffSubFragment.class, f -> f.getListAdapter().getData().size() == 7);
        RecyclerView rows = offPage.getListAdapter().getRecyclerView();
        while (System.currentTimeMillis() < end + 1_500) waitFor(() -> System.currentTimeMillis() > end + 1_500);
        waitFor(() -> rows.getChildCount() > 0);
        touch(rows.getChildAt(0));
        androidx.fragment.app.DialogFragment ended = dialog(offPage.getChildFragmentManager(), "off_expired_dialog");
        View window = ended.getDialog().getWindow().getDecorView();
        assertTrue(texts(window).containsAll(List.of(main.getString(R.string.off_expired_message), "Cancel")));
        touch(tappable(window, "Watch anyway"));
        waitFor(() -> !ended.isAdded());
        android.content.Intent play = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(com.alrera.kalostv.ui.video.impl.VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(((DiscoverBean) offPage.getListAdapter().getData().get(0)).getId(), play.getIntExtra("video_id", 0));
    }

    @Test
    public void theStartsNotificationPromptOpensTheNotificationSettings() throws Exception {
        android.app.NotificationManager manager = (android.app.NotificationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        org.robolectric.Shadows.shadowOf(manager).setNotificationsEnabled(false);
        analytics2.AppConfig.isFirstLaunch = true; // statics of an earlier test's start
        flags.MainFlags.popupRequested = false;
        MainActivity main = openHome();
        androidx.fragment.app.DialogFragment prompt = dialog(main.getSupportFragmentManager(), "NotificationDialog");
        View window = prompt.getDialog().getWindow().getDecorView();
        assertTrue(texts(window).containsAll(List.of("Turn on notifications", "Not now")));
        touch(tappable(window, "Turn on"));
        waitFor(() -> !prompt.isAdded());
        assertTrue(!prompt.isAdded());
        List<String> started = new ArrayList<>();
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; ) started.add(i.getAction());
        assertTrue(started.toString(), started.contains(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS));
    }

    @Test
    public void aNewGuestsFirstHomeOpensTheRecommendationsOnce() throws Exception {
        SpUtils2.getInstance().putBoolean("not_start_recommend", false); // SpUtils2 outlives a test
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecommendFragment page = waitForPage(main, RecommendFragment.class, f -> !f.getAdapter().getData().isEmpty());
        assertNotNull(tree(main.getSupportFragmentManager()), page);
        List<String> names = new ArrayList<>();
        for (Object o : page.getAdapter().getData()) names.add(((DiscoverBean) o).getBookName());
        assertEquals(6, names.size());
        assertTrue(names.toString(), names.contains("The Heir Returns"));
        assertTrue(SpUtils2.getInstance().preferences.getBoolean("not_start_recommend", false));
    }
}
