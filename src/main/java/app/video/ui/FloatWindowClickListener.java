/*
 * Handles two buttons of the floating player window, chosen by action. Zero reports the service's
 * stored progress to its play-end callback. Any other value rewinds the shared progress and seeks
 * the current player to it.
 */
package app.video.ui;

import android.view.View;

import androidx.media3.common.Player;

import com.alrera.kalostv.ui.video.FloatWindowService;
import com.alrera.kalostv.ui.video.impl.VideoPlayerActivity;

public final class FloatWindowClickListener implements View.OnClickListener {

    public final int action;
    public final FloatWindowService service;

    public FloatWindowClickListener(FloatWindowService floatWindowService, int i10) {
        this.action = i10;
        this.service = floatWindowService;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i10 = this.action;
        if (i10 == 0) {
            FloatWindowService floatWindowService = this.service;
            VideoPlayerActivity.PlayEndCallback playEndCallback = floatWindowService.playEndCallback;
            if (playEndCallback != null) {
                // Passes the progress value held by the service, not a position read from the
                // player.
                playEndCallback.onPlayEnd(floatWindowService.progress);
            }
        } else {
            // rewind by 5 seconds
            FloatWindowService floatWindowService2 = this.service;
            // Clamped at zero, so 3000 ms becomes max(0, -2000) = 0. The service's progress is
            // updated even when no player exists.
            long progress = floatWindowService2.progress = Math.max(0L, floatWindowService2.progress - 5000L);
            Player player = floatWindowService2.playerHelper.getCurrentPlayer();
            if (player != null) {
                player.seekTo(progress);
            }
        }
    }
}
