/*
 * Binds a LearnMoreBean section by setting its title and showing its knowledge items in a nested
 * vertical RecyclerView, driven by a PureKnowledgeFedAdapter built with the section's partType.
 * Playback events from the nested rows go to the ListenActionListener, and detail requests go to
 * goDetailListener. Both are supplied at construction. Each bind creates a new layout manager and
 * a new adapter.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.widgets.ShadowTextView
import com.altetor.client.R
import com.altetor.client.adapter.PureKnowledgeFedAdapter
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.LearnMoreBean
import com.altetor.client.bean.home.HomeVideoFedBean

class LearnMoreHolder : BaseViewHolder<LearnMoreBean> {

    /**
     * Kept because the nested list's layout manager and adapter are created in bind, not here.
     */
    private val context: Context
    val listener: ListenActionListener
    private val recyclerView: RecyclerView
    private val partTitleView: ShadowTextView
    val goDetailListener: (KnowledgeFedBean) -> Unit

    constructor(
        context: Context,
        rootView: View,
        listener: ListenActionListener,
        goDetailListener: (KnowledgeFedBean) -> Unit
    ) : super(rootView) {
        this.context = context
        this.listener = listener
        this.goDetailListener = goDetailListener
        recyclerView = rootView.findViewById(R.id.rv)
        partTitleView = rootView.findViewById(R.id.stv)
    }

    override fun bind(data: LearnMoreBean) {
        super.bind(data)
        // A null title leaves the text view unchanged, so a recycled holder can still show an
        // earlier section's title.
        data.partTitle?.let {
            partTitleView.setText(it)
        }
        // When knowledges is null nothing below runs, and the nested list keeps whatever adapter
        // an earlier bind set.
        data.knowledges?.let {
            var list: ArrayList<KnowledgeFedBean> = ArrayList<KnowledgeFedBean>()
            list.addAll(it!!)
            recyclerView.layoutManager=LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
            // The adapter gets the section's partType and knowledge list, plus an anonymous
            // listener and a detail lambda that bridge nested-row events to this holder's
            // callbacks.
            val adapter:PureKnowledgeFedAdapter=PureKnowledgeFedAdapter(context,data.partType,it,object :ListenActionListener{
                override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
                    listener?.let {
                        it?.onKnowledgePlayAm(bean,view)
                    }
                }

                override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
                    listener?.let {
                        it?.onKnowledgePlayEn(bean,view)
                    }
                }

                // The remaining callbacks have empty bodies, so those events from nested rows stop
                // here.
                override fun onRefresh() {

                }

                override fun onItemClick(Index: Int) {

                }

                override fun onItemPlay(index: Int, bean: HomeVideoFedBean.DataBean) {

                }

                override fun onBannerClick(banner: HomeVideoFedBean.DataBean.Banner) {

                }

                override fun onVideoClick(bean: HomeVideoFedBean.DataBean) {

                }

                override fun onKnowledgeCollect(bean: KnowledgeFedBean) {

                }

                override fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean) {

                }

                override fun postListenActivity() {

                }

            }, {
                // Invoked by the adapter with a row's bean, which is passed straight to
                // goDetailListener.
                bean: KnowledgeFedBean ->
                goDetailListener?.let {
                    it?.invoke(bean)
                }
            })
            recyclerView.adapter=adapter
        }
    }


}
