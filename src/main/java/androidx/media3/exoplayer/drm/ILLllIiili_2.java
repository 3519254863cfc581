package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

/**
 * Type 0 passes a Format to a preacquired session reference; any other type passes a listener to
 * an event dispatcher.
 */
public final class ILLllIiili_2 implements Runnable {
  public final int iILiL1iiLL;
  public final Object IILlLlLI;
  public final Object IIL1LlILI;

  public ILLllIiili_2(int type, Object target, Object argument) {
    this.iILiL1iiLL = type;
    this.IILlLlLI = target;
    this.IIL1LlILI = argument;
  }

  @Override
  public final void run() {
    switch (iILiL1iiLL) {
      case 0:
    DefaultDrmSessionManager.PreacquiredSessionReference.zenmeRel1L1((DefaultDrmSessionManager.PreacquiredSessionReference) IILlLlLI, (Format) IIL1LlILI);
    
    break;
      default:
    DrmSessionEventListener.EventDispatcher.zenmeRel1L1((DrmSessionEventListener.EventDispatcher) IILlLlLI, (DrmSessionEventListener) IIL1LlILI);
    
    break;
    }
  }
}
