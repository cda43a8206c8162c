/*
 * Room entity for one mycreationrecord row; int, long and double fields become NOT NULL columns,
 * String fields become nullable TEXT.
 */
package com.client.ytkorean.library_base.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "mycreationrecord")
public class MyCreationRecord {

    /**
     * 0 means not yet stored; insert replaces it with a new id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;//主键ID
    public int videoId;//视频ID
    public String videoUrl;//视频路径
    /**
     * The column name is fixed here, so renaming the field leaves the stored column as it is.
     */
    @ColumnInfo(name = "mRecordFiles")
    public String recordFiles;//录音文件保存
    @ColumnInfo(name = "mDubSrtList")
    public String dubSrtList;//配音字幕
    public String title;//标题
    public int isCollect;//是否收藏
    public double videoTime;//视频时长
    public String backMusic;//背景音乐
    public String coverImageUrl;//封面图片
    public String levelName;//等级名称
    public long lookNum;//浏览次数

}
