/*
 * Shows gettimeon lines as RecyclerView rows, each holding an original text and a translation,
 * with a title header on the first row only. onBindViewHolder sets the texts and the visibility
 * chosen by showType, and wires a row click that reports the position to ReadypItemListener. It
 * then calls holder.bind, which rebuilds the original text as a spannable in which every token is
 * a clickable span. Each span reports its word and tap position to the same listener.
 * highlightHolder and dimHolder recolor an existing holder.
 */
package com.altetor.client.adapter.listener

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.utils.ClickableUtils
import com.altetor.client.R
import com.altetor.client.bean.save.gettimeon
import java.util.ArrayList
import java.util.StringTokenizer

class ListenReadypAdapter(
    private val context: Context,
    private var titlestr: String,
    private val showType: Int,
    val list: List<gettimeon>, val listener: ReadypItemListener
) :
    RecyclerView.Adapter<ListenReadypAdapter.ListenrainzHolder>() {

    override fun onBindViewHolder(holder: ListenrainzHolder, position: Int) {
        val bean = list[position]

        // Only row 0 shows the header with titlestr. Every other row hides it, which also clears a
        // header left visible on a recycled holder.
        if (position == 0) {
            holder.titleLayout.visibility = View.VISIBLE
            holder.titleText.text = titlestr
        } else {
            holder.titleLayout.visibility = View.GONE
        }
        // Hiding the background layout affects only this holder's views. Nothing is stored in
        // list, so the state goes with the view, not the item.
        holder.closeButton.setOnClickListener {
            holder.backgroundLayout.visibility = View.GONE
        }

        holder.originalText.text = list[position].original
        holder.translationText.text = list[position].translation

        // showType 1 hides the original and 2 hides the translation. Any other value leaves both
        // as inflated.
        when (showType) {
            1 -> holder.originalText.visibility = View.GONE
            2 -> holder.translationText.visibility = View.GONE
        }
        // The lambda captures the position from this bind, so the listener receives that index.
        holder.clickLayout.setOnClickListener {
            listener.onItemClick(position)
        }
        // bind sets both texts again and then replaces the original with its spannable form, so it
        // must run after the plain assignments above or they would overwrite the spans.
        holder.bind(list[position])
    }

    // 将原文文字颜色设置为黄色
    fun highlightHolder(holder: ListenrainzHolder, position: Int) {
        holder.originalText.setTextColor(Color.parseColor("#ffc523"))
        holder.translationText.setTextColor(Color.parseColor("#141414"))
    }

    // 将原文与译文文字颜色设置为灰色
    fun dimHolder(holder: ListenrainzHolder, position: Int) {
        holder.originalText.setTextColor(Color.parseColor("#878787"))
        holder.translationText.setTextColor(Color.parseColor("#878787"))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListenrainzHolder {
        // Inflating with parent but attachToRoot false lets the layout params come from parent
        // while RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_listen_readyp, parent, false)
        return ListenrainzHolder(context, view, listener)
    }


    /**
     * Looks up the row's views once per inflation and keeps the listener that its word spans call.
     */
    class ListenrainzHolder(context: Context, view: View, val listener: ReadypItemListener) :
        BaseViewHolder<gettimeon>(view) {
        val originalText = view.findViewById<TextView>(R.id.text1)
        val translationText = view.findViewById<TextView>(R.id.text2)
        val clickLayout = view.findViewById<LinearLayout>(R.id.cl)
        val titleLayout = view.findViewById<LinearLayout>(R.id.linearyout)
        val titleText = view.findViewById<TextView>(R.id.title_text)
        val closeButton = view.findViewById<ImageView>(R.id.iv_close)
        val backgroundLayout = view.findViewById<LinearLayout>(R.id.bg_linlayout)

        override fun bind(data: gettimeon) {
            super.bind(data)
            translationText.text = data.translation
            originalText.text = data.original
            // LinkMovementMethod lets the TextView deliver touches to the ClickableSpans added in
            // highlightWords.
            originalText.movementMethod = LinkMovementMethod.getInstance()
            // 对解析出的单词进行修饰
            data.original?.let { highlightWords(it) }
        }

        /**
         * Tokens are lower-cased and then searched case-insensitively from startIndex, which moves
         * past each match so that a repeated word maps to its next occurrence. Example: "Hi, hi!"
         * gives tokens hi and hi; the first is found at 0 (span 0..2), the search resumes at 2,
         * and the second is found at 4 (span 4..6). A token that is not found leaves startIndex
         * unchanged and gets no span.
         */
        private fun highlightWords(sentence: String) {
            // 按空格与标点拆分出小写单词
            val tokenizer = StringTokenizer(sentence, " ,?.!:\n#")
            val wordsToHighlight = ArrayList<String>()
            while (tokenizer.hasMoreElements()) {
                wordsToHighlight.add(tokenizer.nextToken().toLowerCase())
            }
            val spannableStringBuilder = SpannableStringBuilder(sentence)
            var startIndex = 0
            wordsToHighlight.forEach { word ->
                val wordStartIndex = sentence.indexOf(word, startIndex, ignoreCase = true)
                val wordEndIndex = wordStartIndex + word.length

                // indexOf returns -1 on a miss. wordEndIndex is computed before this check but is
                // used only inside it.
                if (wordStartIndex != -1) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            // 保持文字原样式，不绘制链接颜色与下划线
                        }

                        // The two-element array is filled by ClickableUtils.calcClickPosition and
                        // then passed, with the lower-cased token and the TextView, to the
                        // listener.
                        override fun onClick(widget: View) {
                            val clickPosition = IntArray(2)
                            ClickableUtils.calcClickPosition(widget, clickPosition, this)
                            listener.onWordClick(word, widget, clickPosition)
                        }
                    }

                    spannableStringBuilder.setSpan(
                        clickableSpan,
                        wordStartIndex,
                        wordEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    startIndex = wordEndIndex
                }
                // The text is reassigned on every pass, so after the last token it holds all the
                // spans. If the sentence has no tokens, the plain text set in bind stays.
                originalText.text = spannableStringBuilder
            }
        }

    }


    /**
     * The screen implements this. onItemClick handles row taps, and onWordClick handles span taps,
     * receiving the lower-cased word, the TextView and the two computed position values.
     */
    interface ReadypItemListener {
        fun onItemClick(index: Int)
        fun onWordClick(word: String, textView: View, ints: IntArray)
    }

}
