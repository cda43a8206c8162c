/*
 * Plays a knowledge item's audio when it is tapped; every other list callback does nothing. Both
 * audio callbacks wrap the item's audio URI in a media item and pass it, with the tapped image
 * view, to the shared ExoPlayerManager instance.
 */
package com.altetor.client.ui.knowledge

import android.widget.ImageView
import com.client.ytkorean.library_base.ffmpeg.ExoPlayerManager
import com.google.android.exoplayer2.MediaItem
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.home.HomeVideoFedBean

internal class KnowledgeListener : ListenActionListener {
    override fun postListenActivity() {

    }

    override fun onKnowledgeCollect(bean: KnowledgeFedBean) {

    }

    override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
        // If audioAm is null the apply block is skipped, so the tap does nothing and nothing is
        // played.
        bean.audioAm?.apply {
            ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(this),view)
        }
    }

    override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
        // Same as the audioAm case, but for the audioEn track; a null audioEn means nothing plays.
        bean.audioEn?.apply {
            ExoPlayerManager.getInstance().playAudio(MediaItem.fromUri(this),view)
        }
    }

    override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {

    }

    override fun onVideoClick(bean: HomeVideoFedBean.DataBean) {

    }

    override fun onBannerClick(banner: HomeVideoFedBean.DataBean.Banner) {

    }

    override fun onItemPlay(position: Int, bean: HomeVideoFedBean.DataBean) {

    }

    override fun onItemClick(position: Int) {

    }

    override fun onRefresh() {

    }

}
