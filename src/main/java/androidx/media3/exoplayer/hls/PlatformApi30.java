/*
 * Static wrappers for platform calls: one sets the system-bar behaviour on a
 * WindowInsetsController, and the rest set named boolean or list parameters on a MediaParser,
 * query the binder's suggested maximum IPC size, or cast an object to MediaParser.InputReader.
 */
package androidx.media3.exoplayer.hls;

import android.media.MediaParser;
import android.os.IBinder;
import android.view.WindowInsetsController;

import java.util.ArrayList;

public final class PlatformApi30 {
    public static void setShowTransientBarsBySwipe(WindowInsetsController controller) {
      controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void ignoreTsAvcStream(MediaParser parser) {
      parser.setParameter("android.media.mediaparser.ts.ignoreAvcStream", true);
    }

    public static void eagerlyExposeTrackType(MediaParser parser) {
      parser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", true);
    }

    public static void querySuggestedMaxIpcSizeBytes() {
      IBinder.getSuggestedMaxIpcSizeBytes();
    }

    public static void exposeCaptionFormats(MediaParser parser, ArrayList formats) {
      parser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static MediaParser.InputReader asInputReader(Object reader) {
      // An unchecked cast, so any object that is not a MediaParser.InputReader throws
      // ClassCastException here.
      return (MediaParser.InputReader) reader;
    }
}
