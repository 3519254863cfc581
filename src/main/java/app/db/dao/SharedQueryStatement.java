/*
 * Provides one shared statement class for three different SQL statements, selecting which one to
 * prepare by the kind passed at construction.
 */
package app.db.dao;

import app.persistence.BaseDatabase;
import app.persistence.SharedStatement;

public final class SharedQueryStatement extends SharedStatement {

    // Selects which statement this instance prepares.
    public final int kind;

    public SharedQueryStatement(BaseDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Kind 0 deletes reward_ad_history rows by scene, and kind 1 clears WorkProgress. Any
        // other value, such as 2 or -1, yields the two-parameter workspec update.
        switch (kind) {
            case 1:
                return "DELETE FROM WorkProgress";
            case 0:
                return "delete from reward_ad_history where ad_scene= ? ";
            default:
                return "UPDATE workspec SET period_start_time=? WHERE id=?";
        }
    }
}
