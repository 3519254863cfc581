package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Supplies a value by handing the stored target to one of three ExoPlayer.Builder helpers, picked
 * by kind.
 */
public final class BuilderDefaultSupplier implements supply.InstanceSupplier {
    public final int kind;
    public final Object target;

    public BuilderDefaultSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // supply.InstanceSupplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.ILllilIL((RenderersFactory) this.target);
            case 1:
                return ExoPlayer.Builder.i1il1il((MediaSource.Factory) this.target);
            // Any kind other than 0 or 1 lands here, so the target must then be a Context.
            default:
                return ExoPlayer.Builder.IIL1LlILI((Context) this.target);
        }
    }
}
