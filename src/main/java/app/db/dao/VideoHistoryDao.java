/*
 * Runs Room reads and writes for video_history and for SystemIdInfo rows in WorkDatabase_Impl, and
 * builds one object from three supplied sources. Each method casts the slots to the types that one
 * particular constructor stored, so it works only on an instance made by that constructor and
 * otherwise throws ClassCastException. Writes call assertNotSuspendingTransaction, run between
 * beginTransaction and endTransaction, and release any acquired statement in finally. Reads
 * acquire a RoomSQLiteQuery and walk the cursor, then close it and release the query in finally.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import com.alrera.kalostv.db.AppDatabase_Impl;

import entity.VideoHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared holder class. Depending on the constructor used, the three slots hold a Room
 * database with its insertion adapter and statement, three dependency sources, or a
 * source list with two lists derived from it.
 */
public final class VideoHistoryDao implements Repository, IL1Ilii1LllL.iII1lliI1LL1_2 {
    /**
     * Typed as Object so one class can hold whatever a constructor supplies; nothing records which
     * constructor ran.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public VideoHistoryDao(AppDatabase_Impl database) {
        this.primary = database;
        this.secondary = new VideoHistoryInsertionAdapter(database);
        this.tertiary = new DeleteVideoHistoryQuery(database);
    }

    public VideoHistoryDao(WorkDatabase_Impl database) {
        this.primary = database;
        this.secondary = new I1l11LILi1ll.Ii1ilIIl1ll_2(database, 0);
        this.tertiary = new I1l11LILi1ll.iiIlIIIlII1L_2(database, 0);
    }

    /**
     * Builds two lists parallel to the source, where index n of primary and of secondary both come
     * from element n of list, so all three have equal size. An empty list gives two empty lists,
     * and an element of another type throws ClassCastException.
     */
    public VideoHistoryDao(List list) {
        this.tertiary = list;
        ArrayList firstResults = new ArrayList<>(list.size());
        this.primary = firstResults;
        ArrayList secondResults = new ArrayList<>(list.size());
        this.secondary = secondResults;
        for (int n = 0; n < list.size(); ++n) {
            firstResults.add(((IIiIIIlili.Ii1ilIIl1ll_2) list.get(n)).iII1lliI1LL1().zenmeRel1L1());
            iIlLIlllLil.ILIilLLlIi1L_2 value = ((IIiIIIlili.Ii1ilIIl1ll_2) list.get(n)).ILLllIiili();
            secondResults.add(value.zenmeRel1L1());
        }
    }

    @Override
    public final void deleteAll() {
        final RoomDatabase database = (AppDatabase_Impl) this.primary;
        // Room's guard against making this blocking call from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement deleteVideoHistoryQuery = (DeleteVideoHistoryQuery) this.tertiary;
        final SupportSQLiteStatement statement = deleteVideoHistoryQuery.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            // The statement is released after endTransaction, so it goes back for reuse only once
            // the transaction is closed. If the delete throws, setTransactionSuccessful is skipped
            // and endTransaction rolls the delete back.
            database.endTransaction();
            deleteVideoHistoryQuery.release(statement);
        }
    }

    @Override
    public final Object get() {
        // Valid only for the three-source constructor; each call asks both sources for their
        // values and builds a new object from them.
        final Context context = (Context) ((IIL1Illl11.iII1lliI1LL1_2) this.primary).iILiL1iiLL;
        final iL1L1ilL1i.ILIilLLlIi1L_2 firstDependency = (iL1L1ilL1i.ILIilLLlIi1L_2) ((IIlLIILli1ii.zenmeRel1L1_2) this.secondary).get();
        final i1III1iIl.IILlLlLL_2 secondDependency = (i1III1iIl.IILlLlLL_2) ((Ili1iIiL.IILlLlLL_2) this.tertiary).get();
        return new i1III1iIl.ILLllIiili_2(context, firstDependency, secondDependency);
    }

    public final void deleteSystemIdInfo(String workSpecId) {
        final RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement sharedQuery = (I1l11LILi1ll.iiIlIIIlII1L_2) this.tertiary;
        final SupportSQLiteStatement statement = sharedQuery.acquire();
        // A null id is bound as NULL instead of being passed to bindString.
        if (workSpecId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            sharedQuery.release(statement);
        }
    }

    @Override
    public final ArrayList getHistory(final int userId) {
        // Returns at most 10 rows for the user; with no ORDER BY, SQLite decides which rows come
        // back and in what order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from video_history where user_id == ? limit 10 ", 1);
        query.bindLong(1, userId);
        final RoomDatabase database = (AppDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        try {
            final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            final int episodeSortIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_sort_id");
            final int videoImgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_img");
            // getCount sizes the list up front, and the column indices above are looked up once by
            // name and throw if a column is absent.
            final ArrayList list = new ArrayList<VideoHistory>(cursor.getCount());
            while (cursor.moveToNext()) {
                final VideoHistory videoHistory = new VideoHistory();
                videoHistory.setUserId(cursor.getInt(userIdIndex));
                videoHistory.setVideoId(cursor.getInt(videoIdIndex));
                videoHistory.setEpisodeSortId(cursor.getInt(episodeSortIdIndex));
                String string;
                // video_img is the only column checked for NULL, so a missing image stays null on
                // the entity.
                if (cursor.isNull(videoImgIndex)) {
                    string = null;
                }
                else {
                    string = cursor.getString(videoImgIndex);
                }
                videoHistory.setVideoImg(string);
                list.add(videoHistory);
            }
            return list;
        }
        finally {
            cursor.close();
            // Runs even if reading throws, so the cursor is always closed and the query goes back
            // to Room's shared pool.
            query.release();
        }
    }

    public VideoHistoryDao(final IIL1Illl11.iII1lliI1LL1_2 contextSource, final IIlLIILli1ii.zenmeRel1L1_2 firstSource, final Ili1iIiL.IILlLlLL_2 secondSource) {
        this.primary = contextSource;
        this.secondary = firstSource;
        this.tertiary = secondSource;
    }

    /**
     * Wrapped in a transaction so the insert commits only when the adapter call returns without
     * throwing.
     */
    public void insertSystemIdInfo(I1l11LILi1ll.ILllilIL_2 systemIdInfo) {
        final RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((I1l11LILi1ll.Ii1ilIIl1ll_2) this.secondary).IILlLlLL(systemIdInfo);
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }

    public I1l11LILi1ll.ILllilIL_2 findSystemIdInfo(String workSpecId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, workSpecId);
        }
        final RoomDatabase database = (WorkDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        final Cursor cursor = database.query(query);
        I1l11LILi1ll.ILllilIL_2 result;
        try {
            final int workSpecIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            final int systemIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            // Only the first matching row is read, and no match gives null.
            if (cursor.moveToFirst()) {
                String string = cursor.getString(workSpecIdIndex);
                int systemId = cursor.getInt(systemIdIndex);
                result = new I1l11LILi1ll.ILllilIL_2(string, systemId);
            }
            else {
                result = null;
            }
        }
        finally {
            cursor.close();
            query.release();
        }
        // Returned after finally, so the cursor is closed and the query released before the caller
        // sees the result.
        return result;
    }

    @Override
    public void insertAll(ArrayList list) {
        final RoomDatabase database = (AppDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final VideoHistoryInsertionAdapter insertionAdapter = (VideoHistoryInsertionAdapter) this.secondary;
            // One statement is reused for every item, and bind overwrites its slots before each
            // executeInsert; a list of 3 items gives 3 bind and insert pairs on the same
            // statement.
            final SupportSQLiteStatement statement = insertionAdapter.acquire();
            try {
                int size = list.size();
                int n = 0;
                while (n < size) {
                    Object item = list.get(n);
                    n++;
                    insertionAdapter.bind(statement, item);
                    statement.executeInsert();
                }
            }
            finally {
                insertionAdapter.release(statement);
            }
            // Reached only if every insert succeeded, so a failure on any item rolls all of them
            // back at endTransaction; an empty list commits an empty transaction.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
    }
}
