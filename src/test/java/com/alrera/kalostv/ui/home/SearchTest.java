package com.alrera.kalostv.ui.home;

import static com.alrera.kalostv.ui.home.HomeTest.await;
import static com.alrera.kalostv.ui.home.HomeTest.openHome;
import static com.alrera.kalostv.ui.home.HomeTest.texts;
import static com.alrera.kalostv.ui.home.HomeTest.waitFor;
import static com.alrera.kalostv.ui.home.HomeTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import app.clickable.AlertDialog;
import app.databinding.MainPageBinding;
import app.databinding.SearchFragmentBinding;
import app.home.HomeFragment;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.SearchBookBean;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.search.SearchFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** Search as the home's search box opens it: hot tags, suggestions while typing, results, history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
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

    private static List<String> names(SearchFragmentBinding b) {
        List<String> out = new ArrayList<>();
        if (b.getHotWords() != null) {
            for (Object o : b.getHotWords().getData()) out.add(((SearchBookBean) o).bookName);
        }
        return out;
    }

    @Test
    public void typingSuggestsSearchingKeepsHistoryAndClearEmptiesIt() throws Exception {
        MainActivity main = openHome();
        HomeFragment home = waitForPage(main, HomeFragment.class, f -> true);
        MainPageBinding homeBinding = DataBindingUtil.getBinding(home.requireView());
        HomeTest.touch(homeBinding.searchInput);
        SearchFragment search = waitForPage(main, SearchFragment.class, f -> true);
        SearchFragmentBinding b = DataBindingUtil.getBinding(search.requireView());

        waitFor(() -> b.hotTags.getChildCount() > 0);
        assertTrue(texts(b.hotTags).containsAll(List.of("Revenge", "CEO", "Romance")));
        // the recommended list's rows show the series names
        waitFor(() -> search.searchViewModel().discoverList.getValue() != null && !texts(b.historyRecycler).isEmpty());
        String firstPick = search.searchViewModel().discoverList.getValue().get(0).getBookName();
        assertTrue(texts(b.historyRecycler).toString(), texts(b.historyRecycler).contains(firstPick));

        b.searchInput.setText("bride");
        waitFor(() -> !names(b).isEmpty() && texts(b.resultRecycler).contains("Contract Bride"));
        assertEquals(List.of("Contract Bride"), names(b));
        assertTrue(texts(b.resultRecycler).toString(), texts(b.resultRecycler).contains("Contract Bride"));

        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> b.historyTags.getChildCount() > 0);
        assertEquals(List.of("bride"), texts(b.historyTags));
        assertEquals(List.of("Contract Bride"), names(b));
        assertTrue(texts(b.resultRecycler).toString(), texts(b.resultRecycler).contains("Contract Bride"));
        // a tap on the result opens the player on that series
        HomeTest.tapShown(b.resultRecycler.getChildAt(0));
        android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = playerStarted(main)) != null); // other screens may start theirs too
        android.content.Intent player = started[0];
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(((SearchBookBean) b.getHotWords().getData().get(0)).getId(), player.getIntExtra("video_id", 0));

        b.deleteIcon.performClick();
        AlertDialog[] dialog = new AlertDialog[1];
        waitFor(() -> (dialog[0] = (AlertDialog) main.getSupportFragmentManager().findFragmentByTag("searchClear")) != null
                && dialog[0].getView() != null);
        String delete = search.getString(com.alrera.kalostv.R.string.delete);
        clickText(dialog[0].getDialog().getWindow().getDecorView(), delete);
        waitFor(() -> b.historyTags.getChildCount() == 0);
        assertEquals(0, b.historyTags.getChildCount());
        assertEquals(List.of(), com.alrera.kalostv.ui.search.SearchViewModel.getHistoryList());

        // a word no series has: the results give way to the "you may like" panel; its row opens the player
        b.searchInput.setText("zzqx");
        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> b.historyTags.getChildCount() > 0 && b.resultRecycler.findViewById(com.alrera.kalostv.R.id.rvOthers) != null
                && texts(b.resultRecycler.findViewById(com.alrera.kalostv.R.id.rvOthers)).contains(firstPick));
        androidx.recyclerview.widget.RecyclerView others = b.resultRecycler.findViewById(com.alrera.kalostv.R.id.rvOthers);
        assertTrue(texts(others).toString(), texts(others).contains(firstPick));
        HomeTest.tapShown(others.getChildAt(0));
        waitFor(() -> (started[0] = playerStarted(main)) != null);
        player = started[0];
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(search.searchViewModel().discoverList.getValue().get(0).getId(), player.getIntExtra("video_id", 0));
    }

    /** The search page's back arrow and its "Cancel", tapped, each lead back to the home. */
    @Test
    public void backArrowAndCancelLeaveTheSearchPage() throws Exception {
        MainActivity main = openHome();
        for (int way = 0; way < 2; way++) {
            HomeFragment home = waitForPage(main, HomeFragment.class, f -> f.getView().isShown());
            HomeTest.touch(((MainPageBinding) DataBindingUtil.getBinding(home.requireView())).searchInput);
            SearchFragment search = waitForPage(main, SearchFragment.class, f -> true);
            SearchFragmentBinding b = DataBindingUtil.getBinding(search.requireView());
            if (way == 1) assertEquals(search.getString(com.alrera.kalostv.R.string.system_cancel), b.cancelText.getText().toString());
            HomeTest.tapShown(way == 0 ? b.backButton : b.cancelText);
            waitFor(() -> search.getView() == null);
            assertTrue(search.getView() == null);
        }
    }

    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) v.performClick();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) clickText(((android.view.ViewGroup) v).getChildAt(i), text);
        }
    }

    /** The next VideoPlayerActivity start main made, passing over others; null when there is none yet. */
    static android.content.Intent playerStarted(MainActivity main) {
        for (android.content.Intent i; (i = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && VideoPlayerActivity.class.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }
}
