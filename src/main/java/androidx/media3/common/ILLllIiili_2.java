package androidx.media3.common;

import ListenerMappers.ResultSupplier;

/**
 * Defers a state computation. The int given at construction decides which of two computations
 * get() runs.
 */
public final class ILLllIiili_2 implements ResultSupplier {
    public final int iILiL1iiLL;
    public final SimpleBasePlayer.State IILlLlLI;
    public final boolean IIL1LlILI;

    public ILLllIiili_2(SimpleBasePlayer.State state, boolean playWhenReady, int type) {
        this.iILiL1iiLL = type;
        this.IILlLlLI = state;
        this.IIL1LlILI = playWhenReady;
    }

    @Override
    public Object get() {
        // The type chosen at construction selects which state computation runs.
        switch (this.iILiL1iiLL) {
            case 0:
                return SimpleBasePlayer.i111iliIlI(this.IILlLlLI, this.IIL1LlILI);
            // Every type other than 0, including negative values, lands here.
            default:
                return SimpleBasePlayer.iI1iI1Il(this.IILlLlLI, this.IIL1LlILI);
        }
    }
}
