package com.alrera.kalostv.ui.library;

import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.await;
import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.holderAt;
import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.openTab;
import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.shelf;
import static com.alrera.kalostv.ui.forYou.ForYouFeedTest.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.MyNavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ItemMyVideoBindingBase;
import app.databinding.HistoryTabsBinding;
import app.databinding.TabbedLayoutBinding;
import app.favorite.MyListFragment;
import app.main.MainTabs;
import app.db.DatabaseService;
import app.ui.library.LibraryFragment;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.video.VideoHistorySubFragment;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** My List (shelf, edit mode, remove) and watch history (list, delete) as a guest opens them from MainActivity's Library tab, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class LibraryEditTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        app.util2.Throttle.lastCallTimes.clear(); // call times of an earlier test's clock
        // A returning user: the first-start recommendation page is not shown over the tabs.
        app.util2.SpUtils2.getInstance().putBoolean("not_start_recommend", true);
        SplashViewModel.saveToken(await(() -> ApiServices.getInstance().guestLogin()));
        ApiServices.clearSparseArray();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        HostInstrumentation.attach();
    }

    @Test
    public void myListShowsTheShelfAndRemovedItemsLeaveIt() throws Exception {
        await(() -> ApiServices.getInstance().addVideoShelf(101, "test"));
        await(() -> ApiServices.getInstance().addVideoShelf(102, "test"));
        LibraryFragment library = openTab(LibraryFragment.class);
        MyListFragment myList = library.getTabHelper();
        app.favorite.FavoriteViewModel vm = myList.getViewModel();
        // the page's loads (its own and the Library tab's resume) have reached the list
        waitFor(() -> vm.getFavVideosLiveData().getValue() != null && shown(myList).equals(List.of(102, 101))
                && myList.getAdapter().getData().get(0) == vm.getEpisodeFavList().get(0));
        assertEquals(List.of(102, 101), shown(myList));
        RecyclerView list = ((app.databinding.FragmentMyListBindingBase) myList.getBinding()).listView;
        ItemMyVideoBindingBase row = DataBindingUtil.getBinding(holderAt(list, 0).itemView);
        assertEquals("Contract Bride", row.titleView.getText().toString()); // the row shows series 102
        assertEquals(View.GONE, row.selectBox.getVisibility());
        TabbedLayoutBinding b = (TabbedLayoutBinding) library.getBinding();
        assertEquals(List.of(library.getString(R.string.library_edit)), com.alrera.kalostv.ui.home.HomeTest.texts(b.toolbarLayout));
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.toolbarLayout); // "Edit": edit mode, its "Done" and delete bar in view
        waitFor(() -> Boolean.TRUE.equals(vm.getLoadingLiveData().getValue()));
        assertEquals(library.getString(R.string.done), b.confirmButton.getText().toString());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.confirmButton); // "Done" leaves edit mode
        waitFor(() -> Boolean.FALSE.equals(vm.getLoadingLiveData().getValue()) && !b.confirmButton.isShown());
        assertFalse(b.confirmButton.isShown());
        app.util2.Throttle.lastCallTimes.clear(); // a second "Edit" within 2 s is dropped
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.toolbarLayout); // edit mode: the trailing "add more" row gives way, no series
        waitFor(() -> Boolean.TRUE.equals(vm.getLoadingLiveData().getValue()));
        assertEquals(List.of(102, 101), shown(myList));
        ItemMyVideoBindingBase edited = DataBindingUtil.getBinding(holderAt(list, 0).itemView);
        waitFor(() -> edited.selectBox.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, edited.selectBox.getVisibility());
        assertFalse(edited.selectBox.isChecked());  // edit mode: an unchecked box
        holderAt(list, 0).itemView.performClick(); // check 102
        waitFor(() -> myList.countCheckedItems() == 1 && edited.selectBox.isChecked());
        assertTrue(edited.selectBox.isChecked());
        assertTrue(com.alrera.kalostv.ui.home.HomeTest.texts(b.bottomBar).contains(library.getString(R.string.delete)));
        com.alrera.kalostv.ui.home.HomeTest.tapShown(b.bottomBar); // "Delete" in the bar that took the tabs' place, then confirm
        confirm(myList, "deleteAll");
        waitFor(() -> { try { return !shelf().contains(102); } catch (InterruptedException e) { return false; } });
        assertEquals(List.of(101), shelf());
        waitFor(() -> shown(myList).equals(List.of(101)));
        assertEquals(List.of(101), shown(myList));
    }

    @Test
    public void emptyMyListSaysSoWithItsWayHome() throws Exception {
        LibraryFragment library = openTab(LibraryFragment.class);
        MyListFragment myList = library.getTabHelper();
        List<String> says = List.of(myList.getString(R.string.no_content_available), myList.getString(R.string.go_to_home));
        waitFor(() -> com.alrera.kalostv.ui.home.HomeTest.texts(myList.requireView()).containsAll(says));
        assertTrue(com.alrera.kalostv.ui.home.HomeTest.texts(myList.requireView()).containsAll(says));
    }

    /** The series rows My List shows (the trailing "add more" row, itemType 2, left out). */
    static List<Integer> shown(MyListFragment myList) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : myList.getAdapter().getData()) {
            if (o instanceof EpisodeFavBean && ((EpisodeFavBean) o).getItemType() == 1) ids.add(((EpisodeFavBean) o).getVideoId());
        }
        return ids;
    }

    static List<Integer> history() throws InterruptedException {
        List<Integer> ids = new ArrayList<>();
        for (com.alrera.kalostv.pojo.video.VideoHistoryBean b : await(() -> ApiServices.getInstance().getVideoHistory(1, 100, 0))) ids.add(b.getVideoId());
        return ids;
    }

    /** The activity the page started last: the player, with that series and episode. */
    static Intent assertPlayerStartedAt(Fragment page, int videoId, int episodeId) {
        Intent started = Shadows.shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(videoId, started.getIntExtra("video_id", 0));
        assertEquals(episodeId, started.getIntExtra("episodes_id", 0));
        return started;
    }

    /** The confirm dialog DialogHelper shows under this tag, its right button pressed. */
    public static void confirm(Fragment anyPage, String tag) throws InterruptedException {
        waitFor(() -> anyPage.requireActivity().getSupportFragmentManager().findFragmentByTag(tag) != null);
        app.clickable.AlertDialog d = (app.clickable.AlertDialog) anyPage.requireActivity().getSupportFragmentManager().findFragmentByTag(tag);
        ((app.databinding.DialogAlertBindingBase) d.binding).quaternaryText.performClick();
    }

    @Test
    public void historyListsWatchedSeriesAndDeleteRemovesThem() throws Exception {
        await(() -> ApiServices.getInstance().getEpisodesContent(101, 101001, 1));
        await(() -> ApiServices.getInstance().getEpisodesContent(102, 102002, 1)); // series 102 watched up to episode 2
        LibraryFragment library = openTab(LibraryFragment.class);
        // the tabs' continue-watching bar: the last watched series, its tap opens the player at that episode
        HistoryTabsBinding bar = (HistoryTabsBinding) MainContainerFragment.bindingOf((MainContainerFragment) library.getParentFragment());
        waitFor(() -> "Contract Bride".contentEquals(bar.countView.getText()));
        assertEquals(View.VISIBLE, bar.infoLayout.getVisibility());
        com.alrera.kalostv.ui.home.HomeTest.tapShown(bar.subtitleView); // "Continue"
        assertPlayerStartedAt(library, 102, 102002);
        com.alrera.kalostv.ui.home.HomeTest.tapShown(bar.badgeView); // its close "x" hides the bar
        waitFor(() -> bar.infoLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.infoLayout.getVisibility());
        TabbedLayoutBinding b = (TabbedLayoutBinding) library.getBinding();
        waitFor(() -> b.tabLayout.getTabCount() == 2);
        b.tabLayout.getTabAt(1).view.performClick();
        VideoHistorySubFragment historyPage = library.getHistoryFragment();
        waitFor(() -> historyPage.getAdapter().getData().size() == 2);
        assertEquals(102, historyPage.getAdapter().getData().get(0).getVideoId());
        // continue watching: a tap on the row opens the player at the episode last watched
        RecyclerView list = ((app.databinding.RefreshRecyclerBinding) historyPage.getBinding()).recyclerView;
        DatabaseService.Companion.getInstance().getDatabase().videoRecordDao().deleteAll(); // local records of earlier tests
        holderAt(list, 0).itemView.performClick();
        ActivityController<VideoPlayerActivity> player = Robolectric.buildActivity(VideoPlayerActivity.class, assertPlayerStartedAt(library, 102, 102002)).setup();
        // the player keeps the episode as the local record its next start reads (fetchEpisodesId)
        waitFor(() -> DatabaseService.Companion.getInstance().queryRecord(102) != null);
        assertEquals(102002, DatabaseService.Companion.getInstance().queryRecord(102).episodeId);
        player.pause().stop().destroy();
        b.toolbarLayout.performClick();            // edit mode
        holderAt(list, 0).itemView.performClick(); // check 102
        // a user's pause: the page drops a reload asked within 500 ms of its last one (fetchHistoryData)
        Thread.sleep(600);
        b.bottomBar.performClick();                // delete, then confirm
        confirm(historyPage, "deleteAll");
        waitFor(() -> historyPage.getAdapter().getData().size() == 1);
        assertEquals(101, historyPage.getAdapter().getData().get(0).getVideoId());
        assertEquals(List.of(101), history());
    }

}
