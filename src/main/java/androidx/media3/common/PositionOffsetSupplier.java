/*
 * Holds a fixed millisecond offset and serves it both as a position supplier and as a cursor
 * function that pairs a row value with it.
 */
package androidx.media3.common;

import android.database.Cursor;

public final class PositionOffsetSupplier implements SimpleBasePlayer.PositionSupplier, persistence.SQLiteStore.Function {
    public final long positionOffsetMs;

    public PositionOffsetSupplier(long j) {
        this.positionOffsetMs = j;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Moves the cursor before reading, so column 0 comes from the next row.
        cursor.moveToNext();
        return new metrics.TimeWindow(cursor.getLong(0), this.positionOffsetMs);
    }

    @Override
    public long get() {
        return SimpleBasePlayer.PositionSupplier.zenmeRel1L1(this.positionOffsetMs);
    }
}
