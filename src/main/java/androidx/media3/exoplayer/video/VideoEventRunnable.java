package androidx.media3.exoplayer.video;

import com.applovin.impl.z4;

/**
 * Deferred call picked by kind. Kind 0 sends the argument and time to the event dispatcher. Any
 * other kind passes them to z4, with the argument cast to Thread.
 */
public final class VideoEventRunnable implements Runnable {
    public final int kind;
    public final long time;
    public final Object target;
    public final Object argument;

    public VideoEventRunnable(Object target, Object argument, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.time = time;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoRendererEventListener.EventDispatcher.IILlLlLI((VideoRendererEventListener.EventDispatcher) this.target, this.argument, this.time);
                return;
            default:
                z4.zenmeRel1L1((z4) this.target, (Thread) this.argument, this.time);
                return;
        }
    }
}
