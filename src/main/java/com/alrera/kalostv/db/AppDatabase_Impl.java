/*
 * Implements AppDatabase on Room. It builds the SQLite open helper, creates and drops seven
 * tables, checks an existing file against the expected schema, and hands out one lazily built DAO
 * per accessor. RoomOpenHelper calls into the anonymous Delegate: createAllTables for a new file,
 * onValidateSchema to compare the live tables with the expected ones, and onOpen once the
 * connection is usable. The table list in createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker must stay in step, and the hash written into room_master_table must
 * equal the one given to RoomOpenHelper. The DAO accessors all lock on this instance, so each DAO
 * is built at most once.
 */
package com.alrera.kalostv.db;

import dao.AdPreloader;
import app.db.dao.AdUploadDao;
import app.db.dao.AdUploadDao2;
import app.db.dao.AdUploadDaoImpl;
import app.db.dao.AdUploadDaoImpl2;
import app.db.dao.AdUploadDeleteQuery;
import app.db.dao.AdUploadInsertionAdapter;
import dao.RequestThrottle;
import app.db.dao.ReservedMarker;
import app.db.dao.RewardAdHistoryDaoImpl;
import dao.SingleAdUploadDao;
import dao.VideoCacheDao;
import app.db.dao.VideoRecordDao;
import app.db.dao.VideoRecordDaoImpl;
import app.db.dao.VideoUrlCacheDao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked warnings are suppressed because the column maps, key sets and the migration list below
 * use raw HashMap, HashSet and List types.
 */
@SuppressWarnings(value = "unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field starts null and is set at most once, by its accessor, inside
     * synchronized(this). Volatile makes a fully built DAO visible to threads that take the
     * unlocked fast path in the accessor.
     */
    public volatile VideoRecordDaoImpl _videoRecordDao;
    public volatile AdUploadDaoImpl _adUploadDao;
    /**
     * The declared type differs from the accessor's return type: adUploadDao2() returns this field
     * as AdUploadDao2, so RewardAdHistoryDaoImpl must implement that interface.
     */
    public volatile RewardAdHistoryDaoImpl _adUploadDao2;
    /**
     * Returned by singleAdUploadDao() as SingleAdUploadDao, so AdUploadDaoImpl2 must implement
     * SingleAdUploadDao.
     */
    public volatile AdUploadDaoImpl2 _singleAdUploadDao;
    /**
     * Returned by videoCacheDao() as VideoCacheDao, and the next field by videoUrlCacheDao() as
     * VideoUrlCacheDao, so AdPreloader and RequestThrottle implement those interfaces.
     */
    public volatile AdPreloader _videoCacheDao;
    public volatile RequestThrottle _videoUrlCacheDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final DatabaseConfiguration _config = config;
        // schema version 10, followed by the identity hash and the legacy hash
        final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(10) {
            // Builds the expected TableInfo for each table in turn and compares it with what the
            // file holds. RoomOpenHelper treats a false result as a schema mismatch and fails the
            // open with the attached message.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // The map capacity matches the six columns that follow. Every column here must
                // agree with the video_record CREATE TABLE statement in createAllTables, or a
                // freshly created file would fail its own validation.
                final HashMap _columnsVideoRecord = new HashMap(6);
                // The arguments are the column name, type affinity, not-null flag, position in the
                // primary key (0 means not in the key) and default value. video_id at 1 and
                // episode_id at 2 form the composite key PRIMARY KEY(video_id, episode_id).
                _columnsVideoRecord.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 1, null, 1));
                _columnsVideoRecord.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 2, null, 1));
                _columnsVideoRecord.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsVideoRecord.put("update_at", new TableInfo.Column("update_at", "INTEGER", true, 0, null, 1));
                _columnsVideoRecord.put("is_auto_shelf", new TableInfo.Column("is_auto_shelf", "INTEGER", true, 0, null, 1));
                _columnsVideoRecord.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysVideoRecord = new HashSet(0);
                final HashSet _indicesVideoRecord = new HashSet(0);
                final TableInfo _infoVideoRecord = new TableInfo("video_record", _columnsVideoRecord, _foreignKeysVideoRecord, _indicesVideoRecord);
                // TableInfo.read loads the live table's columns, foreign keys and indices from the
                // open file. A missing table reads back empty and so does not match.
                final TableInfo _existingVideoRecord = TableInfo.read(db, "video_record");
                // The first mismatch returns at once, so later tables are not checked. The message
                // names the entity class and prints both the expected and the found layout.
                if (!_infoVideoRecord.equals(_existingVideoRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_record(com.alrera.kalostv.db.entity.VideoRecordEntity).\n"
                            + " Expected:\n" + _infoVideoRecord + "\n"
                            + " Found:\n" + _existingVideoRecord);
                }
                final HashMap _columnsAdUpload = new HashMap(3);
                // Key position 1 alone makes id the whole primary key. It matches the
                // AUTOINCREMENT id in createAllTables.
                _columnsAdUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAdUpload.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsAdUpload.put("currency_code", new TableInfo.Column("currency_code", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysAdUpload = new HashSet(0);
                final HashSet _indicesAdUpload = new HashSet(0);
                final TableInfo _infoAdUpload = new TableInfo("ad_upload", _columnsAdUpload, _foreignKeysAdUpload, _indicesAdUpload);
                final TableInfo _existingAdUpload = TableInfo.read(db, "ad_upload");
                if (!_infoAdUpload.equals(_existingAdUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "ad_upload(com.alrera.kalostv.pojo.AdUploadBean).\n"
                            + " Expected:\n" + _infoAdUpload + "\n"
                            + " Found:\n" + _existingAdUpload);
                }
                final HashMap _columnsSingleAdUpload = new HashMap(4);
                _columnsSingleAdUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSingleAdUpload.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsSingleAdUpload.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                // action_params is the only nullable column in this table (not-null flag false),
                // matching the bare TEXT without NOT NULL in its CREATE TABLE.
                _columnsSingleAdUpload.put("action_params", new TableInfo.Column("action_params", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysSingleAdUpload = new HashSet(0);
                final HashSet _indicesSingleAdUpload = new HashSet(0);
                final TableInfo _infoSingleAdUpload = new TableInfo("single_ad_upload", _columnsSingleAdUpload, _foreignKeysSingleAdUpload, _indicesSingleAdUpload);
                final TableInfo _existingSingleAdUpload = TableInfo.read(db, "single_ad_upload");
                if (!_infoSingleAdUpload.equals(_existingSingleAdUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "single_ad_upload(com.alrera.kalostv.pojo.SingleAdUploadBean).\n"
                            + " Expected:\n" + _infoSingleAdUpload + "\n"
                            + " Found:\n" + _existingSingleAdUpload);
                }
                // dialog_record has two columns, and video_id alone is the key, so the schema
                // allows at most one row per video_id.
                final HashMap _columnsDialogRecord = new HashMap(2);
                _columnsDialogRecord.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 1, null, 1));
                _columnsDialogRecord.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysDialogRecord = new HashSet(0);
                final HashSet _indicesDialogRecord = new HashSet(0);
                final TableInfo _infoDialogRecord = new TableInfo("dialog_record", _columnsDialogRecord, _foreignKeysDialogRecord, _indicesDialogRecord);
                final TableInfo _existingDialogRecord = TableInfo.read(db, "dialog_record");
                if (!_infoDialogRecord.equals(_existingDialogRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "dialog_record(com.alrera.kalostv.db.entity.AddFavRecordEntity).\n"
                            + " Expected:\n" + _infoDialogRecord + "\n"
                            + " Found:\n" + _existingDialogRecord);
                }
                // The key (user_id, video_id) allows one history row per user and video. video_img
                // may be null.
                final HashMap _columnsVideoHistory = new HashMap(4);
                _columnsVideoHistory.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsVideoHistory.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 2, null, 1));
                _columnsVideoHistory.put("episode_sort_id", new TableInfo.Column("episode_sort_id", "INTEGER", true, 0, null, 1));
                _columnsVideoHistory.put("video_img", new TableInfo.Column("video_img", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysVideoHistory = new HashSet(0);
                final HashSet _indicesVideoHistory = new HashSet(0);
                final TableInfo _infoVideoHistory = new TableInfo("video_history", _columnsVideoHistory, _foreignKeysVideoHistory, _indicesVideoHistory);
                final TableInfo _existingVideoHistory = TableInfo.read(db, "video_history");
                if (!_infoVideoHistory.equals(_existingVideoHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_history(com.alrera.kalostv.db.entity.VideoHistoryEntity).\n"
                            + " Expected:\n" + _infoVideoHistory + "\n"
                            + " Found:\n" + _existingVideoHistory);
                }
                // Only id is a key here, and no index or unique constraint is declared. The schema
                // therefore allows several rows with the same video_id and episode_id.
                final HashMap _columnsVideoUrlCache = new HashMap(7);
                _columnsVideoUrlCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideoUrlCache.put("video_id", new TableInfo.Column("video_id", "INTEGER", true, 0, null, 1));
                _columnsVideoUrlCache.put("episode_id", new TableInfo.Column("episode_id", "INTEGER", true, 0, null, 1));
                _columnsVideoUrlCache.put("play_url", new TableInfo.Column("play_url", "TEXT", true, 0, null, 1));
                _columnsVideoUrlCache.put("srt_content", new TableInfo.Column("srt_content", "TEXT", false, 0, null, 1));
                _columnsVideoUrlCache.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsVideoUrlCache.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysVideoUrlCache = new HashSet(0);
                final HashSet _indicesVideoUrlCache = new HashSet(0);
                final TableInfo _infoVideoUrlCache = new TableInfo("video_url_cache", _columnsVideoUrlCache, _foreignKeysVideoUrlCache, _indicesVideoUrlCache);
                final TableInfo _existingVideoUrlCache = TableInfo.read(db, "video_url_cache");
                if (!_infoVideoUrlCache.equals(_existingVideoUrlCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "video_url_cache(com.alrera.kalostv.db.entity.VideoUrlCacheEntity).\n"
                            + " Expected:\n" + _infoVideoUrlCache + "\n"
                            + " Found:\n" + _existingVideoUrlCache);
                }
                // ad_scene is the sole primary key, so the table holds at most one row per
                // ad_scene value. placement and ad_welfare_id may be null.
                final HashMap _columnsRewardAdHistory = new HashMap(8);
                _columnsRewardAdHistory.put("ad_scene", new TableInfo.Column("ad_scene", "INTEGER", true, 1, null, 1));
                _columnsRewardAdHistory.put("ad_video_id", new TableInfo.Column("ad_video_id", "INTEGER", true, 0, null, 1));
                _columnsRewardAdHistory.put("ad_episode_id", new TableInfo.Column("ad_episode_id", "INTEGER", true, 0, null, 1));
                _columnsRewardAdHistory.put("placement", new TableInfo.Column("placement", "TEXT", false, 0, null, 1));
                _columnsRewardAdHistory.put("site", new TableInfo.Column("site", "INTEGER", true, 0, null, 1));
                _columnsRewardAdHistory.put("channel", new TableInfo.Column("channel", "INTEGER", true, 0, null, 1));
                _columnsRewardAdHistory.put("ad_welfare_id", new TableInfo.Column("ad_welfare_id", "INTEGER", false, 0, null, 1));
                _columnsRewardAdHistory.put("sign_time", new TableInfo.Column("sign_time", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRewardAdHistory = new HashSet(0);
                final HashSet _indicesRewardAdHistory = new HashSet(0);
                final TableInfo _infoRewardAdHistory = new TableInfo("reward_ad_history", _columnsRewardAdHistory, _foreignKeysRewardAdHistory, _indicesRewardAdHistory);
                final TableInfo _existingRewardAdHistory = TableInfo.read(db, "reward_ad_history");
                if (!_infoRewardAdHistory.equals(_existingRewardAdHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "reward_ad_history(com.alrera.kalostv.db.entity.RewardAdHistory).\n"
                            + " Expected:\n" + _infoRewardAdHistory + "\n"
                            + " Found:\n" + _existingRewardAdHistory);
                }
                // Reached only after all seven tables match their expected layout.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Runs only when the file is new. IF NOT EXISTS keeps a repeat call from failing
                // on tables that already exist. Writing the same (video_id, episode_id) pair twice
                // hits the composite key; what happens then depends on the conflict strategy of
                // the DAO doing the write.
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_record` (`video_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `update_at` INTEGER NOT NULL, `is_auto_shelf` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`video_id`, `episode_id`))");
                // In SQLite, AUTOINCREMENT stops ids of deleted rows from being handed out again,
                // so ids only grow.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ad_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `currency_code` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `single_ad_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `amount` INTEGER NOT NULL, `type` INTEGER NOT NULL, `action_params` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_record` (`video_id` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`video_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_history` (`user_id` INTEGER NOT NULL, `video_id` INTEGER NOT NULL, `episode_sort_id` INTEGER NOT NULL, `video_img` TEXT, PRIMARY KEY(`user_id`, `video_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `video_url_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `video_id` INTEGER NOT NULL, `episode_id` INTEGER NOT NULL, `play_url` TEXT NOT NULL, `srt_content` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `reward_ad_history` (`ad_scene` INTEGER NOT NULL, `ad_video_id` INTEGER NOT NULL, `ad_episode_id` INTEGER NOT NULL, `placement` TEXT, `site` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `ad_welfare_id` INTEGER, `sign_time` INTEGER NOT NULL, PRIMARY KEY(`ad_scene`))");
                // room_master_table lives outside the entity tables. It is left alone by
                // dropAllTables and excluded from validation and invalidation tracking.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a single fixed row. INSERT OR REPLACE overwrites
                // that row when tables are created again. Room compares this stored value with the
                // hash passed to RoomOpenHelper when it opens the file, so the two strings must be
                // identical.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6467528b503d4066b1d8b742690f5254')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the seven entity tables, the same set that createAllTables makes, so a
                // later createAllTables rebuilds an empty schema. Room uses this path when it
                // falls back to rebuilding instead of migrating.
                db.execSQL("DROP TABLE IF EXISTS `video_record`");
                db.execSQL("DROP TABLE IF EXISTS `ad_upload`");
                db.execSQL("DROP TABLE IF EXISTS `single_ad_upload`");
                db.execSQL("DROP TABLE IF EXISTS `dialog_record`");
                db.execSQL("DROP TABLE IF EXISTS `video_history`");
                db.execSQL("DROP TABLE IF EXISTS `video_url_cache`");
                db.execSQL("DROP TABLE IF EXISTS `reward_ad_history`");
                // Walks mCallbacks when the list is set. Each entry is only cast and has getClass
                // called on it, so no callback method runs here.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.mCallbacks.size();
                         i < _size; i++) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i);
                        _callback.getClass();
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step. DBUtil.dropFtsSyncTriggers removes Room's
                // full-text sync triggers so they do not fire while a migration changes tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set first, because internalInitInvalidationTracker sets up
                // change tracking on this same connection. Callback onOpen hooks run last, after
                // tracking is in place.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.mCallbacks.size();
                         i < _size; i++) {
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }

            }

            // Overrides a Delegate hook. Like dropAllTables, its body only walks mCallbacks and
            // calls getClass on each entry.
            @Override
            public final void ILLllIiili() {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0, _size = AppDatabase_Impl.this.mCallbacks.size();
                         i < _size; i++) {
                        RoomDatabase.Callback _callback = (RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i);
                        _callback.getClass();
                    }
                }
            }
        }, "6467528b503d4066b1d8b742690f5254", "34f74748cccdf82e3e691e41793cf4f5");
        // A null context is rejected with IllegalArgumentException before any helper is built.
        final Context _context = _config.context;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // config.name is passed through unchanged. Under SupportSQLiteOpenHelper a null name gives
        // an in-memory database instead of a file.
        final SupportSQLiteOpenHelper.Configuration _configuration = new SupportSQLiteOpenHelper.Configuration(_context,
                _config.name, _openCallback, false);
        // The factory from the configuration picks the SupportSQLiteOpenHelper implementation. The
        // open callback built above travels inside _configuration.
        final SupportSQLiteOpenHelper _helper = _config.sqliteOpenHelperFactory.create(_configuration);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: there are no shadow tables and no views, so each tracked name below
        // is a plain table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Lists the seven tables whose writes notify observers. A table added to createAllTables
        // but not listed here would never trigger invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_record", "ad_upload", "single_ad_upload", "dialog_record", "video_history", "video_url_cache", "reward_ad_history");
    }

    @Override
    public final List ILllilIL() {
        // Returns an empty list of Migration. Arrays.asList over a zero-length array is
        // fixed-size, so callers cannot add to it; add throws UnsupportedOperationException.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns a new, empty, mutable set, because no auto-migration spec class is required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each of seven DAO classes to an empty list, recording that none of them needs a
        // type converter class.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(VideoRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AdUploadDao2.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SingleAdUploadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReservedMarker.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VideoUrlCacheDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(AdUploadDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VideoCacheDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked lazy creation. If two threads both find the field null, the first to take the
     * lock builds VideoRecordDaoImpl. The second then sees it non-null at the inner check and
     * returns that same object. Later calls return at the first, unlocked check.
     */
    @Override
    public final VideoRecordDao videoRecordDao() {
        if (_videoRecordDao != null) {
            return _videoRecordDao;
        } else {
            synchronized(this) {
                if(_videoRecordDao == null) {
                    _videoRecordDao = new VideoRecordDaoImpl(this);
                }
                return _videoRecordDao;
            }
        }
    }

    /**
     * Same locking pattern as videoRecordDao; AdUploadDaoImpl receives this database in its
     * constructor.
     */
    @Override
    public final AdUploadDao adUploadDao() {
        if (_adUploadDao != null) {
            return _adUploadDao;
        } else {
            synchronized(this) {
                if(_adUploadDao == null) {
                    _adUploadDao = new AdUploadDaoImpl(this);
                }
                return _adUploadDao;
            }
        }
    }

    /**
     * Same pattern, but the DAO is assembled field by field rather than through a constructor.
     */
    @Override
    public final AdUploadDao2 adUploadDao2() {
        if (_adUploadDao2 != null) {
            return _adUploadDao2;
        } else {
            synchronized(this) {
                if(_adUploadDao2 == null) {
                    // The DAO is filled in through a local first and published to the volatile
                    // field only at the end. Other threads can therefore never read a DAO whose
                    // database, insertionAdapter or deleteQuery is still unset.
                    final RewardAdHistoryDaoImpl _dao = new RewardAdHistoryDaoImpl();
                    _dao.database = this;
                    _dao.insertionAdapter = new AdUploadInsertionAdapter(this);
                    // The delete query and the insertion adapter are bound to this database
                    // instance, as is the database field set above.
                    _dao.deleteQuery = new AdUploadDeleteQuery(this, 0);
                    _adUploadDao2 = _dao;
                }
                return _adUploadDao2;
            }
        }
    }

    /**
     * Same locking pattern; AdUploadDaoImpl2 is built with this database and returned as
     * SingleAdUploadDao.
     */
    @Override
    public final SingleAdUploadDao singleAdUploadDao() {
        if (_singleAdUploadDao != null) {
            return _singleAdUploadDao;
        } else {
            synchronized(this) {
                if(_singleAdUploadDao == null) {
                    _singleAdUploadDao = new AdUploadDaoImpl2(this);
                }
                return _singleAdUploadDao;
            }
        }
    }

    /**
     * Same locking pattern; an AdPreloader built with this database serves as the VideoCacheDao.
     */
    @Override
    public final VideoCacheDao videoCacheDao() {
        if (_videoCacheDao != null) {
            return _videoCacheDao;
        } else {
            synchronized(this) {
                if(_videoCacheDao == null) {
                    _videoCacheDao = new AdPreloader(this);
                }
                return _videoCacheDao;
            }
        }
    }

    /**
     * Same locking pattern; a RequestThrottle built with this database serves as the
     * VideoUrlCacheDao. Once built, the same instance is returned for the life of this database
     * object.
     */
    @Override
    public final VideoUrlCacheDao videoUrlCacheDao() {
        if (_videoUrlCacheDao != null) {
            return _videoUrlCacheDao;
        } else {
            synchronized(this) {
                if(_videoUrlCacheDao == null) {
                    _videoUrlCacheDao = new RequestThrottle(this);
                }
                return _videoUrlCacheDao;
            }
        }
    }
}
