package androidx.media3.exoplayer.video;

import com.applovin.impl.z4;

/**
 * Deferred call picked by kind. Kind 0 sends the argument and time to the event dispatcher. Any
 * other kind passes them to z4, with the argument cast to Thread.
 */
public final class ILllilIL_2 implements Runnable {
    public final int Ii1ilIIl1ll;
    public final long iiIlIIIlII1L;
    public final Object iILiL1iiLL;
    public final Object IILlLlLI;

    public ILllilIL_2(Object target, Object argument, long time, int kind) {
        this.Ii1ilIIl1ll = kind;
        this.iILiL1iiLL = target;
        this.IILlLlLI = argument;
        this.iiIlIIIlII1L = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.Ii1ilIIl1ll) {
            case 0:
                VideoRendererEventListener.EventDispatcher.IILlLlLI((VideoRendererEventListener.EventDispatcher) this.iILiL1iiLL, this.IILlLlLI, this.iiIlIIIlII1L);
                return;
            default:
                z4.zenmeRel1L1((z4) this.iILiL1iiLL, (Thread) this.IILlLlLI, this.iiIlIIIlII1L);
                return;
        }
    }
}
