/*
 * Implements CourseStudyDao against the coursestudyrecord table of the database passed in. The
 * constructor builds three statement adapters, for insert, delete and update, each binding a
 * record's fields to positional parameters. insert, update and delete each run one adapter inside
 * their own transaction and return the new row id or the affected row count. getAll and
 * findByVideoId bind their query up front and return an RxJava Single whose callable runs the
 * query only when subscribed, building a new CourseStudyRecord from each cursor row by column
 * name.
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

import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CourseStudyDaoImpl implements CourseStudyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CourseStudyRecord> __insertionAdapterOfCourseStudyRecord;

  private final EntityDeletionOrUpdateAdapter<CourseStudyRecord> __deletionAdapterOfCourseStudyRecord;

  private final EntityDeletionOrUpdateAdapter<CourseStudyRecord> __updateAdapterOfCourseStudyRecord;

  public CourseStudyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. A
    // record with id 7 instead replaces row 7. videoId has no unique index, so inserting two id-0
    // records for the same video yields two rows.
    this.__insertionAdapterOfCourseStudyRecord = new EntityInsertionAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `coursestudyrecord` (`id`,`videoId`,`playTime`,`duration`,`lessonsIndex`,`currentPositionWhenPlaying`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        // Bind positions are 1-based and must follow the column order in createQuery.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        stmt.bindLong(3, value.playTime);
        stmt.bindLong(4, value.duration);
        stmt.bindLong(5, value.lessonsIndex);
        stmt.bindLong(6, value.currentPositionWhenPlaying);
      }
    };
    // Deletes by id alone; other fields are ignored. A record whose id is absent deletes nothing,
    // and handle returns 0.
    this.__deletionAdapterOfCourseStudyRecord = new EntityDeletionOrUpdateAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `coursestudyrecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The old id is bound again at position 7 for the WHERE clause. OR ABORT makes a constraint
    // violation throw, and the transaction is rolled back.
    this.__updateAdapterOfCourseStudyRecord = new EntityDeletionOrUpdateAdapter<CourseStudyRecord>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `coursestudyrecord` SET `id` = ?,`videoId` = ?,`playTime` = ?,`duration` = ?,`lessonsIndex` = ?,`currentPositionWhenPlaying` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CourseStudyRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.videoId);
        stmt.bindLong(3, value.playTime);
        stmt.bindLong(4, value.duration);
        stmt.bindLong(5, value.lessonsIndex);
        stmt.bindLong(6, value.currentPositionWhenPlaying);
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public Long insert(final CourseStudyRecord vocabularyLibrary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the inserted row's id. The transaction commits only if setTransactionSuccessful is
      // reached; on an exception, endTransaction rolls it back.
      final Long _result = __insertionAdapterOfCourseStudyRecord.insertAndReturnId(vocabularyLibrary);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final CourseStudyRecord vocabularyLibrary) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows removed, which is 0 or 1 since id is the primary key.
      _total +=__deletionAdapterOfCourseStudyRecord.handle(vocabularyLibrary);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CourseStudyRecord>> getAll() {
    final String _sql = "SELECT * FROM coursestudyrecord";
    // Takes a pooled query with no arguments. It goes back to the pool only in the callable's
    // finalize, so re-subscribing reruns the same statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CourseStudyRecord>>() {
      @Override
      public List<CourseStudyRecord> call() throws Exception {
        // The query runs on the thread that subscribes to the Single, not here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once before the loop; getColumnIndexOrThrow throws if
          // one is absent.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsIndex");
          final int _cursorIndexOfCurrentPositionWhenPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPositionWhenPlaying");
          // An empty table yields an empty list, not an error.
          final List<CourseStudyRecord> _result = new ArrayList<CourseStudyRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CourseStudyRecord _item;
            _item = new CourseStudyRecord();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.videoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
            _item.duration = _cursor.getLong(_cursorIndexOfDuration);
            _item.lessonsIndex = _cursor.getLong(_cursorIndexOfLessonsIndex);
            _item.currentPositionWhenPlaying = _cursor.getLong(_cursorIndexOfCurrentPositionWhenPlaying);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int update(final CourseStudyRecord vocabularyLibrary) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCourseStudyRecord.handle(vocabularyLibrary);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<CourseStudyRecord> findByVideoId(final long videoId) {
    final String _sql = "SELECT * FROM coursestudyrecord WHERE videoId=?";
    // videoId is bound now, so every subscription to the returned Single queries that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    return RxRoom.createSingle(new Callable<CourseStudyRecord>() {
      @Override
      public CourseStudyRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLessonsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonsIndex");
          final int _cursorIndexOfCurrentPositionWhenPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPositionWhenPlaying");
          final CourseStudyRecord _result;
          // Only the first row is read. With no ORDER BY and no unique videoId, if several rows
          // share the id, which one is returned is not fixed.
          if(_cursor.moveToFirst()) {
            _result = new CourseStudyRecord();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.videoId = _cursor.getLong(_cursorIndexOfVideoId);
            _result.playTime = _cursor.getLong(_cursorIndexOfPlayTime);
            _result.duration = _cursor.getLong(_cursorIndexOfDuration);
            _result.lessonsIndex = _cursor.getLong(_cursorIndexOfLessonsIndex);
            _result.currentPositionWhenPlaying = _cursor.getLong(_cursorIndexOfCurrentPositionWhenPlaying);
          } else {
            _result = null;
          }
          // No match makes the Single fail with EmptyResultSetException instead of emitting null,
          // so callers must handle "not found" as an error.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
