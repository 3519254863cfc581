package com.alrera.kalostv.ui.video;

import com.alrera.kalostv.HostInstrumentation;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.test.core.app.ApplicationProvider;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;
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
}
