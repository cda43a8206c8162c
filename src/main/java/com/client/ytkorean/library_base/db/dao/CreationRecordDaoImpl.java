/*
 * Stores and loads MyCreationRecord rows in the mycreationrecord table through a shared
 * RoomDatabase. The constructor builds three statement adapters once, for insert, delete and
 * update. Each write method runs its adapter inside its own transaction on the calling thread. The
 * two reads return RxJava Singles whose SQL is prepared when the method is called but runs only on
 * subscription. The entity fields recordFiles and dubSrtList are stored in columns named
 * mRecordFiles and mDubSrtList, and each read maps the columns back by name.
 */
package com.client.ytkorean.library_base.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.client.ytkorean.library_base.db.entity.MyCreationRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreationRecordDaoImpl implements MyCreationDao {
  /**
   * Shared by the three adapters and both queries; each write method opens and closes its own
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns in table order; the index of each bind must match the column list in
   * its SQL.
   */
  private final EntityInsertionAdapter<MyCreationRecord> __insertionAdapterOfMyCreationRecord;

  private final EntityDeletionOrUpdateAdapter<MyCreationRecord> __deletionAdapterOfMyCreationRecord;

  private final EntityDeletionOrUpdateAdapter<MyCreationRecord> __updateAdapterOfMyCreationRecord;

  public CreationRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a record whose id already exists overwrites that row instead of
    // failing. nullif(?, 0) turns an id of 0 into NULL, so a new record left at id 0 is not stored
    // under the literal id 0.
    this.__insertionAdapterOfMyCreationRecord = new EntityInsertionAdapter<MyCreationRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mycreationrecord` (`id`,`videoId`,`videoUrl`,`mRecordFiles`,`mDubSrtList`,`title`,`isCollect`,`videoTime`,`backMusic`,`coverImageUrl`,`levelName`,`lookNum`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCreationRecord value) {
        // For example, a record with id 0 binds 0 here, and nullif sends NULL to the id column.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        // Each nullable String is checked first because the platform statement rejects a null
        // passed to bindString, so null becomes an explicit SQL NULL.
        if (value.videoUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoUrl);
        }
        if (value.recordFiles == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.recordFiles);
        }
        if (value.dubSrtList == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dubSrtList);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        // isCollect is stored as an integer and videoTime as a REAL; neither can be null, so
        // neither needs a null check.
        stmt.bindLong(7, value.isCollect);
        stmt.bindDouble(8, value.videoTime);
        if (value.backMusic == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.backMusic);
        }
        if (value.coverImageUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.coverImageUrl);
        }
        if (value.levelName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.levelName);
        }
        stmt.bindLong(12, value.lookNum);
      }
    };
    // Matches rows by id alone, so the other fields of the passed record have no effect on what is
    // deleted.
    this.__deletionAdapterOfMyCreationRecord = new EntityDeletionOrUpdateAdapter<MyCreationRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mycreationrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCreationRecord value) {
        // A record with id 7 deletes the row with id 7; if no row has id 7, nothing is removed and
        // the count is 0.
        stmt.bindLong(1, value.id);
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint conflict and leaves that row unchanged.
    this.__updateAdapterOfMyCreationRecord = new EntityDeletionOrUpdateAdapter<MyCreationRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mycreationrecord` SET `id` = ?,`videoId` = ?,`videoUrl` = ?,`mRecordFiles` = ?,`mDubSrtList` = ?,`title` = ?,`isCollect` = ?,`videoTime` = ?,`backMusic` = ?,`coverImageUrl` = ?,`levelName` = ?,`lookNum` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyCreationRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        if (value.videoUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.videoUrl);
        }
        if (value.recordFiles == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.recordFiles);
        }
        if (value.dubSrtList == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dubSrtList);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        stmt.bindLong(7, value.isCollect);
        stmt.bindDouble(8, value.videoTime);
        if (value.backMusic == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.backMusic);
        }
        if (value.coverImageUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.coverImageUrl);
        }
        if (value.levelName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.levelName);
        }
        stmt.bindLong(12, value.lookNum);
        // The 13th parameter feeds the WHERE clause and binds the same id as parameter 1, so this
        // path can rewrite every column of a row but never move a row to a different id.
        stmt.bindLong(13, value.id);
      }
    };
  }

  @Override
  public int update(MyCreationRecord creationRecord) {
    int _total = 0;
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMyCreationRecord.handle(creationRecord);
      // Marks the transaction for commit. If handle throws, this line is skipped, and
      // endTransaction in the finally block rolls the change back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long insert(MyCreationRecord creationRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMyCreationRecord.insertAndReturnId(creationRecord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<MyCreationRecord>> getAll() {
    // The SQL takes no arguments, so the statement is acquired with 0 bind slots.
    final String _sql = "SELECT * FROM mycreationrecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until the Single is subscribed, and each subscription runs the
    // query again with the same statement.
    return RxRoom.createSingle(new Callable<List<MyCreationRecord>>() {
      @Override
      public List<MyCreationRecord> call() throws Exception {
        // Reads the cursor directly without copying it and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before the loop; a missing column throws
          // and the Single emits that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfMRecordFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "mRecordFiles");
          final int _cursorIndexOfMDubSrtList = CursorUtil.getColumnIndexOrThrow(_cursor, "mDubSrtList");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
          final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTime");
          final int _cursorIndexOfBackMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "backMusic");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
          final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
          final int _cursorIndexOfLookNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lookNum");
          // Sized from the row count; an empty table yields an empty list rather than an error.
          final List<MyCreationRecord> _result = new ArrayList<MyCreationRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyCreationRecord _item;
            _item = new MyCreationRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final int _tmpVideoId;
            // videoId is written with bindLong but read back with getInt, so it comes back as an
            // int.
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _item.videoId = _tmpVideoId;
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            _item.videoUrl = _tmpVideoUrl;
            final String _tmpMRecordFiles;
            // The mRecordFiles column fills the recordFiles field, matching the bind at index 4 in
            // the write adapters.
            _tmpMRecordFiles = _cursor.getString(_cursorIndexOfMRecordFiles);
            _item.recordFiles = _tmpMRecordFiles;
            final String _tmpMDubSrtList;
            _tmpMDubSrtList = _cursor.getString(_cursorIndexOfMDubSrtList);
            _item.dubSrtList = _tmpMDubSrtList;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final int _tmpIsCollect;
            _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
            _item.isCollect = _tmpIsCollect;
            final double _tmpVideoTime;
            _tmpVideoTime = _cursor.getDouble(_cursorIndexOfVideoTime);
            _item.videoTime = _tmpVideoTime;
            final String _tmpBackMusic;
            _tmpBackMusic = _cursor.getString(_cursorIndexOfBackMusic);
            _item.backMusic = _tmpBackMusic;
            final String _tmpCoverImageUrl;
            _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            _item.coverImageUrl = _tmpCoverImageUrl;
            final String _tmpLevelName;
            _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
            _item.levelName = _tmpLevelName;
            final long _tmpLookNum;
            _tmpLookNum = _cursor.getLong(_cursorIndexOfLookNum);
            _item.lookNum = _tmpLookNum;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failure while mapping a row still releases the cursor.
          _cursor.close();
        }
      }

      // The statement can be reused by several subscriptions, so it goes back to Room's pool only
      // when this callable is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int delete(MyCreationRecord creationRecord) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle executes the DELETE bound by the deletion adapter and reports the affected row
      // count.
      _total +=__deletionAdapterOfMyCreationRecord.handle(creationRecord);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<MyCreationRecord> findByVideoId(int videoId) {
    final String _sql = "SELECT * FROM mycreationrecord WHERE videoId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the Single is created, so every subscription looks up this same
    // videoId.
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<MyCreationRecord>() {
      @Override
      public MyCreationRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
          final int _cursorIndexOfMRecordFiles = CursorUtil.getColumnIndexOrThrow(_cursor, "mRecordFiles");
          final int _cursorIndexOfMDubSrtList = CursorUtil.getColumnIndexOrThrow(_cursor, "mDubSrtList");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
          final int _cursorIndexOfVideoTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTime");
          final int _cursorIndexOfBackMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "backMusic");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
          final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "levelName");
          final int _cursorIndexOfLookNum = CursorUtil.getColumnIndexOrThrow(_cursor, "lookNum");
          final MyCreationRecord _result;
          // Only the first row is mapped; if several records share a videoId, the rest are ignored
          // and which one comes first is not fixed by any ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new MyCreationRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.id = _tmpId;
            final int _tmpVideoId;
            _tmpVideoId = _cursor.getInt(_cursorIndexOfVideoId);
            _result.videoId = _tmpVideoId;
            final String _tmpVideoUrl;
            _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
            _result.videoUrl = _tmpVideoUrl;
            final String _tmpMRecordFiles;
            _tmpMRecordFiles = _cursor.getString(_cursorIndexOfMRecordFiles);
            _result.recordFiles = _tmpMRecordFiles;
            final String _tmpMDubSrtList;
            _tmpMDubSrtList = _cursor.getString(_cursorIndexOfMDubSrtList);
            _result.dubSrtList = _tmpMDubSrtList;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.title = _tmpTitle;
            final int _tmpIsCollect;
            _tmpIsCollect = _cursor.getInt(_cursorIndexOfIsCollect);
            _result.isCollect = _tmpIsCollect;
            final double _tmpVideoTime;
            _tmpVideoTime = _cursor.getDouble(_cursorIndexOfVideoTime);
            _result.videoTime = _tmpVideoTime;
            final String _tmpBackMusic;
            _tmpBackMusic = _cursor.getString(_cursorIndexOfBackMusic);
            _result.backMusic = _tmpBackMusic;
            final String _tmpCoverImageUrl;
            _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            _result.coverImageUrl = _tmpCoverImageUrl;
            final String _tmpLevelName;
            _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
            _result.levelName = _tmpLevelName;
            final long _tmpLookNum;
            _tmpLookNum = _cursor.getLong(_cursorIndexOfLookNum);
            _result.lookNum = _tmpLookNum;
          } else {
            // No matching row leaves the result null, which the check below turns into an error.
            _result = null;
          }
          if (_result == null) {
            // Throwing here makes the Single emit EmptyResultSetException instead of a null item.
            // For videoId 42 with no stored row, subscribers receive this error and the message
            // includes the SQL.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the one-argument statement to the pool once the callable is no longer reachable.
        _statement.release();
      }
    });
  }
}
