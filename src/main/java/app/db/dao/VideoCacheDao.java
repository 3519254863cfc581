package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrera.kalostv.db.entity.VideoHistoryEntity;

import java.util.List;

/**
 * The video_history table (was AdUploadDao.2.java, a second interface under the AdUploadDao name).
 */
@Dao
public interface VideoCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(List<VideoHistoryEntity> list);

    /** At most 10 rows of one user, in no set order. */
    @Query("select * from video_history where user_id == :userId limit 10 ")
    public List<VideoHistoryEntity> getByType(int userId);

    @Query("delete from video_history")
    public void deleteAll();

}
