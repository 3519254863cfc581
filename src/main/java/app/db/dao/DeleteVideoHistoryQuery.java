/*
 * Provides a reusable Room statement that deletes every row of video_history; it has no
 * placeholders, so callers bind nothing before running it.
 */
package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import com.alrera.kalostv.db.AppDatabase_Impl;

public final class DeleteVideoHistoryQuery
        extends SharedSQLiteStatement {

    public DeleteVideoHistoryQuery(AppDatabase_Impl appDatabase_Impl) {
        super(appDatabase_Impl);
    }

    @Override
    public final String createQuery() {
        return "delete from video_history";
    }
}
