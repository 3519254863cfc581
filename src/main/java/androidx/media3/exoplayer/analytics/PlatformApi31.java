/*
 * Static wrappers around platform calls for playback metrics, track-change events, display corners
 * and render effects, each taking the platform object it acts on as an argument.
 */
package androidx.media3.exoplayer.analytics;

import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.Display;
import android.view.RoundedCorner;

public final class PlatformApi31 {
    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
      builder.setBitrate(bitrate);
    }

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
      // Stamps the builder with a fixed player version string and returns whatever the platform
      // setter returns, so the call can be chained.
      return builder.setPlayerVersion("1.3.1");
    }

    public static void setTrackStateOff(TrackChangeEvent.Builder builder) {
      // Writes track state 0 into the builder; no other track state is set anywhere in this class.
      builder.setTrackState(0);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
      builder.setMediaDurationMillis(durationMillis);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
      builder.setNetworkBytesRead(bytesRead);
    }

    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
      builder.setVideoFrameRate(frameRate);
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int count) {
      builder.setAudioUnderrunCount(count);
    }

    public static RoundedCorner getRoundedCorner(int position, Display display) {
      return display.getRoundedCorner(position);
    }

    public static RenderEffect createClampedBlurEffect(float radiusX, float radiusY) {
      // CLAMP tile mode makes the blur reuse edge pixels past the bounds instead of repeating or
      // mirroring the content.
      return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }
}
