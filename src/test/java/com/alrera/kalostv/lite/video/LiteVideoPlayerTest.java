package com.alrera.kalostv.lite.video;

import com.alrera.kalostv.HostInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.databinding.DataBindingUtil;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.test.core.app.ApplicationProvider;
import com.alrera.kalostv.R;
import com.alrera.kalostv.api.ApiHosts;
import com.alrera.kalostv.api.ApiServices;
import com.alrera.kalostv.ui.forYou.ForYouFeedTest;
import com.alrera.kalostv.ui.home.HomeTest;
import com.alrera.kalostv.ui.profile.LoginTest;
import com.alrera.kalostv.ui.splash.SplashViewModel;
import databinding.LiteActivityVideoPlayerBinding;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

/** The lite player against stubs/server, after a guest login (series 101: 3 free episodes). */
@RunWith(RobolectricTestRunner.class)
public class LiteVideoPlayerTest {
    private StubServer server;
    private ActivityController<LiteVideoPlayerActivity> player;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        HostInstrumentation.useServer(server.baseUrl());
        String[] answer = new String[1];
        ApiServices.getInstance().guestLogin().subscribe(t -> answer[0] = t, e -> answer[0] = "");
        waitFor(() -> answer[0] != null);
        SplashViewModel.saveToken(answer[0]);
        ApiServices.clearSparseArray();
        // Each test's server numbers its users from 10001: an earlier test's local watch record would be this user's.
        app.db.DatabaseService.SingletonHolder.INSTANCE.getInstance().getDatabase().videoRecordDao().deleteAll();
    }

    @After
    public void tearDown() throws Exception {
        if (player != null) {
            player.pause().stop().destroy(); // its observers of app-wide events (ad rewards) go with it
        }
        server.stop();
        com.alrera.kalostv.HostInstrumentation.attach();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static String playing(LiteVideoPlayerActivity a) {
        ExoPlayer p = a.getCurrentPlayer();
        MediaItem item = p == null ? null : p.getCurrentMediaItem();
        return item == null || item.localConfiguration == null ? null : item.localConfiguration.uri.toString();
    }

    /**
     * Opened as the lite library opens it; with no watch record it starts on the last open episode
     * before the first locked page (101003), and plays that episode's URL from the server.
     */
    @Test
    public void opensAndPlaysTheEpisode() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiteVideoPlayerActivity.class)
                .putExtra("video_id", 101).putExtra("episodes_id", 101002);
        player = Robolectric.buildActivity(LiteVideoPlayerActivity.class, intent).setup();
        LiteVideoPlayerActivity a = player.get();
        waitFor(() -> playing(a) != null);
        assertEquals(server.baseUrl() + "/media/101003.m3u8", playing(a));

        // the more button opens its sheet; a tap on the feedback row closes it
        LiteActivityVideoPlayerBinding b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        HomeTest.tapShown(b.ivMore);
        waitFor(() -> moreSheet(a) != null && moreSheet(a).binding != null);
        HomeTest.tapShown(moreSheet(a).binding.rootLayout);
        waitFor(() -> moreSheet(a) == null);
        assertNull(moreSheet(a));
    }

    private static DoMoreBottomSheet moreSheet(LiteVideoPlayerActivity a) {
        return (DoMoreBottomSheet) a.getSupportFragmentManager().findFragmentByTag("VideoInfoDialog");
    }

    /** The next page swiped to: a locked episode, whose page offers the unlock. */
    private static View swipeToLockedPage(LiteVideoPlayerActivity a, LiteActivityVideoPlayerBinding b) throws InterruptedException {
        int next = b.viewPager.getCurrentItem() + 1;
        waitFor(() -> b.viewPager.getAdapter().getItemCount() > next);
        b.viewPager.setCurrentItem(next);
        waitFor(() -> a.getControlView() != null && a.getControlView().getBinding().lockLayout.getVisibility() == View.VISIBLE);
        return a.getControlView().getBinding().lockLayout;
    }

    /**
     * Opened as the lite home opens it (on the last free episode): a guest's 50 bonus pays the first locked
     * episode, which then plays; the next is refused (-204), stays locked and costs nothing.
     */
    private void unlockWithCoinsThenRefused(int videoId, int freeEpisodes, int price) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiteVideoPlayerActivity.class).putExtra("video_id", videoId);
        player = Robolectric.buildActivity(LiteVideoPlayerActivity.class, intent).setup();
        LiteVideoPlayerActivity a = player.get();
        LiteActivityVideoPlayerBinding b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        String first = server.baseUrl() + "/media/" + (videoId * 1000 + freeEpisodes + 1) + ".m3u8";
        waitFor(() -> playing(a) != null);

        View lock = swipeToLockedPage(a, b);
        HomeTest.tapShown(lock);
        waitFor(() -> first.equals(playing(a)));
        assertEquals(first, playing(a));
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(50 - price, ForYouFeedTest.await(() -> ApiServices.getInstance().getUserInfo()).getBonus());

        View refused = swipeToLockedPage(a, b);
        HomeTest.tapShown(refused);
        waitFor(() -> !Boolean.TRUE.equals(LiteVideoPlayerActivity.getViewModelOf(a).getLoadingState().getValue()));
        assertEquals(View.VISIBLE, refused.getVisibility());
        assertEquals(a.getString(R.string.lite_not_enough_coins), toast()); // the refusal says so
        assertEquals(50 - price, ForYouFeedTest.await(() -> ApiServices.getInstance().getUserInfo()).getBonus());
        assertNotEquals(server.baseUrl() + "/media/" + (videoId * 1000 + freeEpisodes + 2) + ".m3u8", playing(a));
    }

    /** The text of the app's toast on screen (its own view carries it), or null. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** A tap on the page's collect icon shelves the series: the icon turns collected and the count beside it shows the shelf count. */
    @Test
    public void collectIconShelvesTheSeriesAndCountsIt() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiteVideoPlayerActivity.class).putExtra("video_id", 101);
        player = Robolectric.buildActivity(LiteVideoPlayerActivity.class, intent).setup();
        LiteVideoPlayerActivity a = player.get();
        waitFor(() -> playing(a) != null && a.getControlView() != null);
        View page = a.getControlView();
        ImageView collect = page.findViewById(R.id.ivCollect);
        assertTrue(collect.isShown() && collect.getDrawable() != null);
        HomeTest.tapShown(collect);
        waitFor(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tvCollect)).getText()));
        Integer shelved = 0;
        for (int i = 0; i < 50 && !Integer.valueOf(1).equals(shelved); i++) { // the request is on its way while the count already shows it
            shelved = ForYouFeedTest.await(() -> ApiServices.getInstance().getVideoInfo(101)).isBookShelf();
        }
        assertEquals(Integer.valueOf(1), shelved);
        assertEquals(R.drawable.vc_collected, Shadows.shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertEquals("1", ((TextView) page.findViewById(R.id.tvCollect)).getText().toString());
        assertEquals("", ((TextView) page.findViewById(R.id.tvAlert)).getText().toString()); // the error text stays empty
        ImageView thumb = page.findViewById(R.id.ivThumbImg);
        assertTrue(thumb.getDrawable() == null || Shadows.shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.vc_collected);
    }

    /**
     * The first watch shows the guide over the player: Back leaves it up, Next moves to its second
     * tip, Skip closes it.
     */
    @Test
    public void guideShowsItsTipsAndOnlyItsButtonsCloseIt() throws Exception {
        app.util2.SpUtils2.getInstance().putBoolean("first_watch_video", true); // a first watch (the store cache outlives earlier tests)
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiteVideoPlayerActivity.class).putExtra("video_id", 101);
        player = Robolectric.buildActivity(LiteVideoPlayerActivity.class, intent).setup();
        LiteVideoPlayerActivity a = player.get();
        waitFor(() -> a.getWatchTipDialog() != null && a.getWatchTipDialog().isShowing());
        View guide = a.getWatchTipDialog().getDialog().getWindow().getDecorView();
        List<String> shown = HomeTest.texts(guide);
        assertTrue(shown.toString(), shown.containsAll(List.of(a.getString(R.string.video_tips_swipe), a.getString(R.string.video_tips_skip), a.getString(R.string.video_tips_next))));

        a.getWatchTipDialog().getDialog().onBackPressed();
        waitFor(() -> true);
        assertTrue(a.getWatchTipDialog().isShowing());

        HomeTest.touch(LoginTest.labelled(guide, a.getString(R.string.video_tips_next)));
        shown = HomeTest.texts(guide);
        assertTrue(shown.toString(), shown.contains(a.getString(R.string.video_tips_episodes)) && !shown.contains(a.getString(R.string.video_tips_swipe)));

        HomeTest.touch(LoginTest.labelled(guide, a.getString(R.string.video_tips_skip)));
        waitFor(() -> !a.getWatchTipDialog().isShowing());
        assertTrue(!a.getWatchTipDialog().isShowing());
    }

    /**
     * Past an unlock, the user info the app refreshes reaches the player's VIP check (checkVipExpired after a page
     * change), which opens the VIP-expired dialog: its words show, Redeem code opens the redeem page, the close
     * mark closes it and leaves the player.
     */
    @Test
    public void vipExpiredDialogShowsItsChoicesAndCloses() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiteVideoPlayerActivity.class).putExtra("video_id", 101);
        player = Robolectric.buildActivity(LiteVideoPlayerActivity.class, intent).setup();
        LiteVideoPlayerActivity a = player.get();
        LiteActivityVideoPlayerBinding b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> playing(a) != null);
        HomeTest.tapShown(swipeToLockedPage(a, b));
        waitFor(() -> a.getVipExpiredDialog() != null && a.getVipExpiredDialog().isShowing());
        View dialog = a.getVipExpiredDialog().getDialog().getWindow().getDecorView();
        List<String> shown = HomeTest.texts(dialog);
        assertTrue(shown.toString(), shown.containsAll(List.of(a.getString(R.string.your_vip_has_expired),
                a.getString(R.string.subscribe_now), a.getString(R.string.lite_redeem_code))));
        databinding.LiteVipExpiredDialogBinding d = DataBindingUtil.getBinding(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));

        HomeTest.touch(LoginTest.labelled(dialog, a.getString(R.string.lite_redeem_code)));
        Intent redeem = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.alrera.kalostv.ui.profile.ExchangeCodeActivity.class.getName(), redeem == null ? null : redeem.getComponent().getClassName());

        assertTrue(d.iconView.getWidth() > 0 && d.iconView.getDrawable() != null); // the close mark shows
        androidx.fragment.app.DialogFragment shownDialog = a.getVipExpiredDialog();
        HomeTest.touch(d.iconView);
        waitFor(() -> !shownDialog.isAdded()); // a user-info refresh still on its way may open the check again
        assertTrue(!shownDialog.isAdded());
        assertTrue(a.isFinishing());
    }

    @Test
    public void lockedEpisodeOfTheHeirReturnsUnlocksWithCoinsAndIsRefusedWithout() throws Exception {
        unlockWithCoinsThenRefused(101, 3, 30);
    }

    @Test
    public void lockedEpisodeOfDragonGateUnlocksWithCoinsAndIsRefusedWithout() throws Exception {
        unlockWithCoinsThenRefused(105, 5, 40);
    }
}
