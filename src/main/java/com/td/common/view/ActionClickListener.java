/*
 * Routes a view click to one of three player-screen actions chosen by an integer code fixed at
 * construction, with two untyped objects that each action casts to the types it needs. Code 1 sets
 * playback speed to 1.5, code 2 logs and opens a subscribe deep link for the current video, and
 * any other code runs the for-you "watch all" handler.
 */
package com.td.common.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;

import com.alrera.kalostv.base.BaseActivity;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

import app.util2.DeepLinkRouter;

import app.video.ui.SpeedPopupWindow;
import app.video.ui.EpisodePopupFragment;

import app.video.player.ForYouFragment;
import app.video.player.PlayerViewModel;

import analytics.EventLogger;
import analytics.PagePathTracker;

import java.util.HashMap;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    /**
     * The runtime type of target and extra must match what the chosen action casts them to, or
     * onClick throws ClassCastException.
     */
    public final Object target;
    public final Object extra;

    public ActionClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                ((SpeedPopupWindow) target).updateSpeed(  (PlayerViewModel) extra,1.5f);
                return;
            case 2:
                EventLogger.trackers.logBucket(((EpisodePopupFragment) target).getVideoInfo() != null? ((EpisodePopupFragment) target).getVideoInfo().getVideoId() : 0);
                HashMap<String, Object> param = new HashMap<>();
                param.put("banner_ad_page_type", PagePathTracker.pageNameOf(VideoPlayerActivity.class));
                param.put("video_id", ((EpisodePopupFragment) target).getVideoInfo() != null? ((EpisodePopupFragment) target).getVideoInfo().getVideoId() : 0);

                param.put("target",  "subscribe");
                // Here extra must be a FragmentActivity that is also a BaseActivity.
                DeepLinkRouter.navigate((BaseActivity) ((FragmentActivity) extra), param, VideoPlayerActivity.class);
                return;
            default:
                // Every code other than 1 and 2 lands here, including negative ones.
                ForYouFragment.onWatchAllClick((ForYouFragment) target, (ExoPlayer) extra);
                return;
        }
    }
}
