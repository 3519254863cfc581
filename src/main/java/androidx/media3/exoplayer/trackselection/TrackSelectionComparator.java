/*
 * Provides two orderings behind one Comparator, chosen by the kind fixed at construction. Kind 0
 * compares lists of track selections, and any other kind compares Integers.
 */
package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

public final class TrackSelectionComparator implements Comparator {
    public final int kind;

    public TrackSelectionComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // The casts assume callers pass values that match this kind, and a mismatch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) first, (List) second);
            default:
                return DefaultTrackSelector.zenmeRel1L1((Integer) first, (Integer) second);
        }
    }
}
