package com.altetor.client.bean

import com.altetor.client.bean.home.HomeVideoFedBean
import java.io.Serializable

/**
 * 播放器的bean
 */
data class PlayVideoBean(

    var videoUrl: String?,

    //视频封面
    var coverImageUrl: String?,

    //视频创建时间
    var createTime: Long,

    //视频内容
    var desc: String?,

    var id: Int,

    //是否人气视频,0非1是
    var isHot: Int,

    var isNew: Int,

    //视频等级
    var level: Int,

    //点赞数
    var likeNum: Long,

    //视频点击数
    var lookNum: Long,

    //收藏数
    var collectNum: Long,

    //视频名称
    var title: String?,

    var updateTime: Long,

    var videoTime: Double,

    //背景音乐
    val backMusic: String?,

    //是否收藏0否1收藏
    val isCollect: Int,

    //是否点赞0否1点赞
    val isLike: Int,

    //文曲星分数
    var pointNum: Long,

    var userWork: List<PlayVideoDubBean>?,

    //合集
    var videoFailarmy: PlayVideoCollectionBean?,

    //也可能是视频配音字幕
    var captions: List<DubSrtBean>?,

    //本地参数，在合集的视频列表中，点击哪一项的item
    var isClickCollectionItemVideo : Boolean = false,

    //banner信息
    val banner: HomeVideoFedBean.DataBean.Banner

) : Serializable
