/*
 * Shows timed sentences with their original text and translation, a play toggle, and, when a
 * scoring Result is attached, colour-coded clickable words. items, listener and context are
 * lateinit and must be set before the RecyclerView asks for the count or creates rows. One
 * isPlaying flag is shared by all rows: any row's play control flips it and then calls onToggled.
 * Inside each row, tapping codeLayout hides actionLayout and shows the wave line, and tapping the
 * wave line restores actionLayout. bindResult rebuilds the sentence text from the scored words.
 */
package com.altetor.client.adapter.listener

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.altetor.client.R

import com.client.ytkorean.library_base.utils.ClickableUtils
import com.client.ytkorean.library_base.utils.LogUtil
import com.altetor.client.bean.save.gettimeon
import com.altetor.client.ifly.Result
import com.altetor.client.ifly.Sentence
import com.altetor.client.ifly.Word
import com.altetor.client.widget.MyTextView
import com.altetor.client.widget.waveline.WaveLineView

class ListenReadLanguageAdapter : RecyclerView.Adapter<ListenReadLanguageAdapter.VideoLanguageHolder>() {
    /**
     * This is a single flag for the whole adapter, not one per row, so a tap in any row flips the
     * same value.
     */
    var isPlaying = false

     /**
      * Reading this before it is assigned throws UninitializedPropertyAccessException, and
      * getItemCount reads it first.
      */
     lateinit var items: List<gettimeon>

      lateinit var listener: ReadLanguageListener

      lateinit var context: Context

    /**
     * onPlay gets the position when the container is tapped, onHide gets it when codeLayout is
     * tapped, and onToggled runs after the play icon and flag change.
     */
    interface ReadLanguageListener{
       fun onPlay(postion: Int);
       fun onHide(postion: Int);
       fun onToggled();
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VideoLanguageHolder, position: Int) {
        val bean = items[position]
        // The original and the translation are each written into two views. sentenceText keeps
        // this plain text unless bindResult replaces it.
        holder.originalText.text = bean.original
        holder.sentenceText.text = bean.original
        holder.translatedText.text = bean.translation
        holder.translationText.text = bean.translation
        holder.playIcon.setImageResource(2131231338)
        holder.playRow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // When isPlaying is true, the first image is shown and the flag becomes false.
                // Otherwise the other image is shown and the flag becomes true. The listener is
                // told only after the flip.
                if(isPlaying){
                    holder.playIcon.setImageResource(2131623950)
                    isPlaying = !isPlaying
                }else{
                    holder.playIcon.setImageResource(2131231338)
                    isPlaying = !isPlaying
                }
                listener.onToggled();
            }
        })
        holder.container.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                listener.onPlay(position);
            }
        })
        // Every bind restores actionLayout as visible and the wave line as hidden, so a recycled
        // row does not keep the state left by an earlier tap on codeLayout.
        holder.actionLayout.visibility = View.VISIBLE
        holder.waveLine.visibility = View.INVISIBLE
        holder.codeLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                listener.onHide(position);
                holder.actionLayout.visibility = View.INVISIBLE
                holder.waveLine.visibility = View.VISIBLE
            }
        })
        // Tapping the wave line only swaps the views back and does not notify the listener.
        holder.waveLine.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                holder.actionLayout.visibility = View.VISIBLE
                holder.waveLine.visibility = View.INVISIBLE
            }
        })
        // Words are only coloured when a scoring result is attached; otherwise the plain original
        // set above stays.
        if (bean.result != null) {
            holder.bindResult(bean)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoLanguageHolder {
        val view: View = LayoutInflater.from(context).inflate(2131558760, parent, false)
        return VideoLanguageHolder(view)
    }

    class VideoLanguageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val originalText: TextView = itemView.findViewById<View>(R.id.tv_title) as TextView
        val translatedText: TextView = itemView.findViewById<View>(R.id.text2) as TextView
        val sentenceText: MyTextView = itemView.findViewById<View>(2131363291) as MyTextView
        val translationText: TextView = itemView.findViewById<View>(2131363292) as TextView
        val playRow: RelativeLayout = itemView.findViewById<View>(2131363188) as RelativeLayout
        val playIcon: ImageView = itemView.findViewById<View>(2131363187) as ImageView

        init {
            val imgLayout = itemView.findViewById<View>(2131362564) as LinearLayout
        }

        val container: LinearLayout = itemView.findViewById<View>(R.id.ll_container) as LinearLayout
        val codeLayout: RelativeLayout = itemView.findViewById<View>(2131362985) as RelativeLayout
        val waveLine: WaveLineView = itemView.findViewById<View>(2131363641) as WaveLineView
        val actionLayout: LinearLayout = itemView.findViewById<View>(2131361903) as LinearLayout 


         /**
          * Rebuilds sentenceText as all scored sentences joined with no separator. Each word found
          * in its sentence gets a click span and a colour span chosen by its score.
          */
         fun bindResult(data:gettimeon) {
            val repack: Result = data.result!!
             LogUtil.d("ise",repack.toString())
            val isRejected: Boolean = repack.is_rejected
            val totalScore: Float = repack.total_score
            val sentences: List<Sentence>? = repack.sentences
            // With a null or empty sentence list the method returns early, leaving the plain text
            // set in onBindViewHolder.
            if (sentences == null || sentences.size == 0) {
                return
            }
            val rs = SpannableStringBuilder()
            for (s in sentences) {
                val content: String = s.content
                val ss = SpannableStringBuilder(content)
                ss.append(*arrayOfNulls<CharSequence>(0))
                // The search cursor makes repeated words match later occurrences. With content "go
                // to go" and words go, to, go, the matches start at 0, 3 and 6, and the search
                // ignores case.
                var from = 0
                val words: List<Word> = s.words
                for (word in words) {
                    val wordContent = word.content
                    val wordStart: Int = content.indexOf(wordContent, from, true)
                    val wordEnd = wordStart + wordContent.length
                    // A word that is not found after the cursor is skipped, and the cursor stays
                    // where it is, so the next word searches from the same point.
                    if (wordStart == -1) {
                        continue
                    }
                    // A score below 2 gets #ff7272, from 2 up to but not including 3.55 gets
                    // black, and from 3.55 to 5 inclusive gets #60c996. A score above 5 keeps the
                    // default text colour.
                    val score: Float = word.total_score
                    LogUtil.z("wordContent:$wordContent, score: $score ,start:$wordStart ,end: $wordEnd")
                    from = wordEnd
                    // The span covers the word's range. Its click only acts when sentenceText
                    // allows span clicks, and then it passes a two-element array and this span to
                    // ClickableUtils.calcClickPosition.
                    ss.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (sentenceText.isCanSpanClick) {
                                val location = IntArray(2)
                                ClickableUtils.calcClickPosition(widget, location, this)
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            //不调用super，span不显示下划线
                        }
                    }, wordStart, wordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // 设置颜色
                    if (score < 2f) {
                        ss.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff7272")),
                            wordStart, wordEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (score >= 2f && score < 3.55f) {
                        ss.setSpan(
                            ForegroundColorSpan(Color.parseColor("#000000")),
                            wordStart, wordEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (score >= 3.55f && score <= 5f) {
                        ss.setSpan(
                            ForegroundColorSpan(Color.parseColor("#60c996")),
                            wordStart, wordEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // Each sentence is appended directly after the previous one, with no space or line
                // break.
                rs.append(ss)
            }
            sentenceText.text = rs
        }
    }

}
