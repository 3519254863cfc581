package androidx.media3.exoplayer.upstream.experimental;

import records.LongPair;

import android.database.Cursor;

import persistence.CursorMapping;

import java.util.Deque;

/** Decides sample eviction for a bandwidth statistic, or maps the first cursor row together with the stored value. */
public final class CutoffTimeEvictionFunction implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction,
        CursorMapping.RowMapper {
  /**
   * Used both as the eviction cutoff and as the pair's second value.
   */
  public final long cutoffTime;

  public CutoffTimeEvictionFunction(long cutoffTime) {
    this.cutoffTime = cutoffTime;
  }

  @Override
  public Object apply(Object input) {
    Cursor cursor = (Cursor) input;
    // Precondition: the cursor holds at least one row; moveToNext's result is not checked.
    cursor.moveToNext();
    long timestamp = cursor.getLong(0);
    return new LongPair(timestamp, cutoffTime);
  }

  @Override
  public boolean shouldEvictSample(Deque deque) {
    return SlidingWeightedAverageBandwidthStatistic.iII1lliI1LL1(cutoffTime, deque);
  }
}
