package app.db.dao;

import com.alrera.kalostv.pojo.SingleAdUploadBean;

import java.util.ArrayList;

/**单个广告上报*/
public interface SingleAdUploadDao {

    void insert(SingleAdUploadBean bean);

    /**
     * The list is raw, so callers cast each element themselves.
     */
    ArrayList queryList(int id);

    void delete(int id);
}
