package app.db.dao;

import com.alrera.kalostv.pojo.AdUploadBean;

import java.util.ArrayList;

public interface AdUploadDao {

    void insert(AdUploadBean bean);

    void deleteAll();

    /**
     * The list is raw. Its elements are AdUploadBean.
     */
    ArrayList getAll();
}
