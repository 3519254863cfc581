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
public final class ILllilIL_2 implements Runnable {
  public final int iILiL1iiLL;
  public final Object IILlLlLI;
  public final Object IIL1LlILI;
  public final Object iILi1llLi;
  public final Object I1LiiLiLiL;
  public final Object iLllilL;

  /**
   * Slots are positional; what each holds depends on type and must match the casts in run.
   */
  public ILllilIL_2(Object primary, Object listener, Object handler, Object config, Object extra, int type) {
    this.iILiL1iiLL = type;
    this.IILlLlLI = primary;
    this.IIL1LlILI = listener;
    this.iILi1llLi = handler;
    this.I1LiiLiLiL = config;
    this.iLllilL = extra;
  }

  @Override
  public final void run() {
    // Any type other than 0 takes the second branch, so slot contents mismatched to type fail with
    // ClassCastException rather than being skipped.
    switch (iILiL1iiLL) {
      case 0:
    DefaultAudioSink.zenmeRel1L1((AudioTrack) IILlLlLI, (AudioSink.Listener) IIL1LlILI, (Handler) iILi1llLi, (AudioSink.AudioTrackConfig) I1LiiLiLiL, (ConditionVariable) iLllilL);
    
    break;
      default:
    ul.a.iII1lliI1LL1((LevelPlayInitRequest) IILlLlLI, (kr) IIL1LlILI, (Context) iILi1llLi, (ib) I1LiiLiLiL, (LevelPlayInitListener) iLllilL);
    
    break;
    }
  }
}
