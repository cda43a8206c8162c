/*
 * Binds one "learn more" section: a title, a horizontal pager of knowledge cards and a row of
 * indicator dots with a moving highlight. Each bind rebuilds the dots, creates a new
 * PureKnowledgeFedAdapter and swaps in a new scroll listener, which scrollListener keeps so the
 * next bind can remove it. Audio play taps go to the given listener and detail taps go to
 * goDetailListener. The adapter's other callbacks do nothing.
 */
package com.altetor.client.adapter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.widgets.ShadowTextView
import com.altetor.client.R
import com.altetor.client.adapter.PureKnowledgeFedAdapter
import com.altetor.client.adapter.listener.ListenActionListener
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.LearnMoreBean
import com.altetor.client.bean.home.HomeVideoFedBean

class LearnMoreWordHolder(val context: Context, rootView: View, private val listener: ListenActionListener, private val goDetailListener: (bean: KnowledgeFedBean) -> Unit) : BaseViewHolder<LearnMoreBean>(rootView) {

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.rv)
    private val shadowTextView: ShadowTextView = rootView.findViewById(R.id.stv)
    private val viewPoint: View = rootView.findViewById(R.id.view_point)
    private val wrapperLayout: LinearLayout = rootView.findViewById(R.id.ll_wrapper)
    /**
     * Holds the last listener added by bind, so a rebind of this recycled holder removes it first
     * and only one listener stays active.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun bind(data: LearnMoreBean) {
        super.bind(data)
        data.partTitle?.apply {
            shadowTextView.setText(this)
        }
        // When knowledges is null the block is skipped, so the dots, adapter and scroll listener
        // from an earlier bind stay in place.
        data.knowledges?.apply {
            val list = ArrayList<KnowledgeFedBean>()
            list.addAll(this)
            // 每个知识点对应一个指示点
            wrapperLayout.removeAllViews()
            for (i in 0 until list.size) {
                val point = View(context)
                point.setBackgroundResource(R.drawable.shape_point_50)
                // The dot is added before its params are read, because addView fills in the
                // LinearLayout.LayoutParams that the cast below needs.
                wrapperLayout.addView(point)
                val layoutParams: LinearLayout.LayoutParams
                layoutParams = point.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dimen_6)
                layoutParams.height = context.resources.getDimensionPixelOffset(R.dimen.dimen_6)
                if (i != 0) {
                    // Every dot after the first gets a gap equal to its width, so dot i starts at
                    // i * 2 * dimen_6, the step the highlight uses below.
                    layoutParams.leftMargin = context.resources.getDimensionPixelOffset(R.dimen.dimen_6)
                }
                point.layoutParams = layoutParams
            }
            val adapter = PureKnowledgeFedAdapter(context, data.partType, this, object : ListenActionListener {
                override fun onKnowledgePlayAm(bean: KnowledgeFedBean, view: ImageView) {
                    listener.onKnowledgePlayAm(bean, view)
                }

                override fun onKnowledgePlayEn(bean: KnowledgeFedBean, view: ImageView) {
                    listener.onKnowledgePlayEn(bean, view)
                }

                override fun onRefresh() {

                }

                override fun onItemClick(position: Int) {

                }

                override fun onItemPlay(position: Int, bean: HomeVideoFedBean.DataBean) {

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
                goDetailListener(it)
            })

            val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.layoutManager = manager
            try {
                // A new PagerSnapHelper is made on every bind, but the RecyclerView keeps the
                // fling listener of the first one. Attaching again throws IllegalStateException,
                // which is swallowed, so the first helper keeps snapping one card at a time.
                PagerSnapHelper().attachToRecyclerView(recyclerView)
            } catch (e: Exception) {
            }
            recyclerView.adapter = adapter
            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            val newListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // When no card is fully visible this returns NO_POSITION (-1), which is
                        // clamped to the first dot.
                        var currentPosition = manager.findFirstCompletelyVisibleItemPosition()
                        if (currentPosition < 0) {
                            currentPosition = 0
                        }
                        val layoutParams = viewPoint.layoutParams as RelativeLayout.LayoutParams
                        // This matches the dot spacing: if dimen_6 is 12px, card 2 gives 2 * 2 *
                        // 12 = 48px, the left edge of the third dot. The cast needs viewPoint's
                        // parent to be a RelativeLayout.
                        layoutParams.leftMargin = currentPosition * 2 * context.resources.getDimensionPixelOffset(R.dimen.dimen_6)
                        viewPoint.layoutParams = layoutParams
                    }
                }
            }
            scrollListener = newListener
            recyclerView.addOnScrollListener(newListener)
        }
    }
}
