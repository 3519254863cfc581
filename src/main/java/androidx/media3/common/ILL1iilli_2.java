package androidx.media3.common;

import function.ValueSupplier;

import androidx.media3.common.util.Size;

/**
 * Stores a SimpleBasePlayer state and a value so the matching SimpleBasePlayer call runs only when
 * get() is called.
 */
public final class ILL1iilli_2 implements ValueSupplier {

    // Selects which SimpleBasePlayer callback get() forwards to.
    public final int IILlLlLL;

    public final SimpleBasePlayer.State ILllilIL;

    public final Object Ii1ilIIl1ll;

    public ILL1iilli_2(SimpleBasePlayer.State state, Object value, int type) {
        this.IILlLlLL = type;
        this.ILllilIL = state;
        this.Ii1ilIIl1ll = value;
    }

    @Override
    public final Object get() {
        switch (this.IILlLlLL) {
            case 0:
                return SimpleBasePlayer.IlIIIi1I1ii(this.ILllilIL, (Size) this.Ii1ilIIl1ll);
            // Only type 0 treats the value as a Size. Any other type casts it to MediaMetadata and
            // throws ClassCastException if it is not one.
            default:
                return SimpleBasePlayer.iILi1llLi(this.ILllilIL, (MediaMetadata) this.Ii1ilIIl1ll);
        }
    }
}
