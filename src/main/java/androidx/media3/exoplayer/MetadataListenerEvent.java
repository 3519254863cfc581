/*
 * Holds one target and a type code so an instance can act as either a listener event or a clock
 * mapping: invoke passes the target to an ExoPlayerImpl helper chosen by type, while apply pairs
 * the target, as an AnalyticsCollector, with the given clock.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.Player;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/** Delivers a metadata event to a player listener, or maps a clock for an analytics collector. */
public final class MetadataListenerEvent implements ListenerSet.Event, ILIllL1ll.IILlLlLL_2 {
  public final int type;
  public final Object target;

  public MetadataListenerEvent(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public Object apply(Object clock) {
    return ExoPlayer.Builder.ILlIIilL11((AnalyticsCollector) target, (Clock) clock);
  }

  @Override
  public void invoke(Object listener) {
    // Type 0 casts the target to MediaMetadata, and every other value, such as 1, casts it to
    // Metadata, so a target of the wrong class throws ClassCastException.
    switch (type) {
      case 0:
    ExoPlayerImpl.ILL1iilli((MediaMetadata) target, (Player.Listener) listener);
    
    break;
      default:
    ExoPlayerImpl.ComponentListener.ILLllIiili((Metadata) target, (Player.Listener) listener);
    
    break;
    }
  }
}
