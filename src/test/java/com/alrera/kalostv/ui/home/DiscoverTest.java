package com.alrera.kalostv.ui.home;

import static com.alrera.kalostv.ui.home.HomeTest.await;
import static com.alrera.kalostv.ui.home.HomeTest.openHome;
import static com.alrera.kalostv.ui.home.HomeTest.waitFor;
import static com.alrera.kalostv.ui.home.HomeTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ItemHomeHotVideoBindingBase;
import app.databinding.ListRefreshBinding;
import app.databinding.MainPageBinding;
import app.home.CategoriesFragment;
import app.home.HomeFragment;
import app.video.ui.HotVideoAdapter;
import app.video.ui.RankingFragment;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.HotVideoBean;
import com.alrera.kalostv.pojo.RankTab;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

/** The home's Categories and Rankings tabs: videos of the chosen tag page by page, and the ranked lists. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The catalogue plus ten more "Revenge" series, so that tag fills more than one page of ten.
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray series = catalogue.getAsJsonArray("series");
        for (int i = 1; i <= 10; i++) {
            JsonObject s = series.get(0).getAsJsonObject().deepCopy();
            s.addProperty("id", 200 + i);
            s.addProperty("name", "Revenge Part " + i);
            series.add(s);
        }
        Path file = Files.createTempFile("catalogue", ".json");
        Files.write(file, catalogue.toString().getBytes(StandardCharsets.UTF_8));
        server = new StubServer(file);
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

    /** The home with its tab of that name clicked. */
    private static MainActivity openHomeTab(String name) throws Exception {
        MainActivity main = openHome();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        TabLayout tabs = ((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).tabLayout;
        waitFor(() -> tabs.getTabCount() == 4);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTextSelect);
            if (name.contentEquals(label.getText())) HomeTest.touch(tabs.getTabAt(i).view);
        }
        return main;
    }

    private static List<String> names(CategoriesFragment page) {
        List<String> out = new ArrayList<>();
        for (Object o : page.getDiscoverAdapter().getData()) {
            if (o instanceof DiscoverBean) out.add(((DiscoverBean) o).getBookName());
        }
        return out;
    }

    @Test
    public void categoriesListTheChosenTagsVideosPageByPage() throws Exception {
        MainActivity main = openHomeTab("Categories");
        CategoriesFragment page = waitForPage(main, CategoriesFragment.class, f -> true);
        TabLayout[] tagTabs = new TabLayout[1];
        waitFor(() -> {
            for (TabLayout t : page.getTabLayouts()) if ("tag_id".equals(t.getTag()) && t.getTabCount() > 1) tagTabs[0] = t;
            return tagTabs[0] != null;
        });
        // The filters read apart: each row's options (filter_tab_group), one row under another.
        List<View> rows = new ArrayList<>();
        for (TabLayout t : page.getTabLayouts()) rows.add(t);
        HomeTest.apart(rows.toArray(new View[0]));
        // The tag row starts on All, its first tab: the list is not filtered by a tag nobody chose.
        TabLayout.Tab firstTag = tagTabs[0].getTabAt(0);
        assertEquals("All", ((TextView) firstTag.getCustomView()).getText().toString());
        assertTrue(firstTag.isSelected());
        // A finger on the CEO tag, then on the Revenge tag.
        for (String tag : List.of("CEO", "Revenge")) {
            for (int i = 0; i < tagTabs[0].getTabCount(); i++) {
                TextView label = (TextView) tagTabs[0].getTabAt(i).getCustomView();
                if (tag.contentEquals(label.getText())) HomeTest.touch(tagTabs[0].getTabAt(i).view);
            }
            if (tag.equals("CEO")) waitFor(() -> !names(page).isEmpty() && !names(page).contains("Dragon Gate"));
        }
        waitFor(() -> names(page).size() == 10 && names(page).contains("Dragon Gate"));
        assertEquals(10, names(page).size());

        page.getDiscoverAdapter().getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> names(page).size() == 12);
        List<String> all = names(page);
        assertEquals(12, all.size());
        assertTrue(all.toString(), all.containsAll(List.of("The Heir Returns", "Dragon Gate", "Revenge Part 1", "Revenge Part 10")));

        // The list is drawn: after layout the filters header is followed by category cards (item type 1).
        RecyclerView list = ((ListRefreshBinding) DataBindingUtil.getBinding(page.requireView())).recyclerView;
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(1, list.getChildViewHolder(list.getChildAt(1)).getItemViewType());
        // A finger on the first card (the list moved up to show it whole) opens the player on its series.
        int at = list.getChildAdapterPosition(list.getChildAt(1));
        View cardView = HomeTest.rowAtTop(list, at);
        DiscoverBean card = (DiscoverBean) page.getDiscoverAdapter().getItem(at - page.getDiscoverAdapter().getHeaderLayoutCount());
        // The card (item_categories) reads apart: its cover, its name, its tags, and each tag beside the others.
        app.databinding.ItemCategoriesBindingBase drawn = DataBindingUtil.getBinding(cardView);
        HomeTest.apart(drawn.bookCover, drawn.subtitle, drawn.contentLayout);
        List<View> tags = new ArrayList<>();
        for (int i = 0; i < drawn.contentLayout.getChildCount(); i++) {
            if (drawn.contentLayout.getChildAt(i) instanceof TextView) tags.add(drawn.contentLayout.getChildAt(i));
        }
        HomeTest.apart(tags.toArray(new View[0]));
        HomeTest.touch(cardView);
        android.content.Intent[] player = new android.content.Intent[1];
        waitFor(() -> (player[0] = SearchTest.playerStarted(main)) != null);
        assertEquals(card.getId(), player[0].getIntExtra("video_id", 0));
    }

    /** Scrolled past the filters, the bar shows the chosen filters; a tap on it pins the filters there, its collapse puts them back. */
    @Test
    public void theFilterBarPinsTheFiltersAndItsCollapsePutsThemBack() throws Exception {
        CategoriesFragment page = waitForPage(openHomeTab("Categories"), CategoriesFragment.class, f -> names(f).size() == 10);
        ListRefreshBinding b = DataBindingUtil.getBinding(page.requireView());
        for (int i = 0; i < 5 && b.contentLayout.getVisibility() != View.VISIBLE; i++) {
            b.recyclerView.scrollBy(0, 150);
            waitFor(() -> true);
        }
        HomeTest.tapShown(b.titleText);
        assertTrue(b.contentLayout == page.getFilterContainer().getParent());
        HomeTest.apart(b.contentLayout, b.iconImage);
        HomeTest.tapShown(b.iconImage);
        assertTrue(b.contentLayout != page.getFilterContainer().getParent());
        assertEquals(View.VISIBLE, b.titleText.getVisibility());
        // The bar (fragment_categories) reads apart from the list under it.
        HomeTest.apart(b.contentLayout, b.recyclerView);
    }

    @Test
    public void rankingsShowTheMostWatchedFirst() throws Exception {
        await(() -> ApiServices.getInstance().getEpisodesContent(105, 105001, 1));
        RankingFragment page = waitForPage(openHomeTab("Rankings"), RankingFragment.class,
                f -> f.getTabAdapter() != null && !f.getTabAdapter().getCategories().get(0).getRankVideos().isEmpty());
        List<RankTab> tabs = page.getTabAdapter().getCategories();
        assertEquals("Most Watched", tabs.get(0).getTitle());
        assertEquals("Most Saved", tabs.get(1).getTitle());
        List<HotVideoBean> watched = tabs.get(0).getRankVideos();
        assertEquals("Dragon Gate", watched.get(0).getName());
        assertEquals(16, watched.size());

        // Drawn: the tab shows its title, the first row (item_home_hot_video) its rank icon, series name and tags.
        TabLayout tabLayout = RankingFragment.getFragmentBinding(page).tabLayout;
        assertEquals("Most Watched", ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTextSelect)).getText().toString());
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> (rows[0] = rankRows(page.requireView())) != null && rows[0].getChildCount() > 0);
        ItemHomeHotVideoBindingBase first = DataBindingUtil.getBinding(rows[0].getChildAt(0));
        assertEquals(View.VISIBLE, first.playIcon.getVisibility());
        assertEquals("Dragon Gate", first.statView.getText().toString());
        assertTrue(HomeTest.texts(first.infoLayout).containsAll(List.of("Revenge", "Fantasy")));
        // The tabs over the pages (fragment_home_rankings); a finger on "Most Saved" turns to its list.
        HomeTest.apart(tabLayout, RankingFragment.getFragmentBinding(page).viewPager);
        HomeTest.touch(tabLayout.getTabAt(1).view);
        assertEquals(1, RankingFragment.getFragmentBinding(page).viewPager.getCurrentItem());
    }

    /**
     * Each ranking pulled down to refresh (the first, then the second), a tap on the second's top row plays that series
     * from the second ranking (its recommend id), as its list shows it.
     */
    @Test
    public void afterBothRankingsRefreshARowOfTheSecondPlaysFromIt() throws Exception {
        MainActivity main = openHomeTab("Rankings");
        RankingFragment page = waitForPage(main, RankingFragment.class, f -> f.getTabAdapter() != null
                && !f.getTabAdapter().getCategories().get(0).getRankVideos().isEmpty()
                && !f.getTabAdapter().getCategories().get(1).getRankVideos().isEmpty());
        RankTab saved = page.getTabAdapter().getCategories().get(1);
        androidx.viewpager2.widget.ViewPager2 pager = RankingFragment.getFragmentBinding(page).viewPager;
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        RecyclerView[] rows = new RecyclerView[1];
        for (int at = 0; at < 2; at++) {
            int tab = at;
            HomeTest.touch(RankingFragment.getFragmentBinding(page).tabLayout.getTabAt(tab).view);
            waitFor(() -> pager.getScrollState() == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
                    && pages.findViewHolderForAdapterPosition(tab) != null
                    && (rows[0] = pages.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.recyclerView)).getChildCount() > 0
                    && rows[0].getAdapter() instanceof HotVideoAdapter);
            RecyclerView.ViewHolder before = pages.findViewHolderForAdapterPosition(tab);
            pullDown(rows[0]);
            // the page drawn anew with the refreshed list
            waitFor(() -> pages.findViewHolderForAdapterPosition(tab) != null && pages.findViewHolderForAdapterPosition(tab) != before
                    && ((RecyclerView) pages.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.recyclerView)).getChildCount() > 0);
            assertTrue("page " + tab + " refreshed", pages.findViewHolderForAdapterPosition(tab) != before);
        }
        waitFor(() -> pager.getScrollState() == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
                && (rows[0] = pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView)).getChildCount() > 0
                && rows[0].getAdapter() instanceof HotVideoAdapter);
        HomeTest.touch(((ItemHomeHotVideoBindingBase) DataBindingUtil.getBinding(rows[0].getChildAt(0))).coverImage); // its cover
        android.content.Intent[] player = new android.content.Intent[1];
        waitFor(() -> (player[0] = SearchTest.playerStarted(main)) != null);
        assertEquals(((HotVideoBean) ((HotVideoAdapter) rows[0].getAdapter()).getData().get(0)).getVideoId(), player[0].getIntExtra("video_id", 0));
        assertEquals(saved.getRecommendId(), player[0].getIntExtra("recommend_id", 0));
    }

    /** A finger pulling the list v down from its top, past the refresh header, then lifted. */
    private static void pullDown(View v) throws InterruptedException {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float x = xy[0] + v.getWidth() / 2f, y = xy[1] + 10;
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 21 * 16, android.view.MotionEvent.ACTION_UP, x, y + 400, 0));
        waitFor(() -> true);
    }

    /** The shown list of ranked rows under v. */
    private static RecyclerView rankRows(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof HotVideoAdapter && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = rankRows(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
