package androidx.media3.exoplayer;

public final class ILL1iillI_2 implements Runnable {

    // Selects which player callback run() forwards to.
    public final int IILlLlLL;

    public final Object ILllilIL;

    public final Object Ii1ilIIl1ll;

    public ILL1iillI_2(int type, Object first, Object second) {
        this.IILlLlLL = type;
        this.ILllilIL = first;
        this.Ii1ilIIl1ll = second;
    }

    @Override
    public final void run() {
        // Type 0 needs an ExoPlayerImpl and a PlaybackInfoUpdate. Every other type needs an
        // ExoPlayerImplInternal and a PlayerMessage, or the casts throw.
        switch (this.IILlLlLL) {
            case 0:
                ExoPlayerImpl.ii1LLL1ll1((ExoPlayerImpl) this.ILllilIL, (ExoPlayerImplInternal.PlaybackInfoUpdate) this.Ii1ilIIl1ll);
                break;
            default:
                ExoPlayerImplInternal.iII1lliI1LL1((ExoPlayerImplInternal) this.ILllilIL, (PlayerMessage) this.Ii1ilIIl1ll);
                break;
        }
    }
}
