package androidx.media3.exoplayer;

import android.util.Pair;

/** Runs one of several deferred player callbacks, selected by type. */
public final class PlayerCallbackRunnable implements Runnable {
  public final int type;
  public final Object target;
  public final Object argument;

  /**
   * Type comes first here, before target and argument.
   */
  public PlayerCallbackRunnable(int type, Object target, Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    // Types 0 and 1 both expect a ForwardingEventListener and a Pair; any other type expects an
    // ExoPlayerImpl and a PlaybackInfoUpdate.
    switch (type) {
      case 0:
    MediaSourceList.ForwardingEventListener.ILLllIiili((MediaSourceList.ForwardingEventListener) target, (Pair) argument);
    
    break;
      case 1:
    MediaSourceList.ForwardingEventListener.IILlLlLL((MediaSourceList.ForwardingEventListener) target, (Pair) argument);
    
    break;
      default:
    ExoPlayerImpl.ii1LLL1ll1((ExoPlayerImpl) target, (ExoPlayerImplInternal.PlaybackInfoUpdate) argument);
    
    break;
    }
  }
}
