/*
 * Bottom-sheet picker for caption mode and playback speed. Each tap on an option first restyles
 * the options so only the chosen one is highlighted, then reports the choice through
 * SubtitleListener. The caption group and the speed group are styled separately by their own show
 * methods, and each method rewrites every text colour, background and divider in its group, so the
 * result depends only on the last call. setCaptionMode and setSpeed restyle without calling the
 * listener, and construction applies mode 0 and speed 1.0 before showing the dialog.
 */
package com.altetor.client.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.altetor.client.R

/**
 * The class is open, so a subclass may override onClick, but the private show methods stay out of
 * its reach.
 */
open class SubtitleDialog(context: Context, private val listener: SubtitleListener) : Dialog(context, R.style.DialogTheme), View.OnClickListener {

    /**
     * Listeners are attached and the defaults applied before show(), so the dialog first appears
     * with the none and 1.0 options highlighted. A caller that wants other highlights calls
     * setCaptionMode or setSpeed after construction.
     */
    init {
        setContentView(R.layout.dialog_dub_subtitle)
        setClickListeners()
        val window = window
        val attributes = window!!.attributes
        // Width is the screen width in pixels rather than MATCH_PARENT; height is left as the
        // theme and layout give it.
        attributes.width = context.resources.displayMetrics.widthPixels
        attributes.gravity = Gravity.BOTTOM
        window.attributes = attributes
        setCaptionMode(0)
        setSpeed(1.0f)
        show()
    }

    /**
     * These constants are private, so callers pass the raw ints 0 to 3 to setCaptionMode, where
     * they match the when branches.
     */
    companion object {
        /**
         * caption none
         */
        private const val CAPTION_NONE = 0
        /**
         * caption chinese
         */
        private const val CAPTION_CHINESE = 1
        /**
         * caption english
         */
        private const val CAPTION_ENGLISH = 2
        /**
         * caption bilingual
         */
        private const val CAPTION_BILINGUAL = 3
    }

    /**
     * Each callback runs after the matching option has already been restyled; onClose runs after
     * dismiss().
     */
    interface SubtitleListener {

        fun onClose()

        fun onNoneCaption()

        fun onChineseCaption()

        fun onEnglishCaption()

        fun onBilingualCaption()

        fun onSpeed5()

        fun onSpeed8()

        fun onSpeed10()
    }

    /**
     * The selected option gets white text and background R.drawable.bg_dub_option_dialog2, the others black text and
     * R.drawable.bg_dub_option_dialog1. Divider visibility by mode: none hides line1; Chinese hides line1 and line2;
     * English hides line2 and line3; bilingual hides line3. All four caption methods must keep
     * this table consistent.
     */
    private fun showNoneCaption() {
        findViewById<View>(R.id.line1).visibility = View.INVISIBLE
        findViewById<View>(R.id.line2).visibility = View.VISIBLE
        findViewById<View>(R.id.line3).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_caption_none).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_caption_cn).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_en).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_cn_en).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_none).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
        findViewById<TextView>(R.id.tv_caption_cn).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_en).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_cn_en).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
    }

    /**
     * Reached from setCaptionMode(2) or a tap on tv_caption_en. It sets all four caption options,
     * not just the new one, so no earlier highlight survives.
     */
    private fun showEnglishCaption() {
        findViewById<View>(R.id.line1).visibility = View.VISIBLE
        findViewById<View>(R.id.line2).visibility = View.INVISIBLE
        findViewById<View>(R.id.line3).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_caption_none).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_cn).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_en).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_caption_cn_en).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_none).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_cn).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_en).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
        findViewById<TextView>(R.id.tv_caption_cn_en).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
    }

    /**
     * The speed dividers follow the same pattern as the caption ones: 0.5 hides line4, 0.8 hides
     * line4 and line5, and 1.0 hides line5. All three speed methods must agree on this and on the
     * dialog1/dialog2 backgrounds.
     */
    private fun showSpeed5() {
        findViewById<View>(R.id.line4).visibility = View.INVISIBLE
        findViewById<View>(R.id.line5).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_speed_5).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_speed_8).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_speed_10).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_speed_5).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
        findViewById<TextView>(R.id.tv_speed_8).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_speed_10).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
    }

    /**
     * Both speed dividers are hidden because the middle option is selected. Reached from
     * setSpeed(0.8f) or a tap on tv_speed_8.
     */
    private fun showSpeed8() {
        findViewById<View>(R.id.line4).visibility = View.INVISIBLE
        findViewById<View>(R.id.line5).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_speed_5).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_speed_8).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_speed_10).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_speed_5).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_speed_8).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
        findViewById<TextView>(R.id.tv_speed_10).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
    }

    /**
     * Bilingual highlight for tv_caption_cn_en, reached from setCaptionMode(3) or a tap on that
     * option.
     */
    private fun showBilingualCaption() {
        findViewById<View>(R.id.line1).visibility = View.VISIBLE
        findViewById<View>(R.id.line2).visibility = View.VISIBLE
        findViewById<View>(R.id.line3).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_caption_none).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_cn).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_en).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_cn_en).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_caption_none).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_cn).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_en).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_cn_en).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
    }

    /**
     * Selected by setSpeed(1.0f), which the constructor calls, so this is the speed styling seen
     * when the dialog first opens.
     */
    private fun showSpeed10() {
        findViewById<View>(R.id.line4).visibility = View.VISIBLE
        findViewById<View>(R.id.line5).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_speed_5).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_speed_8).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_speed_10).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_speed_5).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_speed_8).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_speed_10).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
    }

    /**
     * Every tappable option routes to this dialog's onClick, which tells them apart by view id. An
     * option added to the layout needs a line here and a branch there.
     */
    private fun setClickListeners() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_caption_none).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_caption_cn).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_caption_en).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_caption_cn_en).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed_5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed_8).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed_10).setOnClickListener(this)
    }

    /**
     * Values outside 0..3 match no branch and leave the current highlight unchanged. No listener
     * method is called, so this only brings the display in line with state the caller already
     * holds. Example: setCaptionMode(2) runs showEnglishCaption.
     */
    fun setCaptionMode(captionMode: Int) {
        when (captionMode) {
            CAPTION_NONE -> showNoneCaption()
            CAPTION_CHINESE -> showChineseCaption()
            CAPTION_ENGLISH -> showEnglishCaption()
            CAPTION_BILINGUAL -> showBilingualCaption()
        }
    }

    /**
     * Each branch restyles before notifying, so a listener that reads the views sees the new
     * selection. Tapping the already selected option still calls the listener again.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.iv_close -> {
                    // Close is the only branch that dismisses, and it does so before onClose.
                    // Option taps keep the dialog open so the user can change both settings.
                    dismiss()
                    listener.onClose()
                }
                R.id.tv_caption_none -> {
                    showNoneCaption()
                    listener.onNoneCaption()
                }
                R.id.tv_caption_cn -> {
                    showChineseCaption()
                    listener.onChineseCaption()
                }
                R.id.tv_caption_en -> {
                    showEnglishCaption()
                    listener.onEnglishCaption()
                }
                R.id.tv_caption_cn_en -> {
                    showBilingualCaption()
                    listener.onBilingualCaption()
                }
                R.id.tv_speed_5 -> {
                    showSpeed5()
                    listener.onSpeed5()
                }
                R.id.tv_speed_8 -> {
                    showSpeed8()
                    listener.onSpeed8()
                }
                R.id.tv_speed_10 -> {
                    showSpeed10()
                    listener.onSpeed10()
                }
            }
        }
    }

    /**
     * Floats are compared exactly, so only 0.5f, 0.8f and 1.0f match. A value such as 0.75f or a
     * computed 0.5000001f leaves the speed highlight as it was. Like setCaptionMode, it does not
     * call the listener.
     */
    fun setSpeed(speed: Float) {
        if (speed == 0.5f) {
            showSpeed5()
        } else if (speed == 0.8f) {
            showSpeed8()
        } else if (speed == 1.0f) {
            showSpeed10()
        }
    }

    /**
     * Declared apart from the other caption methods but part of the same table; setCaptionMode(1)
     * and a tap on tv_caption_cn both reach it.
     */
    private fun showChineseCaption() {
        findViewById<View>(R.id.line1).visibility = View.INVISIBLE
        findViewById<View>(R.id.line2).visibility = View.INVISIBLE
        findViewById<View>(R.id.line3).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_caption_none).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_cn).setTextColor(Color.parseColor("#ffffff"))
        findViewById<TextView>(R.id.tv_caption_en).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_cn_en).setTextColor(Color.parseColor("#000000"))
        findViewById<TextView>(R.id.tv_caption_none).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_cn).setBackgroundResource(R.drawable.bg_dub_option_dialog2)
        findViewById<TextView>(R.id.tv_caption_en).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
        findViewById<TextView>(R.id.tv_caption_cn_en).setBackgroundResource(R.drawable.bg_dub_option_dialog1)
    }
}
