package app.db;

import app.db.dao.VideoUrlCacheDao;
import com.alrera.kalostv.db.entity.VideoUrlCacheEntity;

import com.alrera.kalostv.db.AppDatabase;

/**
 * Same pattern as the video record task, but the row is a play address (label) and subtitle text
 * (detail) of one episode, written through the video URL cache DAO.
 */
public final class StringEventTask implements Runnable {
   public final int eventType;
   public final int moduleId;
   public final String label;
   public final String detail;
   public final DatabaseService holder;

   public StringEventTask(int eventType, int moduleId, String label, String detail, DatabaseService holder) {
      this.eventType = eventType;
      this.moduleId = moduleId;
      this.label = label;
      this.detail = detail;
      this.holder = holder;
   }

   @Override
   public final void run() {
      int eventType = this.eventType;
      int moduleId = this.moduleId;
      String label = this.label;
      String detail = this.detail;
      DatabaseService svc = this.holder;

      try {
         // The timestamp is taken at run time.
         VideoUrlCacheEntity record = new VideoUrlCacheEntity();
         record.videoId = eventType;
         record.playUrl = label;
         record.episodeId = moduleId;
         record.srtContent = detail;
         record.createdAt = System.currentTimeMillis();
         AppDatabase db = svc.database;
         // A null database or DAO drops the record silently. Exceptions are printed, not rethrown.
         if (db != null) {
            VideoUrlCacheDao dao = db.videoUrlCacheDao();
            if (dao != null) {
               dao.insert(record);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
