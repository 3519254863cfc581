/*
 * Stores and reads ad upload beans in the ad_upload table through the database object held in a
 * field. Inserts go through an insertion adapter, and deletes go through a shared delete
 * statement. Each write runs in its own transaction, and every database method first asserts it is
 * off the main thread. The same three fields also serve createRepository, which reads them as
 * providers and a context holder to build an UploadSession. Which role an instance plays depends
 * entirely on what was stored in its fields before any call.
 */
package app.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.alrera.kalostv.db.AppDatabase_Impl;
import com.alrera.kalostv.pojo.AdUploadBean;

import java.util.ArrayList;

import app.di.InstanceProvider;
import app.persistence.BaseDatabase;
import app.persistence.SharedStatement;
import app.persistence.SqlQuery;
import app.splash.SplashTimerPredicate;
import app.sqlite.DbStatement;
import app.update.ContextHolder;
import app.update.UpdateManagerImpl;
import app.update.UploadSession;
import app.update.UploadSessionStore;

// Serves both as the ad upload DAO and as a provider of upload sessions; the fields hold different objects in each role.
public final class AdUploadDaoImpl implements AdUploadDao, InstanceProvider {
    /**
     * In the DAO role this is cast to AdUploadDeleteStatement. In the provider role it is cast to
     * SplashTimerPredicate, whose isRefreshing field holds the ContextHolder.
     */
    public Object deleteAllStatement;
    /**
     * Cast to AdUploadInsertionAdapter for inserts, or to an InstanceProvider that yields the
     * UploadSessionStore.
     */
    public Object adUploadInsertionAdapter;
    /**
     * Cast to AppDatabase_Impl for queries and transactions, or to an InstanceProvider that yields
     * the update manager.
     */
    public Object database;

    @Override
    public void insert(AdUploadBean beans) {
        AppDatabase_Impl this_ = (AppDatabase_Impl) ((BaseDatabase) database);
        // The thread check comes before the transaction, so a main-thread call fails without
        // opening one.
        this_.assertNotMainThread();
        this_.beginTransaction();
        try {
            ((AdUploadInsertionAdapter) adUploadInsertionAdapter).insert(beans);
            // The transaction is marked successful only after the insert returns. If the insert
            // throws, endTransaction rolls the write back.
            this_.setTransactionSuccessful();
        } finally {
            this_.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        AppDatabase_Impl this_ = (AppDatabase_Impl) ((BaseDatabase) database);
        this_.assertNotMainThread();
        SharedStatement statement = (AdUploadDeleteStatement) deleteAllStatement;
        // The statement is acquired outside the transaction. It is released in the finally block,
        // after endTransaction, so it is returned even when the delete fails.
        DbStatement _stmt = statement.acquire();
        this_.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this_.setTransactionSuccessful();
        } finally {
            this_.endTransaction();
            statement.release(_stmt);
        }
    }

    @Override
    public ArrayList getAll() {
        // The query takes 0 bound arguments. It is released together with the cursor in the
        // finally block.
        SqlQuery query = SqlQuery.acquire(0, "select `ad_upload`.`id` AS `id`, `ad_upload`.`amount` AS `amount`, `ad_upload`.`currency_code` AS `currency_code` from ad_upload");
        AppDatabase_Impl this_ = (AppDatabase_Impl) ((BaseDatabase) database);
        this_.assertNotMainThread();
        Cursor _cursor = this_.query(query);
        try {
            // These positions are valid only while the SELECT keeps its alias order.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfAmount = 1;
            int _cursorIndexOfCurrencyCode = 2;
            // The list is presized to the row count; an empty table yields an empty list, not
            // null.
            ArrayList _result = new ArrayList(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AdUploadBean _item;
                _item = new AdUploadBean();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final long _tmpAmount;
                _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final String _tmpCurrencyCode;
                // currency_code is nullable, so a NULL column becomes a null field rather than
                // being read as a string.
                if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    _tmpCurrencyCode = null;
                } else {
                    _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                }
                _item.setCurrencyCode(_tmpCurrencyCode);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both on success and on a
            // mapping exception.
            _cursor.close();
            query.release();
        }
    }

    @Override
    public Object createRepository() {
        Object updateManager;
        // Each cast here fails with ClassCastException if the fields hold the DAO-role objects
        // instead of providers.
        updateManager = ((InstanceProvider) database).createRepository();
        UploadSessionStore sessionStore;
        sessionStore = (UploadSessionStore) ((InstanceProvider) adUploadInsertionAdapter).createRepository();
        // The Android context is taken from the ContextHolder reached through the
        // SplashTimerPredicate stored in deleteAllStatement.
        Context context = ((ContextHolder) ((SplashTimerPredicate) deleteAllStatement).isRefreshing).context;
        return new UploadSession((UpdateManagerImpl) updateManager, sessionStore, context);
    }

    public AdUploadDaoImpl() {
        super();
    }
}
