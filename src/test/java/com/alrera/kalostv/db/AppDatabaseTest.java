package com.alrera.kalostv.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.alrera.kalostv.db.entity.RewardAdHistory;
import com.alrera.kalostv.db.entity.VideoRecordEntity;
import com.alrera.kalostv.pojo.SingleAdUploadBean;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Round trips through the DAOs of an in-memory AppDatabase (a plain Application: only a Context is needed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static RewardAdHistory reward(int scene, int videoId) {
        RewardAdHistory h = new RewardAdHistory();
        h.sceneOrdinal = scene;
        h.videoId = videoId;
        h.placement = "unlock";
        return h;
    }

    @Test
    public void rewardAdsKeepOneRowPerSceneAndDeleteByScene() {
        db.adUploadDao2().insert(reward(1, 10));
        db.adUploadDao2().insert(reward(1, 11));
        db.adUploadDao2().insert(reward(2, 12));
        assertEquals(2, db.adUploadDao2().getAll().size());

        db.adUploadDao2().delete(1);
        List<RewardAdHistory> left = db.adUploadDao2().getAll();
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).sceneOrdinal);
        assertNull(left.get(0).welfareId);
    }

    private static VideoRecordEntity record(int videoId, int episodeId, int userId, long createdAt) {
        VideoRecordEntity r = new VideoRecordEntity();
        r.videoId = videoId;
        r.episodeId = episodeId;
        r.userId = userId;
        r.createdAt = createdAt;
        return r;
    }

    @Test
    public void latestVideoRecordIsTheUsersOrAnyonesNewest() {
        db.videoRecordDao().insert(record(5, 1, 7, 100));
        db.videoRecordDao().insert(record(5, 2, 0, 300));
        db.videoRecordDao().insert(record(5, 3, 8, 500));

        assertEquals(2, db.videoRecordDao().findLatestByVideoAndUser(5, 7).episodeId);
        assertEquals(3, db.videoRecordDao().findLatestByVideoAndUser(5, 8).episodeId);
        assertNull(db.videoRecordDao().findLatestByVideoAndUser(6, 7));
    }

    @Test
    public void singleAdUploadsAreReadAndClearedByType() {
        for (int type : new int[]{3, 3, 4}) {
            SingleAdUploadBean bean = new SingleAdUploadBean();
            bean.setType(type);
            bean.setAmount(1000L * type);
            db.singleAdUploadDao().insert(bean);
        }
        assertEquals(2, db.singleAdUploadDao().queryList(3).size());

        db.singleAdUploadDao().delete(3);
        assertEquals(0, db.singleAdUploadDao().queryList(3).size());
        assertEquals(4000L, db.singleAdUploadDao().queryList(4).get(0).getAmount());
    }

    @Test
    public void upgradeFromVersion9KeepsRowsAndAddsMissingTables() {
        Context context = ApplicationProvider.getApplicationContext();
        File file = context.getDatabasePath("kalostv.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE IF NOT EXISTS `video_record` (`video_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `is_auto_shelf` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`video_id`, `episode_id`))");
        old.execSQL("INSERT INTO video_record VALUES (5, 2, 100, 100, 1, 7)");
        old.setVersion(9);
        old.close();

        // No destructive fallback here: a schema that does not match the entities throws.
        AppDatabase upgraded = Room.databaseBuilder(context, AppDatabase.class, "kalostv.db")
                .allowMainThreadQueries().addMigrations(AppDatabase.MIGRATION_9_10).build();
        try {
            VideoRecordEntity kept = upgraded.videoRecordDao().findLatestByVideoAndUser(5, 7);
            assertEquals(2, kept.episodeId);
            assertEquals(0, upgraded.adUploadDao2().getAll().size());
        } finally {
            upgraded.close();
        }
    }
}
