/*
 * Every type here only renames a shared dialog: constructors pass straight to the parent, and each
 * added method forwards to a parent method under a dubbing name.
 */
package com.altetor.client.dialog

import android.content.Context

/** The dubbing screen's names of the dialogs it shares with the others. */
class QuitDubDialog(context: Context, listener: OnConfirmListener) : QuitDialog(context, listener) {
    interface OnConfirmListener : QuitCallback
}

class DubSettingDialog(context: Context, callback: Callback) : SubtitleDialog(context, callback) {
    interface Callback : SubtitleListener {
        fun onHideBoth()
        fun onShowEnglishOnly()
        fun onShowChineseOnly()
        fun onShowBoth()
        fun onNormalSpeed()
        fun onSlowSpeed()
        fun onSlowerSpeed()
        /**
         * These defaults turn each caption and speed callback into its dubbing name; onSpeed8, for
         * example, arrives as onSlowSpeed.
         */
        override fun onNoneCaption() = onHideBoth()
        override fun onEnglishCaption() = onShowEnglishOnly()
        override fun onChineseCaption() = onShowChineseOnly()
        override fun onBilingualCaption() = onShowBoth()
        override fun onSpeed10() = onNormalSpeed()
        override fun onSpeed8() = onSlowSpeed()
        override fun onSpeed5() = onSlowerSpeed()
    }

    fun setSubtitleMode(mode: Int) = setCaptionMode(mode)
}

class DubProgressDialog(context: Context) : LoadingDialog(context) {
    fun updateProgress(progress: Int) = setProgress(progress)
}

/**
 * An alias, not a subclass: DubTipDialog and SentenceTipDialog are one class.
 */
typealias DubTipDialog = SentenceTipDialog
