package app.db.dao;

import android.database.Cursor;

import com.alrera.kalostv.db.AppDatabase_Impl;
import com.alrera.kalostv.pojo.SingleAdUploadBean;

import java.util.ArrayList;

public final class AdUploadDaoImpl2
        implements SingleAdUploadDao {
    public final SingleAdUploadInsertionAdapter insertionAdapter;
    public final SharedQueryAdapter deleteQuery;

    public final AppDatabase_Impl database;

    public AdUploadDaoImpl2(AppDatabase_Impl appDatabase_Impl) {
        this.database = appDatabase_Impl;
        this.insertionAdapter = new SingleAdUploadInsertionAdapter(appDatabase_Impl, 0);
        // delete(int) binds an argument at slot 1, so this statement must take a parameter there.
        this.deleteQuery = new SharedQueryAdapter(appDatabase_Impl, 0);
    }


    @Override
    public final ArrayList queryList(int type) {
        iLi1IL1iiI1I.iILi1llLi_2 query;
        // One argument; only rows whose type equals it exactly are returned.
        query = iLi1IL1iiI1I.iILi1llLi_2.iiIlIIIlII1L(1,
                "select * from single_ad_upload where type= ? ");
        query.IlLiIlii1(1, type);
        iLi1IL1iiI1I.IILlLlLI_2 appDatabase_Impl =
                this.database;
        appDatabase_Impl.iII1lliI1LL1();
        Cursor cursor = appDatabase_Impl.IIL1LlILI(query);
        ArrayList arrayList;
        try {
            int idIndex = iL1lLl1li.zenmeRel1L1_2.zenmeRel1L1(cursor, "id");
            int amountIndex = iL1lLl1li.zenmeRel1L1_2.zenmeRel1L1(cursor, "amount");
            int typeIndex = iL1lLl1li.zenmeRel1L1_2.zenmeRel1L1(cursor, "type");
            int actionParamsIndex = iL1lLl1li.zenmeRel1L1_2.zenmeRel1L1(cursor, "action_params");
            // Sized to the row count; an empty result gives an empty list, never null.
            ArrayList arrayList2 = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SingleAdUploadBean bean = new SingleAdUploadBean();
                bean.setId(cursor.getInt(idIndex));
                bean.setAmount(cursor.getLong(amountIndex));
                bean.setType(cursor.getInt(typeIndex));
                String actionParams = null;
                // Checked with isNull so a NULL column reaches the bean as null.
                if (!cursor.isNull(actionParamsIndex)) {
                    actionParams = cursor.getString(actionParamsIndex);
                }
                bean.setActionParams(actionParams);
                arrayList2.add(bean);
            }
            arrayList = arrayList2;
        } finally {
            // Both run in finally, so the cursor and the query are released even when reading
            // throws.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override
    public final void delete(int i) {
        iLi1IL1iiI1I.IILlLlLI_2 appDatabase_Impl =
                this.database;
        appDatabase_Impl.iII1lliI1LL1();
        iLi1IL1iiI1I.iLllilL_2
                sharedStatement = deleteQuery;
        iI1LiilIlil.IILlLlLL_2 statement = sharedStatement.zenmeRel1L1();
        // The argument is bound before the write starts; the statement is handed back in finally.
        statement.IlLiIlii1(1, i);
        appDatabase_Impl.ILLllIiili();
        try {
            statement.ILLllIiili();
            this.database.iILi1llLi();
        } finally {
            this.database.iILiL1iiLL();
            sharedStatement.ILLllIiili(statement);
        }
    }

    @Override
    public final void insert(SingleAdUploadBean bean) {
        iLi1IL1iiI1I.IILlLlLI_2 appDatabase_Impl =
                this.database;
        appDatabase_Impl.iII1lliI1LL1();
        appDatabase_Impl.ILLllIiili();
        try {
            // A bean with id 0 gets a new key; any other id replaces the row with that key.
            insertionAdapter.IILlLlLL(bean);
            this.database.iILi1llLi();
        } finally {
            this.database.iILiL1iiLL();
        }
    }
}
