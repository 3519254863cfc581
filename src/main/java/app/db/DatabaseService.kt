/*
 * Keeps one Room AppDatabase and offers inserts and queries that go straight to its DAOs. Deletion
 * is the one exception: it is queued on TaskExecutor. The database is built once, the first time
 * SingletonHolder is accessed, and Holder and the companion both return that same instance. An
 * insert does nothing when database is null.
 */
package app.db

import androidx.room.Room
import app.util2.TaskExecutor
import com.alrera.kalostv.db.AppDatabase
import com.alrera.kalostv.db.entity.VideoHistoryEntity
import com.alrera.kalostv.db.entity.VideoRecordEntity
import com.alrera.kalostv.pojo.AdUploadBean
import com.alrera.kalostv.pojo.SingleAdUploadBean
import com.alrera.kalostv.utils.AppUtils

class DatabaseService {
    var database: AppDatabase? = null

    fun deleteRewardAd(id: Int) {
        // Deletion runs as DbDispatchTask with code 0 on TaskExecutor under the tag
        // "deleteRewardAd", not inline in this call.
        TaskExecutor.instance.addTask(DbDispatchTask(this, id, 0), "deleteRewardAd")
    }

    fun insertAds(bean: AdUploadBean) {
        database?.adUploadDao()?.insert(bean)
    }

    fun insertSingleAds(bean: SingleAdUploadBean) {
        database?.singleAdUploadDao()?.insert(bean)
    }

    fun insertVideoHistory(list: List<VideoHistoryEntity>) {
        database?.videoCacheDao()?.insert(list)
    }

    @Suppress("UNCHECKED_CAST")
    fun queryVideoHistory(userId: Int): List<VideoHistoryEntity>? =
        VideoHistoryCoroutine(this, userId).videoHistory as List<VideoHistoryEntity>?

    fun queryRecord(videoId: Int): VideoRecordEntity? =
        VideoRecordLatestCoroutine(this, videoId).videoRecordLatested as VideoRecordEntity?

    object SingletonHolder {
        val instance: DatabaseService =
            DatabaseService().also {
                it.database =
                    Room.databaseBuilder(
                        AppUtils.getApp().getApplicationContext(),
                        AppDatabase::class.java,
                        "kalostv.db")
                    .allowMainThreadQueries()
                    .addMigrations(
                        AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4,
                        AppDatabase.MIGRATION_4_5, AppDatabase.MIGRATION_5_6,
                        AppDatabase.MIGRATION_6_7, AppDatabase.MIGRATION_7_8,
                        AppDatabase.MIGRATION_8_9, AppDatabase.MIGRATION_9_10
                    )
                    .fallbackToDestructiveMigration()
                    .build()
            }
    }

    object Holder {
        val instance: DatabaseService get() = SingletonHolder.instance
    }

    companion object {
        val instance: DatabaseService get() = SingletonHolder.instance
    }
}
