/*
 * Has two uses: a bare holder of two untyped values, or a query object for the distinct tags of
 * one work spec. The database constructor puts the database in startValue and an insertion adapter
 * in endValue. getTagsForWorkSpecId casts startValue back to WorkDatabase_Impl, so it only works
 * on an instance built that way.
 */
package app.core;

import app.work.WorkTagInsertionAdapter;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import app.db.Database;
import app.db.SqlQuery;

import java.util.ArrayList;

public final class WorkTagDao {
    public Object startValue;
    public Object endValue;

    public WorkTagDao() {
    }

    public WorkTagDao(WorkDatabase_Impl workDatabase_Impl) {
        this.startValue = workDatabase_Impl;
        this.endValue = new WorkTagInsertionAdapter(workDatabase_Impl);
    }

    public ArrayList getTagsForWorkSpecId(String str) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id binds SQL NULL, and "=" never matches NULL, so the result is then an empty
        // list.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        Database database = (WorkDatabase_Impl) this.startValue;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
