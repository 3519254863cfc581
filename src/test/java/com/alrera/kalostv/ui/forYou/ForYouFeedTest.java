package com.alrera.kalostv.ui.forYou;

import static com.alrera.kalostv.ui.home.HomeTest.tapShown;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.MyNavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.HistoryTabsBinding;
import app.main.MainTabs;
import app.video.player.ForYouFragment;
import app.video.ui.ForYouAdapter;
import com.alrera.kalostv.HostInstrumentation;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.pojo.video.EpisodeFavBean;
import com.alrera.kalostv.ui.main.MainActivity;
import com.alrera.kalostv.ui.mains.MainContainerFragment;
import com.alrera.kalostv.ui.splash.SplashViewModel;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.StubServer;

/** The For You tab and the series detail it opens, as a guest reaches them from MainActivity's tabs, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ForYouFeedTest {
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

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // frames (layout) run too
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    public static <T> T await(Supplier<io.reactivex.rxjava3.core.Single<T>> call) throws InterruptedException {
        Object[] answer = new Object[1];
        call.get().subscribe(t -> answer[0] = t, e -> answer[0] = e);
        waitFor(() -> answer[0] != null);
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        @SuppressWarnings("unchecked") T t = (T) answer[0];
        return t;
    }

    public static List<Integer> shelf() throws InterruptedException {
        List<Integer> ids = new ArrayList<>();
        for (EpisodeFavBean b : await(() -> ApiServices.getInstance().myFavVideo(1, 100))) ids.add(b.getVideoId());
        return ids;
    }

    /** MainActivity's tab of that page class, clicked; the page once its view is up. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openTab(Class<T> page) throws Exception {
        return openTab(Robolectric.buildActivity(MainActivity.class).setup(), page);
    }

    /** The same, on a MainActivity the caller drives (pause, resume). */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T openTab(ActivityController<MainActivity> started, Class<T> page) throws Exception {
        MainActivity main = started.get();
        MyNavHostFragment host = (MyNavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentHost);
        MainContainerFragment[] found0 = new MainContainerFragment[1];
        waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof MainContainerFragment && f.getView() != null) found0[0] = (MainContainerFragment) f;
            }
            return found0[0] != null;
        });
        MainContainerFragment container = found0[0];
        HistoryTabsBinding b = (HistoryTabsBinding) MainContainerFragment.bindingOf(container);
        b.tabLayout.getTabAt(MainTabs.indexOf(page)).view.performClick();
        FragmentManager fm = container.getChildFragmentManager();
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : fm.getFragments()) if (page.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        // The start's notification question (HomeFragment asks a second after the home shows) has come: it starts the
        // system's permission page, and Android drops a tap still pending then.
        waitFor(() -> Shadows.shadowOf(main).getLastRequestedPermission() != null);
        return (T) found[0];
    }

    public static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void forYouShowsTheFeedAndCollectReachesTheShelf() throws Exception {
        ForYouFragment forYou = openTab(ForYouFragment.class);
        waitFor(() -> forYou.getVideos().size() > 0);
        assertEquals(6, forYou.getVideos().size());
        int shown = forYou.getViewPager().getCurrentItem();
        int videoId = forYou.getVideos().get(shown % 6).getVideoId();
        ForYouAdapter.ViewHolder page = (ForYouAdapter.ViewHolder) holderAt((RecyclerView) forYou.getViewPager().getChildAt(0), shown);
        tapShown(page.getCollectIcon()); // collect: the series goes on this user's shelf
        waitFor(() -> { try { return shelf().contains(videoId); } catch (InterruptedException e) { return false; } });
        assertEquals(List.of(videoId), shelf());
        tapShown(shownPage(forYou).getTitleText()); // the title opens the series in the player
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(videoId, next.getIntExtra("video_id", 0));
    }

    /** The search icon over the feed, tapped, opens the search page. */
    @Test
    public void theSearchIconOpensSearch() throws Exception {
        ForYouFragment forYou = openTab(ForYouFragment.class);
        app.databinding.FragmentForYouBinding b = androidx.databinding.DataBindingUtil.getBinding(forYou.requireView());
        tapShown(b.iconView);
        assertEquals(com.alrera.kalostv.ui.search.SearchFragment.class, com.alrera.kalostv.ui.home.HomeTest.waitForPage(
                (MainActivity) forYou.requireActivity(), com.alrera.kalostv.ui.search.SearchFragment.class, f -> true).getClass());
    }

    /** The page on screen now (a rebind may give it a new holder). */
    static ForYouAdapter.ViewHolder shownPage(ForYouFragment forYou) {
        RecyclerView list = (RecyclerView) forYou.getViewPager().getChildAt(0);
        return (ForYouAdapter.ViewHolder) list.findViewHolderForAdapterPosition(forYou.getViewPager().getCurrentItem());
    }

    @Test
    public void likeThenUnlikeShowsTheServersCount() throws Exception {
        ForYouFragment forYou = openTab(ForYouFragment.class);
        waitFor(() -> forYou.getVideos().size() > 0 && shownPage(forYou) != null);
        tapShown(shownPage(forYou).getLikeIcon());
        waitFor(() -> "1".contentEquals(shownPage(forYou).getTvLike().getText()));
        assertEquals("1", shownPage(forYou).getTvLike().getText().toString()); // like_num of star_video_episode
        tapShown(shownPage(forYou).getLikeIcon()); // a second tap takes the like back (is_cancel=1)
        waitFor(() -> "0".contentEquals(shownPage(forYou).getTvLike().getText()));
        assertEquals("0", shownPage(forYou).getTvLike().getText().toString());
    }

    /** Paused, the page shows its play button, which plays on; its share icon opens the series in the player. */
    @Test
    public void playAndShareTakeTheirTaps() throws Exception {
        ForYouFragment forYou = openTab(ForYouFragment.class);
        waitFor(() -> forYou.getVideos().size() > 0 && shownPage(forYou) != null && forYou.getForYouControl() == shownPage(forYou).getVideoView());
        ForYouAdapter.ViewHolder page = shownPage(forYou);
        page.getVideoView().setPauseView(true); // as the page's pause shows it
        tapShown(page.getPlayButton());
        assertEquals(android.view.View.GONE, page.getPlayButton().getVisibility());
        tapShown(page.getShareView());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(forYou.getVideos().get(forYou.getViewPager().getCurrentItem() % 6).getVideoId(), next.getIntExtra("video_id", 0));
    }

    @Test
    public void aShelvedSeriesShowsCollectedAndATapTakesItOff() throws Exception {
        await(() -> ApiServices.getInstance().addVideoShelf(101, "test"));
        ForYouFragment forYou = openTab(ForYouFragment.class);
        waitFor(() -> forYou.getVideos().size() > 0 && shownPage(forYou) != null);
        ForYouAdapter.ViewHolder page = shownPage(forYou);
        assertEquals(101, forYou.getVideos().get(forYou.getViewPager().getCurrentItem() % 6).getVideoId());
        assertEquals("1", page.getTvCollect().getText().toString()); // the series' shelf count
        assertEquals(R.drawable.vc_collected, Shadows.shadowOf(page.getCollectIcon().getDrawable()).getCreatedFromResId());
        tapShown(page.getCollectIcon()); // collected: the tap takes it off the shelf
        waitFor(() -> { try { return shelf().isEmpty(); } catch (InterruptedException e) { return false; } });
        assertEquals(List.of(), shelf());
    }

    /** A finger's swipe up over the feed, from 3/4 down to 1/4 down, as a screen delivers it. */
    static void swipeUp(View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, from = at[1] + v.getHeight() * 0.75f, to = at[1] + v.getHeight() * 0.25f;
        long t = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** Swiped to the next page, the feed reports show_foryou_details with that page's series id and episode id. */
    @Test
    public void aSwipeReportsTheShownSeriesAndEpisode() throws Exception {
        // The records the app hands its analytics stream (a device with an advertising id).
        app.util2.SpUtils2.getInstance().putString("google_adid", "00000000-0000-0000-0000-000000000001");
        List<org.json.JSONObject> sent = java.util.Collections.synchronizedList(new ArrayList<>());
        analytics.EventRecorder.INSTANCE.setRecorder(new com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder(
                RuntimeEnvironment.getApplication().getCacheDir(), null, null) {
            @Override public synchronized void saveRecord(byte[] data, String streamName) {
                try { sent.add(new org.json.JSONObject(new String(data, java.nio.charset.StandardCharsets.UTF_8))); }
                catch (org.json.JSONException e) { throw new AssertionError(e); }
            }
        });
        ForYouFragment forYou = openTab(ForYouFragment.class);
        waitFor(() -> forYou.getVideos().size() > 0 && shownPage(forYou) != null);
        int first = forYou.getViewPager().getCurrentItem();
        swipeUp(forYou.getViewPager());
        org.json.JSONObject[] shown = new org.json.JSONObject[1];
        waitFor(() -> {
            synchronized (sent) {
                for (org.json.JSONObject o : sent) if ("show_foryou_details".equals(o.optString("event_name"))) shown[0] = o;
            }
            return shown[0] != null;
        });
        analytics.EventRecorder.INSTANCE.setRecorder(null);
        assertEquals(first + 1, forYou.getViewPager().getCurrentItem());
        com.alrera.kalostv.pojo.foryou.ForYouVideoBean video = forYou.getVideos().get((first + 1) % forYou.getVideos().size());
        org.json.JSONObject params = shown[0].getJSONObject("action_params");
        assertEquals(video.getVideoId(), params.getInt("video_id"));
        assertEquals(video.getVideoEpisodes().getEpisodesId(), params.getInt("episode_id"));
    }

    @Test
    public void detailFromTheFeedShowsTheSeriesEpisodes() throws Exception {
        await(() -> ApiServices.getInstance().getEpisodesContent(101, 101001, 1)); // watched, liked and shelved: the detail's counts
        await(() -> ApiServices.getInstance().likeEpisode(101, 101001, 0));
        await(() -> ApiServices.getInstance().addVideoShelf(101, "test"));
        ForYouFragment forYou = openTab(ForYouFragment.class);
        waitFor(() -> forYou.getVideos().size() > 0);
        int shown = forYou.getViewPager().getCurrentItem();
        com.alrera.kalostv.pojo.foryou.ForYouVideoBean video = forYou.getVideos().get(shown % forYou.getVideos().size());
        ForYouAdapter.ViewHolder page = (ForYouAdapter.ViewHolder) holderAt((RecyclerView) forYou.getViewPager().getChildAt(0), shown);
        tapShown(page.getEpisodeText()); // the page's "Episodes" opens the detail
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.alrera.kalostv.ui.video.VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        com.alrera.kalostv.ui.video.VideoDetailActivity detail =
                Robolectric.buildActivity(com.alrera.kalostv.ui.video.VideoDetailActivity.class, next).setup().get();
        RecyclerView episodes = detail.getBinding().tagRecycler;
        waitFor(() -> episodes.getAdapter().getItemCount() == video.getVideoNum());
        assertEquals(video.getVideoNum(), episodes.getAdapter().getItemCount());
        assertEquals(video.getVideoName(), detail.getBinding().titleText.getText().toString());
        waitFor(() -> "1".contentEquals(detail.getBinding().tagText.getText()));
        assertEquals(List.of("1", "1", "1"), List.of(detail.getBinding().tagText.getText().toString(), // views, likes, shelf
                detail.getBinding().actionText.getText().toString(), detail.getBinding().countText.getText().toString()));
        holderAt(episodes, 1).itemView.performClick(); // episode 2 opens in the player
        Intent player = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(video.getVideoId(), player.getIntExtra("video_id", 0));
        assertEquals(video.getVideoId() * 1000 + 2, player.getIntExtra("episodes_id", 0));
    }

    /** An episode reply with its stream URL and no playlist text, kept on the episode and played from there, plays that URL. */
    @Test
    public void anEpisodesKeptUrlPlaysThatUrl() throws Exception {
        com.alrera.kalostv.pojo.video.EpisodesContent item = new com.alrera.kalostv.pojo.video.EpisodesContent();
        item.setEpisodesId(101001);
        new app.video.player.EpisodeViewModel().loadEpisodesUrl(101, item, 1); // the feed's fetch of a page's URL
        waitFor(() -> item.getM3u8String() != null);
        androidx.media3.exoplayer.ExoPlayer player = new androidx.media3.exoplayer.ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        new app.playback.VideoPlayerManager(1, false).loadSubtitleAsync(player, item.getM3u8String(), null, item, null);
        waitFor(() -> player.getCurrentMediaItem() != null);
        assertEquals(item.getEpisodeUrl(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        player.release();
    }
}
