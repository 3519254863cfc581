/*
 * Room DAO for AddFavRecordEntity rows: insert replaces any row whose key clashes, and deleteAll
 * removes every row.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrera.kalostv.db.entity.AddFavRecordEntity;

/**
 * The dialog_record table (AppDatabase.dialogRecordDao()).
 */
@Dao
public interface ReservedMarker {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AddFavRecordEntity record);

    @Query("delete from dialog_record")
    void deleteAll();
}
