package androidx.media3.exoplayer.source.preload;

import com.applovin.impl.adview.l;
import com.applovin.impl.u1;

public final class zenmeRel1L1_2 implements Runnable {
  public final int iILiL1iiLL;
  public final Object IIL1LlILI;
  public final long IILlLlLI;

  public zenmeRel1L1_2(Object target, long positionUs, int type) {
    this.iILiL1iiLL = type;
    this.IIL1LlILI = target;
    this.IILlLlLI = positionUs;
  }

  @Override
  public final void run() {
    // Type 0 hands the position to a PreloadMediaSource; any other type passes the same long to
    // the second target.
    switch (iILiL1iiLL) {
      case 0:
    PreloadMediaSource.ILLllIiili((PreloadMediaSource) IIL1LlILI, IILlLlLI);
    
    break;
      default:
    u1.zenmeRel1L1((l) IIL1LlILI, IILlLlLI);
    
    break;
    }
  }
}
