package com.alrera.kalostv.ui.home;

import static com.alrera.kalostv.ui.home.HomeTest.await;
import static com.alrera.kalostv.ui.home.HomeTest.find;
import static com.alrera.kalostv.ui.home.HomeTest.texts;
import static com.alrera.kalostv.ui.home.HomeTest.waitFor;
import static com.alrera.kalostv.ui.home.HomeTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.FragmentLiteHomeDataBindingBase;
import androidx.databinding.DataBindingUtil;
import app.databinding.LiteSearchBinding;
import app.databinding.MainHomeBinding;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import app.clickable.AlertDialog;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.alrera.kalostv.ui.profile.ExchangeCodeActivity;
import databinding.LiteActivityVideoPlayerBinding;
import org.robolectric.android.controller.ActivityController;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.lite.home.HomeFragment;
import com.alrera.kalostv.lite.home.LiteHomeFragment;
import com.alrera.kalostv.lite.home.LiteSearchFragment;
import com.alrera.kalostv.pojo.SearchBookBean;
import com.alrera.kalostv.lite.main.LiteMainActivity;
import com.alrera.kalostv.lite.splash.LiteSplashActivity;
import com.alrera.kalostv.lite.video.LiteVideoPlayerActivity;
import com.alrera.kalostv.ui.base.PortActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import com.alrera.kalostv.pojo.MultiItemEntity;
import com.alrera.kalostv.pojo.SectionTitleBean;
import com.alrera.kalostv.pojo.UserManager;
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

/** The lite shell's home (promo users): its section tabs, the sections of the first, and its search. */
@RunWith(RobolectricTestRunner.class)
public class LiteHomeTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        UserManager.INSTANCE.getUser().setPromoUser(1);
        SplashViewModel.saveToken(await(() -> ApiServices.getInstance().guestLogin()));
        ApiServices.clearSparseArray();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        UserManager.INSTANCE.getUser().setPromoUser(0);
        HostInstrumentation.attach();
    }

    @Test
    public void liteHomeListsItsSections() throws Exception {
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        LiteHomeFragment popular = waitForPage(main, LiteHomeFragment.class,
                f -> f.mDiscoverAdapter != null && !f.mDiscoverAdapter.getData().isEmpty());
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        List<String> shown = texts(home.requireView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Popular", "New")));
        assertTrue(shown.toString(), !shown.contains("Rankings"));
        List<String> titles = new ArrayList<>();
        for (MultiItemEntity item : popular.mDiscoverAdapter.getData()) {
            if (item instanceof SectionTitleBean) titles.add(((SectionTitleBean) item).getTitle());
        }
        assertTrue(titles.toString(), titles.contains("Trending Now"));
    }

    /** The home's one answer holds all its sections: at the list's end load-more has ended (it asks for no more). */
    @Test
    public void homeListEndsAfterItsSections() throws Exception {
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        LiteHomeFragment popular = waitForPage(main, LiteHomeFragment.class,
                f -> f.mDiscoverAdapter != null && !f.mDiscoverAdapter.getData().isEmpty());
        RecyclerView list = ((FragmentLiteHomeDataBindingBase) DataBindingUtil.getBinding(popular.requireView())).recyclerView;
        list.scrollToPosition(popular.mDiscoverAdapter.getItemCount() - 1);
        waitFor(() -> popular.mDiscoverAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(LoadMoreStatus.End, popular.mDiscoverAdapter.getLoadMoreModule().getLoadMoreStatus());
        assertTrue(texts(list).toString(), texts(list).contains("Dragon Gate")); // the last section's last series shows
    }

    /** The home header's gift-code icon, tapped where it shows, opens the redeem-code page. */
    @Test
    public void giftCodeIconOpensTheRedeemPage() throws Exception {
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        View gift = ((MainHomeBinding) DataBindingUtil.getBinding(home.requireView())).thumbImage;
        waitFor(() -> gift.getWidth() > 0);
        assertTrue(gift.isShown() && gift.getWidth() > 0 && ((android.widget.ImageView) gift).getDrawable() != null);
        HomeTest.touch(gift);
        nextStarted(ExchangeCodeActivity.class);
    }

    /** The next activity of that class the app starts (others, such as a permission request, are passed), waited for (bounded). */
    static Intent nextStarted(Class<?> cls) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(cls.getName()));
        assertEquals(cls.getName(), next[0] == null || next[0].getComponent() == null ? null : next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * A promo user's start from the launcher: the server keeps the account's promo flag (a promoter's link
     * was attributed to it), this device remembers the user as promo, and the process decides its shell anew.
     */
    static LiteMainActivity launchAsPromoUser() throws Exception {
        await(() -> ApiServices.getInstance().webLinkAttribution("", "", "", "kalostv://kalostv_main?link_id=9&promoter=1", "", null));
        UserManager.INSTANCE.setSelectedOriginOrLite(false);
        app.util2.SpUtils2.getInstance().putString("google_adid", "38400000-8cf0-11bd-b23e-10b96e40000d");
        Robolectric.buildActivity(PortActivity.class).setup();
        Robolectric.buildActivity(LiteSplashActivity.class, nextStarted(LiteSplashActivity.class)).setup();
        return Robolectric.buildActivity(LiteMainActivity.class, nextStarted(LiteMainActivity.class)).setup().get();
    }

    @Test
    public void homeListsTheServersSeriesAndATapOpensTheLitePlayer() throws Exception {
        LiteMainActivity main = launchAsPromoUser();
        LiteHomeFragment popular = waitForPage(main, LiteHomeFragment.class,
                f -> f.mDiscoverAdapter != null && !f.mDiscoverAdapter.getData().isEmpty());
        RecyclerView list = ((FragmentLiteHomeDataBindingBase) DataBindingUtil.getBinding(popular.requireView())).recyclerView;
        for (String[] series : new String[][] {{"The Heir Returns", "101"}, {"Dragon Gate", "105"}}) {
            waitFor(() -> row(list, series[0]) != null);
            list.scrollBy(0, row(list, series[0]).getTop()); // the row up at the list's top, whole
            waitFor(() -> true);
            HomeTest.touch(row(list, series[0]));
            Intent play = nextStarted(LiteVideoPlayerActivity.class);
            assertEquals(Integer.parseInt(series[1]), play.getIntExtra("video_id", 0));
            // the player it opens shows the series' title
            ActivityController<LiteVideoPlayerActivity> player = Robolectric.buildActivity(LiteVideoPlayerActivity.class, play).setup();
            LiteActivityVideoPlayerBinding b = DataBindingUtil.getBinding(((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0));
            waitFor(() -> series[0].contentEquals(b.tvVideoName.getText()));
            assertEquals(series[0], b.tvVideoName.getText().toString());
            player.pause().stop().destroy();
        }
        waitFor(UserManager.INSTANCE::getSelectedOriginOrLite); // the lite splash's get_user_info has decided the shell
        assertEquals(1, UserManager.INSTANCE.getUser().isPromoUser()); // and kept the user in the lite one
    }

    /** The list's row drawn with that text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void backFromSearchReturnsToTheHome() throws Exception {
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        waitForPage(main, LiteHomeFragment.class, f -> f.mDiscoverAdapter != null && !f.mDiscoverAdapter.getData().isEmpty());
        HomeTest.touch(((MainHomeBinding) DataBindingUtil.getBinding(home.requireView())).searchInput);
        waitForPage(main, LiteSearchFragment.class, f -> true);
        main.getOnBackPressedDispatcher().onBackPressed();
        LiteHomeFragment back = waitForPage(main, LiteHomeFragment.class,
                f -> f.mDiscoverAdapter != null && texts(f.requireView()).contains("Contract Bride"));
        assertTrue(texts(back.requireView()).contains("Trending Now"));
    }

    private static List<String> names(LiteSearchBinding b) {
        List<String> out = new ArrayList<>();
        if (b.searchHotWords != null) {
            for (Object o : b.searchHotWords.getData()) out.add(((SearchBookBean) o).bookName);
        }
        return out;
    }

    @Test
    public void liteSearchSuggestsWhileTypingAndKeepsTheSearchedWord() throws Exception {
        LiteMainActivity main = Robolectric.buildActivity(LiteMainActivity.class).setup().get();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        View searchIcon = ((MainHomeBinding) DataBindingUtil.getBinding(home.requireView())).filterImage;
        waitFor(() -> searchIcon.getWidth() > 0); // the header laid out
        HomeTest.touch(searchIcon);
        LiteSearchFragment search = waitForPage(main, LiteSearchFragment.class, f -> true);
        LiteSearchBinding b = DataBindingUtil.getBinding(search.requireView());

        b.searchInput.setText("bride");
        waitFor(() -> !names(b).isEmpty() && texts(b.historyRecycler).contains("Contract Bride"));
        assertEquals(List.of("Contract Bride"), names(b));
        assertTrue(texts(b.historyRecycler).toString(), texts(b.historyRecycler).contains("Contract Bride"));

        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> b.chipGroup.getChildCount() > 0);
        assertEquals(List.of("bride"), texts(b.chipGroup));

        // the clear mark empties the search box
        HomeTest.touch(b.clearButton);
        assertEquals("", b.searchInput.getText().toString());
        // the back arrow returns to the home
        HomeTest.touch(b.backButton);
        waitForPage(main, LiteHomeFragment.class, f -> f.mDiscoverAdapter != null && texts(f.requireView()).contains("Trending Now"));
        assertTrue(find(main.getSupportFragmentManager(), LiteSearchFragment.class, f -> true) == null);

        // opened again, the search page lists the word; "Clear history", confirmed, empties the history
        HomeFragment back = waitForPage(main, HomeFragment.class, f -> f.requireView().isAttachedToWindow()); // its view is made anew
        View searchAgain = ((MainHomeBinding) DataBindingUtil.getBinding(back.requireView())).filterImage;
        waitFor(() -> searchAgain.getWidth() > 0);
        HomeTest.touch(searchAgain);
        LiteSearchFragment again = waitForPage(main, LiteSearchFragment.class, f -> true);
        LiteSearchBinding c = DataBindingUtil.getBinding(again.requireView());
        waitFor(() -> texts(c.chipGroup).contains("bride") && c.emptyText.getWidth() > 0);
        assertEquals(main.getString(R.string.clear_history), c.emptyText.getText().toString());
        HomeTest.touch(c.emptyText);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("searchClear") != null);
        ((AlertDialog) main.getSupportFragmentManager().findFragmentByTag("searchClear")).binding.quaternaryText.performClick();
        waitFor(() -> texts(c.chipGroup).isEmpty());
        assertEquals(List.of(), texts(c.chipGroup));
        assertTrue(!c.emptyText.isShown()); // with no history, nothing to clear
    }
}
