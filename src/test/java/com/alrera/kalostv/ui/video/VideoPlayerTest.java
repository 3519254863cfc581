package com.alrera.kalostv.ui.video;

import com.alrera.kalostv.HostInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.alrera.kalostv.ui.home.HomeTest.tapShown;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.test.core.app.ApplicationProvider;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.video.ui.EpisodeAdapter;
import com.alrera.kalostv.pojo.video.EpisodesContent;
import com.alrera.kalostv.pojo.video.VideoInfoBean;
import com.google.gson.JsonParser;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** The series player against stubs/server, after a guest login (series 101: 3 free episodes, 30 coins each). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private StubServer server;
    private String token;
    private static ActivityController<VideoPlayerActivity> last;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        String[] answer = new String[1];
        ApiServices.getInstance().guestLogin().subscribe(t -> answer[0] = t, e -> answer[0] = "");
        waitFor(() -> answer[0] != null);
        SplashViewModel.saveToken(answer[0]);
        token = JsonParser.parseString(answer[0]).getAsJsonObject().get("token").getAsString();
        ApiServices.clearSparseArray(); // App.onCreate may have built one for the default host meanwhile
    }

    @After
    public void tearDown() throws Exception {
        if (last != null) {
            last.pause().stop().destroy(); // its observers of app-wide events (ad rewards) go with it
            last = null;
        }
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
        app.util2.SpUtils2.getInstance().putInt("today_exit_dialog_num", 0); // the exit recommendations show twice a day
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The player opened as DeepLinkRouter opens it: video_id and episodes_id extras. */
    static VideoPlayerActivity open(int videoId, int episodeId) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity.class)
                .putExtra("video_id", videoId).putExtra("episodes_id", episodeId);
        last = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        return last.get();
    }

    static String playing(VideoPlayerActivity a) {
        ExoPlayer p = a.getPlayer();
        MediaItem item = p == null ? null : p.getCurrentMediaItem();
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.uri.toString();
    }

    @Test
    public void freeEpisodePlaysTheServersUrl() throws Exception {
        VideoPlayerActivity a = open(101, 101002);
        // the URL is asked for at once, before the episode list selects its page (firstPlayEpisodeId)
        waitFor(() -> playing(a) != null && a.getViewModel().getCurrentEpisode() != null);
        assertEquals(server.baseUrl() + "/media/101002.m3u8", playing(a));
        assertEquals(101002, a.getViewModel().getCurrentEpisode().getEpisodesId());
    }

    /** The page on screen, once its episode is selected and its content asked for. */
    static EpisodeAdapter.EpisodeViewHolder page(VideoPlayerActivity a) throws InterruptedException {
        waitFor(() -> a.getViewModel().getCurrentEpisode() != null && pageNow(a) != null);
        return pageNow(a);
    }

    private static EpisodeAdapter.EpisodeViewHolder pageNow(VideoPlayerActivity a) {
        RecyclerView pages = (RecyclerView) VideoPlayerActivity.getBinding(a).pager.getChildAt(0);
        return (EpisodeAdapter.EpisodeViewHolder) pages.findViewHolderForAdapterPosition(a.getViewModel().getCurrentPosition());
    }

    private <T> T answer(io.reactivex.rxjava3.core.Single<T> call) throws InterruptedException {
        Object[] got = new Object[1];
        call.subscribe(v -> got[0] = v, e -> got[0] = e);
        waitFor(() -> got[0] != null);
        @SuppressWarnings("unchecked") T value = (T) got[0];
        return value;
    }

    @Test
    public void likeReachesTheServer() throws Exception {
        VideoPlayerActivity a = open(102, 102001);
        tapShown(page(a).getLikeIcon());
        waitFor(() -> pageNow(a).getLikeCountText().getText().toString().equals("1"));
        assertEquals("1", page(a).getLikeCountText().getText().toString());
        EpisodesContent onServer = answer(ApiServices.getInstance().getEpisodesContent(102, 102001, 0));
        for (int i = 0; i < 50 && onServer.isStar() != 1; i++) { // the like is on its way while the count already shows it
            onServer = answer(ApiServices.getInstance().getEpisodesContent(102, 102001, 0));
        }
        assertEquals(1, onServer.isStar());
        assertEquals(1, onServer.getStarNum());
    }

    /** The collect count is the series' shelf count (not the page's position), one more once collected. */
    @Test
    public void collectPutsTheSeriesOnTheShelf() throws Exception {
        VideoPlayerActivity a = open(101, 101002);
        waitFor(() -> a.getViewModel().getVideoInfo().getValue() != null);
        tapShown(page(a).getCollectIcon());
        VideoInfoBean info = answer(ApiServices.getInstance().getVideoInfo(101));
        for (int i = 0; i < 50 && info.isBookShelf() != 1; i++) {
            info = answer(ApiServices.getInstance().getVideoInfo(101));
        }
        assertEquals(1, (int) info.isBookShelf());
        assertEquals(1, (int) info.getShelfNum());
        assertEquals("1", page(a).getCollectCountText().getText().toString());
    }

    @Test
    public void shareStartsTheChooserAndReachesTheServer() throws Exception {
        VideoPlayerActivity a = open(102, 102001);
        tapShown(page(a).getShareIcon());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        waitFor(() -> server.sharesOf(token, 102) == 1);
        assertEquals(1, server.sharesOf(token, 102));
    }

    /** Picker -> episode 3: its page is selected and its URL plays. */
    @Test
    public void pickerPlaysTheChosenEpisode() throws Exception {
        VideoPlayerActivity a = open(101, 101001);
        tapShown(page(a).getEpisodeText());
        Fragment[] picker = {null};
        waitFor(() -> (picker[0] = a.getSupportFragmentManager().findFragmentByTag("episodePopup")) != null && picker[0].getView() != null);
        RecyclerView rows = ((app.video.ui.EpisodePopupFragment) picker[0]).binding.recyclerView;
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        tapShown(rows.findViewHolderForAdapterPosition(2).itemView); // the third episode's cell
        waitFor(() -> (server.baseUrl() + "/media/101003.m3u8").equals(playing(a)));
        assertEquals(server.baseUrl() + "/media/101003.m3u8", playing(a));
        assertEquals(101003, a.getViewModel().getCurrentEpisode().getEpisodesId());
    }

    @Test
    public void speedPopupChangesThePlayersSpeed() throws Exception {
        VideoPlayerActivity a = open(102, 102002);
        waitFor(() -> playing(a) != null);
        tapShown(page(a).getSpeedText());
        app.video.ui.SpeedPopupWindow popup = (app.video.ui.SpeedPopupWindow) a.getPopupWindow();
        assertTrue(popup.isShowing());
        tapShown(popup.getBinding().tvStatusThree);
        waitFor(() -> a.getPlayer().getPlaybackParameters().speed == 1.5f);
        assertEquals(1.5f, a.getPlayer().getPlaybackParameters().speed, 0f);
    }

    /** Seconds spent on a page are reported (upload_view_time) when the user moves on to the next one. */
    @Test
    public void viewTimeIsReportedWhenThePageIsLeft() throws Exception {
        VideoPlayerActivity a = open(101, 101001);
        waitFor(() -> playing(a) != null);
        waitFor(() -> a.getWatchSeconds() >= 3);
        VideoPlayerActivity.getBinding(a).pager.setCurrentItem(1, false);
        waitFor(() -> a.getWatchSeconds() < 3); // the next page counts anew, the seconds are on their way
        long seconds = 0;
        for (int i = 0; i < 50 && seconds < 3; i++) {
            seconds = answer(ApiServices.getInstance().getVideoHistory(1, 20, 0)).stream()
                    .filter(h -> h.getVideoId() == 101).mapToLong(h -> h.getViewTime() == null ? 0 : h.getViewTime()).sum();
        }
        assertTrue(seconds >= 3 && seconds < 60); // seconds watched (the server keeps the uploaded ones per series)
    }

    /** Sharing pauses the episode: the page shows it paused (play/pause turns to play, "Play" over the video); "Play" plays it again. */
    @Test
    public void afterSharingThePausedEpisodeShowsPlayAndItsTapPlays() throws Exception {
        VideoPlayerActivity a = open(101, 101001);
        // both answers have played (the at-once URL and the selected page's content each set currentEpisodeContent): a late one would play again
        java.lang.reflect.Method version = androidx.lifecycle.LiveData.class.getDeclaredMethod("getVersion");
        version.setAccessible(true);
        waitFor(() -> {
            try {
                return (int) version.invoke(a.getViewModel().getCurrentEpisodeContent()) >= 2 && playing(a) != null && a.getPlayer().getPlayWhenReady();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        EpisodeAdapter.EpisodeViewHolder page = page(a);
        assertTrue(!page.getPlayPauseButton().isSelected() && page.getPlayLayout().getVisibility() == android.view.View.GONE);
        tapShown(page.getShareIcon());
        assertTrue(!a.getPlayer().getPlayWhenReady());
        assertTrue(page.getPlayPauseButton().isSelected());
        tapShown(page.getPlayLayout());
        assertTrue(a.getPlayer().getPlayWhenReady());
        assertTrue(!page.getPlayPauseButton().isSelected() && page.getPlayLayout().getVisibility() == android.view.View.GONE);
    }

    /** Back shows the exit recommendations (other series, module 6) once; cancelling them leaves the player. */
    @Test
    public void backShowsTheExitRecommendations() throws Exception {
        VideoPlayerActivity a = open(102, 102001);
        waitFor(() -> a.getViewModel().getExitRecommendList().getValue() != null);
        tapShown(VideoPlayerActivity.getBinding(a).backButton); // the top bar's back arrow
        Fragment[] dialog = {null};
        waitFor(() -> (dialog[0] = a.getSupportFragmentManager().findFragmentByTag("exitRecommend")) != null && dialog[0].getView() != null);
        assertEquals("The Heir Returns", ((app.dialog.ExitRecommendDialog) dialog[0]).binding.view8.getText().toString());
        assertTrue(!a.isFinishing());
        ((androidx.fragment.app.DialogFragment) dialog[0]).getDialog().dispatchKeyEvent(
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** The exit recommendations show their words; their close "x" takes the user back to the player, which goes on. */
    @Test
    public void theExitRecommendationsCloseBackToThePlayer() throws Exception {
        VideoPlayerActivity a = open(102, 102001);
        waitFor(() -> a.getViewModel().getExitRecommendList().getValue() != null);
        tapShown(VideoPlayerActivity.getBinding(a).backButton);
        androidx.fragment.app.DialogFragment dialog = com.alrera.kalostv.ui.home.HomeTest.dialog(a.getSupportFragmentManager(), "exitRecommend");
        android.view.View window = dialog.getDialog().getWindow().getDecorView();
        com.alrera.kalostv.ui.home.HomeTest.tappable(window, "Watch now");
        com.alrera.kalostv.ui.home.HomeTest.tappable(window, a.getString(com.alrera.kalostv.R.string.collect));
        android.view.View close = ((app.dialog.ExitRecommendDialog) dialog).binding.view2;
        tapShown(close);
        waitFor(() -> !dialog.isAdded());
        assertTrue(!dialog.isAdded() && !a.isFinishing());
    }
}
