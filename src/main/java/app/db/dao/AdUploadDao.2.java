package app.db.dao;

import java.util.ArrayList;

/**
 * Raw ArrayList types: callers must cast the elements themselves.
 */
public interface AdUploadDao {
    public void insert(ArrayList list);
    public ArrayList getByType(int type);
    public void deleteAll();

}
