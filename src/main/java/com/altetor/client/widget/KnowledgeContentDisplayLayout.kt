/*
 * Shows one KnowledgeFedBean as a content card with no choices: the first question's title, with
 * the text of its first option as the answer. The reference-video strip and like icon work the
 * same way as in the choice layout. Taps on the strip and the like icon go to the listener with
 * the bean last passed to populate, which must be called before any tap.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

class KnowledgeContentDisplayLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), View.OnClickListener {

    interface OnKnowledgeHideShowLayoutListener {
        fun onKnowledgeCollect(bean: KnowledgeFedBean)
        fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean)
    }

    var listener: OnKnowledgeHideShowLayoutListener? = null

    /**
     * Only populate sets this, so a tap before the first populate call throws.
     */
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean

    init {
        View.inflate(context, R.layout.layout_knowledge_content_display, this)
    }

    /**
     * The content background switches together with the strip's visibility, so the two always
     * match.
     */
    private fun showReferenceVideo(show: Boolean) {
        if (show) {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility = View.VISIBLE

            findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.drawable.round_rect_top_gray)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility = View.GONE

            findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.drawable.round_rect_gray)
        }
    }

    /**
     * A null view gives a null id, which matches no branch.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.cl_reference_video -> {
                listener?.run {
                    onKnowledgeReferenceVideo(mKnowledgeFedBean)
                }
            }
            R.id.iv_like -> {
                listener?.run {
                    onKnowledgeCollect(mKnowledgeFedBean)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // These handlers exist only when this view is inflated from XML, because onFinishInflate
        // is not called for views built in code.
        findViewById<ConstraintLayout>(R.id.cl_reference_video).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)
    }

    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean

        val questions = bean.questions

        val video = bean.video
        if (video == null) {
            showReferenceVideo(false)
        } else {
            showReferenceVideo(true)

            findViewById<TextView>(R.id.tv_reference_video_title).text = video.title
        }
        // isInIndex hides the strip even when a video exists. The title set above stays in the
        // hidden view.
        if (mKnowledgeFedBean.isInIndex) {
            showReferenceVideo(false)
        }

        // Text is written only when both questions and options are non-null; otherwise tv_title
        // and tv_answer keep their earlier contents. Index 0 is read from each list, so each
        // non-null list needs at least one entry.
        if (questions != null) {
            val question = questions[0]

            val options = question.options
            if (options != null) {
                val option = options[0]
                // A null title leaves tv_title unchanged, while tv_answer is still updated.
                question.title?.let {
                    RichText.from(FilterHtmlLabel.isUnderline(it)).into(findViewById<TextView>(R.id.tv_title))
                }

                findViewById<TextView>(R.id.tv_answer).text = option.text
            }
        }

        // isCollect 1 picks t1_collect5_0904; any other value picks t1_collect4_0904.
        if (mKnowledgeFedBean.isCollect == 1) {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.t1_collect5_0904)
        } else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.t1_collect4_0904)
        }
    }
}
