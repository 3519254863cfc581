/*
 * Reads, inserts and deletes single_ad_upload rows through one Room database handle. The query
 * builds a RoomSQLiteQuery, copies each cursor row into a SingleAdUploadBean, and closes the
 * cursor and releases the query in a finally block. Writes run inside a transaction on the same
 * database, using an insertion adapter and a shared statement that the constructor creates once
 * and every call reuses. Each method first asserts that it is not inside a suspending transaction.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.alrera.kalostv.db.AppDatabase_Impl;
import com.alrera.kalostv.pojo.SingleAdUploadBean;

import java.util.ArrayList;

public final class AdUploadDaoImpl2
        implements SingleAdUploadDao {
    /**
     * Created with kind 0, so it runs the INSERT OR REPLACE into single_ad_upload.
     */
    public final SingleAdUploadInsertionAdapter insertionAdapter;
    public final SharedQueryAdapter deleteQuery;

    public final AppDatabase_Impl database;

    public AdUploadDaoImpl2(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertionAdapter = new SingleAdUploadInsertionAdapter(appDatabase_Impl, 0);
        this.deleteQuery = new SharedQueryAdapter(appDatabase_Impl, 0);
    }


    @Override
    public final ArrayList queryList(int type) {
        RoomSQLiteQuery query;
        // The 1 is the number of bind arguments; acquire can hand back a pooled query object,
        // which is why release is called in the finally block.
        query = RoomSQLiteQuery.acquire(
                "select * from single_ad_upload where type= ? ", 1);
        query.bindLong(1, type);
        RoomDatabase appDatabase_Impl =
                this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        Cursor cursor = appDatabase_Impl.query(query);
        ArrayList arrayList;
        try {
            // Indexes are looked up once before the loop, and a missing column throws instead of
            // reading the wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int actionParamsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action_params");
            // The capacity comes from getCount; a query with no matches returns an empty list,
            // never null.
            ArrayList arrayList2 = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SingleAdUploadBean bean = new SingleAdUploadBean();
                bean.setId(cursor.getInt(idIndex));
                bean.setAmount(cursor.getLong(amountIndex));
                bean.setType(cursor.getInt(typeIndex));
                // A NULL action_params stays null on the bean instead of being read as a string.
                String actionParams = null;
                if (!cursor.isNull(actionParamsIndex)) {
                    actionParams = cursor.getString(actionParamsIndex);
                }
                bean.setActionParams(actionParams);
                arrayList2.add(bean);
            }
            arrayList = arrayList2;
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public final void delete(int i) {
        RoomDatabase appDatabase_Impl =
                this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        SharedSQLiteStatement
                sharedStatement = deleteQuery;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // Binds i to the first placeholder of the shared statement's SQL.
        statement.bindLong(1, i);
        appDatabase_Impl.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // If executeUpdateDelete throws, this line is skipped and endTransaction rolls the
            // delete back; the statement is released in either case.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public final void insert(SingleAdUploadBean bean) {
        RoomDatabase appDatabase_Impl =
                this.database;
        appDatabase_Impl.assertNotSuspendingTransaction();
        appDatabase_Impl.beginTransaction();
        try {
            // A bean with id 0 is written with a NULL id because of nullif in the adapter's SQL,
            // while a nonzero id that already exists replaces that row.
            insertionAdapter.insert(bean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
