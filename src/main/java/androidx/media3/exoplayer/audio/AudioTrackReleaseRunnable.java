package androidx.media3.exoplayer.audio;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;

import androidx.media3.common.util.ConditionVariable;

import com.ironsource.ib;
import com.ironsource.kr;
import com.ironsource.ul;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.LevelPlayInitRequest;

/** Runs a deferred audio track release or a LevelPlay initialization, selected by type. */
public final class AudioTrackReleaseRunnable implements Runnable {
  public final int type;
  public final Object primary;
  public final Object listener;
  public final Object handler;
  public final Object config;
  public final Object extra;

  /**
   * Slots are positional; what each holds depends on type and must match the casts in run.
   */
  public AudioTrackReleaseRunnable(Object primary, Object listener, Object handler, Object config, Object extra, int type) {
    this.type = type;
    this.primary = primary;
    this.listener = listener;
    this.handler = handler;
    this.config = config;
    this.extra = extra;
  }

  @Override
  public final void run() {
    // Any type other than 0 takes the second branch, so slot contents mismatched to type fail with
    // ClassCastException rather than being skipped.
    switch (type) {
      case 0:
    DefaultAudioSink.zenmeRel1L1((AudioTrack) primary, (AudioSink.Listener) listener, (Handler) handler, (AudioSink.AudioTrackConfig) config, (ConditionVariable) extra);
    
    break;
      default:
    ul.a.iII1lliI1LL1((LevelPlayInitRequest) primary, (kr) listener, (Context) handler, (ib) config, (LevelPlayInitListener) extra);
    
    break;
    }
  }
}
