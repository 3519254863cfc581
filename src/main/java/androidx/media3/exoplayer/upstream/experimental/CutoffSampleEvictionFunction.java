/*
 * Holds one cutoff time that serves two roles. As a cursor row mapper, it pairs the first column
 * of the next row with the cutoff in a LongPair. As an eviction check, it passes the cutoff and
 * the sample deque to a static helper.
 */
package androidx.media3.exoplayer.upstream.experimental;

import android.database.Cursor;

import results.LongPair;

import eventstore.DebuggerDatabaseHelper;

import java.util.Deque;

public final class CutoffSampleEvictionFunction implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, DebuggerDatabaseHelper.CursorRowMapper {
    public final long cutoffTime;

    public CutoffSampleEvictionFunction(long cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        // Column 0 becomes the pair's first value and the stored cutoff its second.
        return new LongPair(cursor.getLong(0), this.cutoffTime);
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        long cutoff = this.cutoffTime;
        return SlidingWeightedAverageBandwidthStatistic.iII1lliI1LL1(cutoff, deque);
    }
}
