package androidx.media3.exoplayer.trackselection;

import java.util.Comparator;

/** Compares two integers as DefaultTrackSelector orders them. */
public final class IntegerOrderComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    // Raw Comparator: non-Integer elements throw ClassCastException at the cast.
    return DefaultTrackSelector.zenmeRel1L1((Integer) first, (Integer) second);
  }
}
