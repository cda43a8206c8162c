/*
 * Holds one video feed entry: media URLs, timestamps, counters and the viewer's like and collect
 * flags. It is Serializable so it can be passed whole. Counters and flags are var, so the same
 * instance can be updated in place.
 */
package com.altetor.client.bean

/**
 * 首页视频播放首次创建bean 对象
 */
data class VideoFedBean(
    val videoUrl: String,
    val coverImageUrl: String?,
    val createTime: Long,
    val desc: String?,
    val id: Int,
    var isHot: Int,
    var isNew: Int,
    val level: Int,
    var likeNum: Long,
    var lookNum: Long,
    val title: String?,
    val updateTime: Long,
    val videoTime: Double,
    val backMusic: String?,
    var isCollect: Int,
    var isLike: Int,
    var collectNum: Long,
    var pointNum: Long,
    var isCurrentPlayingInCollection: Boolean = false,
) : java.io.Serializable {
    /**
     * Builds an entry from a few known fields. A null videoUrl becomes "", updateTime copies
     * createTime, desc and backMusic are "", and every number and flag starts at zero.
     */
    constructor(
        videoUrl: String?,
        title: String?,
        createTime: Long,
        id: Int,
        coverImageUrl: String?
    ) : this(
        videoUrl ?: "",
        coverImageUrl,
        createTime,
        "",
        id,
        0,
        0,
        0,
        0,
        0,
        title,
        createTime,
        0.0,
        "",
        0,
        0,
        0,
        0
    )

}
