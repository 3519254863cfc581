/*
 * Declares the Room access contract for the ad_upload table: inserts that replace on conflict,
 * clearing all rows, and reading every row back as a bean.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrera.kalostv.pojo.AdUploadBean;

import java.util.List;

@Dao
public interface AdUploadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AdUploadBean bean);

    @Query("delete from ad_upload")
    void deleteAll();

    /**
     * Columns are aliased in the order id, amount, currency_code; the implementation reads them by
     * the fixed positions 0, 1 and 2.
     */
    @Query("select `ad_upload`.`id` AS `id`, `ad_upload`.`amount` AS `amount`, `ad_upload`.`currency_code` AS `currency_code` from ad_upload")
    List<AdUploadBean> getAll();
}
