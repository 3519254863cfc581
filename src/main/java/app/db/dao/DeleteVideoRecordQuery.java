/*
 * Supplies the SQL for a reusable shared statement that deletes every row of video_record.
 */
package app.db.dao;

import com.alrera.kalostv.db.AppDatabase_Impl;

import app.persistence.SharedStatement;

public final class DeleteVideoRecordQuery extends SharedStatement {

    public DeleteVideoRecordQuery(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from video_record";
    }
}
