package androidx.media3.exoplayer.analytics;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;

/**
 * Each helper forwards to one platform call, so callers must check the API level that call
 * requires.
 */
public final class IIl1IL1liii_2 {
    public static void IILlLlLI(TrackChangeEvent.Builder builder, int bitrate) {
      builder.setBitrate(bitrate);
    }

    public static PlaybackMetrics.Builder ILLllIiili(PlaybackMetrics.Builder builder) {
      // Returns the same builder, so calls can be chained.
      return builder.setPlayerVersion("1.3.1");
    }

    public static void iiIlIIIlII1L(TrackChangeEvent.Builder builder) {
      // 0 is TrackChangeEvent.TRACK_STATE_OFF.
      builder.setTrackState(0);
    }

    public static void Ii1ilIIl1ll(PlaybackMetrics.Builder builder, long durationMillis) {
      builder.setMediaDurationMillis(durationMillis);
    }

    public static void IIL1LlILI(PlaybackMetrics.Builder builder, long bytesRead) {
      builder.setNetworkBytesRead(bytesRead);
    }

    public static void iILiL1iiLL(TrackChangeEvent.Builder builder, float frameRate) {
      builder.setVideoFrameRate(frameRate);
    }

    public static void ILllilIL(PlaybackMetrics.Builder builder, int count) {
      builder.setAudioUnderrunCount(count);
    }

    /**
     * Returns null when the display has no rounded corner at that position.
     */
    public static RoundedCorner IILlLlLL(int position, Display display) {
      return display.getRoundedCorner(position);
    }

    public static RenderEffect iII1lliI1LL1(float radiusX, float radiusY) {
      // CLAMP repeats edge pixels, so the blur draws in no transparent area beyond the bounds.
      return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }
}
