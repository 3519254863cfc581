package androidx.media3.exoplayer;

import android.util.Pair;

/** Runs one of several deferred player callbacks, selected by type. */
public final class Iil1I1Lili1_2 implements Runnable {
  public final int iILiL1iiLL;
  public final Object IILlLlLI;
  public final Object IIL1LlILI;

  /**
   * Type comes first here, before target and argument.
   */
  public Iil1I1Lili1_2(int type, Object target, Object argument) {
    this.iILiL1iiLL = type;
    this.IILlLlLI = target;
    this.IIL1LlILI = argument;
  }

  @Override
  public final void run() {
    // Types 0 and 1 both expect a ForwardingEventListener and a Pair; any other type expects an
    // ExoPlayerImpl and a PlaybackInfoUpdate.
    switch (iILiL1iiLL) {
      case 0:
    MediaSourceList.ForwardingEventListener.ILLllIiili((MediaSourceList.ForwardingEventListener) IILlLlLI, (Pair) IIL1LlILI);
    
    break;
      case 1:
    MediaSourceList.ForwardingEventListener.IILlLlLL((MediaSourceList.ForwardingEventListener) IILlLlLI, (Pair) IIL1LlILI);
    
    break;
      default:
    ExoPlayerImpl.ii1LLL1ll1((ExoPlayerImpl) IILlLlLI, (ExoPlayerImplInternal.PlaybackInfoUpdate) IIL1LlILI);
    
    break;
    }
  }
}
