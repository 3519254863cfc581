package com.alrera.kalostv.ui.home;

import static com.alrera.kalostv.ui.home.HomeTest.await;
import static com.alrera.kalostv.ui.home.HomeTest.openHome;
import static com.alrera.kalostv.ui.home.HomeTest.waitFor;
import static com.alrera.kalostv.ui.home.HomeTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ItemCommonSubBindingBase;
import app.databinding.MainPageBinding;
import app.databinding.RefreshListBinding;
import app.home.HomeFragment;
import app.home.HomeTabFragment;
import app.video.ui.HotVideoAdapter;
import app.video.ui.RankingFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.DiscoverBean;
import com.alrera.kalostv.pojo.SectionTitleBean;
import com.alrera.kalostv.ui.discover.CommonSubFragment;
import com.alrera.kalostv.ui.forYou.TagSubFragment;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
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
import org.robolectric.Shadows;
import server.StubServer;

/** A home section's "more" list (its arrow, home_recommend_more, paged) and a tag's list (tag_search). */
@RunWith(RobolectricTestRunner.class)
public class MoreListsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The catalogue plus ten more "Revenge" series and a Popular section "Binge" of twelve series.
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/catalogue.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray series = catalogue.getAsJsonArray("series");
        JsonArray binge = new JsonArray();
        for (JsonObject s : List.of(series.get(0).getAsJsonObject(), series.get(1).getAsJsonObject())) binge.add(s.get("id"));
        for (int i = 1; i <= 10; i++) {
            JsonObject s = series.get(0).getAsJsonObject().deepCopy();
            s.addProperty("id", 200 + i);
            s.addProperty("name", "Revenge Part " + i);
            series.add(s);
            binge.add(200 + i);
        }
        JsonObject section = new JsonObject();
        section.addProperty("id", 13);
        section.addProperty("tab_id", 1);
        section.addProperty("name", "Binge");
        section.addProperty("style", 2);
        section.add("video_ids", binge);
        catalogue.getAsJsonArray("sections").add(section);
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

    private static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) if (o instanceof DiscoverBean) out.add(((DiscoverBean) o).getBookName());
        return out;
    }

    @Test
    public void aSectionsArrowOpensAllItsSeriesPageByPage() throws Exception {
        MainActivity main = openHome();
        HomeTabFragment popular = waitForPage(main, HomeTabFragment.class,
                f -> f.getArguments().getInt("tab_id") == 1 && f.getListAdapter() != null && !f.getListAdapter().getData().isEmpty());
        SectionTitleBean[] title = new SectionTitleBean[1];
        waitFor(() -> {
            for (Object o : popular.getListAdapter().getData()) {
                if (o instanceof SectionTitleBean && "Binge".equals(((SectionTitleBean) o).getTitle())) title[0] = (SectionTitleBean) o;
            }
            return title[0] != null;
        });
        assertTrue("the arrow shows: is_more", !title[0].isHideArrow());
        // A tap on the section's title row (its arrow).
        RecyclerView list = ((RefreshListBinding) DataBindingUtil.getBinding(popular.requireView())).recyclerView;
        int at = popular.getListAdapter().getData().indexOf(title[0]);
        list.scrollToPosition(at);
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        HomeTest.touch(list.findViewHolderForAdapterPosition(at).itemView);

        CommonSubFragment more = waitForPage(main, CommonSubFragment.class, f -> f.getAdapter().getData().size() == 9);
        assertEquals(9, more.getAdapter().getData().size());
        more.getAdapter().getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> more.getAdapter().getData().size() == 12);
        List<String> all = names(more.getAdapter().getData());
        assertEquals(all.toString(), 12, all.size());
        assertTrue(all.toString(), all.containsAll(List.of("Revenge Part 1", "Revenge Part 10")));
        // Drawn: the first row (item_common_sub) shows the first series' name.
        RecyclerView rows = more.getAdapter().getRecyclerView();
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(all.get(0), ((ItemCommonSubBindingBase) DataBindingUtil.getBinding(rows.getChildAt(0))).title.getText().toString());
        // A finger on that row plays its series.
        HomeTest.touch(HomeTest.rowAtTop(rows, 0));
        Intent[] player = new Intent[1];
        waitFor(() -> (player[0] = SearchTest.playerStarted(main)) != null);
        assertEquals(((DiscoverBean) more.getAdapter().getData().get(0)).getId(), player[0].getIntExtra("video_id", 0));
    }

    /** The first list under v whose adapter is a cls with data. */
    @SuppressWarnings("unchecked")
    private static <A extends BaseQuickAdapter<?, ?>> A adapter(View v, Class<A> cls) {
        if (v instanceof RecyclerView && cls.isInstance(((RecyclerView) v).getAdapter())
                && !((A) ((RecyclerView) v).getAdapter()).getData().isEmpty()) {
            return (A) ((RecyclerView) v).getAdapter();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                A a = adapter(((ViewGroup) v).getChildAt(i), cls);
                if (a != null) return a;
            }
        }
        return null;
    }

    /** The first shown TextView under v with that text. */
    private static View shown(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = shown(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A ranked row's tag chip opens that tag's page of series; a tap on one of its rows plays that series. */
    @Test
    public void aRankedSeriesTagOpensThatTagsVideosAndARowPlaysIt() throws Exception {
        MainActivity main = openHome();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        TabLayout tabs = ((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).tabLayout;
        waitFor(() -> tabs.getTabCount() == 4);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTextSelect);
            if ("Rankings".contentEquals(label.getText())) HomeTest.touch(tabs.getTabAt(i).view);
        }
        RankingFragment ranking = waitForPage(main, RankingFragment.class, f -> adapter(f.requireView(), HotVideoAdapter.class) != null);
        // A tap on a drawn row's "Revenge" tag.
        RecyclerView rows = adapter(ranking.requireView(), HotVideoAdapter.class).getRecyclerView();
        View[] tag = new View[1];
        androidx.viewpager2.widget.ViewPager2 pager = ((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).viewPager;
        // once the page has slid in: a tap while it slides only stops it
        waitFor(() -> pager.getScrollState() == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE && (tag[0] = shown(rows, "Revenge")) != null);
        HomeTest.touch(tag[0]);

        TagSubFragment page = waitForPage(main, TagSubFragment.class, f -> adapter(f.requireView(), TagSubFragment.TagSubAdapter.class) != null);
        TagSubFragment.TagSubAdapter list = adapter(page.requireView(), TagSubFragment.TagSubAdapter.class);
        // Pages of ten: the drawn list's load-more asks for the second page as its end shows.
        waitFor(() -> list.getData().size() == 10);
        list.getRecyclerView().scrollToPosition(list.getItemCount() - 1);
        waitFor(() -> list.getData().size() == 12);
        List<String> all = names(list.getData());
        assertEquals(all.toString(), 12, all.size());
        assertTrue(all.toString(), all.containsAll(List.of("The Heir Returns", "Dragon Gate", "Revenge Part 1", "Revenge Part 10")));

        // A tap on the first row (its series' name) starts the player on that series, from this tag.
        DiscoverBean first = (DiscoverBean) list.getData().get(0);
        list.getRecyclerView().scrollToPosition(0);
        View[] name = new View[1];
        waitFor(() -> (name[0] = shown(list.getRecyclerView(), first.getBookName())) != null);
        View row = name[0];
        while (!row.isClickable()) row = (View) row.getParent();
        // The row (item_tag_sub) reads apart: its cover, name, description and tags.
        app.databinding.AbstractDiscoverItemBinding drawn = DataBindingUtil.getBinding(row);
        HomeTest.apart(drawn.coverView, drawn.bookNameView, drawn.tagView, drawn.rootLayout);
        HomeTest.touch(row);
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(first.getId(), started.getIntExtra("video_id", 0));
        assertEquals(page.getTagId(), started.getIntExtra("tag_id", -1));
        assertEquals("Revenge", started.getStringExtra("tag_str"));
        assertEquals("rank_tab", started.getStringExtra("recommend_type"));
    }

    /** A tag page opened without its tag asks nothing and leaves no loading dialog up. */
    @Test
    public void withoutATagNoLoadingDialogStaysUp() {
        zenmeRel.ForYouTagViewModel vm = new zenmeRel.ForYouTagViewModel();
        int[] up = new int[1];
        vm.getUC().getShowDialogEvent().observeForever(v -> up[0]++);
        vm.getUC().getDismissDialogEvent().observeForever(v -> up[0]--);
        vm.loadTagVideos();
        assertEquals(0, up[0]);
    }
}
