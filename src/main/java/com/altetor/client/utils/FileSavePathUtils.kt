package com.altetor.client.utils

import android.content.Context
import java.io.File

/** Where the dubbing and the share poster keep their files: the app's own external (or internal) files. */
object FileSavePathUtils {
    private fun dir(context: Context, name: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, name)
        dir.mkdirs()
        return dir.absolutePath + File.separator
    }

    object Dub {
        /** The folder of the recorded lines; the caller appends the file name. */
        fun getIseSavedDir(context: Context) = dir(context, "ise")
        fun getOriginVideoSavedPath(context: Context) = dir(context, "dub") + "origin.mp4"
        fun getExtractedVideoSavedPath(context: Context) = dir(context, "dub") + "extracted.mp4"
        fun getBgAudioSavedPath(context: Context) = dir(context, "dub") + "background.mp3"
        fun getComposeAudioSavedPath(context: Context) = dir(context, "dub") + "compose_audio.mp3"
        fun getComposeResultSavedPath(context: Context) = dir(context, "dub") + "compose_result.mp4"
    }

    object ShareLearning {
        fun getHeadDir(context: Context) = dir(context, "share") + "head.png"
        fun getBgDir(context: Context) = dir(context, "share") + "bg.png"
    }
}
