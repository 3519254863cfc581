package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.alrera.kalostv.db.entity.VideoUrlCacheEntity;

/** The video_url_cache table; an id of 0 gets a new key. */
@Dao
public interface VideoUrlCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VideoUrlCacheEntity cache);
}
