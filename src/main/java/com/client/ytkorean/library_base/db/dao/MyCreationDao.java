package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.client.ytkorean.library_base.db.entity.MyCreationRecord;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MyCreationDao {

    /**
     * With REPLACE, an existing id overwrites the whole row, and an id of 0 gets a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(MyCreationRecord vocabularyLibrary);

    @Update
    int update(MyCreationRecord vocabularyLibrary);

    @Delete
    int delete(MyCreationRecord vocabularyLibrary);

    @Query("SELECT * FROM mycreationrecord")
    Single<List<MyCreationRecord>> getAll();

    /**
     * Fails with EmptyResultSetException when nothing matches. Only one row is emitted if several
     * share the videoId.
     */
    @Query("SELECT * FROM mycreationrecord WHERE videoId=:videoId")
    Single<MyCreationRecord> findByVideoId(int videoId);

    /**
     * The record of a video, by the video's id (what the screens hold): the same query as findByVideoId,
     * failing with EmptyResultSetException when the video has none.
     */
    default Single<MyCreationRecord> getById(int videoId) {
        return findByVideoId(videoId);
    }

    /** Inserts (or replaces) the record and returns its row id, a new one for a record whose id is 0. */
    default Long insertForId(MyCreationRecord record) {
        return insert(record);
    }
}
