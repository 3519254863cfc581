/*
 * Orders Download objects by handing each pair to a static DownloadManager.InternalHandler helper.
 */
package androidx.media3.exoplayer.offline;

import java.util.Comparator;

public final class DownloadComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return DownloadManager.InternalHandler.zenmeRel1L1((Download) obj, (Download) obj2);
    }
}
