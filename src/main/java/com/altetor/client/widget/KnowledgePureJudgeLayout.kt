/*
 * Shows a single true/false knowledge question and reveals the verdict once the user taps one of
 * two icons. populate stores the KnowledgeFedBean, renders the first question's title and subtitle
 * as rich text and puts its translation into the answer view. onClick reads the first option's
 * isAnswer flag to pick icons, colours and a feedback label, then sets isDo on the bean so that
 * later taps only post LearnMoreEvent. populate must run before any click, because the bean field
 * is lateinit.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.event.LearnMoreEvent
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

import org.greenrobot.eventbus.EventBus

class KnowledgePureJudgeLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) :
    FrameLayout(context, attributeSet), View.OnClickListener {


    /**
     * Child views are looked up once in init, right after the layout is inflated, so they exist
     * before any other method runs.
     */
    private var mIvRight: ImageView
    private var mIvWrong: ImageView
    private var mTvRight: TextView
    private var mTvWrong: TextView

    private var mTvAnswer: TextView

    /**
     * Set only by populate, and onClick both reads and writes it, so a tap before populate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean

    private var mTvTitle: TextView
    private var mTvSubTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pure_knowledge_judge_qa, this)
        mIvRight = findViewById(R.id.iv_right1)
        mIvWrong = findViewById(R.id.iv_wrong1)
        mTvRight = findViewById(R.id.tv_right1)
        mTvWrong = findViewById(R.id.tv_wrong1)
        mTvAnswer = findViewById(R.id.tv_answer1)
        mTvTitle = findViewById(R.id.tv_title1)
        mTvSubTitle = findViewById(R.id.tv_content1)
    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                // Tapping the right icon: options[0].isAnswer == 1 counts as a match, so the
                // wrong-side views show the green tick and R.string.duicuo_yes; any other value
                // shows ic_wrong_wrong and R.string.duicuo_no in red. In both cases the feedback
                // label goes into mTvWrong and mTvRight is hidden.
                R.id.iv_right1 -> {
                    // The event is posted on every tap, before the isDo check, so taps after the
                    // question is locked still send it.
                    EventBus.getDefault().post(LearnMoreEvent())
                    // isDo lives on the bean rather than the view, so a question stays locked even
                    // when another layout is populated with the same bean.
                    if (mKnowledgeFedBean.isDo) return
                    // Only the first question and its first option decide the verdict; if options
                    // is null or empty, nothing changes on screen, but isDo is still set below.
                    mKnowledgeFedBean.questions?.let { questions ->
                        val options = questions[0].options
                        if (options != null && options.isNotEmpty()) {
                            mIvRight.setImageResource(R.mipmap.ic_right_right)
                            if (options[0].isAnswer == 1) {
                                mIvWrong.setImageResource(R.mipmap.ic_judge_tick_green)
                                mTvWrong.text = it.resources.getString(R.string.duicuo_yes)
                                mTvWrong.setTextColor(it.resources.getColor(R.color.color_17ca73))
                                mTvWrong.visibility = VISIBLE
                                mTvRight.visibility = INVISIBLE
                            } else {
                                mIvWrong.setImageResource(R.mipmap.ic_wrong_wrong)
                                mTvWrong.text = it.resources.getString(R.string.duicuo_no)
                                mTvWrong.setTextColor(it.resources.getColor(R.color.color_f6364d))
                                mTvWrong.visibility = VISIBLE
                                mTvRight.visibility = INVISIBLE
                            }
                            // The translation stored by populate is shown only if it is non-empty;
                            // for example, an empty translation makes the view GONE so it takes no
                            // space.
                            val text = mTvAnswer.text
                            if (text.isNotEmpty()) {
                                mTvAnswer.visibility = VISIBLE
                            } else {
                                mTvAnswer.visibility = GONE
                            }
                        }
                    }
                    // Set after the visual update, so a second tap returns early at the isDo
                    // check.
                    mKnowledgeFedBean.isDo = true
                }
                // Mirror of the branch above: here isAnswer == 0 counts as a match, giving
                // ic_right_right_green and R.string.duicuo_yes in the right-side views; otherwise
                // ic_right_right_red and R.string.duicuo_no in red.
                R.id.iv_wrong1 -> {
                    EventBus.getDefault().post(LearnMoreEvent())
                    if (mKnowledgeFedBean.isDo) return
                    mKnowledgeFedBean.questions?.let { questions ->
                        val options = questions[0].options
                        if (options != null && options.isNotEmpty()) {
                            mIvWrong.setImageResource(R.mipmap.ic_wrong_wrongr)
                            if (options[0].isAnswer == 0) {
                                mIvRight.setImageResource(R.mipmap.ic_right_right_green)
                                mTvRight.text = it.resources.getString(R.string.duicuo_yes)
                                mTvRight.setTextColor(it.resources.getColor(R.color.color_17ca73))
                                mTvRight.visibility = VISIBLE
                                mTvWrong.visibility = INVISIBLE
                            } else {
                                mIvRight.setImageResource(R.mipmap.ic_right_right_red)
                                mTvRight.text = it.resources.getString(R.string.duicuo_no)
                                mTvRight.setTextColor(it.resources.getColor(R.color.color_f6364d))
                                mTvRight.visibility = VISIBLE
                                mTvWrong.visibility = INVISIBLE
                            }
                            val text = mTvAnswer.text
                            if (text.isNotEmpty()) {
                                mTvAnswer.visibility = VISIBLE
                            } else {
                                mTvAnswer.visibility = GONE
                            }
                        }
                    }
                    mKnowledgeFedBean.isDo = true
                }
            }
        }
    }

    /**
     * Listeners are attached here, which runs when this view is inflated from XML; the icons
     * themselves were already found in init.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mIvRight.setOnClickListener(this)
        mIvWrong.setOnClickListener(this)
    }

    /**
     * Rebinds the view to a bean, reading only the first entry of questions; a null list leaves
     * all text as it was.
     */
    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean

        bean.questions?.let {
            val questions = it[0]

            // The title HTML goes through FilterHtmlLabel.isUnderline before RichText renders it
            // into the title view.
            questions.title?.let { str ->
                RichText.fromHtml(FilterHtmlLabel.isUnderline(str)).into(mTvTitle)
            }

            // A null subtitle hides the view; an empty one also hides it but still runs the
            // render; any other text makes it visible.
            val subTitle = questions.subTitle
            if (subTitle != null) {
                if (subTitle.isEmpty()) {
                    mTvSubTitle.visibility = GONE
                }else {
                    mTvSubTitle.visibility = VISIBLE
                }
                RichText.from(FilterHtmlLabel.isUnderline(subTitle)).into(mTvSubTitle)
            } else {
                mTvSubTitle.visibility = GONE
            }

            // onClick later decides whether this view is shown, based on whether this text is
            // empty.
            mTvAnswer.text = questions.translation
        }

    }


}
