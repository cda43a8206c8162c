/*
 * Implements AppDatabase's table setup, schema checking, change tracking and DAO access on top of
 * Room. createOpenHelper wires a RoomOpenHelper delegate whose callbacks do three things: create
 * the two tables plus Room's master table, drop the two tables on destructive migration, and
 * compare the on-disk columns with the expected ones. The configuration's factory then builds the
 * helper. createInvalidationTracker registers both tables so that writes to them can be observed,
 * and clearAllTables empties them in one transaction. Each DAO getter lazily creates its DAO once
 * per database instance.
 */
package com.client.ytkorean.library_base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.client.ytkorean.library_base.db.dao.CourseStudyDao;
import com.client.ytkorean.library_base.db.dao.CourseStudyDaoImpl;
import com.client.ytkorean.library_base.db.dao.CreationRecordDaoImpl;
import com.client.ytkorean.library_base.db.dao.MyCreationDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Created on first use in myCreationDao; volatile for that method's unlocked read.
   */
  private volatile MyCreationDao _myCreationDao;

  private volatile CourseStudyDao _courseStudyDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate must equal the @Database version. The two hash strings at the end
    // of this call are what RoomOpenHelper compares with the hash stored in room_master_table when
    // the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror MyCreationRecord field by field. recordFiles and dubSrtList are stored
        // under their @ColumnInfo names. Primitive fields become NOT NULL columns, and String
        // fields become nullable TEXT columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mycreationrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `videoUrl` TEXT, `mRecordFiles` TEXT, `mDubSrtList` TEXT, `title` TEXT, `isCollect` INTEGER NOT NULL, `videoTime` REAL NOT NULL, `backMusic` TEXT, `coverImageUrl` TEXT, `levelName` TEXT, `lookNum` INTEGER NOT NULL)");
        // Every CourseStudyRecord field is a long, so every column here is a NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coursestudyrecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `lessonsIndex` INTEGER NOT NULL, `currentPositionWhenPlaying` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed row key keeps exactly one hash row, even when this method
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '209521770ea057b85752573cfb2e28fc')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. Registered callbacks are then told about the
        // destructive migration; mCallbacks is null when none were added.
        _db.execSQL("DROP TABLE IF EXISTS `mycreationrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `coursestudyrecord`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is prepared on this connection, and
        // user callbacks run last.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of mycreationrecord: name, type, NOT NULL flag, primary-key position (1
        // for id, 0 otherwise) and no default. If the file's table lacked lookNum, for example,
        // the 11 columns read back would not equal these 12, and the open would fail with the
        // Expected/Found message.
        final HashMap<String, TableInfo.Column> _columnsMycreationrecord = new HashMap<String, TableInfo.Column>(12);
        _columnsMycreationrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("mRecordFiles", new TableInfo.Column("mRecordFiles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("mDubSrtList", new TableInfo.Column("mDubSrtList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("videoTime", new TableInfo.Column("videoTime", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("backMusic", new TableInfo.Column("backMusic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("coverImageUrl", new TableInfo.Column("coverImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("levelName", new TableInfo.Column("levelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMycreationrecord.put("lookNum", new TableInfo.Column("lookNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMycreationrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMycreationrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMycreationrecord = new TableInfo("mycreationrecord", _columnsMycreationrecord, _foreignKeysMycreationrecord, _indicesMycreationrecord);
        // Reads the table's actual columns, foreign keys and indices from the open file.
        final TableInfo _existingMycreationrecord = TableInfo.read(_db, "mycreationrecord");
        if (! _infoMycreationrecord.equals(_existingMycreationrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "mycreationrecord(com.client.ytkorean.library_base.db.bean.MyCreationRecord).\n"
                  + " Expected:\n" + _infoMycreationrecord + "\n"
                  + " Found:\n" + _existingMycreationrecord);
        }
        // Same check for coursestudyrecord; all six columns are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCoursestudyrecord = new HashMap<String, TableInfo.Column>(6);
        _columnsCoursestudyrecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoursestudyrecord.put("videoId", new TableInfo.Column("videoId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoursestudyrecord.put("playTime", new TableInfo.Column("playTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoursestudyrecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoursestudyrecord.put("lessonsIndex", new TableInfo.Column("lessonsIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoursestudyrecord.put("currentPositionWhenPlaying", new TableInfo.Column("currentPositionWhenPlaying", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoursestudyrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoursestudyrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoursestudyrecord = new TableInfo("coursestudyrecord", _columnsCoursestudyrecord, _foreignKeysCoursestudyrecord, _indicesCoursestudyrecord);
        final TableInfo _existingCoursestudyrecord = TableInfo.read(_db, "coursestudyrecord");
        if (! _infoCoursestudyrecord.equals(_existingCoursestudyrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "coursestudyrecord(com.client.ytkorean.library_base.db.bean.CourseStudyRecord).\n"
                  + " Expected:\n" + _infoCoursestudyrecord + "\n"
                  + " Found:\n" + _existingCoursestudyrecord);
        }
        // Reached only when both tables match, because the check returns at the first mismatching
        // table.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "209521770ea057b85752573cfb2e28fc", "18580403bfc11c09c8db91f8bad18202");
    // The file name comes from the configuration, which is the name given in AppDatabase's
    // builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. Only the tables listed here can
    // be observed, so a new entity would also have to be added to this list.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "mycreationrecord","coursestudyrecord");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither does.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `mycreationrecord`");
      _db.execSQL("DELETE FROM `coursestudyrecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction: the WAL is checkpointed in full, and VACUUM runs only when no
      // outer transaction is still open, because VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MyCreationDao myCreationDao() {
    // Returns the DAO once it exists. Otherwise a lock on this database makes sure only one DAO is
    // ever created, even under concurrent first calls.
    if (_myCreationDao != null) {
      return _myCreationDao;
    } else {
      synchronized(this) {
        if(_myCreationDao == null) {
          _myCreationDao = new CreationRecordDaoImpl(this);
        }
        return _myCreationDao;
      }
    }
  }

  @Override
  public CourseStudyDao courseStudyDao() {
    if (_courseStudyDao != null) {
      return _courseStudyDao;
    } else {
      synchronized(this) {
        if(_courseStudyDao == null) {
          _courseStudyDao = new CourseStudyDaoImpl(this);
        }
        return _courseStudyDao;
      }
    }
  }
}
