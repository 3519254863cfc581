package app.db.dao;

import entity.VideoRecord;

public interface VideoRecordDao {

    void insert(VideoRecord record);

    /**
     * Returns null when nothing matches; rows with user_id 0 match any user.
     */
    VideoRecord findLatestByVideoAndUser(int videoId, int userId);

    void deleteAll();
}
