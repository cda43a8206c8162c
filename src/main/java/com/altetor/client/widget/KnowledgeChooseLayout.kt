/*
 * A custom FrameLayout that shows one multiple-choice question from a KnowledgeFedBean, with an
 * optional reference-video row and a collect icon. onFinishInflate wires the clicks and a
 * RecyclerView adapter over a shared option list. populate fills the title, subtitle and options
 * from the bean's first question. The option callback marks answers on that same list and sets the
 * bean's isDo flag, so only the first pick counts. Video-row and collect clicks go to the listener
 * with the current bean, which populate must have set first.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.altetor.client.R
import com.altetor.client.adapter.KnowledgeChooseAdapter
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

class KnowledgeChooseLayout :FrameLayout, View.OnClickListener {
    /**
     * Set only by populate; a forwarded click or option tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private lateinit var list: MutableList<KnowledgeFedBean.Option>
    private lateinit var mAdapter: KnowledgeChooseAdapter
    var listener: OnKnowledgeChooseLayoutListener? = null

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        View.inflate(context, R.layout.layout_knowledge_choose, this)
    }

    /**
     * The video row's visibility is paired with a big or small background for cl_content.
     */
    private fun showReferenceVideo(show: Boolean) {
        if (show) {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility  = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_knowledge_choose_big)
        }else {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility  = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.mipmap.bg_knowledge_choose_small)
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Clicks are dropped when no listener is set.
        if (listener != null) {
            when(v.id) {
                R.id.cl_reference_video -> {
                    listener!!.onKnowledgeReferenceVideo(mKnowledgeFedBean)
                }
                R.id.iv_like -> {
                    listener!!.onKnowledgeCollect(mKnowledgeFedBean)
                }
            }
        }
    }

    /**
     * Runs once the constructor's inflated children exist, so findViewById can reach them here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ConstraintLayout>(R.id.cl_reference_video).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv).isFocusable = false
        list = ArrayList()
        mAdapter = KnowledgeChooseAdapter(context, list, object : KnowledgeChooseAdapter.OptionClickListener{
            // userAnswer 1 shows an option as correct and 2 as the wrong pick. With isAnswer
            // [0,1,0], tapping index 0 gives userAnswer [2,1,0]; tapping index 1 sets only index 1
            // to 1.
            override fun onClick(bean: KnowledgeFedBean.Option, position: Int) {
                //答过题目 直接返回
                if (mKnowledgeFedBean.isDo) return
                //选中的答案正确
                if (list[position].isAnswer == 1) {
                    list[position].userAnswer = 1
                    mAdapter.notifyDataSetChanged()
                }else {
                    //选中的答案错误
                    list[position].userAnswer = 2
                    //标记正确的答案
                    for(i in 0..list.size - 1) {
                        if (list[i].isAnswer == 1) {
                            list[i].userAnswer = 1
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
                // Reached in both branches, so every later tap returns early. The flag lives on
                // the bean, so repopulating with the same bean keeps it locked.
                mKnowledgeFedBean.isDo = true
            }
        })
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    fun populate(bean: KnowledgeFedBean){
        this.mKnowledgeFedBean = bean
        val questions = bean.questions
        val video = bean.video
        if (video == null) {
            showReferenceVideo(false)
        }else {
            showReferenceVideo(true)
            findViewById<TextView>(R.id.tv_reference_video_title).text = video.title
        }
        // isInIndex overrides the video check and hides the row even when a video exists.
        if (mKnowledgeFedBean.isInIndex) {
            showReferenceVideo(false)
        }
        if (questions != null) {
            // Only the first question is shown; any others are ignored.
            val question = questions[0]
            question.title?.let {
                RichText.fromHtml(FilterHtmlLabel.isUnderline(it)).into(findViewById<TextView>(R.id.tv_title))
            }
            question.subTitle?.let {
                RichText.fromHtml(FilterHtmlLabel.isUnderline(it)).into(findViewById<TextView>(R.id.tv_sub_title))
                // An empty subtitle is still rendered, then hidden.
                if (it.isEmpty()) {
                    findViewById<TextView>(R.id.tv_sub_title).visibility = View.GONE
                }else {
                    findViewById<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
                }
            } ?: run {
                findViewById<TextView>(R.id.tv_sub_title).visibility = View.GONE
            }
            // When options is null the list stays empty and no rows show.
            list.clear()
            question.options?.let {
                this.list.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
        } else {
            findViewById<TextView>(R.id.tv_title).text = ""
            findViewById<TextView>(R.id.tv_sub_title).visibility = View.GONE
            list.clear()
            mAdapter.notifyDataSetChanged()
        }
        // Only 1 shows the collected icon; any other value shows the not-collected one.
        if (mKnowledgeFedBean.isCollect == 1) {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_collect)
        }else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_collect_not_bg)
        }

    }

    interface OnKnowledgeChooseLayoutListener {
        fun onKnowledgeReferenceVideo(data: KnowledgeFedBean)
        fun onKnowledgeCollect(data: KnowledgeFedBean)
    }
}
