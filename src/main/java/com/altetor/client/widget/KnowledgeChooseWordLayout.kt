/*
 * Renders one KnowledgeFedBean as a choice quiz. populate fills the header text, the phonetic
 * rows, the optional reference-video strip and the like icon, and loads the first question's
 * options into a RecyclerView whose adapter shares the list held here. Option taps are graded in
 * the adapter callback by writing userAnswer on the shared option objects and marking the bean
 * done, so later taps are ignored. Header clicks go to the listener with the current bean.
 * onFinishInflate must have run before populate, because it creates the list and the adapter.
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
import com.altetor.client.utils.WordUtils
import com.zzhoujay.richtext.RichText

class KnowledgeChooseWordLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet), View.OnClickListener {

    /**
     * Callbacks for header taps. Each one receives the bean last passed to populate, and the play
     * callbacks also get the tapped speaker icon.
     */
    interface OnKnowledgeChooseWordLayoutListener {
        fun onKnowledgeCollect(bean: KnowledgeFedBean)
        fun onKnowledgePlayAm(bean: KnowledgeFedBean, am: ImageView)
        fun onKnowledgePlayEn(bean: KnowledgeFedBean, en: ImageView)
        fun onKnowledgeReferenceVideo(bean: KnowledgeFedBean)
    }

    /**
     * While this is null, header taps do nothing.
     */
    var listener: OnKnowledgeChooseWordLayoutListener? = null

    /**
     * Only populate sets this, so a header click or option tap before the first populate call
     * throws.
     */
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean

    private lateinit var mAdapter: KnowledgeChooseAdapter

    /**
     * This is the same list instance handed to the adapter. populate clears and refills it in
     * place, so the adapter always sees the current options.
     */
    private lateinit var list: MutableList<KnowledgeFedBean.Option>

    init {
        View.inflate(context, R.layout.layout_knowledge_choose_word, this)
    }

    /**
     * The content background is switched together with the strip's visibility: round_rect_top_gray
     * when the strip shows, round_rect_gray when it is gone.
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

    override fun onClick(v: View?) {
        if (v == null) return

        listener?.run {
            when (v.id) {
                R.id.cl_reference_video -> {
                    onKnowledgeReferenceVideo(mKnowledgeFedBean)
                }
                R.id.iv_en -> {
                    // The speaker view is looked up by id and passed along, so the listener gets
                    // the exact icon that was tapped.
                    val imageView = findViewById<ImageView>(R.id.iv_en)

                    onKnowledgePlayEn(mKnowledgeFedBean, imageView)
                }
                R.id.iv_am -> {
                    val imageView = findViewById<ImageView>(R.id.iv_am)

                    onKnowledgePlayAm(mKnowledgeFedBean, imageView)
                }
                R.id.iv_like -> {
                    onKnowledgeCollect(mKnowledgeFedBean)
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Handlers are attached here and not in init. onFinishInflate runs only when this view is
        // inflated from XML, so a view built in code gets no listeners, list or adapter.
        findViewById<ConstraintLayout>(R.id.cl_reference_video).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_like).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_en).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_am).setOnClickListener(this)

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv.isFocusable = false
        list = mutableListOf()
        mAdapter = KnowledgeChooseAdapter(context, list, object : KnowledgeChooseAdapter.OptionClickListener {
            override fun onClick(bean: KnowledgeFedBean.Option, position: Int) {
                // Only the first choice counts; a wrong choice also reveals the correct options
                if (mKnowledgeFedBean.isDo) return

                // Example: option A has isAnswer 0 and option B has isAnswer 1. Tapping A sets
                // A.userAnswer to 2 and B.userAnswer to 1. Tapping B sets only B to 1.
                if (list[position].isAnswer == 1) {
                    list[position].userAnswer = 1

                    mAdapter.notifyDataSetChanged()
                } else {
                    list[position].userAnswer = 2
                    // Every option with isAnswer 1 is marked, so a question with several correct
                    // options shows all of them.
                    for (i in list.indices) {
                        if (list[i].isAnswer == 1) {
                            list[i].userAnswer = 1
                        }
                    }

                    mAdapter.notifyDataSetChanged()
                }
                // This is set after either branch, so the grading stays in place if the same bean
                // is populated again.
                mKnowledgeFedBean.isDo = true
            }
        })
        rv.adapter = mAdapter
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
        // isInIndex hides the strip even when a video exists. It is checked after the video branch
        // so that it wins, but the video title has already been written.
        if (mKnowledgeFedBean.isInIndex) {
            showReferenceVideo(false)
        }

        var title = ""
        var subTitle = ""
        var showOption = true
        // Only the first question is read, so a non-null list needs at least one entry. With no
        // questions the options are emptied, title and subTitle stay empty, and the word layout is
        // used.
        if (questions != null) {
            val question = questions[0]
            // isShow 0 selects the word layout: definition in tv_word, question title below it,
            // phonetic rows shown. Any other value puts the title in tv_word and the subTitle
            // below it, and hides the phonetic rows.
            showOption = question.isShow == 0

            title = question.title ?: ""

            subTitle = question.subTitle ?: ""

            list.clear()
            question.options?.run {
                list.addAll(this)
            }
            // The adapter is notified because the shared list was changed in place.
            mAdapter.notifyDataSetChanged()
        } else {
            list.clear()
            mAdapter.notifyDataSetChanged()
        }

        val tvWord = findViewById<TextView>(R.id.tv_word)
        val tvQuestion = findViewById<TextView>(R.id.tv_question)
        if (showOption) {
            // A null definition leaves tv_word with its previous text.
            bean.definition?.let {
                RichText.from(FilterHtmlLabel.isUnderline(it)).into(tvWord)
            }
            RichText.from(FilterHtmlLabel.isUnderline(title)).into(tvQuestion)

            findViewById<TextView>(R.id.tv_english).text = WordUtils.getPhonetic(bean.phoneticEn)
            findViewById<TextView>(R.id.tv_america).text = WordUtils.getPhonetic(bean.phoneticAm)

            findViewById<TextView>(R.id.tv_en).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_english).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_en).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_am).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_america).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_am).visibility = View.VISIBLE

            tvQuestion.visibility = View.VISIBLE
            if (title.isEmpty()) {
                tvQuestion.visibility = View.GONE
            } else {
                tvQuestion.visibility = View.VISIBLE
            }
        } else {
            RichText.from(FilterHtmlLabel.isUnderline(title)).into(tvWord)
            RichText.from(FilterHtmlLabel.isUnderline(subTitle)).into(tvQuestion)

            if (subTitle.isEmpty()) {
                tvQuestion.visibility = View.GONE
            } else {
                tvQuestion.visibility = View.VISIBLE
            }

            findViewById<TextView>(R.id.tv_en).visibility = View.GONE
            findViewById<TextView>(R.id.tv_english).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_en).visibility = View.GONE
            findViewById<TextView>(R.id.tv_am).visibility = View.GONE
            findViewById<TextView>(R.id.tv_america).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_am).visibility = View.GONE
        }

        // isCollect 1 picks t1_collect5_0904; any other value picks t1_collect4_0904.
        if (mKnowledgeFedBean.isCollect == 1) {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.t1_collect5_0904)
        } else {
            findViewById<ImageView>(R.id.iv_like).setImageResource(R.drawable.t1_collect4_0904)
        }
    }
}
