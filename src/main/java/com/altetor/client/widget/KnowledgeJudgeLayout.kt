/*
 * Shows one true/false knowledge question and records a single answer for each bound item.
 * populate binds a KnowledgeFedBean. It resets the answer buttons when the bean object changes and
 * fills the title, subtitle, hidden translation and collect icon. It shows the reference video
 * block only for beans that have a video and are not isInIndex. A tap on either answer button
 * compares the choice with the first option of the first question, restyles both buttons, reveals
 * the translation and marks the bean isDo, after which further answer taps are ignored. Collect
 * and video taps go to the listener, and while no listener is set every click is dropped.
 */
package com.altetor.client.widget

import android.content.Context
import android.graphics.drawable.Drawable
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

/**
 * @Description: 知识点判断题
 */
class KnowledgeJudgeLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), View.OnClickListener {
    /**
     * The bound item, written by populate and read by every click branch past the listener check,
     * so such a click before the first populate throws UninitializedPropertyAccessException.
     */
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean
    /**
     * Receives collect and reference video taps; while it is null, onClick returns at once, so the
     * answer buttons do nothing either.
     */
    var listener: OnKnowledgeJudgeLayoutListener? = null

    /**
     * This block must stay above the two drawable fields below: Kotlin runs initializers in
     * declaration order, and without the inflated children findViewById returns null and reading
     * drawable throws a NullPointerException.
     */
    init {
        View.inflate(context, R.layout.layout_knowledge_judge, this@KnowledgeJudgeLayout)
    }

    // Unanswered images of the two buttons, as inflated, restored by populate.
    private val mRightDefault: Drawable? = findViewById<ImageView>(R.id.iv_right).drawable
    private val mWrongDefault: Drawable? = findViewById<ImageView>(R.id.iv_wrong).drawable

    /**
     * Shows or hides the reference video block and switches cl_content between round_rect_top_gray
     * and round_rect_gray to match; populate may call it twice in one bind when isInIndex
     * overrides the video check.
     */
    private fun showReferenceVideo(isShow: Boolean) {
        if (isShow) {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility =
                View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.drawable.round_rect_top_gray)
        } else {
            findViewById<ConstraintLayout>(R.id.cl_reference_video).visibility =
                View.GONE
            findViewById<ConstraintLayout>(R.id.cl_content).setBackgroundResource(R.drawable.round_rect_gray)
        }
    }

    override fun onClick(v: View?) {
        val option = listener ?: return
        when (v?.id) {
            R.id.iv_like -> {
                option.onKnowledgeCollect(mKnowledgeFedBean)
            }
            // Tapping the right button gives it a verdict icon and text, sets the other button to
            // a plain image, and keeps only this side's text visible. Only options[0].isAnswer is
            // read: 0 gives t2_correct3_0904 with judge_answer_wrong in color_f6364d, and any
            // other value gives t2_correct1_0904 with judge_answer_right in color_17ca73.
            R.id.iv_right -> {
                // isDo makes the first answer final, and because it is stored on the bean, a
                // rebind of the same bean keeps the lock.
                if (mKnowledgeFedBean.isDo) {
                    return
                }
                val questions = mKnowledgeFedBean.questions
                if (questions != null) {
                    val options = questions[0].options
                    if (options != null && options.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_wrong).setImageResource(R.drawable.t2_wrong2_0904)
                        if (options[0].isAnswer == 0) {
                            findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.t2_correct3_0904)
                            findViewById<TextView>(R.id.tv_right).text =
                                resources.getString(R.string.judge_answer_wrong)
                            findViewById<TextView>(R.id.tv_right).setTextColor(
                                resources.getColor(
                                    R.color.color_f6364d
                                )
                            )
                            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_wrong).visibility = View.INVISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.t2_correct1_0904)
                            findViewById<TextView>(R.id.tv_right).text =
                                resources.getString(R.string.judge_answer_right)
                            findViewById<TextView>(R.id.tv_right).setTextColor(
                                resources.getColor(
                                    R.color.color_17ca73
                                )
                            )
                            findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_wrong).visibility = View.INVISIBLE
                        }

                        // tv_answer holds the translation written by populate; an empty
                        // translation stays GONE and so takes no space.
                        if (findViewById<TextView>(R.id.tv_answer).text.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_answer).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_answer).visibility =
                                View.GONE
                        }
                    }
                    // Set only inside the questions check, so with null questions this button
                    // leaves the item unanswered.
                    mKnowledgeFedBean.isDo = true
                }
            }
            // Mirrors the right button with the values swapped: here isAnswer 1 counts as the
            // wrong choice (t2_wrong3_0904, judge_answer_wrong), and any other value counts as the
            // right one (t2_wrong1_0904, judge_answer_right).
            R.id.iv_wrong -> {
                if (mKnowledgeFedBean.isDo) {
                    return
                }
                val questions = mKnowledgeFedBean.questions
                if (questions != null) {
                    val options = questions[0].options
                    if (options != null && options.isNotEmpty()) {
                        findViewById<ImageView>(R.id.iv_right).setImageResource(R.drawable.t2_correct2_0904)
                        if (options[0].isAnswer == 1) {
                            findViewById<ImageView>(R.id.iv_wrong).setImageResource(R.drawable.t2_wrong3_0904)
                            findViewById<TextView>(R.id.tv_wrong).text =
                                resources.getString(R.string.judge_answer_wrong)
                            findViewById<TextView>(R.id.tv_wrong).setTextColor(
                                resources.getColor(
                                    R.color.color_f6364d
                                )
                            )
                            findViewById<TextView>(R.id.tv_wrong).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_right).visibility = View.INVISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_wrong).setImageResource(R.drawable.t2_wrong1_0904)
                            findViewById<TextView>(R.id.tv_wrong).text =
                                resources.getString(R.string.judge_answer_right)
                            findViewById<TextView>(R.id.tv_wrong).setTextColor(
                                resources.getColor(
                                    R.color.color_17ca73
                                )
                            )
                            findViewById<TextView>(R.id.tv_wrong).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_right).visibility = View.INVISIBLE
                        }

                        if (findViewById<TextView>(R.id.tv_answer).text.isNotEmpty()) {
                            findViewById<TextView>(R.id.tv_answer).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_answer).visibility =
                                View.GONE
                        }
                    }
                }
                // Set outside the questions check, so this tap locks the item even when questions
                // is null.
                mKnowledgeFedBean.isDo = true
            }
            R.id.cl_reference_video -> {
                option.onKnowledgeReferenceVideo(mKnowledgeFedBean)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Click handling is wired only when the framework calls onFinishInflate after inflating
        // this view from XML; the children already exist because init inflated them.
        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this@KnowledgeJudgeLayout)
        findViewById<ImageView>(R.id.iv_right).setOnClickListener(this@KnowledgeJudgeLayout)
        findViewById<ImageView>(R.id.iv_wrong).setOnClickListener(this@KnowledgeJudgeLayout)
        findViewById<ConstraintLayout>(R.id.cl_reference_video).setOnClickListener(this@KnowledgeJudgeLayout)
    }

    /**
     * May be called again on the same view with the same bean or a different one, so it must both
     * clear the old state and keep it.
     */
    fun populate(bean: KnowledgeFedBean) {
        // A rebind of the same item (after a collect or a new page) keeps its verdict.
        if (!::mKnowledgeFedBean.isInitialized || mKnowledgeFedBean !== bean) {
            // Restoring the captured drawables and hiding the verdict views undoes a previous
            // item's answer styling before the new item is shown.
            findViewById<ImageView>(R.id.iv_right).setImageDrawable(mRightDefault)
            findViewById<ImageView>(R.id.iv_wrong).setImageDrawable(mWrongDefault)
            findViewById<TextView>(R.id.tv_right).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_wrong).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_answer).visibility = View.GONE
        }
        // Assigned only after the identity check above, which needs the previous bean for its
        // comparison.
        mKnowledgeFedBean = bean
        val questionsBean = bean.questions
        val video = bean.video
        if (video == null) {
            showReferenceVideo(false)
        } else {
            showReferenceVideo(true)
            findViewById<TextView>(R.id.tv_reference_video_title).text = video.title
        }

        // isInIndex overrides the video check: the block is hidden even when a video exists,
        // although its title has already been written.
        if (mKnowledgeFedBean.isInIndex) {
            showReferenceVideo(false)
        }

        if (questionsBean != null) {
            // Only the first question is shown, matching the click branches, which also read
            // questions[0].
            val demoBean = questionsBean[0]

            val titleStr = demoBean.title
            if (titleStr != null) {
                RichText.from(FilterHtmlLabel.isUnderline(titleStr)).into(findViewById(R.id.tv_title))
            }

            val subTitleStr = demoBean.subTitle
            if (subTitleStr != null) {
                findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                RichText.from(FilterHtmlLabel.isUnderline(subTitleStr)).into(findViewById(R.id.tv_content))
            } else {
                findViewById<TextView>(R.id.tv_content).visibility = View.GONE
            }

            // The translation is stored here but left hidden until onClick reveals it after an
            // answer. With null questions, the previous item's title, subtitle and translation
            // stay in place.
            findViewById<TextView>(R.id.tv_answer).text =
                demoBean.translation
        }
        // isCollect 1 selects t1_collect5_0904 and any other value selects t1_collect4_0904; a
        // collect tap does not change the icon itself, so it only changes when populate runs
        // again.
        if (mKnowledgeFedBean.isCollect == 1) {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.t1_collect5_0904)
        } else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.t1_collect4_0904)
        }
    }

    /**
     * Both callbacks receive the bound bean itself rather than a copy.
     */
    interface OnKnowledgeJudgeLayoutListener {
        fun onKnowledgeCollect(bean: KnowledgeFedBean)

        fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean)
    }
}
