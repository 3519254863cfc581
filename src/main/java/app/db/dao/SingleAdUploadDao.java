/*
 * Declares Room access to single_ad_upload rows grouped by their type column: inserts that replace
 * on conflict, listing by type, and deleting by type.
 */
package app.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alrera.kalostv.pojo.SingleAdUploadBean;

import java.util.List;

/**单个广告上报*/
@Dao
public interface SingleAdUploadDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SingleAdUploadBean bean);

    /**
     * The parameter named id is compared with the type column, not with a key column.
     */
    @Query("select * from single_ad_upload where type= :id ")
    List<SingleAdUploadBean> queryList(int id);

    @Query("delete from single_ad_upload where type= :id ")
    void delete(int id);
}
