package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;
import java.util.List;

/**
 * Kind fixes the argument types: kind 0 compares Lists, every other kind compares Integers. Other
 * types throw ClassCastException.
 */
public final class ILllilIL_2 implements Comparator {
    public final int Ii1ilIIl1ll;

    public ILllilIL_2(int kind) {
        this.Ii1ilIIl1ll = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.Ii1ilIIl1ll) {
            case 0:
                return DefaultTrackSelector.AudioTrackInfo.compareSelections((List) first, (List) second);
            default:
                return DefaultTrackSelector.zenmeRel1L1((Integer) first, (Integer) second);
        }
    }
}
