package com.client.ytkorean.library_base.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CourseStudyDao {

    //在这种情况下，如果出现约束违反（ID重复），则执行替换。
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(CourseStudyRecord vocabularyLibrary);

    /**
     * Rows are matched by id. Returns the number of rows changed, which is 0 if no row has that
     * id.
     */
    @Update
    int update(CourseStudyRecord vocabularyLibrary);

    @Delete
    int delete(CourseStudyRecord vocabularyLibrary);

    @Query("SELECT * FROM coursestudyrecord")
    Single<List<CourseStudyRecord>> getAll();
    /**
     * videoId is not unique, so only one row is emitted when several match. When none match, the
     * Single fails with EmptyResultSetException.
     */
    @Query("SELECT * FROM coursestudyrecord WHERE videoId=:videoId")
    Single<CourseStudyRecord> findByVideoId(long videoId);

    /**
     * The study record of a lesson, by the lesson's (video's) id, as the course screens hold it: the same
     * query as findByVideoId.
     */
    default Single<CourseStudyRecord> findById(long videoId) {
        return findByVideoId(videoId);
    }
}
