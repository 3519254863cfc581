package com.alrera.kalostv.ui.home;

import static com.alrera.kalostv.ui.home.HomeTest.await;
import static com.alrera.kalostv.ui.home.HomeTest.texts;
import static com.alrera.kalostv.ui.home.HomeTest.waitFor;
import static com.alrera.kalostv.ui.home.HomeTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import androidx.databinding.DataBindingUtil;
import app.databinding.LiteSearchBinding;
import app.databinding.MainHomeBinding;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.lite.home.HomeFragment;
import com.alrera.kalostv.lite.home.LiteHomeFragment;
import com.alrera.kalostv.lite.home.LiteSearchFragment;
import com.alrera.kalostv.pojo.SearchBookBean;
import com.alrera.kalostv.lite.main.LiteMainActivity;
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
        ((MainHomeBinding) DataBindingUtil.getBinding(home.requireView())).searchInput.performClick();
        LiteSearchFragment search = waitForPage(main, LiteSearchFragment.class, f -> true);
        LiteSearchBinding b = DataBindingUtil.getBinding(search.requireView());

        b.searchInput.setText("bride");
        waitFor(() -> !names(b).isEmpty() && texts(b.historyRecycler).contains("Contract Bride"));
        assertEquals(List.of("Contract Bride"), names(b));
        assertTrue(texts(b.historyRecycler).toString(), texts(b.historyRecycler).contains("Contract Bride"));

        b.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> b.chipGroup.getChildCount() > 0);
        assertEquals(List.of("bride"), texts(b.chipGroup));
    }
}
