package androidx.media3.exoplayer.upstream.experimental;

import records.LongPair;

import android.database.Cursor;

import persistence.CursorMapping;

import java.util.Deque;

/** Decides sample eviction for a bandwidth statistic, or maps the first cursor row together with the stored value. */
public final class iII1lliI1LL1_2 implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction,
        CursorMapping.RowMapper {
  /**
   * Used both as the eviction cutoff and as the pair's second value.
   */
  public final long iILiL1iiLL;

  public iII1lliI1LL1_2(long cutoffTime) {
    this.iILiL1iiLL = cutoffTime;
  }

  @Override
  public Object apply(Object input) {
    Cursor cursor = (Cursor) input;
    // Precondition: the cursor holds at least one row; moveToNext's result is not checked.
    cursor.moveToNext();
    long timestamp = cursor.getLong(0);
    return new LongPair(timestamp, iILiL1iiLL);
  }

  @Override
  public boolean shouldEvictSample(Deque deque) {
    return SlidingWeightedAverageBandwidthStatistic.iII1lliI1LL1(iILiL1iiLL, deque);
  }
}
