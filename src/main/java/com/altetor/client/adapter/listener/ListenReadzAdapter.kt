/*
 * Shows DubSrtBean sentences as rows with an English line and a Chinese line, using the same row
 * layout and word-span technique as the other reading adapter. submitList must supply context,
 * sentences and display mode, and itemListener must be set, before RecyclerView creates or binds
 * any row. Binding sets the texts and the visibility for displayMode, and wires the row click. The
 * holder then makes every English token a clickable span that calls ReadzItemListener.onWordClick.
 */
package com.altetor.client.adapter.listener

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.utils.ClickableUtils
import com.altetor.client.R
import com.altetor.client.bean.DubSrtBean
import java.util.ArrayList
import java.util.StringTokenizer

class ListenReadzAdapter() : RecyclerView.Adapter<ListenReadzAdapter.ListenrainzHolder>() {
    /**
     * Both lateinit fields are set only by submitList. getItemCount, onCreateViewHolder and
     * onBindViewHolder throw UninitializedPropertyAccessException if they run earlier.
     */
    private lateinit var context: Context
    private lateinit var sentences: List<DubSrtBean>
    /**
     * 1 hides the English line and 2 hides the Chinese line. The default 0 hides neither.
     */
    private var displayMode = 0
    lateinit var itemListener: ReadzItemListener

    /**
     * This only stores the values and issues no notify call. showType defaults to 0, so both lines
     * stay visible.
     */
    fun submitList(context: Context, sentences: List<DubSrtBean>, showType: Int = 0) {
        this.context = context
        this.sentences = sentences
        this.displayMode = showType
    }

    override fun onBindViewHolder(holder: ListenrainzHolder, position: Int) {
        val bean = sentences[position]
        holder.enText.text = sentences[position].enSentence
        holder.chText.text = sentences[position].chSentence
        when (displayMode) {
            1 -> holder.enText.visibility = View.GONE
            2 -> holder.chText.visibility = View.GONE
        }
        // itemListener is read when the row is tapped, so reassigning it later changes row-click
        // handling even for existing rows.
        holder.clickLayout.setOnClickListener {
            itemListener.onItemClick(position)
        }
        holder.bind(sentences[position])
    }

    override fun getItemCount(): Int {
        return sentences.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListenrainzHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_listen_readyp, parent, false)
        // Each holder keeps the listener it was given here, so word spans in already-created
        // holders keep calling the old listener if itemListener is reassigned.
        return ListenrainzHolder(context, view, itemListener)
    }

    interface ReadzItemListener {
        fun onItemClick(index: Int)
        fun onWordClick(word: String, textView: View, ints: IntArray)
    }

    class ListenrainzHolder(context: Context, view: View, val listener: ReadzItemListener) :
        BaseViewHolder<DubSrtBean>(view) {
        val enText = view.findViewById<TextView>(R.id.text1)
        val chText = view.findViewById<TextView>(R.id.text2)
        val clickLayout = view.findViewById<LinearLayout>(R.id.cl)

        override fun bind(data: DubSrtBean) {
            super.bind(data)
            chText.text = data.chSentence
            enText.text = data.enSentence
            // This movement method is needed for taps to reach the ClickableSpans built in
            // highlightWords.
            enText.movementMethod = LinkMovementMethod.getInstance()
            if (data.result != null) {
                // 对解析出的单词进行修饰
                data.enSentence?.let { highlightWords(it) }
            } else {
                // 对解析出的单词进行修饰
                data.enSentence?.let { highlightWords(it) }
            }
        }

        /**
         * Lower-cased tokens are matched case-insensitively, starting after the previous match.
         * For "Go, go now." the tokens go, go and now get spans 0..2, 4..6 and 7..10.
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

                if (wordStartIndex != -1) {
                    val clickableSpan = object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            // 保持文字原样式，不绘制链接颜色与下划线
                        }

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
                // This is reassigned on each pass, so the final value carries every span. An empty
                // token list keeps the plain English text.
                enText.text = spannableStringBuilder
            }
        }

    }
}
