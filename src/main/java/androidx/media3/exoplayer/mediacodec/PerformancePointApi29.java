/*
 * Builds a platform PerformancePoint from a width, height and frame rate, such as 1920, 1080 and
 * 30, passing the values through unchanged.
 */
package androidx.media3.exoplayer.mediacodec;

public final class PerformancePointApi29 {
    public static android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint newPerformancePoint(int width, int height, int frameRate) {
      return new android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
