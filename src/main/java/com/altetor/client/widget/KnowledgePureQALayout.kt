/*
 * Shows one knowledge question with a tap-to-reveal answer. populate renders the first question's
 * title and puts the text of its first option into the answer view. Tapping the cl_answer area
 * switches between that answer and the placeholder icon and label, and posts LearnMoreEvent on
 * each tap. Child views are fetched with findViewById on each use rather than kept in fields.
 */
package com.altetor.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.altetor.client.R
import com.altetor.client.bean.KnowledgeFedBean
import com.altetor.client.bean.event.LearnMoreEvent
import com.altetor.client.utils.FilterHtmlLabel
import com.zzhoujay.richtext.RichText

import org.greenrobot.eventbus.EventBus

class KnowledgePureQALayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) :
    LinearLayout(context, attributeSet), View.OnClickListener {

    /**
     * True while the answer is revealed; it starts false and each tap on cl_answer flips it.
     */
    private var mShow = false

    private lateinit var mKnowledgeFedBean: KnowledgeFedBean

    init {
        View.inflate(context, R.layout.layout_pure_knowledge_qa, this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_answer -> {
                // Posted on every tap, when revealing as well as when hiding.
                EventBus.getDefault().post(LearnMoreEvent())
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
    }

    fun populate(bean: KnowledgeFedBean) {
        mKnowledgeFedBean = bean
        bean.questions?.let {
            val questions = it[0]

            val options = questions.options
            // If options is null or empty, the title is not rendered either and the answer view
            // keeps its previous text.
            if (options != null && options.isNotEmpty()) {
                val option = options[0]

                questions.title?.let { str ->
                    RichText.fromHtml(FilterHtmlLabel.isUnderline(str)).into(findViewById(R.id.tv_title))
                }

                findViewById<TextView>(R.id.tv_answer).text = option.text
            }
        }

    }
}
