/*
 * Shows one single-choice knowledge question as a vertical RecyclerView of options backed by
 * KnowledgeChooseAdapter. onFinishInflate builds the list and adapter, and populate must run after
 * it, since populate writes the title and subtitle and refills that same list from the first
 * question's options. Tapping an option posts a LearnMoreEvent, writes a verdict into that
 * option's userAnswer and resets the others, so the choice lives on the option objects and changes
 * with each tap.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.altetor.client.R
import com.altetor.client.adapter.KnowledgeChooseAdapter
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.event.LearnMoreEvent
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

import org.greenrobot.eventbus.EventBus

/**
 * @Description: 知识点纯单项选择题
 */
class KnowledgePureChooseLayout(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private lateinit var mKnowledgeFedBean: KnowledgeFedBean
    private lateinit var list: MutableList<KnowledgeFedBean.Option>
    private lateinit var mAdapter: KnowledgeChooseAdapter

    init {
        View.inflate(context, R.layout.layout_knowledge_pure_choose, this@KnowledgePureChooseLayout)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv).isFocusable = false

        // The adapter keeps this list instance, so populate refills it in place; calling populate
        // before this method runs throws UninitializedPropertyAccessException.
        list = mutableListOf()
        mAdapter = KnowledgeChooseAdapter(context, list, object: KnowledgeChooseAdapter.OptionClickListener{
            override fun onClick(bean: KnowledgeFedBean.Option, position: Int) {
                // Posted on every tap, including repeat taps and changes of choice, before the
                // verdict is written.
                EventBus.getDefault().post(LearnMoreEvent())
                if (bean.isAnswer == 0) {
                    bean.userAnswer = 2 //错误
                } else {
                    bean.userAnswer = 1 //正确
                }
                // Resetting every other position leaves at most one option with a nonzero
                // userAnswer; for example, tapping position 2 of 4 sets positions 0, 1 and 3 to 0.
                for (i in list.indices) {
                    if (i != position) {
                        list[i].userAnswer = 0
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
    }

    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean
        val questionsBean = bean.questions
        if (questionsBean != null) {
            val demoBean = questionsBean[0]

            val titleStr = demoBean.title
            if (titleStr != null) {
                RichText.from(FilterHtmlLabel.isUnderline(titleStr)).into(findViewById(R.id.tv_title))
            }

            val subTitleStr = demoBean.subTitle
            if (subTitleStr != null) {
                findViewById<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
                RichText.from(FilterHtmlLabel.isUnderline(subTitleStr)).into(findViewById(R.id.tv_sub_title))
            } else {
                findViewById<TextView>(R.id.tv_sub_title).visibility = View.GONE
            }

            //选项
            list.clear()
            // The bean's own option objects are added, so userAnswer values written by taps remain
            // on the bean for a later populate. With null options the list ends up empty, and with
            // null questions the previous options remain.
            demoBean.options?.let {
                list.addAll(it)
            }
            mAdapter.notifyDataSetChanged()
        }
    }
}
