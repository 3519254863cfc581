/*
 * Supplies the SQL for a reusable Room statement chosen by kind: 0 deletes every ad_upload row,
 * and any other value adds one to run_attempt_count for the WorkSpec id the caller binds.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AdUploadDeleteQuery
        extends SharedSQLiteStatement {
    public final int kind;
    public AdUploadDeleteQuery(RoomDatabase database,
                               int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "delete from ad_upload";
            default:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
        }
    }
}
