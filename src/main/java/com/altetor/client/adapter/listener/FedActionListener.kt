package com.altetor.client.adapter.listener

import android.widget.ImageView
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.VideoFedBean
import com.altetor.client.bean.home.HomeVideoFedBean

/**
 * The mixed feed's actions (videos and knowledge items). Its knowledge rows use the holders of the
 * knowledge feed, so it is a ListenActionListener whose knowledge calls go to the feed's own names.
 */
interface FedActionListener : ListenActionListener {
    fun onCollect(bean: KnowledgeFedBean)
    fun onPlayVideo(bean: KnowledgeFedBean)
    fun onPlayAudioEn(bean: KnowledgeFedBean, view: ImageView)
    fun onPlayAudioAm(bean: KnowledgeFedBean, view: ImageView)
    fun onCollectVideo(bean: VideoFedBean)
    fun onPlayPosition(position: Int)
    fun onPause(position: Int)
    fun onPlay(position: Int)
    fun playVideo(bean: VideoFedBean) {}
    fun removeVideo(position: Int) {}

    override fun onKnowledgeCollect(data: KnowledgeFedBean) = onCollect(data)
    override fun onKnowledgePlayAm(data: KnowledgeFedBean, imageView: ImageView) = onPlayAudioAm(data, imageView)
    override fun onKnowledgePlayEn(data: KnowledgeFedBean, imageView: ImageView) = onPlayAudioEn(data, imageView)
    override fun onKnowledgeReferenceVideo(data: KnowledgeFedBean) = onPlayVideo(data)
    override fun onItemClick(position: Int) {}
    override fun onRefresh() {}
    override fun onBannerClick(banner: HomeVideoFedBean.DataBean.Banner) {}
    override fun onVideoClick(data: HomeVideoFedBean.DataBean) {}
    override fun onItemPlay(position: Int, data: HomeVideoFedBean.DataBean) {}
    override fun postListenActivity() {}
}
