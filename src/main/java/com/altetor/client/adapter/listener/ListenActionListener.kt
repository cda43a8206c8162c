/*
 * Declares ten callbacks through which a screen can receive taps on list items, banners, knowledge
 * entries and videos, as well as refresh and play requests.
 */
package com.altetor.client.adapter.listener

import android.widget.ImageView
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.home.HomeVideoFedBean

interface ListenActionListener {
    fun onItemClick(position: Int)
    fun onRefresh()
    fun onBannerClick(banner: HomeVideoFedBean.DataBean.Banner)
    /**
     * Both play callbacks also pass an ImageView, so the receiver can act on the tapped view
     * itself.
     */
    fun onKnowledgePlayAm(data: KnowledgeFedBean, imageView: ImageView)
    fun onKnowledgePlayEn(data: KnowledgeFedBean, imageView: ImageView)
    fun onKnowledgeCollect(data: KnowledgeFedBean)
    fun onKnowledgeReferenceVideo(data: KnowledgeFedBean)
    fun onVideoClick(data: HomeVideoFedBean.DataBean)
    fun onItemPlay(position: Int, data: HomeVideoFedBean.DataBean)
    fun postListenActivity()
}
