/*
 * Runs one of four deferred calls, chosen by kind, with a receiver and two arguments held as
 * untyped fields. Kind 0 hands a VideoFrameProcessingException for a VideoSink.Listener to a
 * CompositingVideoSinkProvider helper. Kind 1 hands a Format and a DecoderReuseEvaluation to an
 * EventDispatcher helper. Kind 2 passes an Exception to a static helper. Any other value queues
 * work on a TaskExecutor.
 */
package androidx.media3.exoplayer.video;

import androidx.media3.common.Format;
import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.ii1LLL1ll1_2;

import com.applovin.exoplayer2.d.g;

import tasks.TaskExecutor;
import tasks.TaskScheduler;

public final class VideoSinkEventRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public VideoSinkEventRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoSink.Listener listener = (VideoSink.Listener) this.arg1;
                VideoFrameProcessingException videoFrameProcessingException = (VideoFrameProcessingException) this.arg2;
                CompositingVideoSinkProvider.zenmeRel1L1((CompositingVideoSinkProvider) this.target, listener, videoFrameProcessingException);
                break;
            case 1:
                VideoRendererEventListener.EventDispatcher.iiIlIIIlII1L((VideoRendererEventListener.EventDispatcher) this.target, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2);
                break;
            case 2:
                g gVar = (g) this.arg1;
                g.a.IILlLlLL((g.a) this.target, gVar, (Exception) this.arg2);
                break;
            default:
                TaskExecutor taskExecutor = (TaskExecutor) this.target;
                // The wrapped Runnable and TaskScheduler.Callback do not run on the current
                // thread; they run wherever the executor places them, in a wrapper built with kind
                // 5.
                taskExecutor.executor.execute(new ii1LLL1ll1_2(5, (Runnable) this.arg1, (TaskScheduler.Callback) this.arg2));
        }
    }
}
