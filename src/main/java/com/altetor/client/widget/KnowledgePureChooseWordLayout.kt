/*
 * Shows one knowledge item as a single-choice quiz in a vertical RecyclerView, optionally with
 * British and American phonetics and play buttons. The view has to be inflated from XML:
 * onFinishInflate wires the play icons and creates the option list and adapter, and populate reads
 * both, so it can only run after that. populate stores the bean, copies the first question's
 * options into the shared list and picks one of two text layouts. The first option tap grades the
 * question by writing userAnswer on the options and setting the bean's isDo flag, while the play
 * icons hand the bean and the tapped icon to listener.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altetor.client.R
import com.altetor.client.adapter.KnowledgeChooseAdapter
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.event.LearnMoreEvent
import com.altetor.client.utils.FilterHtmlLabel
import com.altetor.client.utils.WordUtils
import com.zzhoujay.richtext.RichText

import org.greenrobot.eventbus.EventBus

class KnowledgePureChooseWordLayout : FrameLayout, View.OnClickListener {

    /**
     * Created once in onFinishInflate and passed to the adapter; populate only clears and refills
     * it and never reassigns it.
     */
    private lateinit var list: MutableList<KnowledgeFedBean.Option>
    private lateinit var mAdapter: KnowledgeChooseAdapter
    /**
     * Set by populate; both click paths read it, and grading writes isDo on it.
     */
    private lateinit var mKnowledgeFedBean: KnowledgeFedBean
    var listener: OnKnowledgePureChooseWordListener? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_knowledge_pure_choose_word, this)
    }

    override fun onClick(v: View?) {
        // Taps are dropped while no listener is set. Because v is the clicked icon, findViewById
        // on it matches its own id and returns v itself.
        v?.let {
            listener?.let {
                when (v.id) {
                    R.id.iv_am -> {
                        val ivPlayAm: ImageView = v.findViewById(R.id.iv_am)
                        listener?.onKnowledgePlayAm(mKnowledgeFedBean, ivPlayAm)
                    }
                    R.id.iv_en -> {
                        val ivPlayAm: ImageView = v.findViewById(R.id.iv_en)
                        listener?.onKnowledgePlayEn(mKnowledgeFedBean, ivPlayAm)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<ImageView>(R.id.iv_en).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_am).setOnClickListener(this)

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        with(findViewById<RecyclerView>(R.id.rv)) {
            isFocusable = false
        }

        list = ArrayList()
        mAdapter = KnowledgeChooseAdapter(context, list, object : KnowledgeChooseAdapter.OptionClickListener {
            override fun onClick(bean: KnowledgeFedBean.Option, position: Int) {

                // Posted on every tap, before the isDo check, so it still fires on a question that
                // is already answered.
                EventBus.getDefault().post(LearnMoreEvent())
                // Grading happens once per bean: after the first tap isDo is true and later taps
                // change nothing.
                if (mKnowledgeFedBean.isDo) return
                if (list[position].isAnswer == 1) {
                    list[position].userAnswer = 1
                    mAdapter.notifyDataSetChanged()
                } else {
                    // Example: options A (isAnswer 0) and B (isAnswer 1); tapping A sets
                    // A.userAnswer to 2, then the loop sets B.userAnswer to 1, so both the wrong
                    // pick and the right answer are marked.
                    list[position].userAnswer = 2
                    for (i in 0 until list.size) {
                        if (list[i].isAnswer == 1) list[i].userAnswer = 1
                    }
                    mAdapter.notifyDataSetChanged()
                }
                mKnowledgeFedBean.isDo = true
            }
        })
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean

        // Defaults used when the bean has no questions: isShow 0 selects word mode, and the empty
        // title leaves the description hidden.
        var isShow = 0
        var title = ""
        var des = ""
        bean.questions?.let {
            // Only the first question is read, and its options replace the list contents.
            isShow = it[0].isShow
            title = it[0].title ?: ""
            des = it[0].subTitle ?: ""
            list.clear()
            it[0].options?.let { list.addAll(it) }
            mAdapter.notifyDataSetChanged()
        }

        // isShow 0 means word mode: tv_title gets the definition, tv_des gets the question title,
        // and the phonetic rows show. Any other value puts the question title and subtitle in
        // tv_title and tv_des and hides every phonetic view.
        var showWordPronounce = isShow == 0

        if (showWordPronounce) {
            bean.definition?.let {
                // When definition is null, tv_title keeps the text it already had.
                RichText.from(FilterHtmlLabel.isUnderline(it)).into(findViewById<TextView>(R.id.tv_title))
            }
            RichText.from(FilterHtmlLabel.isUnderline(title)).into(findViewById<TextView>(R.id.tv_des))
            findViewById<TextView>(R.id.tv_english).text = WordUtils.getPhonetic(bean.phoneticEn)
            findViewById<TextView>(R.id.tv_america).text = WordUtils.getPhonetic(bean.phoneticAm)

            findViewById<TextView>(R.id.tv_en).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_english).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_en).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_am).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_america).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_am).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_des).visibility = View.VISIBLE

            // An empty question title hides the description, overriding the VISIBLE set just
            // above.
            if (title.isEmpty()) findViewById<TextView>(R.id.tv_des).visibility = View.GONE
            else findViewById<TextView>(R.id.tv_des).visibility = View.VISIBLE

        } else {

            RichText.from(FilterHtmlLabel.isUnderline(title)).into(findViewById<TextView>(R.id.tv_title))
            RichText.from(FilterHtmlLabel.isUnderline(des)).into(findViewById<TextView>(R.id.tv_des))

            if (des.isEmpty()) findViewById<TextView>(R.id.tv_des).visibility = View.GONE
            else findViewById<TextView>(R.id.tv_des).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_en).visibility = View.GONE
            findViewById<TextView>(R.id.tv_english).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_en).visibility = View.GONE
            findViewById<TextView>(R.id.tv_am).visibility = View.GONE
            findViewById<TextView>(R.id.tv_america).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_am).visibility = View.GONE
        }
    }


    interface OnKnowledgePureChooseWordListener {
        fun onKnowledgePlayEn(bean: KnowledgeFedBean, ivPlayEn: ImageView)
        fun onKnowledgePlayAm(bean: KnowledgeFedBean, ivPlayAm: ImageView)
    }

}
