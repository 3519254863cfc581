/*
 * Binds entity objects into prepared insert statements for Room, with both the SQL and the binding
 * picked by kind. Kind 0 writes a VideoUrlCache row into video_url_cache, and any other value
 * writes a two-string row into Dependency. Room compiles the text from createQuery once, then
 * calls bind for each entity before it runs the insert, so the two switches must agree on the
 * table and on the slot order.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.VideoUrlCache;

public final class EntityInsertionAdapter2 extends EntityInsertionAdapter {
    /**
     * Set once in the constructor, so createQuery and bind always take the same branch for a given
     * adapter.
     */
    public final int kind;

    public EntityInsertionAdapter2(final RoomDatabase database, final int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        // Slot numbers must follow the column order in the SQL that createQuery returns for the
        // same kind.
        switch (kind) {
            default: {
                // An object of any other type throws ClassCastException here; each nullable string
                // goes through bindNull because Android's bindString rejects null.
                final I1l11LILi1ll.zenmeRel1L1_2 dependency = (I1l11LILi1ll.zenmeRel1L1_2) o;
                final String workSpecId = dependency.zenmeRel1L1;
                if (workSpecId == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, workSpecId);
                }
                final String prerequisiteId = dependency.iII1lliI1LL1;
                if (prerequisiteId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, prerequisiteId);
                }
                return;
            }
            case 0: {
                final VideoUrlCache cache = (VideoUrlCache) o;
                // throws when the entity is null
                cache.getClass();
                // Slot 1 is id: nullif(?, 0) in the query turns the bound 0 into NULL, so the row
                // is written without an id chosen by the caller.
                statement.bindLong(1, 0L);
                statement.bindLong(2, cache.videoId);
                statement.bindLong(3, cache.episodeId);
                final String playUrl = cache.playUrl;
                if (playUrl == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, playUrl);
                }
                final String srtContent = cache.srtContent;
                if (srtContent == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, srtContent);
                }
                statement.bindLong(6, cache.createdAt);
                statement.bindLong(7, cache.updatedAt);
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            default: {
                // OR IGNORE keeps an existing row when a constraint clashes, where case 0 uses OR
                // REPLACE and overwrites it.
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            }
            case 0: {
                return "INSERT OR REPLACE INTO `video_url_cache` (`id`,`video_id`,`episode_id`,`play_url`,`srt_content`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        }
    }
}
