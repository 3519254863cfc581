/*
 * Captures the record fields at construction and, when run, writes one video record row stamped
 * with the clock at run time. Any exception from building or inserting the row is printed and
 * swallowed, so the thread running the task never sees a failure.
 */
package app.db;

import app.db.dao.VideoRecordDao;
import com.alrera.kalostv.db.entity.VideoRecordEntity;

import com.alrera.kalostv.db.AppDatabase;

/**
 * Builds one video record (video, episode, user, auto-shelf flag) from the captured values and
 * inserts it through the video record DAO.
 */
public final class EventReportTask implements Runnable {
   public final int eventType;
   public final int moduleId;
   public final int itemId;
   public final boolean isFree;
   public final DatabaseService holder;

   public EventReportTask(int eventType, int moduleId, int itemId, boolean isFree, DatabaseService holder) {
      this.eventType = eventType;
      this.moduleId = moduleId;
      this.itemId = itemId;
      this.isFree = isFree;
      this.holder = holder;
   }

   @Override
   public final void run() {
      int eventType = this.eventType;
      int moduleId = this.moduleId;
      int itemId = this.itemId;
      boolean isFree = this.isFree;
      DatabaseService svc = this.holder;

      try {
         VideoRecordEntity record = new VideoRecordEntity();
         // The fields map by position: eventType becomes the video id, moduleId the episode id and
         // itemId the user id.
         record.videoId = eventType;
         record.episodeId = moduleId;
         record.userId = itemId;
         record.isAutoShelf = isFree;
         record.createdAt = System.currentTimeMillis();

         AppDatabase db = svc.getDatabase();
         // A null database or DAO skips the insert without any report, so no row is written.
         if (db != null) {
            VideoRecordDao dao = db.videoRecordDao();
            if (dao != null) {
               dao.insert(record);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
