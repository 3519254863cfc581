package androidx.media3.exoplayer;

public final class PlaybackUpdateRunnable implements Runnable {

    // Selects which player callback run() forwards to.
    public final int type;

    public final Object first;

    public final Object second;

    public PlaybackUpdateRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Type 0 needs an ExoPlayerImpl and a PlaybackInfoUpdate. Every other type needs an
        // ExoPlayerImplInternal and a PlayerMessage, or the casts throw.
        switch (this.type) {
            case 0:
                ExoPlayerImpl.ii1LLL1ll1((ExoPlayerImpl) this.first, (ExoPlayerImplInternal.PlaybackInfoUpdate) this.second);
                break;
            default:
                ExoPlayerImplInternal.iII1lliI1LL1((ExoPlayerImplInternal) this.first, (PlayerMessage) this.second);
                break;
        }
    }
}
