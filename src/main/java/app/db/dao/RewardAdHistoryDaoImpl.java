/*
 * Implements reward ad history storage on AppDatabase_Impl. Inserts pass through
 * RewardAdHistoryInsertionAdapter, deletes by scene use a shared statement of kind 0, and getAll
 * maps every reward_ad_history row into a RewardAdHistory object. Each method first asserts it is
 * off the main thread. Each write commits only after setTransactionSuccessful and is rolled back
 * if the statement throws. Shared statements and queries are always released in finally blocks.
 */
package app.db.dao;

import android.database.Cursor;

import com.alrera.kalostv.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.entity.RewardAdHistory;
import app.persistence.SqlQuery;
import app.sqlite.DbStatement;

public final class RewardAdHistoryDaoImpl implements RewardAdHistoryDao {
    public final AppDatabase_Impl __db;

    /**
     * Owns the insert-or-replace SQL and the binding of every RewardAdHistory field.
     */
    public final RewardAdHistoryInsertionAdapter __insertionAdapterOfRewardAdHistory;

    /**
     * Kind 0 makes SharedQueryStatement prepare the delete-by-ad_scene SQL.
     */
    public final SharedQueryStatement __preparedStmtOfDeleteByScene;

    public RewardAdHistoryDaoImpl(final AppDatabase_Impl __db) {
        this.__db = __db;
        this.__insertionAdapterOfRewardAdHistory = new RewardAdHistoryInsertionAdapter(__db);
        this.__preparedStmtOfDeleteByScene = new SharedQueryStatement(__db, 0);
        new AtomicBoolean(false);
    }

    @Override
    public void insert(final RewardAdHistory rewardAdHistory) {
        __db.assertNotMainThread();
        __db.beginTransaction();
        try {
            // Runs inside the transaction, so a failed bind or insert leaves the table unchanged.
            __insertionAdapterOfRewardAdHistory.insert(rewardAdHistory);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByScene(final int scene) {
        __db.assertNotMainThread();
        // The statement is acquired before the transaction and returned in finally, even if the
        // delete throws.
        final DbStatement _stmt = __preparedStmtOfDeleteByScene.acquire();
        // SQLite parameter indexes start at 1, and this query has a single placeholder.
        int _argIndex = 1;
        // For example, scene 3 deletes every row whose ad_scene is 3. Matching no rows is not an
        // error.
        _stmt.bindLong(_argIndex, scene);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByScene.release(_stmt);
        }
    }

    @Override
    public ArrayList getAll() {
        final String _sql = "select `reward_ad_history`.`ad_scene` AS `ad_scene`, `reward_ad_history`.`ad_video_id` AS `ad_video_id`, `reward_ad_history`.`ad_episode_id` AS `ad_episode_id`, `reward_ad_history`.`placement` AS `placement`, `reward_ad_history`.`site` AS `site`, `reward_ad_history`.`channel` AS `channel`, `reward_ad_history`.`ad_welfare_id` AS `ad_welfare_id`, `reward_ad_history`.`sign_time` AS `sign_time` from reward_ad_history ";
        final SqlQuery _statement = SqlQuery.acquire(0, _sql);
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement);
        try {
            // These fixed indexes mirror the alias order in the SELECT above. Reordering the
            // columns requires changing them too.
            final int _cursorIndexOfAdScene = 0;
            final int _cursorIndexOfAdVideoId = 1;
            final int _cursorIndexOfAdEpisodeId = 2;
            final int _cursorIndexOfPlacement = 3;
            final int _cursorIndexOfSite = 4;
            final int _cursorIndexOfChannel = 5;
            final int _cursorIndexOfAdWelfareId = 6;
            final int _cursorIndexOfSignTime = 7;
            // The list is presized to the row count; an empty table returns an empty list.
            final ArrayList<RewardAdHistory> _result = new ArrayList<RewardAdHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final RewardAdHistory _item;
                _item = new RewardAdHistory();
                _item.adScene = _cursor.getInt(_cursorIndexOfAdScene);
                _item.adVideoId = _cursor.getInt(_cursorIndexOfAdVideoId);
                _item.adEpisodeId = _cursor.getInt(_cursorIndexOfAdEpisodeId);
                // placement is nullable text, so NULL stays null.
                if (_cursor.isNull(_cursorIndexOfPlacement)) {
                    _item.placement = null;
                } else {
                    _item.placement = _cursor.getString(_cursorIndexOfPlacement);
                }
                _item.site = _cursor.getInt(_cursorIndexOfSite);
                _item.channel = _cursor.getInt(_cursorIndexOfChannel);
                // adWelfareId is nullable, so a NULL column stays null instead of becoming 0.
                if (_cursor.isNull(_cursorIndexOfAdWelfareId)) {
                    _item.adWelfareId = null;
                } else {
                    _item.adWelfareId = _cursor.getInt(_cursorIndexOfAdWelfareId);
                }
                _item.signTime = _cursor.getLong(_cursorIndexOfSignTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including mapping
            // failures.
            _cursor.close();
            _statement.release();
        }
    }
}
