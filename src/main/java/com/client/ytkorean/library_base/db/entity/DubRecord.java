package com.client.ytkorean.library_base.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A dubbing the user left unfinished: the video it belongs to, with what the dubbing screen needs to
 * pick it up again.
 */
@Entity(tableName = "dubrecord")
public class DubRecord {
    /** Leave at 0 for a new row. */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int videoId;
    public String backMusic;
    public String coverImageUrl;
    public int isCollect;
    public String levelName;
    public long lookNum;
    public String title;
    public double videoTime;
    public String videoUrl;
    /** The subtitles with their scores, as Gson JSON. */
    public String dubSrtList;
    /** The recorded file of each sentence in order, comma-joined, "null" for a sentence not recorded. */
    public String recordFiles;
}
