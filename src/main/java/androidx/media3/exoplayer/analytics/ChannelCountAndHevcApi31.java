/*
 * Static helpers that set a channel count on a track change event builder and add HEVC as a
 * supported video MIME type to a media capabilities builder.
 */
package androidx.media3.exoplayer.analytics;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.TrackChangeEvent;

public final class ChannelCountAndHevcApi31 {
    public static void setChannelCount(TrackChangeEvent.Builder builder, int channelCount) {
        builder.setChannelCount(channelCount);
    }

    public static ApplicationMediaCapabilities.Builder addSupportedHevc(ApplicationMediaCapabilities.Builder builder) {
        return builder.addSupportedVideoMimeType("video/hevc");
    }
}
