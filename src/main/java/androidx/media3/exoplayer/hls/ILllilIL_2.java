package androidx.media3.exoplayer.hls;

import android.media.MediaParser;
import android.os.IBinder;
import android.view.WindowInsetsController;

import java.util.ArrayList;

/**
 * Each helper forwards to one platform call; callers must check the required API level.
 */
public final class ILllilIL_2 {
    public static void IIL1LlILI(WindowInsetsController controller) {
      controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void iLllilL(MediaParser parser) {
      parser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", true);
    }

    public static void iILiL1iiLL(MediaParser parser) {
      parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", true);
    }

    public static void iiIlIIIlII1L() {
      // The result is discarded; only the call itself happens.
      IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void IILlLlLI(MediaParser parser, ArrayList formats) {
      // The capital P matches the platform's key spelling; keys are matched exactly, so keep it.
      parser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static MediaParser.InputReader ILIilLLlIi1L(Object reader) {
      // Throws ClassCastException unless the object is a MediaParser.InputReader.
      return (MediaParser.InputReader) reader;
    }
}
