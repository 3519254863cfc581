/*
 * Supplies the insert-or-replace SQL for video_history and binds a VideoHistory entity to it. The
 * bind indexes follow the column order user_id, video_id, episode_sort_id, video_img.
 */
package app.db.dao;

import com.alrera.kalostv.db.AppDatabase_Impl;

import app.entity.VideoHistory;
import app.persistence.InsertionAdapter;
import app.sqlite.DbStatement;

public final class VideoHistoryInsertionAdapter extends InsertionAdapter {

    public VideoHistoryInsertionAdapter(AppDatabase_Impl database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `video_history` (`user_id`,`video_id`,`episode_sort_id`,`video_img`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(DbStatement statement, Object p1) {
        VideoHistory entity = (VideoHistory) p1;
        // Bind positions 1 to 4 must match the column list in createQuery.
        statement.bindLong(1, entity.userId);
        statement.bindLong(2, entity.videoId);
        statement.bindLong(3, entity.episodeSortId);
        // A null videoImg is bound as SQL NULL, so the row is still written without an image.
        if (entity.videoImg == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.videoImg);
        }
    }
}
