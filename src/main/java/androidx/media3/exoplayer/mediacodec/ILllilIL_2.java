package androidx.media3.exoplayer.mediacodec;

public final class ILllilIL_2 {
    /**
     * Builds a platform PerformancePoint from width, height and frames per second.
     */
    public static android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint zenmeRel1L1(int width, int height, int frameRate) {
      return new android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
