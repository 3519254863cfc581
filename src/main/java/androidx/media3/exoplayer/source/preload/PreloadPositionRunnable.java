package androidx.media3.exoplayer.source.preload;

import com.applovin.impl.adview.l;
import com.applovin.impl.u1;

public final class PreloadPositionRunnable implements Runnable {
  public final int type;
  public final Object target;
  public final long positionUs;

  public PreloadPositionRunnable(Object target, long positionUs, int type) {
    this.type = type;
    this.target = target;
    this.positionUs = positionUs;
  }

  @Override
  public final void run() {
    // Type 0 hands the position to a PreloadMediaSource; any other type passes the same long to
    // the second target.
    switch (type) {
      case 0:
    PreloadMediaSource.ILLllIiili((PreloadMediaSource) target, positionUs);
    
    break;
      default:
    u1.zenmeRel1L1((l) target, positionUs);
    
    break;
    }
  }
}
