/*
 * Supplies the SQL for Room statements that are compiled once and reused through acquire and
 * release: kind 0 deletes single_ad_upload rows by type, 1 deletes a workspec by id, and any other
 * value updates schedule_requested_at.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedQueryAdapter extends SharedSQLiteStatement {
    public final int kind;

    public SharedQueryAdapter(final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            default: {
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            }
            case 1: {
                return "DELETE FROM workspec WHERE id=?";
            }
            case 0: {
                return "delete from single_ad_upload where type= ? ";
            }
        }
    }
}
