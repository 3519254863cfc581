/*
 * Room insertion adapter in which kind picks both the SQL and the binding branch, so the two must
 * change together. Kind 0 writes all six video_record columns with INSERT OR REPLACE. Any other
 * kind inserts a name and work_spec_id pair and keeps an existing row that conflicts.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrera.kalostv.db.entity.VideoRecordEntity;

// Binds a video_record row when kind is 0, otherwise a WorkName row.
public final class VideoRecordInsertionAdapter
        extends EntityInsertionAdapter {

    /**
     * Fixed in the constructor; 0 selects video_record, and any other value selects WorkName.
     */
    public final int kind;

    public VideoRecordInsertionAdapter(RoomDatabase database,
                                       int i) {
        super(database);
        this.kind = i;
    }

    @Override
    public final String createQuery() {

        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `video_record` (`video_id`,`episode_id`,`created_at`,`update_at`,`is_auto_shelf`,`user_id`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement,
                                   Object entity) {

        switch (this.kind) {
            case 0:

                VideoRecordEntity record =
                        (VideoRecordEntity) entity;
                // Indexes follow the kind 0 column list: video_id, episode_id, created_at,
                // update_at, is_auto_shelf, user_id.
                statement.bindLong(1, record.videoId);
                statement.bindLong(2, record.episodeId);
                statement.bindLong(3, record.createdAt);
                statement.bindLong(4, record.updateAt);
                // The boolean is stored as 1 or 0, matching how the DAO reads any nonzero value as
                // true.
                statement.bindLong(5, record.isAutoShelf ? 1L : 0L);
                statement.bindLong(6, record.userId);

                return;
            default:
                I1l11LILi1ll.iILiL1iiLL_2 workName = (I1l11LILi1ll.iILiL1iiLL_2) entity;
                // A null name or work spec id is bound as NULL rather than passed to bindString.
                String name = workName.zenmeRel1L1;
                if (name == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, name);
                }
                String workSpecId = workName.iII1lliI1LL1;
                if (workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workSpecId);
                }
        }

    }
}
