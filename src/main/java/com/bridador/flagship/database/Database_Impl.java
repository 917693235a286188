/*
 * Defines the Room database with four tables (hits, modifications, allocations, bucket) at schema
 * version 7, and hands out one access object per table. createOpenHelper passes a RoomOpenHelper
 * delegate to the configured SQLite open-helper factory, and Room calls that delegate's hooks
 * while opening the file to create, drop, check or migrate the tables. Each raw SQL statement goes
 * through SQLiteInstrumentation.execSQL when the handle is a framework SQLiteDatabase, and through
 * the handle's own execSQL otherwise. The four lazily built DAO fields are shared across threads,
 * and the getters guard them by locking on this instance.
 */
package com.bridador.flagship.database;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, which relies on base-class
 * members such as mCallbacks and mDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
    // Null until hitDao() is first called. It is volatile so that, once one thread assigns it,
    // others see the finished object without taking the lock.
    public volatile HitDao _hitDao;

    // Set lazily by modificationDao() under the instance lock. It is volatile for the same
    // visibility reason as _hitDao.
    public volatile ModificationDao _modificationDao;

    // Set lazily by allocationDao() under the instance lock.
    public volatile AllocationDao _allocationDao;

    // Set lazily by bucketDao() under the instance lock.
    public volatile BucketDao _bucketDao;

    // Builds the helper Room opens the database with. Nothing is opened here: the delegate's hooks
    // run later, when the helper first opens the file.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 7 is the schema version Room compares with the file's stored version to decide
        // between creating, migrating or just opening. The first string passed after the delegate
        // must equal the value written into room_master_table below, because Room compares the
        // stored identity with it on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            // Room calls this on a new database file. Each CREATE uses IF NOT EXISTS, so running
            // it against tables that already exist changes nothing.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Casting through Object is needed because SQLiteDatabase is a final class that
                // does not implement SupportSQLiteDatabase, so a direct instanceof would not
                // compile. The same test-and-branch pattern is repeated for every statement in
                // this class.
                if ((Object) _db instanceof SQLiteDatabase) {
					// Only id may be null in hits; it is INTEGER PRIMARY KEY AUTOINCREMENT, so
					// SQLite assigns increasing row ids when the value is null.
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `hits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `clientId` TEXT NOT NULL, `visitorId` TEXT NOT NULL, `anonymousId` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT, `content` TEXT NOT NULL, `status` INTEGER NOT NULL)");
				} else {
					_db.execSQL("CREATE TABLE IF NOT EXISTS `hits` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `clientId` TEXT NOT NULL, `visitorId` TEXT NOT NULL, `anonymousId` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT, `content` TEXT NOT NULL, `status` INTEGER NOT NULL)");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					// The primary key is the pair (key, visitorId). Inserting the same pair twice
					// conflicts instead of adding a second row.
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `modifications` (`key` TEXT NOT NULL, `visitorId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `variationGroupId` TEXT NOT NULL, `variationId` TEXT NOT NULL, `value` TEXT NOT NULL, `variationReference` INTEGER NOT NULL, PRIMARY KEY(`key`, `visitorId`))");
				} else {
					_db.execSQL("CREATE TABLE IF NOT EXISTS `modifications` (`key` TEXT NOT NULL, `visitorId` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `variationGroupId` TEXT NOT NULL, `variationId` TEXT NOT NULL, `value` TEXT NOT NULL, `variationReference` INTEGER NOT NULL, PRIMARY KEY(`key`, `visitorId`))");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `allocations` (`visitorId` TEXT NOT NULL, `variationGroupId` TEXT NOT NULL, `variationId` TEXT NOT NULL, PRIMARY KEY(`visitorId`, `variationGroupId`))");
				} else {
					_db.execSQL("CREATE TABLE IF NOT EXISTS `allocations` (`visitorId` TEXT NOT NULL, `variationGroupId` TEXT NOT NULL, `variationId` TEXT NOT NULL, PRIMARY KEY(`visitorId`, `variationGroupId`))");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `bucket` (`bid` TEXT NOT NULL, `bucket` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, PRIMARY KEY(`bid`))");
				} else {
					_db.execSQL("CREATE TABLE IF NOT EXISTS `bucket` (`bid` TEXT NOT NULL, `bucket` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `lastModified` TEXT NOT NULL, PRIMARY KEY(`bid`))");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				} else {
					_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					// INSERT OR REPLACE with a fixed id keeps a single row, so re-running creation
					// overwrites the stored identity rather than adding another row.
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e36a4b76f0c5d349722b1c99fa8bc2f')");
				} else {
					_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4e36a4b76f0c5d349722b1c99fa8bc2f')");
				}
            }

            // Runs when Room falls back to a destructive migration. The tables are dropped here,
            // and creation happens in a separate step, so all stored data is lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `hits`");
				} else {
					_db.execSQL("DROP TABLE IF EXISTS `hits`");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `modifications`");
				} else {
					_db.execSQL("DROP TABLE IF EXISTS `modifications`");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `allocations`");
				} else {
					_db.execSQL("DROP TABLE IF EXISTS `allocations`");
				}
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `bucket`");
				} else {
					_db.execSQL("DROP TABLE IF EXISTS `bucket`");
				}
                // mCallbacks is null when no callbacks were registered. Each registered callback
                // is told about the destructive migration in the order it was added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, after the tables of a new file are created, and only forwards the event
            // to any registered callbacks.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, including the first one.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is recorded on the base class before change tracking is set up and
                // before callbacks run, so both work against the live database.
                mDatabase = _db;
                // Sets up change tracking on this connection. The tables it watches come from
                // createInvalidationTracker.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Before migrations run, this removes any trigger that Room names as an FTS sync
            // trigger. The tracker below declares no shadow tables, so this schema defines no
            // full-text tables of its own.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing extra is needed after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each table as it exists in the file with the expected shape, one table
            // after another. It stops at the first mismatch, and Room treats a false result as a
            // failed open. For example, a hits table missing status reads back with seven columns,
            // so the comparison fails and the message prints both the expected and the found
            // layouts.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity of 8 matches the eight columns declared for hits.
                final HashMap<String, TableInfo.Column> _columnsHits = new HashMap<String, TableInfo.Column>(8);
                // The arguments are name, type, not-null, primary-key position and default. id is
                // 1, the only key column. Its not-null flag is false because the CREATE statement
                // does not declare NOT NULL on it.
                _columnsHits.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("visitorId", new TableInfo.Column("visitorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("anonymousId", new TableInfo.Column("anonymousId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHits.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because hits declares no foreign keys and no indices. Extra
                // indices found in the file would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHits = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHits = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHits = new TableInfo("hits", _columnsHits, _foreignKeysHits, _indicesHits);
                // Reads the table's actual columns, foreign keys and indices from the open
                // database, so schema changes made outside this class are caught here.
                final TableInfo _existingHits = TableInfo.read(_db, "hits");
                // TableInfo equality covers the name, columns, foreign keys and indices. Any
                // difference in type, nullability or key position fails the check.
                if (!_infoHits.equals(_existingHits)) {
                    return new RoomOpenHelper.ValidationResult(false, "hits(com.bridador.flagship.database.HitData).\n"
                            + " Expected:\n" + _infoHits + "\n"
                            + " Found:\n" + _existingHits);
                }
                // The modifications table has seven columns, all NOT NULL.
                final HashMap<String, TableInfo.Column> _columnsModifications = new HashMap<String, TableInfo.Column>(7);
                // Key positions 1 for key and 2 for visitorId mirror the order in PRIMARY
                // KEY(`key`, `visitorId`). Swapping those numbers would fail validation against a
                // correctly created table.
                _columnsModifications.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModifications.put("visitorId", new TableInfo.Column("visitorId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModifications.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModifications.put("variationGroupId", new TableInfo.Column("variationGroupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModifications.put("variationId", new TableInfo.Column("variationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModifications.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsModifications.put("variationReference", new TableInfo.Column("variationReference", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysModifications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesModifications = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoModifications = new TableInfo("modifications", _columnsModifications, _foreignKeysModifications, _indicesModifications);
                final TableInfo _existingModifications = TableInfo.read(_db, "modifications");
                if (!_infoModifications.equals(_existingModifications)) {
                    return new RoomOpenHelper.ValidationResult(false, "modifications(com.bridador.flagship.database.ModificationData).\n"
                            + " Expected:\n" + _infoModifications + "\n"
                            + " Found:\n" + _existingModifications);
                }
                // The allocations table is keyed by (visitorId, variationGroupId) at positions 1
                // and 2, and variationId is the only non-key column.
                final HashMap<String, TableInfo.Column> _columnsAllocations = new HashMap<String, TableInfo.Column>(3);
                _columnsAllocations.put("visitorId", new TableInfo.Column("visitorId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllocations.put("variationGroupId", new TableInfo.Column("variationGroupId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAllocations.put("variationId", new TableInfo.Column("variationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAllocations = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAllocations = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAllocations = new TableInfo("allocations", _columnsAllocations, _foreignKeysAllocations, _indicesAllocations);
                final TableInfo _existingAllocations = TableInfo.read(_db, "allocations");
                if (!_infoAllocations.equals(_existingAllocations)) {
                    return new RoomOpenHelper.ValidationResult(false, "allocations(com.bridador.flagship.database.AllocationData).\n"
                            + " Expected:\n" + _infoAllocations + "\n"
                            + " Found:\n" + _existingAllocations);
                }
                // The bucket table has the single-column key bid at position 1.
                final HashMap<String, TableInfo.Column> _columnsBucket = new HashMap<String, TableInfo.Column>(4);
                _columnsBucket.put("bid", new TableInfo.Column("bid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("bucket", new TableInfo.Column("bucket", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBucket.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBucket = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBucket = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBucket = new TableInfo("bucket", _columnsBucket, _foreignKeysBucket, _indicesBucket);
                final TableInfo _existingBucket = TableInfo.read(_db, "bucket");
                if (!_infoBucket.equals(_existingBucket)) {
                    return new RoomOpenHelper.ValidationResult(false, "bucket(com.bridador.flagship.database.BucketData).\n"
                            + " Expected:\n" + _infoBucket + "\n"
                            + " Found:\n" + _existingBucket);
                }
                // A result is returned only after all four tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4e36a4b76f0c5d349722b1c99fa8bc2f", "acee80796d6d9760213187b685a891e0");
        // The file name and context come from the Room configuration. The callback links the
        // delegate hooks above to the helper's open lifecycle.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory on the configuration decides which helper implementation is built.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Tells Room which tables to watch for changes so that observers are notified.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no full-text shadow tables and no views.
        // Every table that a query may observe must appear in the name list that follows.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "hits","modifications","allocations","bucket");
    }

    // Deletes every row from all four tables in one transaction. The tables themselves and their
    // schema stay in place.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was configured to allow
        // queries there.
        super.assertNotMainThread();
        // A writable handle is needed because the method deletes rows.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes succeed together or are rolled back together.
            super.beginTransaction();
            if ((Object) _db instanceof SQLiteDatabase) {
				SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `hits`");
			} else {
				_db.execSQL("DELETE FROM `hits`");
			}
            if ((Object) _db instanceof SQLiteDatabase) {
				SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `modifications`");
			} else {
				_db.execSQL("DELETE FROM `modifications`");
			}
            if ((Object) _db instanceof SQLiteDatabase) {
				SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `allocations`");
			} else {
				_db.execSQL("DELETE FROM `allocations`");
			}
            if ((Object) _db instanceof SQLiteDatabase) {
				SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `bucket`");
			} else {
				_db.execSQL("DELETE FROM `bucket`");
			}
            // Without this call, endTransaction would roll back the deletes.
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally, so the transaction is closed even when a delete throws.
            super.endTransaction();
            // A full write-ahead-log checkpoint copies pending pages into the main file before the
            // compaction that follows. The returned cursor is closed right away because only the
            // side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses to VACUUM inside a transaction, so it is skipped when the caller
            // opened an outer transaction that is still active after endTransaction.
            if (!_db.inTransaction()) {
                if ((Object) _db instanceof SQLiteDatabase) {
					SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
				} else {
					_db.execSQL("VACUUM");
				}
            }
        }
    }

    // Maps each DAO interface to the type converters its implementation declares it needs. Room
    // checks these against the converters supplied at build time.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HitDao.class, HitDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ModificationDao.class, ModificationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(AllocationDao.class, AllocationDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BucketDao.class, BucketDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Returns the same HitDao_Impl on every call, created on the first call using double-checked
    // locking.
    @Override
    public HitDao hitDao() {
        // After the first creation this fast path returns without locking.
        if (_hitDao != null) {
            return _hitDao;
        } else {
            // The null test is repeated inside the lock because two threads can both pass the
            // first test. Only the first thread to enter creates the instance, and the second
            // reuses it.
            synchronized(this) {
                if(_hitDao == null) {
                    _hitDao = new HitDao_Impl(this);
                }
                return _hitDao;
            }
        }
    }

    // Follows the same lazy, locked, single-instance pattern as hitDao(), for
    // ModificationDao_Impl.
    @Override
    public ModificationDao modificationDao() {
        if (_modificationDao != null) {
            return _modificationDao;
        } else {
            synchronized(this) {
                if(_modificationDao == null) {
                    _modificationDao = new ModificationDao_Impl(this);
                }
                return _modificationDao;
            }
        }
    }

    // Follows the same lazy, locked, single-instance pattern as hitDao(), for AllocationDao_Impl.
    @Override
    public AllocationDao allocationDao() {
        if (_allocationDao != null) {
            return _allocationDao;
        } else {
            synchronized(this) {
                if(_allocationDao == null) {
                    _allocationDao = new AllocationDao_Impl(this);
                }
                return _allocationDao;
            }
        }
    }

    // Follows the same lazy, locked, single-instance pattern as hitDao(), for BucketDao_Impl. All
    // four getters lock on this same instance, so they never create objects concurrently.
    @Override
    public BucketDao bucketDao() {
        if (_bucketDao != null) {
            return _bucketDao;
        } else {
            synchronized(this) {
                if(_bucketDao == null) {
                    _bucketDao = new BucketDao_Impl(this);
                }
                return _bucketDao;
            }
        }
    }
}
