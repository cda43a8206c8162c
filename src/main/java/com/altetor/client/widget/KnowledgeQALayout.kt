/*
 * Shows a knowledge question card with a tap-to-reveal answer, a collect icon and an optional
 * reference-video row. populate binds the bean and from it sets the video row and card background,
 * the title and answer from the first question and option, and the collect icon from isCollect.
 * Taps on the collect icon and the video row are passed with the bound bean to the
 * OnKnowledgeQALayoutListener, while taps on cl_answer only switch the answer on and off inside
 * the card. populate must run before any forwarded click, since the bean is lateinit.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

class KnowledgeQALayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) :
    FrameLayout(context, attributeSet), View.OnClickListener {

    private lateinit var mKnowledgeFedBean: KnowledgeFedBean
    /**
     * Optional; while it is null, taps on the collect icon and the video row do nothing.
     */
    var listener: OnKnowledgeQALayoutListener? = null

    init {
        View.inflate(context, R.layout.layout_knowledge_qa, this)
    }

    /**
     * True while the answer is shown; only taps on cl_answer toggle it.
     */
    private var mShow = false

    /**
     * Keeps the video row and the content background in step: a visible row pairs with
     * shape_qa_show_round_bg, a hidden row with shape_qa_round_bg.
     */
    private fun showReferenceVideo(show: Boolean) {
        if (show) {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(R.drawable.shape_qa_show_round_bg)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_content).setBackgroundResource(R.drawable.shape_qa_round_bg)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_like -> {
                // The layout does not change the icon here; it changes only when populate runs
                // again with an updated isCollect.
                listener?.onKnowledgeCollect(mKnowledgeFedBean)
            }
            R.id.cl_reference_video -> {
                listener?.onKnowledgeReferenceVideo(mKnowledgeFedBean)
            }
            R.id.cl_answer -> {
                mShow = !mShow
                if (mShow) {
                    findViewById<ImageView>(R.id.iv).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_answer).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_answer).visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ConstraintLayout>(R.id.cl_answer).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_reference_video).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)
    }

    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean
        // Example: a bean with a video and isInIndex true first shows the row and sets its title,
        // then the check below hides it again, so the title is set but not visible.
        val video = bean.video
        if (video == null) {
            showReferenceVideo(false)
        } else {
            showReferenceVideo(true)
            findViewById<TextView>(R.id.tv_reference_video_title).text =
                video.title
        }
        // isInIndex overrides the video check, so this step must come after it.
        if (mKnowledgeFedBean.isInIndex) {
            showReferenceVideo(false)
        }
        bean.questions?.let {
            val questions = it[0]

            val options = questions.options
            // If options is null or empty, neither the title nor the answer text is updated.
            if (options != null && options.isNotEmpty()) {
                val option = options[0]

                questions.title?.let { str ->
                    RichText.fromHtml(FilterHtmlLabel.isUnderline(str)).into(findViewById(R.id.tv_title))
                }

                findViewById<TextView>(R.id.tv_answer).text = option.text
            }
        }
        // Only the value 1 selects ic_collect2; any other value, such as 0, shows ic_collect1.
        if (mKnowledgeFedBean.isCollect == 1) {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_collect2)
        } else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.ic_collect1)
        }
    }

    /**
     * Both callbacks receive the bean last passed to populate.
     */
    interface OnKnowledgeQALayoutListener {
        fun onKnowledgeCollect(bean: KnowledgeFedBean)
        fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean)
    }

}
