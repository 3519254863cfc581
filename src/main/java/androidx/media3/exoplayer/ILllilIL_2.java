package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Supplies a value by handing the stored target to one of three ExoPlayer.Builder helpers, picked
 * by kind.
 */
public final class ILllilIL_2 implements supply.InstanceSupplier {
    public final int Ii1ilIIl1ll;
    public final Object iiIlIIIlII1L;

    public ILllilIL_2(Object target, int kind) {
        this.Ii1ilIIl1ll = kind;
        this.iiIlIIIlII1L = target;
    }

    @Override // supply.InstanceSupplier
    public final Object get() {
        switch (this.Ii1ilIIl1ll) {
            case 0:
                return ExoPlayer.Builder.ILllilIL((RenderersFactory) this.iiIlIIIlII1L);
            case 1:
                return ExoPlayer.Builder.i1il1il((MediaSource.Factory) this.iiIlIIIlII1L);
            // Any kind other than 0 or 1 lands here, so the target must then be a Context.
            default:
                return ExoPlayer.Builder.IIL1LlILI((Context) this.iiIlIIIlII1L);
        }
    }
}
