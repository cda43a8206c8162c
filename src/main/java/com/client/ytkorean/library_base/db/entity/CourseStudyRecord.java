/*
 * Room entity for one coursestudyrecord row; every field is a long, stored as a NOT NULL INTEGER.
 */
package com.client.ytkorean.library_base.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "coursestudyrecord")
public class CourseStudyRecord {

    /**
     * Leave as 0 for a new record; insert then assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;//主键ID
    public long videoId;//视频ID
    public long playTime;//当前播放的时长
    public long duration;//视频的总时长
    public long lessonsIndex;//播放的是第几集
    public long currentPositionWhenPlaying;//搜索到的位置
}
