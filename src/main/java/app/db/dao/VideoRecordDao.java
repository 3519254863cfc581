/*
 * Declares Room access to video_record: insert replaces a conflicting row, the lookup returns one
 * newest matching row, and deleteAll clears the table.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrera.kalostv.db.entity.VideoRecordEntity;

@Dao
public interface VideoRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoRecordEntity record);

    /**
     * A row with user_id 0 matches every userId; when nothing matches, null is returned.
     */
    @Query("SELECT * FROM video_record WHERE video_id = :videoId AND (user_id = :userId OR user_id = 0) ORDER BY created_at DESC LIMIT 1")
    VideoRecordEntity findLatestByVideoAndUser(int videoId, int userId);

    @Query("delete from video_record")
    void deleteAll();
}
