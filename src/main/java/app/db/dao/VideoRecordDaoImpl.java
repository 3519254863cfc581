/*
 * Implements VideoRecordDao on a Room database and also serves as a provider whose get builds an
 * IiL1iILl_2 object. The three Object fields play different roles depending on which constructor
 * filled them. The AppDatabase_Impl constructor stores the database, a kind 0 insertion adapter
 * and a delete statement, which the DAO methods cast back to those types. The provider constructor
 * stores providers that only get casts. So DAO calls need the first constructor and get needs the
 * second.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.alrera.kalostv.db.AppDatabase_Impl;

import com.alrera.kalostv.db.entity.VideoRecordEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoRecordDaoImpl
        implements VideoRecordDao, IL1Ilii1LllL.iII1lliI1LL1_2 {

    /**
     * Typed as Object so the same field can hold either the database or its provider.
     */
    public final Object database;

    public final Object insertionAdapter;
    public final Object deleteAdapter;

    public VideoRecordDaoImpl(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertionAdapter = new VideoRecordInsertionAdapter(appDatabase_Impl, 0);
        new AtomicBoolean(false);
        this.deleteAdapter = new VideoRecordDeleteStatement(appDatabase_Impl);
        new AtomicBoolean(false);
    }

    // In this form the fields hold the providers read by get().
    public VideoRecordDaoImpl(Ili1iIiL.ILLllIiili_2 databaseProvider,
                            i1III1iIl.IILlLlLI_2 insertionProvider,
                            i1III1iIl.iILi1llLi_2 deleteProvider) {

        this.database = databaseProvider;
        this.insertionAdapter = insertionProvider;
        this.deleteAdapter = deleteProvider;
    }

    @Override
    public VideoRecordEntity findLatestByVideoAndUser(int videoId,
                                                int userId) {
        VideoRecordEntity record;
        // Two bind arguments. For example, with rows (video 5, user 3, created 100) and (video 5,
        // user 0, created 200), videoId 5 and userId 3 match both rows, and the row created at 200
        // is returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM video_record WHERE video_id = ? AND (user_id = ? OR user_id = 0) ORDER BY created_at DESC LIMIT 1",
                2);

        query.bindLong(1, videoId);
        query.bindLong(2, userId);
        AppDatabase_Impl db = (AppDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        // Starts false and becomes true only when the stored is_auto_shelf value is nonzero.
        boolean autoShelf = false;

        Cursor cursor = ((AppDatabase_Impl) this.database).query(query);

        try {


            int videoIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int episodeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "episode_id");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            int updateAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_at");
            int autoShelfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_auto_shelf");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");

            // LIMIT 1 means only the first row matters; an empty cursor makes the method return
            // null.
            if (cursor.moveToFirst()) {
                record = new VideoRecordEntity();
                record.videoId = cursor.getInt(videoIdIndex);
                record.episodeId = cursor.getInt(episodeIdIndex);
                record.createdAt = cursor.getLong(createdAtIndex);
                record.updateAt = cursor.getLong(updateAtIndex);
                if (cursor.getInt(autoShelfIndex) != 0) {
                    autoShelf = true;
                }
                record.isAutoShelf = autoShelf;
                record.userId = cursor.getInt(userIdIndex);
            } else {
                record = null;
            }
        } finally {
            // Runs even if a column lookup throws, so the cursor is always closed and the pooled
            // query always released.
            cursor.close();
            query.release();
        }
        return record;


    }

    @Override
    public void deleteAll() {
        AppDatabase_Impl db = (AppDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement
                sharedStatement = (VideoRecordDeleteStatement) this.deleteAdapter;
        // The statement is borrowed from the shared statement and given back in the finally block.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        db.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // it back.
            statement.executeUpdateDelete();
            ((AppDatabase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((AppDatabase_Impl) this.database).endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public void insert(VideoRecordEntity record) {
        AppDatabase_Impl db = (AppDatabase_Impl) this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            VideoRecordInsertionAdapter adapter =
                    (VideoRecordInsertionAdapter) this.insertionAdapter;
            // The kind 0 adapter writes all six video_record columns and replaces any row that
            // conflicts.
            adapter.insert(record);
            ((AppDatabase_Impl) this.database).setTransactionSuccessful();
        } finally {
            ((AppDatabase_Impl) this.database).endTransaction();
        }
    }

    // Builds the provided instance from two new objects and the three provided ones.
    @Override
    public Object get() {
        I11LlLIl1ilI1.iII1lliI1LL1_2 newDependency = new I11LlLIl1ilI1.iII1lliI1LL1_2();
        I1liiIll11.ILIilLLlIi1L_2 otherNewDependency = new I1liiIll11.ILIilLLlIi1L_2();
        // Each call to get asks every provider again, and the results are passed to the new object
        // in this order: two new objects, then database, insertion and delete.
        Ili1iIiL.ILIilLLlIi1L_2 databaseDependency =
                (Ili1iIiL.ILIilLLlIi1L_2) ((Ili1iIiL.ILLllIiili_2) this.database).get();
        i1III1iIl.iILiL1iiLL_2 insertionDependency =
                (i1III1iIl.iILiL1iiLL_2) ((i1III1iIl.IILlLlLI_2) this.insertionAdapter).get();
        i1III1iIl.IIL1LlILI_2 deleteDependency =
                (i1III1iIl.IIL1LlILI_2) ((i1III1iIl.iILi1llLi_2) this.deleteAdapter).get();
        return new iIILLiiIL1i.IiL1iILl_2(
                newDependency, otherNewDependency, databaseDependency, insertionDependency, deleteDependency);
    }

}
