package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

/**
 * Type 0 passes a Format to a preacquired session reference; any other type passes a listener to
 * an event dispatcher.
 */
public final class DrmEventRunnable implements Runnable {
  public final int type;
  public final Object target;
  public final Object argument;

  public DrmEventRunnable(int type, Object target, Object argument) {
    this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
    DefaultDrmSessionManager.PreacquiredSessionReference.zenmeRel1L1((DefaultDrmSessionManager.PreacquiredSessionReference) target, (Format) argument);
    
    break;
      default:
    DrmSessionEventListener.EventDispatcher.zenmeRel1L1((DrmSessionEventListener.EventDispatcher) target, (DrmSessionEventListener) argument);
    
    break;
    }
  }
}
