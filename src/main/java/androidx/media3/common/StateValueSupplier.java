/*
 * Defers a SimpleBasePlayer static call: it keeps a state and one argument, and get() passes both
 * to the callback that the type code picks.
 */
package androidx.media3.common;

import function.ValueSupplier;

import androidx.media3.common.util.Size;

public final class StateValueSupplier implements ValueSupplier {

    // Selects which SimpleBasePlayer callback get() forwards to.
    public final int type;

    public final SimpleBasePlayer.State state;

    public final Object value;

    public StateValueSupplier(SimpleBasePlayer.State state, Object value, int type) {
        this.type = type;
        this.state = state;
        this.value = value;
    }

    @Override
    public final Object get() {
        // Type 0 expects a Size value, and any other code expects MediaMetadata, so a mismatched
        // value fails with ClassCastException.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.IlIIIi1I1ii(this.state, (Size) this.value);
            default:
                return SimpleBasePlayer.iILi1llLi(this.state, (MediaMetadata) this.value);
        }
    }
}
