package androidx.media3.exoplayer;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/** Delivers a metadata event to a player listener, or maps a clock for an analytics collector. */
public final class ILil1IIlli1_2 implements ListenerSet.Event, ILIllL1ll.IILlLlLL_2 {
  /**
   * Selects the branch in invoke: 0 reads the target as MediaMetadata, any other value reads it as
   * Metadata.
   */
  public final int iILiL1iiLL;
  public final Object IILlLlLI;

  public ILil1IIlli1_2(Object target, int type) {
    this.iILiL1iiLL = type;
    this.IILlLlLI = target;
  }

  /**
   * Needs an AnalyticsCollector target; any other target fails the cast with ClassCastException.
   */
  @Override
  public Object apply(Object clock) {
    return ExoPlayer.Builder.ILlIIilL11((AnalyticsCollector) IILlLlLI, (Clock) clock);
  }

  @Override
  public void invoke(Object listener) {
    switch (iILiL1iiLL) {
      case 0:
    ExoPlayerImpl.ILL1iilli((MediaMetadata) IILlLlLI, (Player.Listener) listener);
    
    break;
      default:
    ExoPlayerImpl.ComponentListener.ILLllIiili((Metadata) IILlLlLI, (Player.Listener) listener);
    
    break;
    }
  }
}
