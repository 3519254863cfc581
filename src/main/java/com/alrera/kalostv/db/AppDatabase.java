package com.alrera.kalostv.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.dao.AdUploadDao;
import app.db.dao.AdUploadDao2;
import app.db.dao.ReservedMarker;
import app.db.dao.SingleAdUploadDao;
import app.db.dao.VideoCacheDao;
import app.db.dao.VideoRecordDao;
import app.db.dao.VideoUrlCacheDao;

import com.alrera.kalostv.db.entity.AddFavRecordEntity;
import com.alrera.kalostv.db.entity.RewardAdHistory;
import com.alrera.kalostv.db.entity.VideoHistoryEntity;
import com.alrera.kalostv.db.entity.VideoRecordEntity;
import com.alrera.kalostv.db.entity.VideoUrlCacheEntity;
import com.alrera.kalostv.pojo.AdUploadBean;
import com.alrera.kalostv.pojo.SingleAdUploadBean;

/** The app's local database, file kalostv.db (built by app.db.DatabaseService). */
@Database(entities = {VideoRecordEntity.class, AdUploadBean.class, SingleAdUploadBean.class,
        AddFavRecordEntity.class, VideoHistoryEntity.class, VideoUrlCacheEntity.class, RewardAdHistory.class},
        version = 10, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract VideoRecordDao videoRecordDao();

    public abstract AdUploadDao adUploadDao();

    /** reward_ad_history */
    public abstract AdUploadDao2 adUploadDao2();

    public abstract SingleAdUploadDao singleAdUploadDao();

    /** dialog_record */
    public abstract ReservedMarker dialogRecordDao();

    /** video_history */
    public abstract VideoCacheDao videoCacheDao();

    public abstract VideoUrlCacheDao videoUrlCacheDao();

    /**
     * Each step brings an older file up to the version-10 tables: the tables it lacks are
     * created, the ones it has are kept with their rows.
     */
    static final class CreateTablesMigration extends Migration {
        CreateTablesMigration(int startVersion) {
            super(startVersion, startVersion + 1);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `video_record` (`video_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `is_auto_shelf` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`video_id`, `episode_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `ad_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `currency_code` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `single_ad_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `type` INTEGER NOT NULL, `action_params` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_record` (`video_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `video_history` (`user_id` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `episode_sort_id` INTEGER NOT NULL, `video_img` TEXT, PRIMARY KEY(`user_id`, `video_id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `video_url_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `play_url` TEXT NOT NULL, `srt_content` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `reward_ad_history` (`ad_scene` INTEGER NOT NULL, `ad_video_id` INTEGER NOT NULL, `ad_episode_id` INTEGER NOT NULL, `placement` TEXT, `site` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `ad_welfare_id` INTEGER, `sign_time` INTEGER NOT NULL, PRIMARY KEY(`ad_scene`))");
        }
    }

    public static final Migration MIGRATION_2_3 = new CreateTablesMigration(2);
    public static final Migration MIGRATION_3_4 = new CreateTablesMigration(3);
    public static final Migration MIGRATION_4_5 = new CreateTablesMigration(4);
    public static final Migration MIGRATION_5_6 = new CreateTablesMigration(5);
    public static final Migration MIGRATION_6_7 = new CreateTablesMigration(6);
    public static final Migration MIGRATION_7_8 = new CreateTablesMigration(7);
    public static final Migration MIGRATION_8_9 = new CreateTablesMigration(8);
    public static final Migration MIGRATION_9_10 = new CreateTablesMigration(9);
}
