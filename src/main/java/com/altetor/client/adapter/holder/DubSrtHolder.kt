/*
 * Binds one subtitle line of a dubbing exercise: Chinese and English text that can each be covered
 * and revealed, a repeat icon and, after an attempt, a score icon with per-word colouring. bind()
 * fills the texts, then calls showResult() when the bean has a Result and highlightWords() when it
 * does not. Both turn the English sentence into ClickableSpans that report the tapped word to
 * DubSrtAdapter.DubSrtListener. Low scores raise the shared DubActivity.sentenceCount, which a
 * weak set in the companion guards against double counting.
 */
package com.altetor.client.adapter.holder

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.utils.ClickableUtils
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.SpUtils
import com.altetor.client.R
import com.altetor.client.adapter.DubSrtAdapter
import com.altetor.client.bean.DubSrtBean
import com.altetor.client.dialog.ColorTipDialog
import com.altetor.client.ifly.Result
import com.altetor.client.ifly.Sentence
import com.altetor.client.ui.SpecialCourses.activity.SpecialCoursesListActivity
import com.altetor.client.ui.dub.DubActivity
import com.altetor.client.widget.MyTextView
import java.util.StringTokenizer
import java.util.Collections
import java.util.WeakHashMap

class DubSrtHolder(val context: Context, itemView: View, val listener: DubSrtAdapter.DubSrtListener) : BaseViewHolder<DubSrtBean>(itemView), View.OnClickListener {
    private val tvCoverCaptions = itemView.findViewById<TextView>(R.id.verCaptions)

    private val tvChineseTips: TextView = itemView.findViewById(R.id.tv_chinese_tips)
    private val tvCn: TextView = itemView.findViewById(R.id.tv_cn_text)
    private val tvEn: MyTextView = itemView.findViewById(R.id.tv_en_text)
    private val ivRepeat = itemView.findViewById<ImageView>(R.id.iv_repeat)
    private val ivScore = itemView.findViewById<ImageView>(R.id.iv_score)

    private val btGoListening = itemView.findViewById<LinearLayout>(R.id.ll_go_listening)

    /**
     * Assigned in bind() before the click listeners are attached there, so onClick sees the last
     * bound bean.
     */
    private lateinit var mBean: DubSrtBean

    /**
     * Requires bean.result to be non-null. bind() calls this only in that case.
     */
    private fun showResult(bean: DubSrtBean) {
        val result:Result = bean.result!!
        // A rejected attempt is scored as zero, so the when below keeps its icon.
        val totalScore = if (result.is_rejected) 0f else result.total_score

        LogUtil.d("ise", result.toString())
        val is_rejected= result.is_rejected
        if (is_rejected) {
            ivScore.setImageResource(R.mipmap.icon_score_noready)
        }
        when {
            totalScore < 1.5f -> {
                ivScore.setImageResource(R.mipmap.icon_score_noready)
                // add() returns false for a Result already in the set, so re-binding the same row
                // on scroll does not raise the count again.
                if (countedResults.add(result)) DubActivity.sentenceCount ++
            }
            totalScore >= 1.5f && totalScore < 2.5f -> {
                ivScore.setImageResource(R.mipmap.icon_score_nogood)
            }
            totalScore >= 2.5f && totalScore < 3.5f -> {
                ivScore.setImageResource(R.mipmap.icon_score_noperfect)
            }
            totalScore >= 3.5f && totalScore <= 5.0f -> {
                ivScore.setImageResource(R.mipmap.icon_score_perfect)
            }
        }

        // The count is shared by every holder. Any scored row bound after two low results shows
        // the button.
        if(DubActivity.sentenceCount>=2){
            btGoListening.visibility = View.VISIBLE
        }

        val sentences :MutableList<Sentence>?  = result.sentences

        // Without word-level sentences the plain text set by bind() stays, and no colouring or
        // colour-tip dialog follows.
        if (sentences.isNullOrEmpty()) {
            return
        }
        val sb = SpannableStringBuilder()
        for (sentence in sentences!!) {
            val originText = sentence.content
            val str_text = SpannableStringBuilder(originText)
            str_text.append()
            // fromIndex moves past each match, so repeated words map to successive occurrences. In
            // "go to go" the words give spans 0–2, 3–5 and 6–8, not 0–2 twice. Matching ignores
            // case. A word that is not found is skipped and leaves fromIndex where it was.
            var fromIndex = 0
            for (word in sentence.words) {
                val wordContent = word.content
                val startIndex = originText.indexOf(wordContent, fromIndex, true)
                val endIndex = startIndex + wordContent.length
                if (startIndex == -1) {
                    continue
                }
                val score = word.total_score
                LogUtil.z("wordContent:" + wordContent + ", score: " + score + " ,start:" + startIndex + " ,end: " + endIndex)
                // The span reports a tap only while tvEn.isCanSpanClick is true. It passes a
                // two-int array to ClickableUtils.calcClickPosition and forwards that same array
                // to onTextSelect.
                str_text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val canSpanClick = tvEn.isCanSpanClick
                        if (canSpanClick) {
                            val size = IntArray(2)
                            ClickableUtils.calcClickPosition(widget, size, this)
                            listener.onTextSelect(wordContent, widget, size)
                        }
                    }

                    // The empty override stops ClickableSpan from applying its default link colour
                    // and underline. The ForegroundColorSpan below alone decides how the word
                    // looks.
                    override fun updateDrawState(ds: TextPaint) {}
                }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Word bands differ from the sentence bands: below 2, 2 to under 3.55, and 3.55 to
                // 5.0, each with its own colour. For example, 3.5 gets the middle colour while 3.6
                // gets the top one. Scores above 5.0 get no colour span.
                if (score < 2) {
                    str_text.setSpan(ForegroundColorSpan(Color.parseColor("#ff7272")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (score >= 2.0f && score < 3.55f) {
                    str_text.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (score >= 3.55f && score <= 5.0f) {
                    str_text.setSpan(ForegroundColorSpan(Color.parseColor("#60c996")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                fromIndex = endIndex
            }
            sb.append(str_text)
        }
        tvEn.text = sb
        // This listener is set only once a result with sentences has been shown. It casts context
        // to Activity, so the holder needs an Activity context.
        btGoListening.setOnClickListener {
            SpecialCoursesListActivity.start(context as Activity,"1",context.getString(R.string.course_listening))
        }

        // When no flag is stored, isFirstColorTip() yields true and the dialog is built with the
        // coloured text.
        if (isFirstColorTip()) {
            ColorTipDialog(context, sb)
        }
    }

    /**
     * Weak keys let a Result leave the set once nothing else references it, so the set does not
     * keep old results alive. Membership follows Result's equals and hashCode.
     */
    private companion object {
        // Each result is counted once, however often its row is bound again.
        private val countedResults: MutableSet<Result> = Collections.newSetFromMap(WeakHashMap<Result, Boolean>())
    }

    /**
     * Reads DUB_TIPS_FIRST_COLOR through SpUtils. A missing value counts as the first time.
     */
    private fun isFirstColorTip(): Boolean {
        val isFirst = SpUtils.get(context, "DUB_TIPS_FIRST_COLOR") as Boolean?
        return isFirst ?: true
    }

    override fun bind(data: DubSrtBean) {
        super.bind(data)
        mBean = data
        setChineseVisible(data.showCn)
        setEnglishVisible(data.showEn)

        tvCn.text = data.chSentence
        tvEn.text = data.enSentence
        // Without LinkMovementMethod the ClickableSpans set later would not receive taps.
        tvEn.movementMethod = LinkMovementMethod.getInstance()
        // With a result, the coloured text replaces enSentence. Without one, clickable spans are
        // laid over the plain sentence. INVISIBLE keeps the score icon's space, so the row layout
        // stays the same.
        if (data.result != null) {
            showResult(data)
            ivScore.visibility=View.VISIBLE
        } else {
            ivScore.visibility=View.INVISIBLE
            if (data.enSentence != null) highlightWords(data.enSentence!!)
        }

        tvCoverCaptions.setOnClickListener(this)
        tvChineseTips.setOnClickListener(this)
        tvCn.setOnClickListener(this)
        tvEn.setOnClickListener(this)
        ivRepeat.setOnClickListener(this)
    }

    /**
     * Splits on spaces and the listed punctuation. For example, "Hello, world!" gives hello and
     * world, matched ignoring case at 0–5 and 7–12. The listener receives the lower-cased token,
     * not the original spelling. The spans carry no styling, so the text looks unchanged.
     */
    private fun highlightWords(s: String) {
        val st = StringTokenizer(s, " ,?.!:\n#")
        val list: MutableList<String> = ArrayList()
        while (st.hasMoreElements()) {
            val word = st.nextToken()
            val lower = word.toLowerCase()
            list.add(lower)
        }
        val builder = SpannableStringBuilder(s)
        var fromIndex = 0
        for (word in list) {
            val start = s.indexOf(word, fromIndex, true)
            val end = start + word.length
            if (start != -1) {
                builder.setSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        val canSpanClick = tvEn.isCanSpanClick
                        if (canSpanClick) {
                            val size = IntArray(2)
                            ClickableUtils.calcClickPosition(widget, size, this)
                            listener.onTextSelect(word, widget, size)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {}
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                fromIndex = end
            }
            tvEn.text = builder
        }
    }


    /**
     * Each pair swaps between text and tip or cover. INVISIBLE rather than GONE keeps the row
     * height the same as text is hidden or revealed.
     */
    private fun setChineseVisible(showCn: Boolean) {
        if (showCn) {
            tvCn.visibility = View.VISIBLE
            tvChineseTips.visibility = View.INVISIBLE
        } else {
            tvCn.visibility = View.INVISIBLE
            tvChineseTips.visibility = View.VISIBLE
        }
    }

    private fun setEnglishVisible(showEn: Boolean) {
        if (showEn) {
            tvEn.visibility = View.VISIBLE
            tvCoverCaptions.visibility = View.INVISIBLE
        } else {
            tvEn.visibility = View.INVISIBLE
            tvCoverCaptions.visibility = View.VISIBLE
        }
    }

    /**
     * Each tap also flips the covering state. Tapping the cover shows the English and tapping the
     * English hides it again, and the Chinese pair works the same way. Each branch then passes
     * mBean to the listener method it names.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.verCaptions -> {
                    setEnglishVisible(true)
                    listener.onDelete(mBean)
                }
                R.id.tv_cn_text -> {
                    setChineseVisible(false)
                    listener.onEdit(mBean)
                }
                R.id.tv_chinese_tips -> {
                    setChineseVisible(true)
                    listener.onItemClick(mBean)
                }
                R.id.tv_en_text -> {
                    setEnglishVisible(false)
                    listener.onCollect(mBean)
                }
                R.id.iv_repeat -> {
                    listener.onShare(mBean)
                }
                else -> {

                }
            }
        }
    }
}
