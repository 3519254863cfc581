package app.db;

import app.db.dao.AdUploadDao2;
import app.db.dao.SingleAdUploadDao;

import com.alrera.kalostv.db.AppDatabase;

/**
 * Deletes one row by value, with kind choosing the table. Note the constructor order is holder,
 * value, kind.
 */
public final class DbDispatchTask implements Runnable {
   public final int kind;
   public final DatabaseService holder;
   public final int value;

   public DbDispatchTask(DatabaseService holder, int value, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.value = value;
   }

   @Override
   public final void run() {
      // Kind 0 deletes the reward ads of one scene. Every other kind, negatives included, deletes
      // the single ad uploads of one type.
      switch(this.kind) {
      case 0:
         DatabaseService svc = this.holder;
         int id1 = this.value;

         // Failures here are reported with a stack trace, like the insert tasks.
         try {
            AppDatabase db = svc.getDatabase();
            if (db != null) {
               AdUploadDao2 d = db.adUploadDao2();
               if (d != null) {
                  d.delete(id1);
               }
            }
         } catch (Exception e) {
            // failures are reported, not rethrown
            e.printStackTrace();
         }

         return;
      default:
         DatabaseService svc2 = this.holder;
         int id2 = this.value;

         try {
            AppDatabase db2 = svc2.getDatabase();
            if (db2 != null) {
               SingleAdUploadDao d2 = db2.singleAdUploadDao();
               if (d2 != null) {
                  d2.delete(id2);
               }
            }
         } catch (Exception e) {
            // failures are reported, not rethrown
            e.printStackTrace();
         }
      }
   }
}
