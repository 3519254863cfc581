package app.db

import androidx.room.Room
import app.util2.TaskExecutor
import com.alrera.kalostv.db.AppDatabase
import com.alrera.kalostv.utils.AppUtils

class DatabaseService {
    var database: AppDatabase? = null

    fun deleteRewardAd(id: Int) {
        // Deletion is handed to TaskExecutor instead of running on the caller's thread.
        TaskExecutor.instance.addTask(DbDispatchTask(this, id, 0), "deleteRewardAd")
    }

    object SingletonHolder {
        /**
         * The holder object is initialized on first access, so the database is built then, using
         * the application context.
         */
        val INSTANCE: DatabaseService =
            DatabaseService().also {
                // Main-thread queries are allowed, which the synchronous getters rely on. Upgrades
                // from versions 2 to 10 migrate in place; any other schema change recreates the
                // tables and loses stored records.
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
}
