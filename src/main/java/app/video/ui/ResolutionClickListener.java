/*
 * Handles a tap on a resolution entry in the player's resolution popup. Choosing 1080 without a
 * subscription opens the paywall and stores the bean as the activity's pending resolution. Any
 * other case switches resolution on the activity, logs a rollback event when leaving 1080, moves
 * the selected styling to the tapped view and closes the popup. A click analytics event follows in
 * both paths. Tapping the current resolution returns early and logs nothing.
 */
package app.video.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.alrera.kalostv.R;
import com.alrera.kalostv.pojo.UserManager;
import com.alrera.kalostv.pojo.video.ResolutionBean;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

import analytics.EventLogger;

import app.font.FontLoader;

import kotlin.Pair;

public final class ResolutionClickListener implements View.OnClickListener {

    public final int resolution;
    public final ResolutionPopup holder;
    public final ResolutionBean bean;
    public final TextView resolutionView;

    public ResolutionClickListener(int i10, ResolutionPopup resolutionPopup, ResolutionBean resolutionBean, TextView textView) {
        this.resolution = i10;
        this.holder = resolutionPopup;
        this.bean = resolutionBean;
        this.resolutionView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResolutionPopup resolutionPopup = this.holder;
        int i10 = resolutionPopup.activity.currentResolution;
        int resolution = this.resolution;
        // Compares against the activity's live resolution, not a value captured when the popup was
        // built.
        if (resolution == i10) {
            return;
        }
        // A zero value is treated as not subscribed. Any other value passes the 1080 check.
        int isSub = UserManager.INSTANCE.getUser().isSub();
        ResolutionBean resolutionBean = this.bean;
        int episodeId = resolutionPopup.episodeId;
        int videoId = resolutionPopup.videoId;
        VideoPlayerActivity videoPlayerActivity = resolutionPopup.activity;
        // 1080p needs a subscription; otherwise the paywall is shown and the choice kept for later
        if (isSub == 0 && resolution == 1080) {
            videoPlayerActivity.showPaywall("resolution_switching");
            // The popup stays open and currentResolution is left unchanged, so a later apply can
            // use the stored bean.
            videoPlayerActivity.pendingResolution = resolutionBean;
        } else {
            int i15 = videoPlayerActivity.currentResolution;
            // Checked before the update below, so leaving 1080 for 720 logs old_resolution 1080
            // and new_resolution 720. Moving from 720 to 480 logs no rollback.
            if (i15 == 1080) {
                Pair[] pairArr2 = new Pair[4];
                pairArr2[0] = new Pair("old_resolution", Integer.valueOf(i15));
                pairArr2[1] = new Pair("new_resolution", Integer.valueOf(resolution));
                pairArr2[2] = new Pair("video_id", Integer.valueOf(videoId));
                pairArr2[3] = new Pair("episode_id", Integer.valueOf(episodeId));
                EventLogger.logEventWithOptions("1080P_rollback", VideoPlayerActivity.class,
                        kotlin.collections.MapsKt.mutableMapOf(pairArr2), null, null);
            }
            // The field is updated before applyResolution, so the activity already reports the new
            // value while applying it.
            videoPlayerActivity.currentResolution = resolution;
            videoPlayerActivity.applyResolution(resolutionBean);
            TextView textView = this.resolutionView;
            // titleView holds the previously selected entry. It is restyled to the unselected look
            // before being replaced, and may be null when nothing was selected yet.
            View textView2 = resolutionPopup.titleView;
            if (textView2 != null) {
                textView2.setBackgroundResource(R.drawable.bg_unselect_play_speed);
            }
            TextView textView3 = resolutionPopup.titleView;
            if (textView3 != null) {
                textView3.setTextColor(Color.parseColor("#ccffffff"));
            }
            TextView textView4 = resolutionPopup.titleView;
            if (textView4 != null) {
                textView4.setTypeface(FontLoader.loadFont(R.font.montserrat_medium, videoPlayerActivity), Typeface.NORMAL);
            }
            // The tapped view becomes the tracked selection, so the next switch can un-style it.
            resolutionPopup.titleView = textView;
            textView.setBackgroundResource(R.drawable.bg_select_play_speed);
            TextView textView5 = resolutionPopup.titleView;
            if (textView5 != null) {
                textView5.setTextColor(Color.parseColor("#FFFFFFFF"));
            }
            TextView textView6 = resolutionPopup.titleView;
            if (textView6 != null) {
                textView6.setTypeface(FontLoader.loadFont(R.font.montserrat_bold, videoPlayerActivity), Typeface.NORMAL);
            }
            resolutionPopup.dismiss();
        }
        // Logged after either path, so a blocked 1080 attempt is recorded too.
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("video_id", Integer.valueOf(videoId));
        pairArr[1] = new Pair("episode_id", Integer.valueOf(episodeId));
        pairArr[2] = new Pair("resolution_switching", Integer.valueOf(resolution));
        EventLogger.logEvent("resolution_switching", "click_resolution",
                kotlin.collections.MapsKt.mapOf(pairArr));
    }
}
