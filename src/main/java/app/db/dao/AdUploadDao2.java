package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrera.kalostv.db.entity.RewardAdHistory;

import java.util.List;

/** The reward_ad_history table: rewarded ads not yet credited, one row per scene. */
@Dao
public interface AdUploadDao2 {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RewardAdHistory rewardAdHistory);

    /** Removes every row of the scene; a scene with no rows deletes nothing. */
    @Query("delete from reward_ad_history where ad_scene= :scene ")
    void delete(int scene);

    @Query("select `reward_ad_history`.`ad_scene` AS `ad_scene`, `reward_ad_history`.`ad_video_id` AS `ad_video_id`, `reward_ad_history`.`ad_episode_id` AS `ad_episode_id`, `reward_ad_history`.`placement` AS `placement`, `reward_ad_history`.`site` AS `site`, `reward_ad_history`.`channel` AS `channel`, `reward_ad_history`.`ad_welfare_id` AS `ad_welfare_id`, `reward_ad_history`.`sign_time` AS `sign_time` from reward_ad_history ")
    List<RewardAdHistory> getAll();
}
