package androidx.media3.common;

import ListenerMappers.ResultSupplier;

/**
 * Defers a state computation. The int given at construction decides which of two computations
 * get() runs.
 */
public final class PlayWhenReadyStateSupplier implements ResultSupplier {
    public final int type;
    public final SimpleBasePlayer.State state;
    public final boolean playWhenReady;

    public PlayWhenReadyStateSupplier(SimpleBasePlayer.State state, boolean playWhenReady, int type) {
        this.type = type;
        this.state = state;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public Object get() {
        // The type chosen at construction selects which state computation runs.
        switch (this.type) {
            case 0:
                return SimpleBasePlayer.i111iliIlI(this.state, this.playWhenReady);
            // Every type other than 0, including negative values, lands here.
            default:
                return SimpleBasePlayer.iI1iI1Il(this.state, this.playWhenReady);
        }
    }
}
